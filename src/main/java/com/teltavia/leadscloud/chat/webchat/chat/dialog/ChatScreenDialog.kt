/*
 * Shows the paged chat history of one conversation in a bottom dialog, and lets the user copy or
 * translate text messages and open a WhatsApp chat from the header or from a contact card. The
 * bundle's "mMessageType" value picks one of four sources: WHATSAPP, WHATSAPP_MOVE_DETAIL, INS or
 * FACEBOOK. initView binds the views, builds the adapter, creates two view models, requests page 1
 * and starts two effect collectors. loadData sends a request event to the WebsiteInteraction
 * model, and its collector turns each result into adapter rows through showAdapterData or
 * showMoveDetailAdapterData. Paging state (pageNo, isPrePage, isShowException, recordRequestCount)
 * is shared by the adapter callbacks, the request builders and the result handlers. Opening a chat
 * is a chain of WhatsApp model events: online lookup, then an optional validity check, then a
 * private chat that launches the chat activity.
 */
package com.teltavia.leadscloud.chat.webchat.chat.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.arrayMapOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.base.BaseActivity
import com.welmetix.im.load.SimpleLoadMoreChatView
import com.welmetix.utils.ClipboardUtils
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.LoadingBaseDialog
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionContract
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionViewModel
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.webchat.baseadapter.DialogChatMessageAudioControl
import com.teltavia.leadscloud.chat.webchat.baseadapter.DialogChatMsgAdapter
import com.teltavia.leadscloud.chat.whatsapp.util.encryptWhatsAppNumber
import com.teltavia.leadscloud.chat.whatsapp.util.getCardData
import com.teltavia.leadscloud.chat.whatsapp.util.isGroup
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.ChatRecords
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.config.launch as launchWithBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.Collections
import java.util.Locale

/**
 * Everything depends on the constructor's bundle, which is read again each time a key is needed,
 * with a missing key becoming an empty string. The keys are mMessageType, title, chatWaAccount,
 * userBindWaAccount, baseMessageId, threadId and conversationId. Both collectors run in
 * mActivity's lifecycleScope.
 */
