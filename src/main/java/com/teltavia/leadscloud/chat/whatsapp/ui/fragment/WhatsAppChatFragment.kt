/*
 * Shows one WhatsApp conversation, private or group, and drives everything it does: it reads the
 * launch arguments, pages message history, applies socket pushes, and builds the requests for
 * sending, recalling, translating and contact lookup. User gestures and socket callbacks become
 * WhatsAppContract events sent to mViewModel. Results come back as effects, which initObserver
 * collects and hands to WhatsAppChatEffectObserver; that observer gets this fragment and can reach
 * its internal fields. The paging state (pageNo, isPrePage, recordBaseMessageId) is shared by the
 * adapter listeners, getLocalMsgParams and removeSameMsg, so it must be set before each request is
 * built. initData reads chatWaAccount, which only initView assigns, so the view has to be
 * initialised first.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmetix.ext.safeViewLifecycleScope
import com.welmetix.ext.viewBindingFragment
import com.welmetix.im.load.SimpleLoadMoreChatView
import com.welmetix.utils.ClipboardUtils
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.basechat.actions.ImContainer
import com.teltavia.leadscloud.chat.basechat.actions.WhatsAppModuleProxy
import com.teltavia.leadscloud.chat.basechat.adapter.WhatsAppChatAdapter
import com.teltavia.leadscloud.chat.basechat.adapter.WhatsAppChatAdapter.BaseViewHolderEventListener
import com.teltavia.leadscloud.chat.basechat.audio.WhatsAppChatMessageAudioControl
import com.teltavia.leadscloud.chat.basechat.bean.WhatsAppImMessage
import com.teltavia.leadscloud.chat.basechat.dialog.WhatsAppChatMessagePoPuWindow
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage
import com.teltavia.leadscloud.chat.basechat.model.MsgChatDirectionEnum
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppChatActivity
import com.teltavia.leadscloud.chat.whatsapp.util.getCardData
import com.teltavia.leadscloud.chat.whatsapp.util.PoPuWindowChatUtil
import com.teltavia.leadscloud.chat.whatsapp.util.Util
import com.teltavia.leadscloud.chat.whatsapp.util.WhatsAppChatCountUtil
import com.teltavia.leadscloud.chat.whatsapp.view.TranslationMoveView
import com.teltavia.leadscloud.chat.whatsapp.ws.WsDataManager
import com.teltavia.leadscloud.chat.whatsapp.ws.WsManager
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.GroupParticipantItem
import com.teltavia.leadscloud.common.bean.QuotedMessageEntity
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity
import com.teltavia.leadscloud.common.dialog.OnSelectLanguageCallBack
import com.teltavia.leadscloud.common.dialog.ShowSelectLanguageDialog
import com.teltavia.leadscloud.databinding.FragmentWhatsappChatBinding
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog
import com.teltavia.leadscloud.lib.media.CountDownRecordTime
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.json.JSONObject

/**
 * Implements WhatsAppModuleProxy so that the bottom input view can call back into the send,
 * translation and panel methods below. It reaches this fragment through the ImContainer built in
 * initBottomView, which is given this fragment.
 */
