/*
 * Sets up Umeng push in two stages. preInit passes only the app key and channel, while init with a
 * user id runs the full SDK setup. init also installs a handler that decides, per incoming
 * message, between the SDK's default notification and the app's own, plus a tap handler that
 * routes the raw payload to PushToStartActivity. It then registers the device asynchronously: on
 * success the token is stored and the user id is bound as alias, and on failure the error is only
 * logged. isMainProcess lets callers limit this work to the process named after the package.
 */
package com.teltavia.leadscloud.lib.push

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.PushBean
import com.teltavia.leadscloud.common.bean.copyMsg3Data
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage

/**
 * Umeng push set-up. preInit runs at every start; init registers the device once a user is known,
 * stores the device token and sets the user id as alias.
 */
object PushHelper {

    private const val TAG = "PushHelper"

    /**
     * 别名类型：以用户id作为别名
     */
    private const val ALIAS_TYPE = "userId"

    /**
     * 预初始化，不会采集设备信息
     */
    fun preInit(context: Context) {
        // The app key comes from MarketingConfig, and the channel from MarketingUserManager.
        UMConfigure.preInit(context, MarketingConfig.UMENG_APPKEY, MarketingUserManager.instance.getChannelId())
    }

    fun init(context: Context, userId: String) {
        UMConfigure.init(
            context,
            MarketingConfig.UMENG_APPKEY,
            MarketingUserManager.instance.getChannelId(),
            UMConfigure.DEVICE_TYPE_PHONE,
            MarketingConfig.UMENG_PUSH
        )
        val pushAgent = PushAgent.getInstance(context)

        // The handler chooses per message. Payloads accepted by isNotification get the SDK's
        // default notification. For the rest, if parsing fails or extra or propertys is null, the
        // ?. chain stops and nothing is shown.
        pushAgent.setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                // 聊天消息不展示通知
                if (PushToStartActivity.isNotification(msg.raw.toString())) {
                    super.dealWithNotificationMessage(context, msg)
                } else {
                    // A WhatsApp chat push shows the app's own notification, which opens the chat.
                    GsonUtil.GsonToBean(msg.raw.toString(), PushBean::class.java)?.extra?.propertys
                        ?.let { MarketingNotification.show(copyMsg3Data(it)) }
                }
            }
        })

        // This replaces the SDK's default tap behaviour: every tap passes the raw JSON on for
        // routing.
        pushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            override fun handleMessage(context: Context, msg: UMessage) {
                PushToStartActivity.toPushStart(msg.raw.toString())
            }
        })

        // Registration is asynchronous, so the token and alias arrive later through these
        // callbacks.
        pushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "deviceToken: $deviceToken")
                MarketingUserManager.instance.setDeviceToken(deviceToken)
                // The alias is bound only after registration succeeds. Its result is only logged,
                // so a failed alias call goes unnoticed elsewhere.
                pushAgent.setAlias(userId, ALIAS_TYPE) { isSuccess, message ->
                    Log.i(TAG, "setAlias $isSuccess $message")
                }
            }

            override fun onFailure(errCode: String, errDesc: String) {
                // On failure, no token is stored and no alias is set; nothing here retries.
                Log.e(TAG, "register failed: $errCode $errDesc")
            }
        })
    }

    /**
     * The main process is the one named after the package.
     */
    fun isMainProcess(context: Context): Boolean {
        // If the service is missing or this pid is not found, the name is null and the method
        // answers false.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val pid = Process.myPid()
        val processName = manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        return TextUtils.equals(processName, context.packageName)
    }
}