@SuppressLint("CheckResult", "SetTextI18n")
class ChatScreenDialog(mActivity: BaseActivity, owner: LifecycleOwner, bundle: Bundle) :
        LoadingBaseDialog(mActivity, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    /**
     * These view references stay null until initView runs, so every use goes through a safe call.
     */
    private var tv_top_left: TextView? = null
    private var tv_top_title: TextView? = null
    private var tv_top_title_two: TextView? = null
    private var iv_close: AppCompatImageView? = null
    private var recycler_view: RecyclerView? = null
    private var fl_empty: FrameLayout? = null
    var mActivity: BaseActivity = mActivity
    var owner: LifecycleOwner = owner
    var bundle: Bundle = bundle
    /**
     * The adapter's data list is the source for selectPosition lookups and for the first and last
     * messageId that anchor move-detail requests.
     */
    private var xpyChatAdapter: DialogChatMsgAdapter? = null
    /**
     * initData sets this to 1 and each fetch-more or load-more callback increments it. A value of
     * 1 decides whether the view scrolls, whether the empty view can appear, and whether the
     * bundle's baseMessageId is used as a fallback anchor.
     */
    private var pageNo = 1
    /**
     * A page with fewer than 20 items from the server tells the adapter that no further page
     * exists in that direction.
     */
    private var pageSize = 20
    /**
     * True loads older rows above the list (fetch-more) and false loads rows below it (load-more).
     * Move-detail requests and showMoveDetailAdapterData both branch on this flag.
     */
    private var isPrePage = false
    /**
     * Set only when the first move-detail page comes back empty or fails. Nothing in this class
     * sets it back to false. Once it is set, move-detail requests page by pageNo and no longer
     * send a baseMessageId anchor.
     */
    private var isShowException = false
    /**
     * Worked count: each empty or failed first page adds 1 before the test "> 6". Failures 1 to 6
     * each trigger a retry, and the 7th failure shows the empty view. That makes seven requests in
     * total.
     */
    private var recordRequestCount = 0 // 查看页面异常数据时，记录请求的次数
    /**
     * Holds -1 until a row is long-pressed. The translation result is written into the row at this
     * index.
     */
    private var selectPosition = -1
    private var model: WebsiteInteractionViewModel? = null
    private var whatsAppViewModel: WhatsAppViewModel? = null
    /**
     * Filled from a tapped contact card. When it is empty, the chat chain uses the bundle's
     * chatWaAccount. toWhatsAppChat overwrites it on every call.
     */
    private var currentSelectCardTel: String = ""
    private val imageList = arrayListOf<String>() // 图片消息的地址
    private var recordBaseMessageId = "" // 请求迁移详情时作为baseMessageId的消息id
    private var checkLoginItem: WhatsAppOnLineItem? = null// 当前在线的WhatsApp号信息
    /**
     * Kept for the dialog's whole life across all pages. Only the WHATSAPP and move-detail paths
     * pass their rows through it.
     */
    var recordMessageIds = mutableListOf<String>() // 保存已展示的messageId，用于消息去重

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_screen_view
    }

    /**
     * Holds the two collector jobs, so onStop can cancel them and onStart can tell whether they
     * need to be relaunched.
     */
    private val observerJobs = ArrayList<Job>()

    override fun onStart() {
        super.onStart()
        // The empty check keeps a second pair of collectors from starting while the first pair
        // runs. model is null until initData, so nothing is collected before initView has run.
        if (observerJobs.isEmpty() && model != null) initObserver()
    }

    override fun onStop() {
        super.onStop()
        // After this, no effect is handled by this dialog until onStart relaunches the collectors.
        observerJobs.forEach { it.cancel() }
        observerJobs.clear()
    }

    override fun initView(view: View?) {
        view?.let {
            tv_top_left = it.findViewById(R.id.tv_top_left)
            tv_top_title = it.findViewById(R.id.tv_top_title)
            tv_top_title_two = it.findViewById(R.id.tv_top_title_two)
            iv_close = it.findViewById(R.id.iv_close)
            recycler_view = it.findViewById(R.id.recycler_view)
            fl_empty = it.findViewById(R.id.fl_empty)
        }
        // The order matters. initData must create the view models before initObserver collects
        // from them. If it did not, model?.effect would be null and the launched job would finish
        // at once without ever collecting.
        initListeners()
        initAdapter()
        initData()
        initObserver()
    }

    private fun initListeners() {
        // When no title is passed, the app name is shown.
        val title = bundle.getString("title") ?: id2String(R.string.app_name)
        tv_top_title?.text = title
        iv_close?.setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    private fun initAdapter() {
        xpyChatAdapter = DialogChatMsgAdapter(recycler_view, null).apply {
            setLoadMoreView(SimpleLoadMoreChatView())
        }
        xpyChatAdapter?.setOnFetchMoreListener { // 查看facebook、Ins、WhatsApp消息记录
            // Fetch-more asks for the next, older page, so isPrePage turns true before loadData
            // builds the parameters.
            isPrePage = true
            pageNo++
            loadData()
        }
        var mMessageType = bundle.getString("mMessageType") ?: ""
        // Only move-detail mode also pages downward. The other modes only page upward through
        // fetch-more.
        if (TextUtils.equals(mMessageType, "WHATSAPP_MOVE_DETAIL")) {
            xpyChatAdapter?.setOnLoadMoreListener {  // 查看迁移详情时向下加载更多
                isPrePage = false
                pageNo++
                loadData()
            }
        }
        recycler_view?.adapter = xpyChatAdapter
        // A long press selects the row, and on a text message it opens a copy and translate popup.
        // A tap on a child view starts a chat with the number from a contact card.
        xpyChatAdapter?.setEventListener(object : DialogChatMsgAdapter.ViewHolderEventListener {
            override fun onViewHolderLongClick(clickView: View?, viewHolderView: View?, item: ChatHistoryMessageItem?): Boolean {
                val textView = viewHolderView?.findViewById<TextView>(R.id.message_item_text_body)
                item?.let { mItem ->
                    val adapter: DialogChatMsgAdapter? = xpyChatAdapter
                    adapter?.data?.let {
                        // The row is matched by idClient, and when several rows match, the last
                        // index wins. If none matches, selectPosition keeps its previous value.
                        it.forEachIndexed { index, mMessageItem ->
                            if (TextUtils.equals(mMessageItem.idClient, mItem.idClient)) {
                                selectPosition = index
                            }
                        }
                    }
                    // msgType is lowercased, so "TEXT" and "text" both get the popup. Other types
                    // get no popup, yet the long press is still consumed.
                    val msgType = mItem.msgType?.lowercase(Locale.getDefault())
                    if (msgType == "text") {
                        val chatMessagePoPuWindow = ChatMessagePoPuWindow(0, 0, R.layout.popuwindow_chat_message_view, 1f, mActivity)
                        chatMessagePoPuWindow.setMessageItem(mItem)
                        chatMessagePoPuWindow.showDialogLocationTop(textView, 4f)
                        chatMessagePoPuWindow.setOnChildClickListener { mChatMessageBean, mItemObj ->
                            when (mItemObj) {
                                is ChatHistoryMessageItem -> {
                                    // Index 0 copies the body, 1 asks for a zh_CN translation and
                                    // 2 asks for an en translation. The translated text arrives
                                    // later as ResultRanslationLanguage in the WhatsApp collector.
                                    when (mChatMessageBean.index) {
                                        0 -> {
                                            ClipboardUtils.copyText(mItemObj.body, mActivity)
                                            toastRes(R.string.copied)
                                        }

                                        1 -> {
                                            // ChatLanguageBean only carries the text and the code
                                            // here. For example, a body "hi" sends requestText
                                            // "hi" with targetLang "zh_CN".
                                            val mChatZhBean = ChatLanguageBean(id2String(R.string.lg_zh), "zh_CN", mItemObj.body ?: "")
                                            val map = hashMapOf<String, Any?>()
                                            map["requestText"] = mChatZhBean.msg
                                            map["targetLang"] = mChatZhBean.code
                                            whatsAppViewModel?.sendEvent(WhatsAppContract.Event.RanslationLanguage(map))
                                        }

                                        2 -> {
                                            val mChatEnBean = ChatLanguageBean(id2String(R.string.lg_en), "en", mItemObj.body
                                                    ?: "")
                                            val map = hashMapOf<String, Any?>()
                                            map["requestText"] = mChatEnBean.msg
                                            map["targetLang"] = mChatEnBean.code
                                            whatsAppViewModel?.sendEvent(WhatsAppContract.Event.RanslationLanguage(map))
                                        }
                                    }
                                }

                                else -> {}
                            }
                            // The popup closes after any choice, including the non-message branch.
                            chatMessagePoPuWindow.dismiss()
                        }
                    }
                }
                // Returning true marks the long press as handled, even when no popup was shown.
                return true
            }

            override fun onViewHolderOnChildViewClick(clickView: View?, viewHolderView: View?, id: Int, item: ChatHistoryMessageItem?) {
                // The triple holds the card's name, waId and phone in that order. Only the last
                // two are read below.
                val result: Triple<String?, String?, String?> = getCardData(item?.body)
                val name = result.first
                val waId = result.second
                val phone = result.third
                // A card's waId is preferred over its phone. If both are empty, no chat is
                // started.
                currentSelectCardTel = waId ?: phone ?: ""
                // toWhatsAppChat stores the number again and starts the online-number lookup.
                if (!TextUtils.isEmpty(currentSelectCardTel)) {
                    toWhatsAppChat(currentSelectCardTel)
                }
            }
        })
    }

    private fun initData() {
        // Both view models are built directly with their constructors, so they belong to this
        // dialog instance.
        model = WebsiteInteractionViewModel()
        whatsAppViewModel = WhatsAppViewModel()
        pageNo = 1
        loadData()
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        // This collector runs in the activity's scope and is cancelled when the dialog stops.
        observerJobs += mActivity.lifecycleScope.launchWhenCreated {
            // An effect equal to the one just before it is skipped. collectLatest cancels the
            // unfinished handling of an earlier effect when a newer one arrives.
            model?.effect?.distinctUntilChanged()?.collectLatest { effect ->
                when (effect) {
                    is WebsiteInteractionContract.Effect.ResultWhatsAppMoveDetailList -> { // 迁移详情列表
                        if (effect.isSuccess) {
                            val mMoveDetailResponse = effect.data
                            // The isShowing check drops results that arrive after dismiss.
                            if (mMoveDetailResponse != null && isShowing) {
                                // The model converts the move-detail response into ChatRecords, so
                                // the same row type as the other sources can be shown.
                                val mContentItems = model?.moveDetailChangeToChatList(mMoveDetailResponse)
                                if (pageNo == 1 && mContentItems != null && mContentItems.content?.size == 0) { // 第一页没有数据时重试，超过6次后显示空页面，不再继续请求
                                    // Example: a first page comes back with content of size 0. The
                                    // count goes to 1, the dialog switches to page-number paging
                                    // in the upward direction, and loadData asks again.
                                    recordRequestCount++
                                    isShowException = true
                                    isPrePage = true
                                    if (recordRequestCount > 6) {
                                        recycler_view?.visibility = View.GONE
                                        fl_empty?.visibility = View.VISIBLE
                                    } else {
                                        loadData()
                                    }
                                } else {
                                    // A non-empty page clears the retry count, so a later empty
                                    // first page starts counting from zero again.
                                    recordRequestCount = 0
                                    // isTeam is passed as false here. Group handling is instead
                                    // decided inside from the length of chatWaAccount.
                                    showMoveDetailAdapterData(mContentItems, false)
                                }
                            }
                        } else if (isShowing) {
                            // A failure is retried only while the list is still empty. A failed
                            // later page leaves the rows already shown untouched.
                            if (xpyChatAdapter?.data?.size == 0) { // 没有数据时累计请求次数，超过6次后显示空页面
                                recordRequestCount++
                                isShowException = true
                                isPrePage = true
                                if (recordRequestCount > 6) {
                                    recycler_view?.visibility = View.GONE
                                    fl_empty?.visibility = View.VISIBLE
                                } else {
                                    loadData()
                                }
                            }
                        }
                    }

                    is WebsiteInteractionContract.Effect.ResultWhatsappChatRecords -> { // WhatsApp
                        if (effect.isSuccess) {
                            val chatWhatsApp = effect.data
                            if (chatWhatsApp != null && isShowing) {
                                val mChatRecords: ChatRecords? = chatWhatsApp.chatRecords
                                val mIsTeam = chatWhatsApp.groupChats
                                val mGroupChatName = chatWhatsApp.groupChatsDto?.groupChatName ?: ""
                                val mGroupChatMemNum = chatWhatsApp.groupChatsDto?.groupChatMemNum ?: 0
                                // The io block appends stored translations to the rows off the
                                // main thread. The main block shows the rows and updates the
                                // header.
                                launchWithBuilder {
                                    io {
                                        mChatRecords?.content?.let {
                                            it.forEach { mContentItem ->
                                                if (TextUtils.equals(mContentItem.msgType, "text") && !mContentItem.isTranslated) {
                                                    mContentItem.extendedJson?.let { mExtendedJson ->
                                                        val mExtendedMap = GsonUtil.GsonToMaps<Any?>(mExtendedJson)
                                                        val userInfo = MarketingUserManager.instance.userInfo
                                                        // Example: userId 42 and bound account "123" give
                                                        // the key "key_42_123". If userInfo is null, the key
                                                        // contains "null" in that place.
                                                        val key = "key_" + userInfo?.userId + "_" + mContentItem.userBindWaAccount
                                                        if (mExtendedMap?.containsKey(key) == true) {
                                                            val mValue = mExtendedMap[key] as String?
                                                            val mNameList = mValue?.split("##\$\$@")
                                                            val mZhText = mNameList?.get(0) ?: ""
                                                            mContentItem.body = "${mContentItem.body}\n${id2String(R.string.translators)}:$mZhText"
                                                            mContentItem.isTranslated = true
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    main {
                                        // Passing true removes messages whose messageId has
                                        // already been shown on an earlier page.
                                        mChatRecords?.let { mItem -> showAdapterData(mItem, mIsTeam, true) }
                                        showTopView(mIsTeam, mGroupChatName, mGroupChatMemNum)
                                    }
                                }
                            }
                        }
                    }

                    is WebsiteInteractionContract.Effect.ResultInsChatRecords -> { // Ins
                        if (effect.isSuccess) {
                            val chatIns = effect.data
                            if (chatIns != null && isShowing) {
                                val mChatRecords = chatIns.chatRecords
                                val mIsTeam = chatIns.groupChats
                                val mGroupChatName = chatIns.groupChatsDto?.groupChatName ?: ""
                                val mGroupChatMemNum = chatIns.groupChatsDto?.groupChatMemNum ?: 0
                                // The Ins and Facebook results skip de-duplication and the io
                                // translation pass, and are shown directly.
                                showAdapterData(mChatRecords, mIsTeam)
                                showTopView(mIsTeam, mGroupChatName, mGroupChatMemNum)
                            }
                        }
                    }

                    is WebsiteInteractionContract.Effect.ResultFaceBookChatRecords -> { // Facebook
                        if (effect.isSuccess) {
                            val chatFaceBook = effect.data
                            if (chatFaceBook != null && isShowing) {
                                val mChatRecords = chatFaceBook.chatRecords
                                val mIsTeam = chatFaceBook.groupChats
                                val mGroupChatName = chatFaceBook.groupChatsDto?.groupChatName ?: ""
                                val mGroupChatMemNum = chatFaceBook.groupChatsDto?.groupChatMemNum ?: 0
                                showAdapterData(mChatRecords, mIsTeam)
                                showTopView(mIsTeam, mGroupChatName, mGroupChatMemNum)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        observerJobs += mActivity.lifecycleScope.launchWhenCreated {
            whatsAppViewModel?.effect?.distinctUntilChanged()?.collectLatest { effect ->
                when (effect) {
                    is WhatsAppContract.Effect.ResultRanslationLanguage -> { // 翻译结果展示
                        if (isShowing) {
                            // Only the first translation in the response is used.
                            val mTranslation = effect.data?.translations?.firstOrNull()
                            if (mTranslation != null) {
                                val mTransaltedText = mTranslation.translatedText
                                // The row is taken from the position saved by the last long press,
                                // not looked up from the response.
                                val mChatMessage = xpyChatAdapter?.data?.get(selectPosition)
                                val mSourceValue = mChatMessage?.body
                                // Example: if the row was already translated, its body now ends
                                // with the translation, no longer equals requestText, and the
                                // result is dropped.
                                if (TextUtils.equals(mSourceValue, mTranslation.requestText)) { // 确保是同一条消息
                                    mChatMessage?.body = "$mSourceValue\n${id2String(R.string.translators)}:$mTransaltedText"
                                    mChatMessage?.isTranslated = true // 已经翻译的消息不需要再次翻译
                                    xpyChatAdapter?.notifyDataItemChanged(selectPosition)
                                }
                                // The translation is saved only with the message it was asked
                                // for, by the same text comparison.
                                if (mChatMessage != null && TextUtils.equals(mSourceValue, mTranslation.requestText)) {
                                    // Empty values are left out, except timestamp, which is always
                                    // the current time in milliseconds as a string. The keys
                                    // "towaAccount" and "userBindwaAccount" are spelled exactly as
                                    // the server request uses them.
                                    val mExtendedMap = arrayMapOf<String, Any?>().apply {
                                        if (!TextUtils.isEmpty(mTransaltedText)) {
                                            put("message", mTransaltedText ?: "")
                                        }
                                        mChatMessage.messageId?.let { mItem -> put("messageId", mItem) }
                                        if (!TextUtils.isEmpty(mChatMessage.toAccount)) {
                                            put("towaAccount", mChatMessage.toAccount ?: "")
                                        }
                                        if (!TextUtils.isEmpty(mChatMessage.userBindWaAccount)) {
                                            put("userBindwaAccount", mChatMessage.userBindWaAccount ?: "")
                                        }
                                        put("timestamp", System.currentTimeMillis().toString())
                                    }
                                    whatsAppViewModel?.sendEvent(WhatsAppContract.Event.SaveTranslateMessage(mExtendedMap))
                                }
                            }
                        }
                    }

                    is WhatsAppContract.Effect.ResultOnlineWhatsappShowUnread -> { // 获取在线WhatsApp号码列表
                        // Reached after toWhatsAppChat. Each branch that stops the chain hides the
                        // progress shown there.
                        if (effect.isSuccess) {
                            if (effect == null) {
                                toastRes(R.string.in_pc_please_scan_whatsapp_chat_desc)
                                hideProgress(" ")
                            } else {
                                // The bound number from the bundle must be among the online
                                // accounts for a chat to start.
                                val userBindWaAccount = bundle.getString("userBindWaAccount") ?: ""
                                // 根据用户绑定的WhatsApp号在当前在线列表中查找，找不到说明该WhatsApp号不在线
                                checkLoginItem = model?.checkLoginItem(effect.list, userBindWaAccount)
                                if (checkLoginItem == null) {
                                    toastRes(R.string.in_pc_please_scan_whatsapp_chat_desc)
                                    hideProgress(" ")
                                } else {
                                    if (model?.isOnlyHasAdAccount(effect.list) == true) { // 只有广告号时直接发起私聊
                                        checkLoginItem?.let {
                                            val map = arrayMapOf<String, Any?>().apply {
                                                // A tapped card's number takes priority. Otherwise
                                                // the conversation's chatWaAccount is searched.
                                                val content = if (TextUtils.isEmpty(currentSelectCardTel)) bundle.getString("chatWaAccount")
                                                        ?: "" else currentSelectCardTel
                                                put("userBindWaAccount", it.whatsappAccount)
                                                put("queryKeyWords", content)
                                            }
                                            whatsAppViewModel?.sendEvent(WhatsAppContract.Event.PrivateChat(map))
                                        }
                                    } else {
                                        val map = arrayMapOf<String, Any?>().apply {
                                            val content = if (TextUtils.isEmpty(currentSelectCardTel)) bundle.getString("chatWaAccount")
                                                    ?: "" else currentSelectCardTel
                                            put("chatWaAccount", content)
                                        }
                                        // Otherwise the number is validated first, and
                                        // ResultValidityCheck continues the chain.
                                        whatsAppViewModel?.sendEvent(WhatsAppContract.Event.ValidityCheck(map))
                                    }
                                }
                            }
                        }
                    }

                    is WhatsAppContract.Effect.ResultValidityCheck -> { // 号码有效性检测结果
                        if (effect.isSuccess) {
                            // Only the string "200" counts as valid. Any other value toasts an
                            // error and ends the chain.
                            if (TextUtils.equals(effect.str, "200")) {
                                // checkLoginItem was set by the online lookup just before, and
                                // supplies the bound account for the private chat.
                                checkLoginItem?.let {
                                    val map = arrayMapOf<String, Any?>().apply {
                                        val content = if (TextUtils.isEmpty(currentSelectCardTel)) bundle.getString("chatWaAccount")
                                                ?: "" else currentSelectCardTel
                                        put("userBindWaAccount", it.whatsappAccount)
                                        put("queryKeyWords", content)
                                    }
                                    whatsAppViewModel?.sendEvent(WhatsAppContract.Event.PrivateChat(map))
                                }
                            } else {
                                toastRes(R.string.invalid_number_cannot_create_session)
                                hideProgress(" ")
                            }
                        }
                    }

                    is WhatsAppContract.Effect.ResultPrivateChat -> { // WhatsApp私聊回复
                        // The progress is hidden before the content check, so it also closes when
                        // no content comes back.
                        hideProgress(" ")
                        effect.content?.let { mChatContent ->
                            BuriedPoint.event("WhatsAppImChatInfo", "从时间轴WhatsApp回复进入的WhatsApp聊天页面") // 埋点
                            // The opened chat is tagged with the online account's tag, or an empty
                            // string, and a fresh refresh time.
                            mChatContent.whatsAppAccountType = checkLoginItem?.tag ?: ""
                            mChatContent.recordListRefreshTime = System.currentTimeMillis()
                            launchWhatsAppImChatActivity(mActivity, mActivity, mChatContent, 3000, true)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun loadData() {
        // An unknown or missing type sends nothing, and the dialog stays empty.
        when (bundle.getString("mMessageType") ?: "") {
            "WHATSAPP" -> { // WhatsApp聊天天记录
                // The header's left button is bound on every WhatsApp load. It starts the chat
                // chain with no card number, so chatWaAccount is used.
                tv_top_left?.setOnClickListener { toWhatsAppChat() }
                model?.sendEvent(WebsiteInteractionContract.Event.GetWhatsappChatRecords(getWhatsAppParams()))
            }

            "WHATSAPP_MOVE_DETAIL" -> model?.sendEvent(WebsiteInteractionContract.Event.GetWhatsAppMoveDetailList(getWhatsAppMoveDetailParams(isPrePage))) // WhatsApp迁移详情
            "INS" -> model?.sendEvent(WebsiteInteractionContract.Event.GetInsChatRecords(getInsParams())) // Ins聊天天记录
            "FACEBOOK" -> model?.sendEvent(WebsiteInteractionContract.Event.GetFaceBookChatRecords(getFaceBookParams())) // Facebook聊天天记录
        }
    }

    // 去掉相同的消息（如果有数据的情况下）
    private suspend fun onIoThreadRemoveSameMessage(data: List<ChatHistoryMessageItem>): List<ChatHistoryMessageItem> {
        // The filter runs on the IO dispatcher, and the caller resumes on its own dispatcher with
        // the result.
        return withContext(Dispatchers.IO) {
            removeSameMsg(data)
        }
    }

    /**
     * Keeps the first occurrence of each messageId, both within this batch and against earlier
     * pages, and records every kept id. A null id counts as "". Example: ids a, b, a, null, null
     * give a, b, null, and later null-id messages are then dropped too.
     */
    private fun removeSameMsg(messages: List<ChatHistoryMessageItem>?): MutableList<ChatHistoryMessageItem> {
        val mItems = arrayListOf<ChatHistoryMessageItem>() // 充列表中过滤出来的消息
        messages?.let {
            for (item in it) {
                val messageId = item.messageId ?: ""
                if (!recordMessageIds.contains(messageId)) {
                    recordMessageIds.add(item.messageId ?: "")
                    mItems.add(item)
                }
            }
        }
        return mItems
    }

    /**
     * Used for the WhatsApp, Ins and Facebook sources, which page only upward, so each page is
     * added above the current rows.
     */
    private fun showAdapterData(chatRecords: ChatRecords?, isTeam: Boolean, isSameMsg: Boolean = false) {
        chatRecords?.let { mChatRecords ->
            val list = mChatRecords.content
            if (!list.isNullOrEmpty()) {
                // Without de-duplication, results is the server's own list, so the reverse below
                // reorders the response content in place.
                val results = if (isSameMsg) removeSameMsg(list) else list
                recycler_view?.visibility = View.VISIBLE
                fl_empty?.visibility = View.GONE
                Collections.reverse(results)// 反转集合
                val uris = arrayListOf<String>()
                val userInfo = MarketingUserManager.instance.userInfo
                // A super admin sees every row. Other users do not see rows whose deleteFlag is
                // "2" or "3".
                val isAdmin = userInfo?.superAdmin ?: false
                val mNewsContent = arrayListOf<ChatHistoryMessageItem>()
                for (item in results) {
                    if (isAdmin) {
                        mNewsContent.add(item)
                        if (TextUtils.equals(item.msgType, "image")) {
                            if (!TextUtils.isEmpty(item.attach)) {
                                uris.add(item.attach ?: "")
                            }
                        }
                    } else {
                        // 非超级管理员不显示删除标识为2、3的消息
                        if (!TextUtils.equals(item.deleteFlag, "2") && !TextUtils.equals(item.deleteFlag, "3")) {
                            mNewsContent.add(item)
                            if (TextUtils.equals(item.msgType, "image")) {
                                if (!TextUtils.isEmpty(item.attach)) {
                                    uris.add(item.attach ?: "")
                                }
                            }
                        }
                    }
                    // Group masking and the isTeam flag are applied to every item, including rows
                    // that are hidden from non-admins.
                    if (isTeam) {
                        item.body = encryptWhatsAppNumber(item.body, item.userBindWaAccount ?: "", true)
                        item.fromNick = encryptWhatsAppNumber(item.fromNick, item.userBindWaAccount ?: "", true)
                    }
                    item.isTeam = isTeam
                }
                // Image URLs are put at the front, in step with fetch-more placing this older page
                // above the current rows.
                imageList.addAll(0, uris)
                // The page-end test uses the raw server count. For example, 20 items with 5
                // duplicates removed still count as a full page, so fetch-more stays open.
                if (list.size < pageSize) {
                    xpyChatAdapter?.fetchMoreEnd(mNewsContent, true)
                } else {
                    xpyChatAdapter?.fetchMoreComplete(mNewsContent)
                }
                xpyChatAdapter?.setImageList(imageList)
                // The first page scrolls to the bottom row. Later pages keep the current position
                // and only recompute time labels.
                if (pageNo == 1) {
                    doScrollToBottom()
                    xpyChatAdapter?.updateShowTimeItem(mNewsContent, true, true)
                } else {
                    xpyChatAdapter?.updateShowTimeItem(mNewsContent, false, true)
                }
            } else {
                // An empty first page shows the empty view. An empty later page only closes
                // fetch-more.
                if (pageNo == 1) {
                    recycler_view?.visibility = View.GONE
                    fl_empty?.visibility = View.VISIBLE
                }
                xpyChatAdapter?.fetchMoreEnd(null, true)
            }
        }
    }

    // 迁移详情数据展示
    private fun showMoveDetailAdapterData(mContentItems: ChatRecords?, isTeam: Boolean) {
        // Shows move-detail pages, which open around an anchor message and can grow in both
        // directions depending on isPrePage.
        mContentItems?.let { item ->
            val mContentItem = item.content
            // The size is taken before de-duplication, so the page-end decision follows the
            // server's count.
            val mSize = mContentItem?.size ?: 0
            if (!mContentItem.isNullOrEmpty()) {
                recycler_view?.visibility = View.VISIBLE
                fl_empty?.visibility = View.GONE
                // The de-duplication suspends on IO, and the rest of this block runs on the main
                // dispatcher of the activity's lifecycleScope.
                mActivity.lifecycleScope.launch {
                    // Group masking is decided by passing the length of chatWaAccount to isGroup.
                    val isGroup = isGroup((bundle.getString("chatWaAccount") ?: "").length)
                    val list = onIoThreadRemoveSameMessage(mContentItem) // 在IO线程去重
                    if (isPrePage) { // 加载更多是往上加载
                        // Upward rows are reversed and added above the list, and their images go
                        // to the front of imageList.
                        Collections.reverse(list)// 反转集合
                        val mHeadList = arrayListOf<String>()
                        for (mListItem in list) {
                            if (TextUtils.equals(mListItem.msgType, "image")) {
                                if (!TextUtils.isEmpty(mListItem.attach)) {
                                    mHeadList.add(mListItem.attach ?: "")
                                }
                            }
                            if (isGroup) {
                                mListItem.body = encryptWhatsAppNumber(mListItem.body, mListItem.userBindWaAccount ?: "", true)
                                mListItem.fromNick = encryptWhatsAppNumber(mListItem.fromNick, mListItem.userBindWaAccount ?: "", true)
                            }
                            mListItem.isTeam = isTeam
                        }
                        imageList.addAll(0, mHeadList)
                        if (mSize < pageSize) {
                            xpyChatAdapter?.fetchMoreEnd(list, true)
                        } else {
                            xpyChatAdapter?.fetchMoreComplete(list)
                        }
                        xpyChatAdapter?.setImageList(imageList)
                        if (pageNo == 1) {
                            // After a first-page retry switched to page-number paging, downward
                            // load-more is closed with an empty list, so paging continues only
                            // upward.
                            if (isShowException) {
                                xpyChatAdapter?.loadMoreEnd(arrayListOf(), true)
                            }
                            // The first page scrolls to the anchor message, or near the middle
                            // when the anchor is not in this page.
                            doScrollToCenter(list)
                            xpyChatAdapter?.updateShowTimeItem(list, true, true)
                        } else {
                            xpyChatAdapter?.updateShowTimeItem(list, false, true)
                        }
                    } else { // 加载更多是往下加载
                        // Downward rows keep the server order and are appended through load-more,
                        // and their images go to the end of imageList.
                        val mEndList = arrayListOf<String>()
                        for (mListItem in list) {
                            if (TextUtils.equals(mListItem.msgType, "image")) {
                                if (!TextUtils.isEmpty(mListItem.attach)) {
                                    mEndList.add(mListItem.attach ?: "")
                                }
                            }
                            if (isGroup) {
                                mListItem.body = encryptWhatsAppNumber(mListItem.body, mListItem.userBindWaAccount ?: "", true)
                                mListItem.fromNick = encryptWhatsAppNumber(mListItem.fromNick, mListItem.userBindWaAccount ?: "", true)
                            }
                            mListItem.isTeam = isTeam
                        }
                        imageList.addAll(mEndList)
                        xpyChatAdapter?.setImageList(imageList)
                        if (mSize < pageSize) {
                            xpyChatAdapter?.loadMoreEnd(list, true)
                        } else {
                            xpyChatAdapter?.loadMoreComplete(list)
                        }
                        if (pageNo == 1) {
                            doScrollToCenter(list)
                            xpyChatAdapter?.updateShowTimeItem(list, true, true)
                        } else {
                            xpyChatAdapter?.updateShowTimeItem(list, false, true)
                        }
                    }
                }
            } else { // 当前页面没有数据的情况
                if (pageNo == 1) {
                    recycler_view?.visibility = View.GONE
                    fl_empty?.visibility = View.VISIBLE
                }
                // An empty upward page ends fetch-more, while an empty downward page ends
                // load-more.
                if (isPrePage) {
                    xpyChatAdapter?.fetchMoreEnd(null, true)
                } else {
                    xpyChatAdapter?.loadMoreEnd(null, true)
                }
            }
        }
    }

    /**
     * A group header with a non-empty name hides the left button and shows the name with the
     * member count. A non-group header hides the second title.
     */
    private fun showTopView(isTeam: Boolean, groupChatName: String, groupChatMemNum: Int) {
        if (isTeam) {
            if (!TextUtils.isEmpty(groupChatName)) {
                tv_top_left?.visibility = View.GONE
                tv_top_title_two?.visibility = View.VISIBLE
                // The name is masked and then followed by the count in parentheses. For example, a
                // count of 8 adds "(8)".
                tv_top_title_two?.text = encryptWhatsAppNumber(groupChatName, "", true) + "(" + groupChatMemNum + ")"
            }
        } else {
            // The left button, which opens a chat, is offered only in WHATSAPP mode.
            if ((bundle.getString("mMessageType") ?: "") == "WHATSAPP") tv_top_left?.visibility = View.VISIBLE
            tv_top_title_two?.visibility = View.GONE
        }
        // Only WHATSAPP mode replaces the title text, choosing the group or message label.
        if ((bundle.getString("mMessageType") ?: "") == "WHATSAPP") {
            if (isTeam) {
                tv_top_title?.text = id2String(R.string.whatsApp_group)
            } else {
                tv_top_title?.text = id2String(R.string.WhatsApp_message)
            }
        }
    }

    private fun getWhatsAppMoveDetailParams(isPrePage: Boolean): Map<String, Any> {
        return arrayMapOf<String, Any>().apply {
            var content = bundle.getString("chatWaAccount") ?: ""
            put("chatWaAccount", content)
            content = bundle.getString("userBindWaAccount") ?: ""
            put("userBindWaAccount", content)
            put("size", pageSize.toString())
            // Page-number mode sends page as an Int, while the other request builders send
            // strings. It sends no baseMessageId or isPrePage.
            if (isShowException) {
                put("page", pageNo)
            } else {
                // Anchor mode always asks for page "1" relative to baseMessageId. Upward requests
                // anchor on the first row's id and downward requests on the last row's id.
                put("page", "1")
                val baseMessageId: String
                if (isPrePage) {
                    val size: Int = xpyChatAdapter?.data?.size ?: 0
                    baseMessageId = if (size > 0) {
                        xpyChatAdapter?.data?.getOrNull(0)?.messageId ?: ""
                    } else {
                        ""
                    }
                } else {
                    val size: Int = xpyChatAdapter?.data?.size ?: 0
                    baseMessageId = if (size > 0) {
                        xpyChatAdapter?.data?.getOrNull(size - 1)?.messageId ?: ""
                    } else {
                        ""
                    }
                }
                recordBaseMessageId = baseMessageId
                // Example: on the very first request the adapter is empty, so the anchor comes
                // from the bundle's baseMessageId.
                if (TextUtils.isEmpty(baseMessageId) && pageNo == 1) {
                    recordBaseMessageId = bundle.getString("baseMessageId") ?: ""
                }
                // The chosen anchor is also kept in recordBaseMessageId, so doScrollToCenter can
                // find that row in the result.
                put("baseMessageId", recordBaseMessageId)
                put("isPrePage", isPrePage)
            }
        }
    }

    /**
     * WhatsApp history pages by page number, and nothing here depends on the rows already shown.
     */
    private fun getWhatsAppParams(): Map<String, Any> {
        return arrayMapOf<String, Any>().apply {
            var content = bundle.getString("userBindWaAccount") ?: ""
            put("userBindWaAccount", content)
            content = bundle.getString("chatWaAccount") ?: ""
            put("chatWaAccount", content)
            put("page", pageNo.toString())
            put("size", pageSize.toString())
        }
    }

    /**
     * Ins and Facebook use the "current" and "pageSize" key names instead of "page" and "size".
     */
    private fun getInsParams(): Map<String, Any> {
        return arrayMapOf<String, Any>().apply {
            put("threadId", bundle.getString("threadId") ?: "")
            put("current", pageNo.toString())
            put("pageSize", pageSize.toString())
        }
    }

    private fun getFaceBookParams(): Map<String, Any> {
        return arrayMapOf<String, Any>().apply {
            put("conversationId", bundle.getString("conversationId") ?: "")
            put("current", pageNo.toString())
            put("pageSize", pageSize.toString())
        }
    }

    /**
     * userId and orgId are left out when null, while osType is always sent.
     */
    private fun getOnLineParams(): Map<String, Any?> {
        return arrayMapOf<String, Any?>().apply {
            val userInfo: UserInfo? = MarketingUserManager.instance.userInfo
            userInfo?.userId?.let { mItem -> put("userId", mItem) }
            userInfo?.orgId?.let { mItem -> put("orgId", mItem) }
            put("osType", "2")
        }
    }

    /**
     * The default empty number makes the chain fall back to the bundle's chatWaAccount.
     */
    private fun toWhatsAppChat(tel: String = "") {
        currentSelectCardTel = tel
        // This progress is hidden by the failure branches of the online lookup and validity check,
        // or by ResultPrivateChat.
        showProgress(" ")
        whatsAppViewModel?.sendEvent(WhatsAppContract.Event.GetOnlineWhatsappShowUnread(getOnLineParams()))
    }

    // 滚动到作为baseMessageId的消息，找不到时滚动到中间位置
    private fun doScrollToCenter(messages: List<ChatHistoryMessageItem>?) {
        // When several rows carry the anchor id, the last matching index is used.
        var mScrollIndex = -1
        messages?.forEachIndexed { index, mMessage ->
            if (TextUtils.equals(mMessage.messageId, recordBaseMessageId)) {
                mScrollIndex = index
            }
        }
        if (mScrollIndex >= 0) { // 当前页面包含作为baseMessageId的消息
            recycler_view?.scrollToPosition(mScrollIndex)
        } else { // 当前页面不包含作为baseMessageId的消息
            // Example: a bottomDataPosition of 10 scrolls to row 5, while 0 or 1 scrolls to row 0.
            val size = xpyChatAdapter?.bottomDataPosition ?: 0
            if (size > 1) {
                val mOffectItem = size / 2
                recycler_view?.scrollToPosition(mOffectItem)
            } else {
                recycler_view?.scrollToPosition(0)
            }
        }
    }

    private fun doScrollToBottom() {
        // When the adapter is null, the list scrolls to position 0.
        recycler_view?.scrollToPosition(xpyChatAdapter?.bottomDataPosition ?: 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any playing voice message is stopped and the shared audio control is cleared when the
        // dialog leaves the window.
        DialogChatMessageAudioControl.getInstance().stopAudio()
        DialogChatMessageAudioControl.getInstance().onClear()
    }

}