class WhatsAppChatFragment : BaseBizFragment(R.layout.fragment_whatsapp_chat),WhatsAppModuleProxy {
    internal val mDataBinding: FragmentWhatsappChatBinding by viewBindingFragment()
    internal val mViewModel: WhatsAppViewModel by viewModels()
    /**
     * Stays null until initAdapter runs, so every use goes through a safe call.
     */
    internal var chatAdapter: WhatsAppChatAdapter? = null
    internal var isUnderling :Boolean = false
    /**
     * Read from the arguments in initData; true takes the group branch, which loads the
     * participant list instead of the history.
     */
    internal var iSessionType: Boolean = false
    /**
     * Direction of the latest paging request: true when the adapter's fetch-more listener fired,
     * false for load-more or for a jump to a quoted message.
     */
    internal var isPrePage = false
    /**
     * Starts at 1 and is incremented by both paging listeners. Once it is above 1, removeSameMsg
     * starts removing duplicates; a jump to a quoted message resets it to 1.
     */
    internal var pageNo = 1
    internal var pageSize = 20
    /**
     * Keyed by WhatsApp account. In a private chat it holds one entry for the peer, and it is
     * passed to mViewModel.handlerMessage for every socket push that is not a login status.
     */
    internal var groupContactMap: MutableMap<String, GroupParticipantItem?> = ArrayMap()
    /**
     * Used only when status "9"/10 arrives, where it decides whether the input is enabled again;
     * it is never assigned here.
     */
    internal var isShowEdit  = false
    internal var chatWaAccount = ""
    /**
     * Set from a contact card before a validity check and cleared before a nickname lookup, so the
     * two paths leave different values behind.
     */
    internal var currentSelectCardTel = ""
    private var whatsAppAccountType = ""
    internal var isAdType = false
    /**
     * recordFirstPos, recordLastPos and recordItemList hold the visible data range and the
     * entities, in request order, from the last page translation. They stay in place after the
     * request is sent.
     */
    internal var recordFirstPos = 0
    internal var recordLastPos = 0
    internal var recordItemList: MutableList<WhatsAppImEntity> = ArrayList()
    /**
     * Anchor message id for located paging. Empty means plain page-number paging;
     * getLocalMsgParams overwrites it on each located request.
     */
    internal var recordBaseMessageId = ""
    internal var selectCurrentRemark = ""
    /**
     * The message chosen for recall, stored before the DeleteMessage event is sent.
     */
    internal var selectCurrentReplyItem: IMChatMessage? = null
    /**
     * Held so that each new login-status push dismisses the previous reminder before showing
     * another one.
     */
    private var showAccountOfflineReminderDialog: BaseStyle1Dialog? = null
    override fun initData() {
        super.initData()
        // Registers this instance's hashCode; onDestroy compares against it so that it clears only
        // its own socket callback.
        WsManager.upDataWhatsAppChatHashCode(hashCode())
        iSessionType = arguments?.getBoolean("iSessionType") ?: false
        val userWhatsAppAccount = arguments?.getString("userBindWaAccount") ?: ""
        if (iSessionType) { //群聊
            // The group branch starts no history request here; it only asks for the participant
            // list with a progress indicator showing.
            showProgress()
            val msgParams: MutableMap<String, Any?> = ArrayMap()
            msgParams["chatWaAccount"] = chatWaAccount
            msgParams["userBindWaAccount"] = userWhatsAppAccount
            mViewModel.sendEvent(WhatsAppContract.Event.GetGroupParticipantList(msgParams))
        } else { //私聊
            // isAdType is assigned inside the runnable posted by initBottomView, so this reads
            // whatever value that field holds at the moment.
            if(!isAdType){
                mDataBinding.chatBottomView.isEditEnable(true,false)
            }
            // Builds a one-entry contact map for the peer, with the nickname taken from the
            // chatWaName argument. This lets a private chat be resolved through the same map as a
            // group.
            groupContactMap.clear()
            val item = GroupParticipantItem("")
            item.nickName = arguments?.getString("chatWaName")
            item.participant = chatWaAccount
            groupContactMap[chatWaAccount] = item
            refreshData()
        }
    }

    // 刷新数据
    internal fun refreshData() {
        // Re-reads the messageId argument on every call. Empty means a normal page list at the
        // current pageNo; otherwise the list is located around that message, and the adapter is
        // told that fetch-more has ended, with an empty list.
        recordBaseMessageId = arguments?.getString("messageId")?:""
        if(TextUtils.isEmpty(recordBaseMessageId)){
            val msgParams = getImParams()
            mViewModel.sendEvent(WhatsAppContract.Event.WhatsAppImChatList(msgParams))
        } else {
            val msgParams = getImParams()
            val localMsgParams = getLocalMsgParams(false, recordBaseMessageId,msgParams)
            mViewModel.sendEvent(WhatsAppContract.Event.LocationReplyMsgList(localMsgParams))
            chatAdapter?.fetchMoreEnd(ArrayList(), true)
        }
    }

    /**
     * Built when the fragment is constructed with a reference to it; collectEffect simply invokes
     * it for each effect.
     */
    private val effectObserver = WhatsAppChatEffectObserver(this)

    private suspend fun collectEffect(effect: WhatsAppContract.Effect) = effectObserver(effect)

    override fun initObserver() {
        super.initObserver()
        // flowWithLifecycle pauses collection while the lifecycle is below STARTED.
        // distinctUntilChanged drops an effect that equals the one just before it. collectLatest
        // cancels a still-suspended handler when a newer effect arrives.
        safeViewLifecycleScope.launch {
            mViewModel.effect
                .flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest { effect ->
                    collectEffect(effect)
                }
        }
    }

