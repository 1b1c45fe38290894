/*
 * Runs a one-to-one chat screen on top of the NIM messaging SDK. Arguments delivered through
 * onArgumentAction set up the session, a ChatContainer, the message list panel and the bottom
 * input view, and register the receive and receipt observers. The first outgoing message is not
 * sent directly: it travels in a ServerStartChat event to the view model, and the effect collector
 * in initObserver sends it once the server answers. After that, isCheckSendMessageSuccess lets
 * later messages go straight through the local anti-spam check to the SDK. Translation results
 * come back as effects and either extend the tapped message bubble or replace the input text.
 */
package com.teltavia.leadscloud.chat.webchat.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.utils.ClipboardUtils
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.UiChatOptions
import com.teltavia.leadscloud.chat.mvi.ChatImContract
import com.teltavia.leadscloud.chat.mvi.ChatImViewModel
import com.teltavia.leadscloud.chat.webchat.chat.dialog.ChatMessagePoPuWindow
import com.teltavia.leadscloud.chat.webchat.chat.widget.ChatBottomView
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatContainer
import com.teltavia.leadscloud.chat.webchat.chatroom.ChatMessageListPanelEx
import com.teltavia.leadscloud.chat.webchat.chatroom.model.ChatModuleProxy
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.databinding.FragmentChatBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * chat聊天界面
 */
class ChatFragment : BaseBizFragment(R.layout.fragment_chat), ChatModuleProxy {
    /**
     * Built in parseIntent from the session arguments and shared with the list panel and the
     * bottom view.
     */
    private var container: ChatContainer? = null
    /**
     * Taken from the "account" argument; it is also used as visitorAcctid in the start-chat
     * request and as the chatting account in onResume.
     */
    private var sessionId: String? = null
    private var sessionType: SessionTypeEnum? = null
    /**
     * Created on the first parseIntent and reloaded on later calls, so one panel instance is kept
     * across argument changes.
     */
    internal var messageListPanel: ChatMessageListPanelEx? = null

    internal val mDataBinding by viewBindingFragment(FragmentChatBinding::bind)
    internal val mViewModel by viewModels<ChatImViewModel>()

    /**
     * 当前登录用户信息
     */
    internal var userInfo: UserInfo? = null
    /**
     * Read from the "name" argument, falls back to empty, and is reported as toNick after each
     * successful send.
     */
    internal var visitorName = ""
    internal var visitorid: String? = null

    //是否已通过开启会话校验，校验成功后为true
    internal var isCheckSendMessageSuccess = false
    /**
     * Holds the last message tapped in the list; a bubble translation result is applied only while
     * this message's content still equals the translated request text.
     */
    internal var currentMessage: IMMessage? = null

    /**
     * Held as a field so the same instance is passed when registering and when unregistering in
     * registerObservers.
     */
    var incomingMessageObserver = Observer<List<IMMessage>> {
        onMessageIncoming(it)
    }
    /**
     * Registered only when UiChatOptions.shouldHandleReceipt is set; each receipt batch makes the
     * panel update its receipt state.
     */
    private val messageReceiptObserver = Observer<List<MessageReceipt>> {
        messageListPanel?.receiveReceipt()
    }

    /**
     * The user info read here is used for the enterpriseId sent after each successful send. Of the
     * listener's callbacks, only language selection acts: it raises a RanslationLanguage event
     * whose non-popup result fills the input box.
     */
    override fun initView() {
        super.initView()
        userInfo = MarketingUserManager.instance.getUserInfo()

        mDataBinding.chatBottomView.setChatBottomListener(object : ChatBottomView.ChatBottomListener {
            override fun onInputState() {

            }

            override fun selectLanguage(bean: ChatLanguageBean) {
                mViewModel.sendEvent(ChatImContract.Event.RanslationLanguage(bean))
            }

            override fun cancelReplay() {
            }
        })
    }

