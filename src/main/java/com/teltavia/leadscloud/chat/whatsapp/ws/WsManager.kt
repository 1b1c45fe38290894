/*
 * Keeps one OkHttp websocket to the chat server and passes its decoded frames to an Android
 * Handler and a SocketCallback. connect stores the host and handler and opens the socket. When it
 * opens, a ping frame is sent; each text frame is then parsed and receipted, and a failure on the
 * current socket reconnects at once. Socket and status changes take the WsManager monitor, the
 * same lock the @Synchronized methods of this object use.
 */
package com.teltavia.leadscloud.chat.whatsapp.ws

import android.os.Handler
import android.util.Log
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object WsManager {

    private const val TAG = "WsManager"


    //当前选择Whatsapp账号
    private var currentWhatsAppAccount: String = ""

    //当前显示的聊天内容的HashCode
    private var currentHashCode = 0

    //当前选择的房间id
    private var currentRoomId = ""

    /**
     * 实现的WebSocket接口
     */
    private val mSocketListener: EchoWebSocketListener by lazy {
        EchoWebSocketListener()
    }

    /**
     * okHttpClient对象
     */
    private val wsOKHttpClient: OkHttpClient by lazy {
        // OkHttp also sends a protocol ping every 30 s and fails the socket when no pong comes
        // back, which leads into onFailure.
        OkHttpClient.Builder()
            .connectTimeout(
                SOCKET_PING_INTERVAL, TimeUnit.SECONDS
            )
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .pingInterval(
                SOCKET_PING_INTERVAL, TimeUnit.SECONDS
            )
            .build()
    }

    private var listener: SocketCallback? = null

    private val SOCKET_STATUS_FAILURE = -1
    private val SOCKET_STATUS_CLOSED = 0
    private val SOCKET_STATUS_CONNECTING = 1
    private val SOCKET_STATUS_OPEN = 2
    private var mStatus = 0
    private var mWebSocket: WebSocket? = null
    private var mSocketHost: String? = null
    private var mHandler: Handler? = null
    private const val pingText = "ping"
    private val SOCKET_PING_INTERVAL = 30L // 心跳间隔30秒

    class EchoWebSocketListener : WebSocketListener() {

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.e(TAG, "onClosed,code:$code,reason:$reason")
            // Only the current socket resets state; a socket already replaced by close or a
            // reconnect is ignored.
            synchronized(WsManager) {
                if (webSocket === mWebSocket) {
                    mStatus = SOCKET_STATUS_CLOSED
                    mWebSocket = null
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.e(TAG, "onClosing,code:$code,reason:$reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            t.printStackTrace()
            Log.e(TAG, "onFailure,response:$response")
            synchronized(WsManager) {
                if (webSocket !== mWebSocket) return
                mStatus = SOCKET_STATUS_FAILURE
                // Status is now FAILURE, so the guard in innternalConnect passes and a new socket
                // opens with no delay; the monitor is reentrant, so the nested lock is already
                // held.
                innternalConnect()
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            mWebSocket = webSocket
            try {
                if (text == pingText) {
                    return
                }
                // Each push-log id in a frame is confirmed with a message_confirm frame before the
                // frame itself is dispatched.
                val socketData = WsDataManager.parseSocketData(text) { messagePushLogId ->

                    sendBizMessage(receiptWhatsAppMsg(messagePushLogId))
                }
                handleSendMessage(socketData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e(TAG, "onMessage,text:$text")
        }


        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(WsManager) {
                if (webSocket !== mWebSocket) return
                mStatus = SOCKET_STATUS_OPEN
            }
            Log.e(TAG, "onOpen,response:$response")
            // Sent outside the lock as the first frame on every newly opened socket, reconnects
            // included.
            sendInitRoomMessage()
        }
    }

    fun setSocketCallback(
        callBack: SocketCallback?,
        roomId: String?
    ) {

        listener = callBack
        currentRoomId = roomId ?: ""
    }

    fun upDataWhatsAppChatHashCode(hashCode: Int) {
        currentHashCode = hashCode
    }

    fun getWhatsAppChatHashCode(): Int {
        return currentHashCode
    }

    fun getCurrentRoomId(): String {

        return currentRoomId ?: ""
    }

    /**
     * 选择需要查看聊天内容的Whatsapp账号
     */
    fun setCurrentWhatsAppAccount(account: String) {
        currentWhatsAppAccount = account
    }

    fun getSelectCurrentWhatsAppAccount(): String {
        return currentWhatsAppAccount ?: ""
    }

    /**
     * 初始化房间信息
     */
    fun sendInitRoomMessage() {
        sendBizMessage(pingWhatsApp())
    }

    @JvmStatic
    private fun innternalConnect() = synchronized(WsManager) {
        if (mSocketHost.isNullOrEmpty()) return
        // A socket that is connecting or open is kept; only a missing, closed or failed one is
        // replaced.
        if (mWebSocket != null && mStatus != SOCKET_STATUS_CLOSED && mStatus != SOCKET_STATUS_FAILURE) {
            return
        }
        mStatus = SOCKET_STATUS_CONNECTING
        mWebSocket = wsOKHttpClient.newWebSocket(Request.Builder().url(mSocketHost!!).build(), mSocketListener)
    }

    private fun sendBizMessage(json: String) {
        Log.e(TAG, "sendBizMessage:$json")
        mWebSocket?.send(json)
    }

    @Synchronized
    fun connect(webSocketHost: String, handler: Handler?) {
        // The new host and handler replace the old ones, but if a socket is already open or
        // connecting, no new socket is opened, even for a new host.
        mSocketHost = webSocketHost
        mHandler = handler
        innternalConnect()

    }


    @Synchronized
    fun close() {
        mWebSocket?.close(1000, "")
        // Clearing mWebSocket before the close completes turns the later onClosed for this socket
        // into a no-op.
        mWebSocket = null
        mStatus = SOCKET_STATUS_CLOSED
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }


    interface SocketCallback {
        fun handleSendMessage(handleCode: Int, bodyObj: Any)
    }

    private fun handleSendMessage(pair: Pair<Int, Any>) =
        handleSendMessage(pair.first, pair.second)


    private fun handleSendMessage(handleCode: Int, bodyObj: Any) {
        // 通知监听接口
        mHandler?.let { it.sendMessage(it.obtainMessage(handleCode, bodyObj)) }
        listener?.handleSendMessage(handleCode, bodyObj)
    }
}