    override fun initView() {
        super.initView()
        // chatWaAccount is read first because initTranslationView uses it at once, and the
        // bottom-view and socket setup read it later.
        chatWaAccount = arguments?.getString("chatWaAccount") ?: ""
        initBottomView()
        initAdapter()
        initListeners()
        initWs()
        initTranslationView()
    }

    private fun initBottomView() {
        // The block runs only after the bottom view has been posted, so whatsAppAccountType,
        // isAdType and isUnderling keep their defaults until then. A WABA account adds
        // recordListRefreshTime, lastReplyTime and isAdType=true to the bundle; any other type
        // carries only whatsAppAccountType.
        mDataBinding.chatBottomView.post {
            val bundle = Bundle()
            whatsAppAccountType = arguments?.getString("whatsAppAccountType")?:""
            isAdType = (whatsAppAccountType == Util.WABA)
            isUnderling = (whatsAppAccountType == Util.UNDERLING)
            if(isAdType){
                val lastReplyTime = arguments?.getLong("lastReplyTime",0L)?:0L
                bundle.putLong("recordListRefreshTime",arguments?.getLong("recordListRefreshTime",0L)?:0L)
                bundle.putLong("lastReplyTime",lastReplyTime)
                bundle.putBoolean("isAdType",isAdType)
            }
            bundle.putString("whatsAppAccountType",whatsAppAccountType)
            val container = ImContainer(requireActivity(),this@WhatsAppChatFragment,chatWaAccount,bundle)
            mDataBinding.chatBottomView.reload(container)
            // Restores a draft passed in the arguments into the input field after the container
            // has been reloaded; an empty draft leaves the field untouched.
            val editTextStr = arguments?.getString("editTextStr") ?: ""
            if (!TextUtils.isEmpty(editTextStr)) {
                mDataBinding.chatBottomView.getmChatEdit().setText(editTextStr)
            }
        }
    }

    private fun initAdapter() {
        chatAdapter = WhatsAppChatAdapter(mDataBinding.recyclerView, null);
        val loadMoreView = SimpleLoadMoreChatView()
        chatAdapter?.setLoadMoreView(loadMoreView)
        chatAdapter?.setOnFetchMoreListener {
            // Older-page request. With no anchor it falls back to refreshData, which uses page
            // numbers (for example pageNo 1→2 sends page "2", size "20"). With an anchor it asks
            // for messages before the first loaded item.
            isPrePage = true
            pageNo++
            if(TextUtils.isEmpty(recordBaseMessageId)){
                refreshData()
            } else {
                val msgParams = getImParams()
                val localMsgParams = getLocalMsgParams(isPrePage,"",msgParams)
                mViewModel.sendEvent(WhatsAppContract.Event.LocationReplyMsgList(localMsgParams))
            }
        }
        chatAdapter?.setOnLoadMoreListener {
            // Newer-page request anchored on the last loaded item. getLocalMsgParams forces page
            // "1", so the incremented pageNo here only switches on duplicate removal in
            // removeSameMsg.
            isPrePage = false
            pageNo++
            val msgParams = getImParams()
            val localMsgParams = getLocalMsgParams(isPrePage,"",msgParams)
            mViewModel.sendEvent(WhatsAppContract.Event.LocationReplyMsgList(localMsgParams))
        }
        mDataBinding.recyclerView.adapter = chatAdapter
    }

    private fun getImParams(): MutableMap<String, Any?> {
        // Builds a fresh map on each call, with page and size as strings; the bound account is
        // read from the arguments every time.
        val userWhatsAppAccount = arguments?.getString("userBindWaAccount") ?: ""
        val msgParams: MutableMap<String, Any?> = ArrayMap()
        msgParams["page"] = pageNo.toString()
        msgParams["size"] = pageSize.toString()
        msgParams["chatWaAccount"] = chatWaAccount
        msgParams["userBindWaAccount"] = userWhatsAppAccount
        return msgParams
    }