    override fun initObserver() {
        super.initObserver()
        // flowWithLifecycle collects only while the lifecycle is at least STARTED.
        // distinctUntilChanged drops an effect equal to the one just before it, and collectLatest
        // cancels an unfinished handler when a new effect arrives.
        safeViewLifecycleScope.launch {
            mViewModel.effect
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when (state) {
                        is ChatImContract.Effect.ResultServerStartChat -> {
                            // The flag is set before sending, so later sendMessage calls skip the
                            // server check.
                            if (state.isSuccess) {
                                isCheckSendMessageSuccess = true
                                var sendMessage = state.message
                                //检查是否让发消息
                                if (isAllowSendMessage(sendMessage)) {
                                    appendPushConfigAndSend(sendMessage)
                                } else {
                                    // When anti-spam rejects the message, the original is never
                                    // sent. A tip with success status is saved locally instead, so
                                    // the list shows a notice.
                                    sendMessage = MessageBuilder.createTipMessage(
                                        sendMessage.sessionId,
                                        sendMessage.sessionType
                                    )
                                    sendMessage.content = id2String(R.string.the_message_could_not_be_sent)
                                    sendMessage.status = MsgStatusEnum.success
                                    NIMClient.getService(MsgService::class.java).saveMessageToLocal(sendMessage, false)
                                }
                                // The panel receives either the original message or the
                                // replacement tip.
                                messageListPanel?.onMsgSend(sendMessage)
                            } else {
                                (context as ChatActivity).finish()
                                toast(state.errorMsg)
                            }
                        }
                        is ChatImContract.Effect.ResultRanslationLanguage -> {
                            // isPopu separates a translation requested from a bubble popup from
                            // one requested for the input box.
                            if (state.isPopu) {
                                //气泡里的
                                state.data?.translations?.firstOrNull()?.let {
                                    val translatedText = it.translatedText
                                    // Example: content "hello" with translation "bonjour" becomes
                                    // "hello", a newline, then the translators label, ":" and
                                    // "bonjour". A later translation of the same bubble would
                                    // request this extended text.
                                    if (TextUtils.equals(currentMessage?.content, it.requestText)) {
                                        currentMessage?.content = "${currentMessage?.content}\n${id2String(R.string.translators)}:${translatedText}"
                                        messageListPanel?.let { ex ->
                                            val indexOf = ex.items?.indexOf(currentMessage) ?: 0
                                            if (indexOf >= 0) {
                                                ex.refreshCurrentData(indexOf)
                                            }

                                            // The isTranslated flag replaces the whole local
                                            // extension map of the message rather than merging
                                            // into it.
                                            val param: MutableMap<String, Any> = ArrayMap()
                                            param["isTranslated"] = true
                                            currentMessage?.localExtension = param
                                        }
                                    }
                                }
                            } else {
                                //直接上屏幕
                                state.data?.translations?.firstOrNull()?.let {
                                    val translatedText = it.translatedText
                                    // The input text is replaced by the translation and the cursor
                                    // moves to its end; for example, a 5-character result puts the
                                    // selection at 5.
                                    val editText = mDataBinding.chatBottomView.getmChatEdit()
                                    editText.setText(translatedText)
                                    editText.setSelection(translatedText.length)
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    @SuppressLint("CheckResult")
    internal fun appendPushConfigAndSend(message: IMMessage) {
        // appendPushConfig runs before the SDK call, so anything it sets on the message goes out
        // with it; passing false means this is not a resend.
        appendPushConfig(message)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object : RequestCallback<Void?> {
            override fun onSuccess(param: Void?) {
                Log.d("info", "onSuccess")
                // After a successful send, the message and the visitor, nick and enterprise
                // details go to the view model as SaveChatMessageNew.
                message?.let {
                    val params: MutableMap<String, Any> = ArrayMap()
                    params["toAccount"] = it.sessionId
                    // A null visitorid is sent as an empty value, as in the start-chat request.
                    params["visitorId"] = visitorid ?: ""
                    params["toNick"] = visitorName
                    params["enterpriseId"] = userInfo?.orgId ?: ""
                    mViewModel.sendEvent(ChatImContract.Event.SaveChatMessageNew(it, params))
                }
            }

            // Failure codes go to sendFailWithBlackList, which acts only on 7101; for other codes
            // the message is left as the SDK set it.
            override fun onFailed(code: Int) {
                sendFailWithBlackList(code, message)
            }

            override fun onException(exception: Throwable) {
            }
        })
    }

    /**
     * 检查本地反垃圾
     *
     * @return true:允许发送消息
     */
    private fun checkLocalAntiSpam(message: IMMessage?): Boolean {
        // The "**" argument is the replacement text the SDK uses for matched words. Operator 1
        // sends the returned content, 2 blocks, and 3 flags the message and sends it. A null
        // result or any other value sends the message unchanged.
        val service = NIMClient.getService(MsgService::class.java)
        val antiSpamResult = service.checkLocalAntiSpam(message?.content, "**")
        // 1:替换内容后发送 2:拒绝发送 3:标记客户端反垃圾后发送
        when (antiSpamResult?.operator ?: 0) {
            1 -> {
                message?.content = antiSpamResult?.content
                return true
            }
            2 -> return false
            3 -> message?.setClientAntiSpam(true)
        }
        return true
    }

    /**
     * 是否能发送消息
     */
    internal fun isAllowSendMessage(message: IMMessage?): Boolean = checkLocalAntiSpam(message)

    /**
     * 消息接收观察者
     */
    private fun onMessageIncoming(messages: List<IMMessage>?) {
        // Null or empty batches stop here, so neither the panel nor the view model sees them.
        if (messages == null || messages.isEmpty()) {
            return
        }

        // The messages are shown first, then read receipts are sent, and finally their receive
        // status is reported to the view model.
        messageListPanel?.onIncomingMessage(messages)
        messageListPanel?.sendReceipt()

        mViewModel.sendEvent(ChatImContract.Event.UpdateReceiveStatusBatch(messages))
    }

    /******************************* 初始化  */
    private fun parseIntent() {
        // Arguments must be present, because !! throws otherwise. The keys read are "account",
        // "visitorId", "type", "anchor" and "name".
        val arguments = getArguments()!!
        sessionId = arguments.getString("account")
        visitorid = arguments.getString("visitorId")
        sessionType = arguments.getSerializable("type") as SessionTypeEnum?
        val anchor = arguments.getSerializable("anchor") as IMMessage?
        visitorName = arguments.getString("name") ?: ""

        // This fragment is passed as the ChatModuleProxy, so the list and input views call back
        // into sendMessage, shouldCollapseInputPanel and the other overrides.
        container = ChatContainer(activity, sessionId, sessionType, this, true)

        messageListPanel = if (messageListPanel == null) {
            ChatMessageListPanelEx(
                container,
                mDataBinding.root,
                anchor,
                false, false
            )
        } else {
            messageListPanel?.reload(container, anchor)
            messageListPanel
        }
        // The click listener is set again on every parseIntent, replacing the previous one.
        messageListPanel?.setChatMessageClickListener(object : ChatMessageListPanelEx.ChatMessageClickListener {
            override fun clickListener(item: IMMessage, clickView: View, viewHolderView: View) {
                currentMessage = item
                // currentMessage is updated for any message type, but only text messages open the
                // popup.
                if (item.msgType == MsgTypeEnum.text) {
                    val messagePoPuWindow = ChatMessagePoPuWindow(0, 0, R.layout.popuwindow_chat_message_view, 1F, requireContext())
                    messagePoPuWindow.setMessageItem(item)
                    messagePoPuWindow.showAtLocationTop(clickView, 4F)
                    messagePoPuWindow.setOnChildClickListener { chatMessageBean, data ->
                        if (data is IMMessage) {
                            // Index 0 copies the message, 1 requests a Chinese translation, and 2
                            // an English one. Any click, including other indices, dismisses the
                            // popup.
                            when (chatMessageBean.index) {
                                0 -> {
                                    //复制消息
                                    ClipboardUtils.copyText(data.content, requireContext())
                                    toastRes(R.string.copied)
                                }
                                1 -> {
                                    //翻译成中文
                                    val bean = ChatLanguageBean(id2String(R.string.lg_zh), "zh_CN", data.content, "zh")
                                    mViewModel.sendEvent(ChatImContract.Event.RanslationLanguagePopu(bean))
                                }
                                2 -> {
                                    //翻译成英文
                                    val bean = ChatLanguageBean(id2String(R.string.lg_en), "en", data.content)
                                    mViewModel.sendEvent(ChatImContract.Event.RanslationLanguagePopu(bean))
                                }
                            }

                        }
                        messagePoPuWindow.dismiss()
                    }
                }
            }

            // Messages first loaded into the panel have their receive status reported when the
            // list is non-empty.
            override fun initData(messages: List<IMMessage>?) {
                messages?.let {
                    if (it.size > 0) {
                        mViewModel.sendEvent(ChatImContract.Event.UpdateReceiveStatusBatch(it))
                    }
                }
            }

        })

        // The bottom view shares the same container, and observers are registered only after the
        // panel and input are ready.
        mDataBinding.chatBottomView.reload(container)
        registerObservers(true)
    }

    /**
     * true adds the observers and false removes them; the receipt option is checked the same way
     * on both paths.
     */
    private fun registerObservers(register: Boolean) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeReceiveMessage(incomingMessageObserver, register)
        if (UiChatOptions.shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register)
        }
    }

    /******************************* action-impl  */
    override fun sendMessage(message: IMMessage): Boolean {
        // Before the start-chat check succeeds, the message is not sent here but carried in
        // ServerStartChat and sent from the success effect. The method returns true on every path.
        if (isCheckSendMessageSuccess) {
            var sendMessage = message
            if (isAllowSendMessage(sendMessage)) {
                appendPushConfigAndSend(sendMessage)
            } else {
                sendMessage = MessageBuilder.createTipMessage(sendMessage.sessionId, sendMessage.sessionType)
                sendMessage.setContent(id2String(R.string.the_message_could_not_be_sent))
                sendMessage.setStatus(MsgStatusEnum.success)
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(sendMessage, false)
            }
            messageListPanel?.onMsgSend(sendMessage)
        } else {
            // User info is read fresh here rather than taken from the userInfo field; missing
            // values are sent as empty strings.
            val ourUserInfo = MarketingUserManager.instance.getUserInfo()
            val param: MutableMap<String, Any> = ArrayMap()
            param["enterpriseId"] = ourUserInfo?.orgId ?: ""
            param["visitorAcctid"] = sessionId ?: ""
            param["serverAcctid"] = ourUserInfo?.accId ?: ""
            param["visitorId"] = visitorid ?: ""
            mViewModel.sendEvent(ChatImContract.Event.ServerStartChat(param, message))
        }
        return true
    }

    /**
     * 设置底部输入框状态
     */
    override fun shouldCollapseInputPanel() {
        // Collapsing the input panel only hides the soft keyboard.
        mDataBinding.chatBottomView.hideKeyBoard()
    }

    /**
     * Long click is enabled for every message.
     */
    override fun isLongClickEnabled(): Boolean {
        return true
    }


    /**
     * For code 7101, the failed message is marked success and saved so it no longer shows as
     * failed. A tip that does not count as unread is then saved with notify set to true, unlike
     * the anti-spam tip. The tip's content is null if the fragment has no activity.
     */
    internal fun sendFailWithBlackList(code: Int, msg: IMMessage) {
        if (code == 7101) {
            msg.status = MsgStatusEnum.success
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(msg)
            messageListPanel?.refreshMessageList()
            val tip = MessageBuilder.createTipMessage(msg.sessionId, msg.sessionType)
            tip.content = activity?.getString(R.string.black_list_send_tip)
            tip.status = MsgStatusEnum.success
            val config = CustomMessageConfig()
            config.enableUnreadCount = false
            tip.config = config
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(tip, true)
        }
    }

    override fun onReplyMessage(message: IMMessage?) {

    }

    override fun onItemFooterClick(message: IMMessage) {

    }

    private fun appendPushConfig(message: IMMessage) {

    }

    /**
     * Session setup happens whenever arguments are delivered, after the base handling.
     */
    override fun onArgumentAction(bundle: Bundle?) {
        super.onArgumentAction(bundle)
        // 解析参数
        parseIntent()
    }

    fun refreshMessageList() {
        messageListPanel?.refreshMessageList()
    }

    /**
     * Clearing the chatting account while paused pairs with onResume setting it back to this
     * session.
     */
    override fun onPause() {
        super.onPause()
        NIMClient.getService(MsgService::class.java)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        messageListPanel?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The hardware volume keys are pointed at the voice call stream while this screen is
        // active.
        NIMClient.getService(MsgService::class.java).setChattingAccount(sessionId, sessionType)
        activity?.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL)
    }

    /**
     * The panel is destroyed and given onBackPressed before the message observers are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        messageListPanel?.onDestroy()
        messageListPanel?.onBackPressed()
        registerObservers(false)
    }

    /**
     * Returns the uuid of the last adapter item, or an empty string when the panel, adapter or
     * data is missing or empty.
     */
    val lastMessageId: String
        get() {
            val data = messageListPanel?.adapter?.data
            return if (data != null && data.size > 0) data[data.size - 1].uuid else ""
        }

    /**
     * The file result is passed to the bottom view unchanged.
     */
    fun onActivityResultDataBaseFile(requestCode: Int, resultCode: Int, data: Intent?) {
        mDataBinding.chatBottomView.onActivityResultDataBaseFile(requestCode, resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the bottom view after the base handling, whatever the
        // request code.
        mDataBinding.chatBottomView.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Expanding the input panel scrolls the list so the newest message stays visible.
     */
    override fun onInputPanelExpand() {
        messageListPanel?.scrollToBottom()
    }
}