    private fun getLocalMsgParams(isPrePage: Boolean,baseMsgId: String, msgParams: MutableMap<String, Any?>): MutableMap<String, Any?> {
        // An empty baseMsgId takes the anchor from the adapter: the first item's uuid when paging
        // back, the last item's uuid otherwise, and "" if the adapter is empty. For loaded uuids
        // a, b, c with isPrePage false, the result is baseMessageId "c", isPrePage false and page
        // "1". The same map is changed in place and returned, and recordBaseMessageId is updated
        // as a side effect.
        if (TextUtils.isEmpty(baseMsgId)) {
            var recordMessageId = ""
            var reply: IMChatMessage? = null
            if (isPrePage) {
                if ((chatAdapter?.data?.size ?: 0) > 0) {
                    reply = chatAdapter?.data?.get(0)
                    recordMessageId = reply?.uuid ?: ""
                }
            } else {
                val index = (chatAdapter?.data?.size ?: 0) - 1
                if ((chatAdapter?.data?.size ?: 0) > 0) {
                    reply = chatAdapter?.data?.get(index)
                    recordMessageId = reply?.uuid ?: ""
                }
            }
            recordBaseMessageId = recordMessageId
        } else {
            recordBaseMessageId = baseMsgId
        }
        msgParams["baseMessageId"] = recordBaseMessageId
        msgParams["isPrePage"] = isPrePage
        msgParams["page"] = "1"
        return msgParams
    }

    private fun initListeners() {
        chatAdapter?.setEventListener(object : BaseViewHolderEventListener() {
            override fun onViewHolderLongClick(clickView: View, view: View, data: IMChatMessage?): Boolean {
                // A new popup is built for each long press. Its callback acts on the chosen index
                // and dismisses the popup for every index.
                val menuWindow = WhatsAppChatMessagePoPuWindow(0,0,R.layout.popuwindow_whatsapp_chat_message_view, 1.0f,requireActivity())
                menuWindow.setMessageItem(data) { lableEntity ->
                    when (lableEntity.index) {
                        0 -> { //回复
                            mDataBinding.chatBottomView.showReplyView(data)
                            BuriedPoint.event("WhatsAppImChatInfo", "回复")
                        }
                        1 -> { //撤回
                            // The item is remembered before the delete event is sent, so it is
                            // still available when the result comes back.
                            selectCurrentReplyItem = data
                            val msgParams = getDeleteMsgParams(data,"3")
                            mViewModel.sendEvent(WhatsAppContract.Event.DeleteMessage(msgParams))
                            BuriedPoint.event("WhatsAppImChatInfo", "撤回")
                        }
                        2 -> { //复制
                            ClipboardUtils.copyText(data?.content, requireActivity())
                            toast(com.welmetix.utils.id2String(R.string.copied))
                            BuriedPoint.event("WhatsAppImChatInfo", "已复制")
                        }
                    }
                    menuWindow.dismiss()
                }
                menuWindow.showAtLocationTop(clickView, 5.0f)
                // Returns the base listener's result, so the base class decides whether the long
                // press is consumed.
                return super.onViewHolderLongClick(clickView, view, data)
            }
            override fun onViewHolderOnChildViewClick(clickView: View, view: View, viewId: Int, data: IMChatMessage?) {
                // This branch and the following ones cast data to WhatsAppImMessage; any other
                // item type throws ClassCastException. After the recalled text is restored, the
                // cursor goes to its end, or to 0 when the content is null.
                if (viewId == R.id.tv_message_item_recreate) { //撤回之后重新编辑
                    val whatsAppImMessage = data as WhatsAppImMessage
                    val content = whatsAppImMessage.whatsAppImEntity?.content
                    mDataBinding.chatBottomView.getmChatEdit().setText(content)
                    mDataBinding.chatBottomView.getmChatEdit().setSelection(content?.length ?: 0)
                    BuriedPoint.event("WhatsAppImChatInfo", "撤回之后重新编辑")
                } else if (viewId == R.id.message_item_nickname) {
                    // Looks up the sender by the trimmed fromWaAccount within the bound account,
                    // and keeps the sender's remark for whoever handles the result.
                    val whatsAppImEntity = (data as WhatsAppImMessage).whatsAppImEntity
                    selectCurrentRemark = whatsAppImEntity?.remark ?: ""
                    val userBindWaAccount = whatsAppImEntity?.userBindWaAccount ?: ""
                    val checkMsgParams: MutableMap<String, Any?> = ArrayMap()
                    checkMsgParams["userBindWaAccount"] = userBindWaAccount
                    checkMsgParams["queryKeyWords"] = whatsAppImEntity?.fromWaAccount?.trim() ?: ""
                    mViewModel.sendEvent(WhatsAppContract.Event.PrivateChat(checkMsgParams))
                    currentSelectCardTel = ""
                } else if (viewId == R.id.quote_msg_view) {
                    // Jumps to a quoted message. Paging resets to page 1 in the forward direction,
                    // anchored on the quoted id, and an empty quoted id does nothing.
                    val whatsAppImEntity = (data as WhatsAppImMessage).whatsAppImEntity
                    val quotedMessageEntity: QuotedMessageEntity? = whatsAppImEntity?.quotedMessage
                    val messageId: String = quotedMessageEntity?.messageId?:""
                    if(!TextUtils.isEmpty(messageId)){
                        isPrePage = false
                        pageNo = 1
                        val msgParams = getImParams()
                        val localMsgParams = getLocalMsgParams(isPrePage,messageId,msgParams)
                        mViewModel.sendEvent(WhatsAppContract.Event.LocationReplyMsgList(localMsgParams))
                    }
                } else if(viewId == R.id.tv_card_send){
                    // getCardData splits the card content into name, WhatsApp id and phone. The
                    // lookup target is the WhatsApp id, otherwise the phone, otherwise "". For
                    // example, a card with no id and phone P is checked as P.
                    val whatsAppImMessage = data as WhatsAppImMessage
                    val whatsAppImEntity = data.whatsAppImEntity
                    val cardData = getCardData(whatsAppImMessage.content.toString())
                    val cardName = cardData.first
                    val cardWaId = cardData.second
                    val cardPhone = cardData.third
                    currentSelectCardTel = cardWaId ?: (cardPhone ?: "")
                    val checkMsgParams: MutableMap<String, Any?> = ArrayMap()
                    val userBindWaAccount = whatsAppImEntity?.userBindWaAccount ?: ""
                    checkMsgParams["whatsappAccount"] = userBindWaAccount
                    checkMsgParams["chatWaAccount"] = cardWaId ?: (cardPhone ?: "")
                    mViewModel.sendEvent(WhatsAppContract.Event.ValidityCheck(checkMsgParams))
                }
            }
        })

        // 点击整页翻译
        mDataBinding.tmPageTranslation.setOnTouchEvent(mDataBinding.tmPageTranslation.flTranslation,mDataBinding.translationDragview,object :TranslationMoveView.OnClickListener{
            // The drag view handles touches, and this callback runs only for the click that
            // reaches the translation button.
            override fun onClick() {
                pageTranslation()
            }
        })

        // 点击选择翻译语言
        mDataBinding.tmPageTranslation.setOnTouchEvent(mDataBinding.tmPageTranslation.llLanguage,mDataBinding.translationDragview,object :TranslationMoveView.OnClickListener{
            override fun onClick() {
                // The language is stored per chatWaAccount, and the dialog preselects its code.
                val pageTranslationLanguage = MarketingUserManager.getInstance().getPageTranslationLanguage(chatWaAccount)
                val bundle = Bundle().apply {
                    putString("selectCode", pageTranslationLanguage?.code)
                    putString("title", id2String(R.string.select_language))
                }
                ShowSelectLanguageDialog(requireActivity(),bundle,object : OnSelectLanguageCallBack{
                    override fun sure(languageBean: ChatLanguageBean) {
                        // Acts only when a different code is picked: the old language is saved as
                        // unselected, the new one as selected, and the label is refreshed. Picking
                        // the current language changes nothing.
                        if (languageBean != null && (languageBean.code != pageTranslationLanguage?.code)) {
                            pageTranslationLanguage?.isSelect = false
                            pageTranslationLanguage?.let { MarketingUserManager.getInstance().updatePageTranslationLanguage(chatWaAccount, it) }
                            languageBean.isSelect = true
                            MarketingUserManager.getInstance().updatePageTranslationLanguage(chatWaAccount, languageBean)
                            initTranslationView()
                        }
                    }
                }).apply {
                    setGravity(Gravity.BOTTOM)
                    show()
                }
            }
        })
    }

    private fun pageTranslation() {
        // Translates only the rows currently on screen, and does nothing when the list is empty.
        val messageSize = chatAdapter?.data?.size ?: 0
        if(messageSize > 0){
            mDataBinding.tmPageTranslation.showLoading()
            val pageTranslationLanguage = MarketingUserManager.getInstance().getPageTranslationLanguage(chatWaAccount)
            val layoutManager = mDataBinding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val headerViewCount = chatAdapter?.headerLayoutCount ?: 0
                // Subtracting the header count turns layout positions into data indices. With one
                // header and layout rows 0..5 visible, the range is -1..4, and -1 is skipped by
                // the bounds check below.
                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition() - headerViewCount
                val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition() - headerViewCount
                recordFirstPos = firstVisibleItemPosition
                recordLastPos = lastVisibleItemPosition
                recordItemList.clear()
                val textList = ArrayList<Map<String, Any?>>()
                if (recordFirstPos <= recordLastPos) {
                    for (i in recordFirstPos..recordLastPos) {
                        if(i in 0..<messageSize){
                            val message = chatAdapter?.getItem(i)
                            if (message is WhatsAppImMessage) {
                                val whatsAppImEntity = message.whatsAppImEntity
                                val textMap: MutableMap<String, Any?> = ArrayMap()
                                // Rows with empty content are skipped. Newlines become "<br>", and
                                // recordItemList stays in the same order as textList.
                                var content = whatsAppImEntity?.content ?: ""
                                if (!TextUtils.isEmpty(content)) {
                                    content = content.replace("\\n".toRegex(), "<br>")
                                    if (whatsAppImEntity != null) {
                                        recordItemList.add(whatsAppImEntity)
                                    }
                                    textMap["requestText"] = content
                                    textMap["messageId"] = whatsAppImEntity?.messageId ?: ""
                                    textList.add(textMap)
                                }
                            }
                        }
                    }
                }
                // The request is sent even when no visible row had text, with an empty textList.
                // The target language falls back to "zh_CN" when none is stored.
                val msgParams = ArrayMap<String, Any?>()
                msgParams["textList"] = textList
                msgParams["targetLang"] = pageTranslationLanguage?.code ?: "zh_CN"
                mViewModel.sendEvent(WhatsAppContract.Event.TranslationWithSource(msgParams))
            }
        }
    }

    fun removeSameMsg(dataList: MutableList<IMChatMessage>?, isPrePage: Boolean): MutableList<IMChatMessage>? {
        // Returns the list unchanged on page 1 or when the adapter is empty. Otherwise it removes
        // incoming items whose uuid equals the edge item already shown at that end. For example,
        // loaded a, b, c with next-page data c, d, e leaves d, e. The list is changed in place and
        // the same reference is returned.
        if(pageNo == 1){
            return dataList
        }
        val recordDataList: MutableList<IMChatMessage?> = chatAdapter?.data?: mutableListOf()
        val recordItemListSize = recordDataList.size
        if(recordItemListSize == 0){
            return dataList
        }
        var recordMessageId = ""
        if(isPrePage){
            recordDataList[0]?.let {
                recordMessageId = it.uuid ?: ""
            }
        } else {
            recordDataList[recordItemListSize - 1]?.let {
                recordMessageId = it.uuid ?: ""
            }
        }
        val iterator = dataList?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val messageItem = iterator.next()
            if (TextUtils.equals(messageItem.uuid,recordMessageId)) {
                iterator.remove()
            }
        }
        return dataList
    }

    private fun initTranslationView() {
        // The label shows the first two characters of the language name, so "English" shows "En";
        // shorter names, or null, are shown as they are.
        val pageTranslationLanguage = MarketingUserManager.getInstance().getPageTranslationLanguage(chatWaAccount)
        if ((pageTranslationLanguage?.language?.length ?: 0) >= 2) {
            mDataBinding.tmPageTranslation.tvLanguage.setText(pageTranslationLanguage?.language?.substring(0, 2))
        } else {
            mDataBinding.tmPageTranslation.tvLanguage.setText(pageTranslationLanguage?.language)
        }
    }

    // 初始化Ws
    private fun initWs() {
        // The callback is registered for chatListId. Every push it receives is switched onto the
        // UI thread.
        val chatListId = arguments?.getString("chatListId") ?: ""
        val whatsAppChatId: String = chatListId
        WsManager.setSocketCallback(
            object : WsManager.SocketCallback {
                override fun handleSendMessage(handleCode: Int, bodyObj: Any) {
                    // requireActivity throws IllegalStateException if a push arrives after the
                    // fragment has detached.
                    requireActivity().runOnUiThread {
                        // LOGIN_STATUS_CODE carries account login status as JSON. Every other code
                        // goes to the view model.
                        if (handleCode == WsDataManager.LOGIN_STATUS_CODE) {
                            // getString throws JSONException when whatsAppAccountLoginStatus is
                            // missing, while loginWhatsappAccount is optional and defaults to "".
                            val statusJsonObject = JSONObject(bodyObj.toString())
                            val whatsAppAccountLoginStatus = statusJsonObject.getString("whatsAppAccountLoginStatus")
                            val loginWhatsappAccount =  if (statusJsonObject.has("loginWhatsappAccount")) {
                               statusJsonObject.getString("loginWhatsappAccount")
                            } else { "" }
                            if (whatsAppAccountLoginStatus != null) {
                                when (whatsAppAccountLoginStatus) {
                                    "1" -> {
                                        // Status "1" only dismisses a reminder that is showing;
                                        // values other than "1", "2" and "3" are ignored.
                                        showAccountOfflineReminderDialog?.dismiss()
                                    }
                                    "2","3" -> { //退出登录
                                        // The old reminder is dismissed first, so at most one
                                        // reminder is referenced at a time.
                                        showAccountOfflineReminderDialog?.dismiss()
                                        showAccountOfflineReminderDialog = PoPuWindowChatUtil.showAccountOfflineReminderDialog(requireActivity(), loginWhatsappAccount) { view: View ->
                                            val userWhatsAppAccount = arguments?.getString("userBindWaAccount")?:""
                                            // The click closes the chat only when the reminder is
                                            // for this chat's bound account. When
                                            // isAddOnLineNumber() returns 0,
                                            // lastPagerUnLoginResult is set to the status before
                                            // finishing. The host is assumed to be
                                            // WhatsAppChatActivity.
                                            if(TextUtils.equals(loginWhatsappAccount,userWhatsAppAccount)) {
                                                if(WhatsAppChatCountUtil.isAddOnLineNumber() == 0){
                                                    (requireActivity() as WhatsAppChatActivity).apply {
                                                        lastPagerUnLoginResult = whatsAppAccountLoginStatus.toString()
                                                        finish()
                                                    }
                                                } else {
                                                    (requireActivity() as WhatsAppChatActivity).finish()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            //用户绑定的WhatsApp账号
                            val userWhatsAppAccount = arguments?.getString("userBindWaAccount")?:""
                            // The adapter and the contact map are passed by reference so the view
                            // model can update them, and it returns a pair. For "3" with a
                            // non-negative second value, the empty placeholder is hidden, the list
                            // scrolls to the bottom and the chat is marked read. For "9", the
                            // second value 1 or 10 changes whether editing is enabled.
                            val status = mViewModel.handlerMessage(handleCode, bodyObj,whatsAppChatId,userWhatsAppAccount,
                                chatWaAccount,chatAdapter, iSessionType, groupContactMap)
                            if(status.first == "3"){
                                if(mDataBinding.tvNoChat.visibility == View.VISIBLE){
                                    mDataBinding.tvNoChat.visibility = View.GONE
                                }
                                if(status.second >= 0){
                                    mDataBinding.recyclerView.smoothScrollToPosition(chatAdapter?.bottomDataPosition?:0)
                                    readMessage()
                                }
                            } else if(status.first == "9"){
                                if(status.second == 1){
                                    mDataBinding.chatBottomView.isEditEnable(false,true)
                                } else if(status.second == 10){
                                    mDataBinding.chatBottomView.isEditEnable(isShowEdit,false)
                                }
                            }
                        }
                    }
                }
            },
            whatsAppChatId
        )
    }

    private fun readMessage() {
        val checkMsgParams: MutableMap<String, Any?> = ArrayMap()
        val userWhatsAppAccount = arguments?.getString("userBindWaAccount")?:""
        // The peer account is sent as a one-element array, not as a plain string.
        checkMsgParams["chatWaAccount"] = arrayOf(chatWaAccount)
        checkMsgParams["userBindWaAccount"] = userWhatsAppAccount
        mViewModel.sendEvent(WhatsAppContract.Event.WhatsappReadMessage(checkMsgParams))
    }

    override fun shouldCollapseInputPanel() {
        // Shows the translation drag view again 100 ms after the panel collapses, posted on the
        // main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            mDataBinding.translationDragview.visibility = View.VISIBLE
        }, 100)
    }

    override fun onInputPanelExpand() {
        // This is the reverse of the collapse step: it scrolls to the bottom and hides the drag
        // view while the panel is open.
        mDataBinding.recyclerView.scrollToPosition(chatAdapter?.bottomDataPosition?:0)
        mDataBinding.translationDragview.visibility = View.GONE
    }

    override fun sendFileMessage(builder: MultipartBody.Builder?, isLast: Boolean) {
        // Adds the sender, recipient, organisation and user fields to the caller's builder.
        // quotedMessageId is added only when a reply id exists, and a null builder sends the event
        // with a null body.
        val replyMsgId: String? = mDataBinding.chatBottomView.getReplyMsgId(isLast)
        val userInfo = MarketingUserManager.getInstance().userInfo
        val userWhatsAppAccount = arguments?.getString("userBindWaAccount")?:""
        builder?.addFormDataPart("isMd", "0")
        builder?.addFormDataPart("jid", userWhatsAppAccount)
        builder?.addFormDataPart("jidDest", chatWaAccount)
        builder?.addFormDataPart("orgId", userInfo?.orgId?:"")
        builder?.addFormDataPart("userId", userInfo?.userId?:"")
        if (!TextUtils.isEmpty(replyMsgId)) {
            builder?.addFormDataPart("quotedMessageId", replyMsgId.toString())
        }
        val multipartBody: MultipartBody? = builder?.build()
        mViewModel.sendEvent(WhatsAppContract.Event.SendFileAndGetInfo(multipartBody))
    }

    /***
     * 发送消息
     */
    override fun sendTextMessage(msgParams: HashMap<String, Any?>): Boolean {
        // Fills the caller's map in place. A WABA account uses SendWabaAndGetInfo, any other uses
        // SendAndGetInfo, and every call returns false.
        val userWhatsAppAccount = arguments?.getString("userBindWaAccount")?:""
        msgParams["isMd"] = "0"
        msgParams["fromWaAccount"] = userWhatsAppAccount
        msgParams["userBindWaAccount"] = userWhatsAppAccount
        msgParams["toWaAccount"] = chatWaAccount
        if (isAdType) {
            mViewModel.sendEvent(WhatsAppContract.Event.SendWabaAndGetInfo(msgParams))
        } else {
            mViewModel.sendEvent(WhatsAppContract.Event.SendAndGetInfo(msgParams))
        }
        return false
    }

    override fun selectLanguage(msgParams: HashMap<String, Any>) {
        mViewModel.sendEvent(WhatsAppContract.Event.RanslationLanguage(msgParams))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded to the bottom view after the base class has handled it.
        super.onActivityResult(requestCode, resultCode, data)
        mDataBinding.chatBottomView?.onActivityResult(requestCode,resultCode,data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the socket callback only if no other chat instance has registered since this one,
        // so a newer chat's callback is left alone.
        if (WsManager.getWhatsAppChatHashCode() == hashCode()) {
            WsManager.setSocketCallback(null, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //清除音频播放
        WhatsAppChatMessageAudioControl.getInstance().stopAudio()
        WhatsAppChatMessageAudioControl.getInstance().onClear()
        //销毁录音
        CountDownRecordTime.releaseRecordTime()
    }

    internal fun doScrollToBottom() {
        mDataBinding.recyclerView?.scrollToPosition(chatAdapter?.bottomDataPosition?:0)
    }

    internal fun doScrollToTop() {
        // Scrolls to the first data row, which sits after any headers.
        mDataBinding.recyclerView?.scrollToPosition(chatAdapter?.headerLayoutCount?:0)
    }

    //获取删除消息参数
    private fun getDeleteMsgParams(item: IMChatMessage?, deleteFlag: String = "3"): MutableMap<String, Any> {
        // Builds a recall request for a single message, with the participant set to the user's own
        // bound account. content is added only for WhatsAppImMessage items. fromMe is true only
        // for outgoing messages, and a null item gives an empty messageId with fromMe false.
        val userWhatsAppAccount = arguments?.getString("userBindWaAccount")?:""
        val msg: MutableMap<String, Any> = ArrayMap()
        msg["chatWaAccount"] = chatWaAccount
        msg["userBindWaAccount"] = userWhatsAppAccount
        msg["participant"] = userWhatsAppAccount
        if (item is WhatsAppImMessage) {
            val content = item.whatsAppImEntity?.content ?:""
            msg["content"] = content
        }
        msg["deleteFlag"] = deleteFlag
        val fromNick = item?.fromNick ?:""
        msg["whatsappName"] = fromNick
        val messageList = ArrayList<Any>()
        val messageMap: MutableMap<String, Any> = ArrayMap()
        messageMap["messageId"] = item?.uuid ?:""
        if (item?.direct == MsgChatDirectionEnum.Out) {
            messageMap["fromMe"] = true
        } else {
            messageMap["fromMe"] = false
        }
        messageList.add(messageMap)
        msg["messages"] = messageList
        return msg
    }
}
