/*
 * Shows one email in full and lets the user act on it. The email id, an optional id list and an
 * entry-type string come from the intent, and initData asks MainEmailViewModel for the detail. The
 * detail fills the header, the sender list, the attachments, the open and forwarding rows, the
 * approval and meeting views, and the HTML body in a WebView. Every request goes out as a
 * view-model event and comes back through the effect collectors in initObserver, which update
 * shared fields such as emailId, currentMailReadFlag and isReadStarDeleteStatus. Status changes,
 * deletes and moves are broadcast on EventBus under "email_delete_read_star_info". The previous
 * and next arrows page through emailIdList by calling reset.
 */
package com.teltavia.leadscloud.email.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView

import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.click
import com.welmetix.ext.startActivityForResult
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.DoubleUtils
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.CustomerSendItem
import com.teltavia.leadscloud.common.bean.MailAttachment
import com.teltavia.leadscloud.common.event.ReadStarDeleteEmailEventData
import com.teltavia.leadscloud.common.router.launchCreateEmail
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.getTouchPointDataId
import com.teltavia.leadscloud.crm.getTouchPointStatus
import com.teltavia.leadscloud.databinding.ActivityEmailInfoBinding
import com.teltavia.leadscloud.email.adapter.SenderAdapter
import com.teltavia.leadscloud.email.adapter.ShowAttachmentAdapter
import com.teltavia.leadscloud.email.adapter.optionprovider.ClickEmailOperationListener
import com.teltavia.leadscloud.email.adapter.optionprovider.FirstEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.SecondEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.ThirdEmailOperationNode
import com.teltavia.leadscloud.email.data.EmailIsReadStatusItem
import com.teltavia.leadscloud.email.data.EmailLocalData
import com.teltavia.leadscloud.email.dialog.EmailBatchMoveDialog
import com.teltavia.leadscloud.email.dialog.EmailReplyStatusDialog
import com.teltavia.leadscloud.email.dialog.ShowEmailIRecordDialog
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.ui.internalforwarding.SelectRecipientActivity
import com.teltavia.leadscloud.email.util.setSender
import com.teltavia.leadscloud.email.util.showEmailIconDate
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.wps.HtmlUtil
import com.teltavia.leadscloud.lib.wps.WpsUtil

import java.io.Serializable

class EmailInfoActivity : BaseBizActivity() {
    /**
     * getLayout returns this binding's root, so every view the class touches is reached through
     * mDataBinding rather than through findViewById.
     */
    val mDataBinding: ActivityEmailInfoBinding by ActivityViewBindingProperty(viewBindingActivity())
    override fun getLayout(): Any {
        return mDataBinding.root
    }

    private val whatsAppViewModel by viewModels<WhatsAppViewModel>()
    /**
     * Only this view model gets an explicit factory, which calls the no-argument
     * MainEmailViewModel constructor. The other two use the default viewModels factory.
     */
    private val mViewModel by viewModels<MainEmailViewModel> {
        viewModelFactory {
            initializer {
                MainEmailViewModel()
            }
        }
    }
    private val crmViewModel by viewModels<CrmViewModel>()
    /**
     * Id of the email on screen. reset replaces it while paging. Every parameter map and broadcast
     * reads it when it is built, so replies, deletes, moves and status updates always target the
     * email currently shown.
     */
    private var emailId: String = ""//邮件id请求
    /**
     * Stays null when the launcher passes no list. In that case initData and reset skip all arrow
     * handling, and startCurrentTopInAnim never moves: with index -1 the bounds are -1 > 0 and -1
     * < -1, and both are false.
     */
    private var emailIdList: java.util.ArrayList<String>? = null//邮件idList
    /**
     * Position of emailId inside emailIdList. It is -1 when the list is null or does not contain
     * the id. It is recomputed with indexOf in initData and in reset, so a duplicated id always
     * resolves to its first occurrence.
     */
    private var currentEmailIdIndex: Int = -1//当前邮件所在下标
    private var isShowSenderInfo = false//是否显示发送信息
    private var senderAdapter: SenderAdapter? = null//邮件发送信息
    private var fileAdapter: ShowAttachmentAdapter? = null//附件
    private var currentMailBoxTypeId: String = ""//当前邮箱id
    /**
     * This field and the next two hold the detail's flags as strings. They feed the more-actions
     * dialog item list and the refreshPreviousPage broadcast. A read flag of "0" is what triggers
     * the automatic mark-read request.
     */
    private var currentMailToDoFlag: String = ""//当前是否是待办
    private var currentMailReadFlag: String = ""//当前是否已读
    private var currentMailStarFlag: String = ""//当前是否是星标
    private var currentAccountId: String = ""//当前邮件发送方的人员id
    private var currentEmailContent: String = ""//当前邮件内容
    private var currentCustomerType: String = ""//当前邮件联系人类型
    private var replyMailType = 0  //回复邮件的类型(0=回复,1=回复全部)
    /**
     * Set by getUpdateCurrentParams for a customId "1" item. It stops the next detail load from
     * sending the automatic mark-read request, so a status change made from the dialog is not
     * overwritten, and the detail handler clears it after that one load.
     */
    private var isMoreDialogReadFlag = false//选择回复邮件弹窗是否操作完状态
    /**
     * Set only when the chosen status item has customId "4". When the status update then succeeds,
     * the handler broadcasts a delete and finishes the activity instead of reloading the detail.
     */
    private var isSelectDeleteFlag = false//是否选择删除
    /**
     * Marks that this screen changed the email's read, star or to-do state. refreshPreviousPage
     * broadcasts the current flags only while this is true, then clears it.
     */
    private var isReadStarDeleteStatus = false//是否已读星标状态记录变化
    private var totalHeight: Int = 0//当内容高度的值
    /**
     * Fixed for the life of the activity. The detail handler hides controls for the values "0",
     * "2", "3", "4" and "5"; any other value, including the companion's default "1", takes the
     * else branch. Because it never changes, the controls hidden for it stay hidden while paging.
     */
    private var toStartEmailInfoType = ""//邮件最初以哪个角色跳入详情页
    /**
     * The untranslated body of the current email. It is the source text sent for translation, and
     * the original that is redrawn when the translation view asks to restore it.
     */
    private var recordEmailContent: String = ""//邮件翻译内容
    private var recordSelectChatLanguage: ChatLanguageBean? = null//邮件选择翻译内容
    /**
     * Allows exactly one automatic retry when a translation comes back without text. The retry
     * handler sets it, and the restore callback of the translation view clears it.
     */
    private var recordSelectChatLanguageIsRequest = false//邮件选择翻译内容是否请求状态
    private var currentMailTraceFlag: String = ""//当前邮件是否跟进
    private var targetUserId: String = ""//交互人员id
    private var selectCurrentProfileInfoList: MutableList<CrmContactProfileInfoItem> = mutableListOf()
    private var selectCurrentProfileInfoItem: CrmContactProfileInfoItem? = null
    private var forwardRemark: String = ""//转发
    val BIZ_OBJECT_INFO_REQUEST = 1
    /**
     * Picks which toast ResultMoveStarMailBox shows. moveMailBox sets it to "1" before every move
     * request.
     */
    private var isBatchSelectMenuType = ""
    /**
     * Both request codes reload the detail when their screen returns RESULT_OK, so a sent reply or
     * forward shows up here.
     */
    private var CREATE_EMAIL_REQUESTCODE = 1000//创建邮件请求码
    private var INTERNAL_FORWARDING_REQUEST = 1001//内部转发

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Missing extras become empty strings. emailIdList alone stays nullable.
        toStartEmailInfoType = intent.getStringExtra("toStartEmailInfoType").orEmpty()
        emailIdList = intent.getStringArrayListExtra("emailIdList")
        emailId = intent.getStringExtra("emailId").orEmpty()
        targetUserId = intent.getStringExtra("targetUserId").orEmpty()
        val bundle = intent.getBundleExtra("bundle")
        // A missing or empty direct targetUserId extra falls back to the same key inside the
        // "bundle" extra. If both are absent it stays "", and getEmailDetailParams then leaves the
        // key out.
        if (targetUserId.isNullOrEmpty()) {
            targetUserId = bundle?.getString("targetUserId").orEmpty()
        }
    }

    override fun initObserver() {
        super.initObserver()
        //联系人信息
        collectCommonEffect(crmViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultCrmContactProfileInfoList -> {
                    // Opening a contact is a two-request chain. A successful, non-empty profile
                    // list is stored together with its current item, and the full object list is
                    // requested next. Progress stays visible across both requests and is hidden
                    // only by the second result or by one of the early exits below.
                    if (it.isSuccess) {
                        if (it.list.size > 0) {
                            selectCurrentProfileInfoList.clear()
                            selectCurrentProfileInfoList.addAll(it.list)
                            selectCurrentProfileInfoItem = it.currentProfileInfoItem
                            if (selectCurrentProfileInfoItem != null) {
                                // Asks for the first page with a page size of 9999, so all
                                // predefined objects arrive in one response and can be filtered
                                // locally.
                                crmViewModel.sendEvent(
                                    CrmContract.Event.CrmQueryObjList(
                                        ArrayMap<String, Any>().apply {
                                            put("pageNo", 1)
                                            put("pageSize", 9999)
                                            put("predefinedFlag", 1)
                                        }
                                    )
                                )
                            } else {
                                hideProgress()
                                toastRes(R.string.no_permission_view_this_data)
                            }
                        } else {
                            hideProgress()
                            toastRes(R.string.touch_point_no_biz_data_tips)
                        }
                    } else {
                        hideProgress()
                    }
                }

                is CrmContract.Effect.ResultCrmQueryObjList -> {
                    if (it.isSuccess) {
                        // The api key is derived from the current profile item's status through
                        // getTouchPointStatus. The object list is then filtered to entries with
                        // that apiKey.
                        val objectApiKey =
                            if (selectCurrentProfileInfoItem != null) getTouchPointStatus(
                                selectCurrentProfileInfoItem!!.status
                            ) else null
                        val dataId = selectCurrentProfileInfoItem?.getTouchPointDataId()
                        val objectInfo = it.list.filter { info ->
                            info.apiKey == objectApiKey
                        }
                        // Only the first matching object is used. With no match nothing opens and
                        // the progress is simply hidden.
                        if (objectInfo.isNotEmpty()) {
                            val info = objectInfo[0]
                            val bundle = Bundle()
                            // String templates turn every value into a String, so a null dataId or
                            // objectTypeId is stored as the text "null" rather than being left
                            // out.
                            bundle.putString("dataId", "$dataId")
                            bundle.putString("objectApiKey", objectApiKey)
                            bundle.putString("objectId", "${info.id}")
                            bundle.putString(
                                "objectTypeId",
                                "${selectCurrentProfileInfoItem?.objectTypeId}"
                            )
                            // selectCurrentProfileInfoList comes from mutableListOf, which on the
                            // JVM is an ArrayList, so this cast to Serializable holds.
                            bundle.putSerializable(
                                "selectCurrentProfileInfoList",
                                selectCurrentProfileInfoList as Serializable
                            )
                            startActivityForResult(
                                CrmBizObjectInfoActivity.createIntent(this, bundle),
                                BIZ_OBJECT_INFO_REQUEST
                            )
                        }
                    }
                    // Runs for success and failure alike and closes the progress opened by
                    // crmContactProfileInfoList.
                    hideProgress()
                }
            }
            false
        }
        collectCommonEffect(whatsAppViewModel.effect) {
            when (it) {
                is WhatsAppContract.Effect.ResultPcTranslationWithSource -> {
                    // Only the first translation entry is read.
                    it.data?.let { content ->
                        val translatedText = content.translations?.firstOrNull()?.translatedText
                        if (translatedText != null) {
                            // An empty translation shows an error toast but is still drawn, which
                            // blanks the body until the user restores the original.
                            if ("" == translatedText) {
                                toastRes(R.string.show_toast_translations_error)
                            }
                            HtmlUtil.initWebViewDesc(
                                mDataBinding.webView,
                                translatedText
                            ) {
                                initConsecutiveView()
                            }
                        } else {
                            // A missing translation is retried once with the language's
                            // initLanguageCode. For example, a first null result with
                            // initLanguageCode "en" resends with "en" and sets the flag. A second
                            // null result finds the flag set and does nothing more.
                            if (!recordSelectChatLanguage?.initLanguageCode.isNullOrEmpty() && !recordSelectChatLanguageIsRequest) {
                                translationTextData(
                                    recordEmailContent,
                                    recordSelectChatLanguage?.initLanguageCode ?: "zh"
                                )
                                // Toggling from false here always yields true, because this line
                                // is reached only when the flag was false.
                                recordSelectChatLanguageIsRequest =
                                    !recordSelectChatLanguageIsRequest
                            }
                        }
                    }
                    // Runs even when data is null, so the progress opened by translationTextData
                    // always closes.
                    hideProgress()
                }
            }
            false
        }
        collectCommonEffect(mViewModel.effect) {
            when (it) {
                is MainEmailContract.Effect.ResultGetEmailDetail -> {
                    // The progress is closed before the success check, so a failed load also
                    // clears the spinner.
                    hideProgress()
                    if (it.isSuccess) {
                        it.data?.let { data ->
                            mDataBinding.apply {
                                // Hidden on every load and shown again only for a failed send
                                // further down, so paging away from a failed email does not keep
                                // its error text.
                                tvSendErrorMessage.visibility = View.GONE
                                tvEmailTitle.text = data.subject
                                //todo 取第一个数据
                                if (data.sendHeadInfo != null && data.sendHeadInfo.isNotEmpty()) {
                                    // Only the first head entry fills the sender line. Tapping it
                                    // starts the CRM contact lookup for that entry's mailNo.
                                    val sendHeadInfo = data.sendHeadInfo[0]
                                    dtvEmailSender.setSender(
                                        sendHeadInfo.customerType.toString(),
                                        sendHeadInfo.nikeName
                                    )
                                    dtvEmailSender.setOnClickListener {
                                        crmContactProfileInfoList(sendHeadInfo.mailNo.orEmpty())
                                    }
                                }

                                //设置日期和发送方/接收方的名称
                                val senderList: List<CustomerSendItem> =
                                    showEmailIconDate(
                                        this@EmailInfoActivity,
                                        data,
                                        toStartEmailInfoType
                                    ) { iconDate, sendUserName, moreInfo ->
                                        if (moreInfo) llArray.visibility = View.VISIBLE
                                        tvIconDate.text = iconDate
                                        tvEmailToSend.text = sendUserName
                                    }
                                // senderAdapter is created in initSendReceiveEmail. The safe call
                                // skips the update if it does not exist yet.
                                senderAdapter?.setNewInstance(senderList.toMutableList())

                                val mailAttachmentList = data.mailAttachmentList
                                val attachmentCount = data.attachmentCount
                                // Visibility follows attachmentCount, not the list size.
                                // initFileAdapter builds a fresh adapter on every load.
                                if (attachmentCount > 0) {
                                    initFileAdapter(mailAttachmentList, attachmentCount)
                                } else {
                                    attachmentRecyclerView.visibility = View.GONE
                                    tvEmailAttachmentText.visibility = View.GONE
                                    tvEmailAttachmentCount.visibility = View.GONE
                                }
                                //显示打开次数信息
                                llOpenInfo.visibility = View.GONE
                                // All three info rows are hidden before the checks, so rows from a
                                // previously shown email never carry over when paging.
                                llBzInfo.visibility = View.GONE
                                llInterForward.visibility = View.GONE
                                // The open-count row takes priority. When the email has been
                                // opened at least once, the forwarding remark row and the forward
                                // status row stay hidden even if their flags are 1.
                                if (data.mailOpenTimes > 0) {
                                    llBzInfo.visibility = View.GONE
                                    llOpenInfo.visibility = View.VISIBLE
                                    if (data.mailOpenTimes > 0) {
                                        tvEmailOpenInfo.text =
                                            id2String(R.string.info)
                                        llOpenInfo.isEnabled = true
                                        // The open-count text is filled with the count, the latest
                                        // open time and the latest open position, in that order.
                                        tvEmailOpen.text = getString(
                                            R.string.email_open_3,
                                            "${data.mailOpenTimes}",
                                            data.recentOpenTime.orEmpty(),
                                            data.recentOpenPosition
                                        )
                                    } else {
                                        llOpenInfo.isEnabled = false
                                    }
                                } else {
                                    if (data.mailInterForwardingFlag == 1) {
                                        llBzInfo.visibility = View.VISIBLE
                                        llOpenInfo.visibility = View.GONE
                                        tvEmailBzInfo.text = id2String(R.string.info)
                                        // Stored so the llBzInfo click can show the full remark in
                                        // a dialog.
                                        forwardRemark =
                                            if (data.forwardRemark.isNullOrEmpty()) "" else data.forwardRemark
                                        tvEmailBz.text =
                                            id2String(R.string.internal_forwarding_remarks_m) + forwardRemark
                                    }
                                    if (data.mailForwardedInternallyFlag == 1) {
                                        llInterForward.visibility = View.VISIBLE
                                        // Status 0 and 2 show in green, 1 shows in red, and any
                                        // other value hides the row again.
                                        when (data.mailForwardedInternallyStatus) {
                                            0 -> {
                                                tvInterForwardStatus.text =
                                                    id2String(R.string.all_success)
                                                tvInterForwardStatus.setTextColor(
                                                    id2Color(R.color.clo_33c270)
                                                )
                                            }

                                            1 -> {
                                                tvInterForwardStatus.text =
                                                    id2String(R.string.all_fail)
                                                tvInterForwardStatus.setTextColor(
                                                    id2Color(R.color.clo_f34e48)
                                                )
                                            }

                                            2 -> {
                                                tvInterForwardStatus.text =
                                                    id2String(R.string.partial_success)
                                                tvInterForwardStatus.setTextColor(
                                                    id2Color(R.color.clo_33c270)
                                                )
                                            }

                                            else -> {
                                                llInterForward.visibility = View.GONE
                                            }
                                        }

                                    }
                                }
                                // These fields are captured for later calls: the more-actions
                                // dialog builds its items from them, the mark-read check reads
                                // currentMailReadFlag, and refreshPreviousPage broadcasts them.
                                currentMailBoxTypeId = data.mailBoxTypeId.orEmpty()
                                currentMailToDoFlag = data.mailToDoFlag.toString()
                                currentMailReadFlag = data.mailReadFlag.orEmpty()
                                currentMailStarFlag = data.mailStarFlag.orEmpty()
                                currentAccountId = data.accountId.orEmpty()
                                currentEmailContent = data.content
                                currentMailTraceFlag = data.mailTraceFlag
                                currentCustomerType = data.mergerFlag
                                val mailSendErrorMsg = data.mailSendErrorMsg
                                // Only a mailSuccessFlag of exactly "0" shows the send error, with
                                // mailSendErrorMsg appended after the prefix.
                                if (TextUtils.equals(
                                        data.mailSuccessFlag,
                                        "0"
                                    )
                                ) {
                                    tvSendErrorMessage.visibility = View.VISIBLE
                                    tvSendErrorMessage.text =
                                        id2String(R.string.sent_fail_m) + mailSendErrorMsg
                                }
                                // The entry type only hides controls. The else branch is the only
                                // place that sets the internal-forwarding button back to visible.
                                when (toStartEmailInfoType) {
                                    "3" -> {
                                        llReplyParent.visibility = View.GONE
                                    }

                                    "0" -> {
                                        ivInternalForwarding.visibility = View.GONE
                                        ivEmailMore.visibility = View.GONE
                                        ivPrevious.visibility = View.GONE
                                        ivNext.visibility = View.GONE
                                    }

                                    "4", "5" -> {
                                        ivPrevious.visibility = View.GONE
                                        ivNext.visibility = View.GONE
                                        llReplyParent.visibility = View.GONE
                                    }

                                    "2" -> {
                                        ivEmailMore.visibility = View.GONE
                                        ivInternalForwarding.visibility = View.GONE
                                    }

                                    else -> {
                                        // Internal forwarding is offered only when fromOrToFlag is
                                        // null and the mailbox type is not "4".
                                        if (data.fromOrToFlag == null && !TextUtils.equals(
                                                data.mailBoxTypeId,
                                                "4"
                                            )
                                        ) {
                                            ivInternalForwarding.visibility = View.VISIBLE
                                        } else {
                                            ivInternalForwarding.visibility = View.GONE
                                        }
                                    }
                                }
                                // Broadcasts any pending status change once the reloaded detail
                                // has been applied. After a successful status update, for example,
                                // the reload reaches this point with isReadStarDeleteStatus true
                                // and sends the new flags.
                                refreshPreviousPage()
                            }
                            //邮件打开状态处理1: 不是更多点击事件触发的 2: 不是待办 3: 未读 则 request update
                            if (!isMoreDialogReadFlag && !TextUtils.equals(
                                    toStartEmailInfoType,
                                    "2"
                                ) && TextUtils.equals(
                                    currentMailReadFlag,
                                    "0"
                                )
                            ) {
                                // getUpdateCurrentParams runs while this event is built and may
                                // set isMoreDialogReadFlag as a side effect. The reset below
                                // clears it either way, so the automatic mark-read never
                                // suppresses the next load.
                                mViewModel.sendEvent(
                                    MainEmailContract.Event.UpdateMailStatusInit(
                                        getUpdateCurrentParams(
                                            EmailIsReadStatusItem(
                                                id2String(R.string.mark_read),
                                                "1",
                                                "2",
                                                "1",
                                                currentMailBoxTypeId
                                            )
                                        )
                                    )
                                )
                                // ResultUpdateMailStatusInit calls refreshPreviousPage, and this
                                // flag makes that call broadcast the read flag "1".
                                isReadStarDeleteStatus = true
                            }
                            // Cleared after every load, so a dialog action suppresses the
                            // automatic mark-read for exactly one reload.
                            isMoreDialogReadFlag = false

                            //所有处理完之后显示邮件正文
                            recordEmailContent = data.content

                            // Hidden until initConsecutiveView has measured the new content and
                            // decided whether the jump button is needed.
                            mDataBinding.ivTopBottom.visibility = View.GONE
                            // The load callback runs initConsecutiveView. Its webView tag check
                            // limits the measuring and listener setup to once per email id.
                            HtmlUtil.initWebViewDesc(mDataBinding.webView, recordEmailContent) {
                                initConsecutiveView()
                            }

                            //审批流程
                            mDataBinding.emailApproveView.setData(
                                data,
                                toStartEmailInfoType
                            ) { processInstanceId ->
                                mViewModel.sendEvent(MainEmailContract.Event.ApproveRevocation(processInstanceId))
                            }
                            //会议邮件状态
                            mDataBinding.emailMeetingView.showEmailConferenceStatus(data) { op ->
                                mViewModel.sendEvent(MainEmailContract.Event.MeetingMailOperate(op))
                            }
                        }
                    } else {
                        // A failed load also hides the reply bar, so no reply or forward can start
                        // without a loaded email.
                        toast(it.message)
                        mDataBinding.llReplyParent.visibility = View.GONE
                    }
                }

                is MainEmailContract.Effect.ResultUpdateMailStatus -> {
                    // The server message is shown whether the update succeeded or failed.
                    toast(it.msg)
                    if (it.isSuccess) {
                        // A delete made through the status dialog (customId "4") is reported with
                        // starDeleteType "4", and the activity closes instead of reloading.
                        if (isSelectDeleteFlag) {
                            val emailData = ReadStarDeleteEmailEventData(emailId).apply {
                                starDeleteType = "4"
                            }
                            EventBusUtil.sendEvent(
                                BroadcastEvent(
                                    "email_delete_read_star_info",
                                    emailData
                                )
                            )
                            finish()
                        } else {
                            // Reloads without the spinner. The flag below is set after the request
                            // goes out, and refreshPreviousPage in the detail handler broadcasts
                            // once the reload arrives.
                            refreshEmailData(false)
                        }
                        isReadStarDeleteStatus = true
                    }
                }

                is MainEmailContract.Effect.ResultDeleteEmail -> {
                    // This is the result of the confirmed delete from showDeleteEmailOk. On
                    // success it sends the same delete broadcast as the status-dialog delete and
                    // closes the activity.
                    toast(it.msg)
                    if (it.isSuccess) {
                        val emailData = ReadStarDeleteEmailEventData(emailId).apply {
                            starDeleteType = "4"
                        }
                        EventBusUtil.sendEvent(BroadcastEvent("email_delete_read_star_info", emailData))
                        finish()
                    }
                }

                is MainEmailContract.Effect.ResultUpdateMailStatusInit -> {
                    if (it.isSuccess) {
                        // The detail is not reloaded after an automatic mark-read. Only the local
                        // flag changes, and the broadcast tells the list screen.
                        currentMailReadFlag = "1"
                        refreshPreviousPage()
                    }
                }

                is MainEmailContract.Effect.ResultGetMailBoxList -> {
                    // Fills the open move dialog with the mailbox tree. The result is dropped if
                    // showBatchMove has never created a dialog.
                    it.data?.let { emailBoxData ->
                        emailBatchMoveDialog?.selectCurrentItem(emailBoxData)
                    }
                }

                is MainEmailContract.Effect.ResultMoveStarMailBox -> {
                    hideProgress()
                    // Toasts only for menu types "1" and "5". Any other value closes the progress
                    // silently.
                    if (it.isSuccess) {
                        if (isBatchSelectMenuType == "1") {
                            toastRes(R.string.successful_move)
                        } else if (isBatchSelectMenuType == "5") {
                            toastRes(R.string.succeeded_in_moving_the_message_to_Deleted)
                        }
                    } else {
                        if (isBatchSelectMenuType == "1") {
                            toastRes(R.string.move_failure)
                        } else if (isBatchSelectMenuType == "5") {
                            toastRes(R.string.failed_in_moving_the_message_to_Deleted)
                        }
                    }
                }

                is MainEmailContract.Effect.ResultMeetingMailOperate -> {
                    if (it.isSuccess) {
                        // On success the meeting view switches to the status the user picked. A
                        // failure opens an alert whose OK button only dismisses it.
                        mDataBinding.emailMeetingView.showStatusView(it.selectType)
                    } else {
                        // The anonymous subclass returns 0 from getChildInflater, so the dialog
                        // adds no child layout of its own.
                        val dialog = object : BaseStyle1Dialog(this@EmailInfoActivity) {
                            override fun getChildInflater(): Int {
                                return 0
                            }

                            override fun initChildView(inflate: View?) {
                            }

                        }
                        dialog.setWidth(0.8f).show()
                        dialog.setTitleMsgMessage(id2String(R.string.exception_alert))
                        dialog.setMessage(id2String(R.string.exception_alert_desc))
                        dialog.tvOk.setOnClickListener { dialog.dismiss() }
                    }
                }

                is MainEmailContract.Effect.ResultApproveRevocation -> {
                    if (it.isSuccess) {
                        // Only the approval view is refreshed for that process instance. The rest
                        // of the detail is not reloaded.
                        mDataBinding.emailApproveView.refreshAdapter(it.processInstanceId)
                    }
                }

                else -> {}
            }
            false
        }
    }

    override fun initData() {
        super.initData()
        // Depends on emailId and emailIdList having been read in initIntentData. For [a, b, c]
        // with emailId a the index is 0, so only the previous arrow is disabled. A single-item
        // list disables both arrows. An empty list gives size - 1 = -1, which equals the not-found
        // index, so the next arrow is disabled.
        currentEmailIdIndex = emailIdList?.indexOf(emailId) ?: -1
        if (emailIdList != null) {
            if (currentEmailIdIndex == 0) {
                mDataBinding.ivPrevious.isSelected = currentEmailIdIndex <= 0//顶级不能点
                mDataBinding.ivPrevious.isEnabled = currentEmailIdIndex > 0
            }
            if (currentEmailIdIndex == emailIdList!!.size - 1) {
                mDataBinding.ivNext.isEnabled = currentEmailIdIndex < emailIdList!!.size - 1
                mDataBinding.ivNext.isSelected = currentEmailIdIndex >= emailIdList!!.size - 1//最后一个不能点
            }
        }
        // This first load shows the spinner.
        refreshEmailData()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // Only wires views and adapters; no request is sent from here.
        super.initView(savedInstanceState)
        initListeners()
        initSendReceiveEmail()
        //邮件内容愿文和译文处理
        initTranslationView()
    }

    private fun initListeners() {
        mDataBinding.apply {
            llFinish.setOnClickListener {
                finish()
            }
            // Opens the compose screen with emailType 0 and the current id as mailBoxId.
            // CREATE_EMAIL_REQUESTCODE makes a RESULT_OK return reload this email.
            ivReply.setOnClickListener {
                //回复邮件
                replyMailType = 0
                Bundle().apply {
                    putInt("emailType", replyMailType)
                    putString("mailBoxId", emailId)
                    putString("targetUserId", targetUserId)
                    launchCreateEmail(
                        this@EmailInfoActivity, this,
                        CREATE_EMAIL_REQUESTCODE
                    )
                }
                BuriedPoint.event("emailInfo", "回复邮件")
            }
            ivReplyAll.setOnClickListener {
                //回复所有邮件
                replyMailType = 1
                Bundle().apply {
                    putInt("emailType", replyMailType)
                    putString("mailBoxId", emailId)
                    putString("targetUserId", targetUserId)
                    launchCreateEmail(
                        this@EmailInfoActivity, this,
                        CREATE_EMAIL_REQUESTCODE
                    )
                }
                BuriedPoint.event("emailInfo", "回复全部邮件")
            }
            // The recipient picker receives the current id as a one-element list serialized to
            // JSON under "mailIdList". A RESULT_OK return reloads the detail.
            ivInternalForwarding.setOnClickListener {
                //内部转发邮件
                val intent =
                    Intent(this@EmailInfoActivity, SelectRecipientActivity::class.java).apply {
                        putExtra(
                            "mailIdList",
                            GsonUtil.GsonString(arrayListOf(emailId))
                        )
                    }
                startActivityForResult(intent, INTERNAL_FORWARDING_REQUEST)
                BuriedPoint.event("emailInfo", "内部转发邮件")
            }
            // Same compose launch as the reply buttons, but with emailType 2.
            ivForwarding.setOnClickListener {
                //转发邮件
                Bundle().apply {
                    putInt("emailType", 2)
                    putString("mailBoxId", emailId)
                    putString("targetUserId", targetUserId)
                    launchCreateEmail(
                        this@EmailInfoActivity, this,
                        CREATE_EMAIL_REQUESTCODE
                    )
                }
                BuriedPoint.event("emailInfo", "转发邮件")
            }
            // Both arrows go through startCurrentTopInAnim, which handles the bounds checks and
            // scrolling back to the top.
            ivPrevious.click {
                startCurrentTopInAnim(true)
            }
            ivNext.click {
                startCurrentTopInAnim(false)
            }
            tvEmailAttachmentText.setOnClickListener {
                // Tapping the attachment summary scrolls the nested layout down to the attachment
                // count view.
                consecutiveLayout.scrollToChild(tvEmailAttachmentCount)
            }
            ivEmailMore.setOnClickListener {
                //底部更多操作
                showIsReadEmailDialog()
                BuriedPoint.event("emailInfo", "邮件更多按钮操作")
            }
            llArray.setOnClickListener {
                // Each tap flips the sender list's visibility and rotates the arrow to 90 or 0
                // degrees over 150 ms.
                isShowSenderInfo = !isShowSenderInfo
                if (isShowSenderInfo) {
                    emailRecyclerSender.visibility = View.VISIBLE
                    ivTopArray.animate().setDuration(150).rotation(90f).start()
                } else {
                    emailRecyclerSender.visibility = View.GONE
                    ivTopArray.animate().setDuration(150).rotation(0f)
                        .start()
                }
            }
            llBzInfo.setOnClickListener {
                showNoteInfoDialog(forwardRemark)
            }
            llOpenInfo.setOnClickListener {
                showOpenEmailCountDialog()
            }
        }
    }

    /**
     * For [a, b, c] at index 1, next calls reset(c) and previous calls reset(a). At the list ends,
     * or without a list, nothing reloads, but the layout is still scrolled back to the top.
     */
    public fun startCurrentTopInAnim(isPrevious: Boolean) {
        if (isPrevious) {
            if (currentEmailIdIndex > 0) {
                reset("${emailIdList?.get(currentEmailIdIndex - 1)}")
            }
        } else {
            if (currentEmailIdIndex < (emailIdList?.size ?: 0) - 1) {
                reset("${emailIdList?.get(currentEmailIdIndex + 1)}")
            }
        }
        mDataBinding.consecutiveLayout.scrollTo(0, 0)
    }

    private fun initTranslationView() {
        // The first callback receives the chosen language. It is stored for the one-time retry and
        // the body is sent for translation, but only after some content has loaded.
        mDataBinding.emailTranslationView.init({
            if (!TextUtils.isEmpty(recordEmailContent)) {
                recordSelectChatLanguage = it
                translationTextData(recordEmailContent, it.code.orEmpty())
            }
        }) {
            // The second callback restores the original. It re-arms the retry and redraws
            // recordEmailContent. initConsecutiveView then skips because the webView tag already
            // holds this emailId.
            recordSelectChatLanguageIsRequest = false
            HtmlUtil.initWebViewDesc(mDataBinding.webView, recordEmailContent) {
                initConsecutiveView()
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. The whole content string loaded into the
     * WebView is sent as requestText, and the reply arrives as ResultPcTranslationWithSource.
     */
    private fun translationTextData(recordEmailContent: String, code: String) {
        showProgress()
        val params = ArrayMap<String, Any>()
        params["requestText"] = recordEmailContent
        params["targetLang"] = code
        whatsAppViewModel.sendEvent(WhatsAppContract.Event.PcTranslationWithSource(params))
    }

    private fun initConsecutiveView() {
        // The tag holds the last email id handled here. Redrawing the same email, as translation
        // does, skips the measuring and listener setup, while a new id from reset runs it again.
        if (mDataBinding.webView.tag != emailId) {//不同邮件正文重新处理
            mDataBinding.webView.tag = emailId
            //html 加载完成，嵌套子scroll处理
            try {
                // The height check runs 500 ms after the load callback. The threshold is 2.8 times
                // the usable screen height: with a 2400 px screen, 61 dp = 183 px, an 80 px status
                // bar and a 130 px navigation bar, it is 2007 × 2.8 ≈ 5620 px, so 6000 px of
                // content shows the jump button.
                mDataBinding.consecutiveLayout.postDelayed({
                    totalHeight =
                        getNonGoneChildrenHeight() + getDp(25)
                    val toTomHeight = (StatusBarUtil.getScreenHeight(this@EmailInfoActivity)
                            - (getDp(61) + StatusBarUtil.getStatusBarHeight(this@EmailInfoActivity) + StatusBarUtil.getNavigationBarHeight(
                        this@EmailInfoActivity
                    ))) * 2.8f
                    if (totalHeight >= toTomHeight) {
                        mDataBinding.ivTopBottom.visibility = View.VISIBLE
                        mDataBinding.ivTopBottom.isSelected = false
                    } else {
                        mDataBinding.ivTopBottom.visibility = View.GONE
                    }
                }, 500)
                // selected means the next tap jumps to the top. Scrolling up sets it and scrolling
                // down clears it. When the position is unchanged, being within 50 px of the top
                // clears it, and being unable to scroll further down sets it.
                mDataBinding.consecutiveLayout.setOnVerticalScrollChangeListener { _, scrollY, oldScrollY, _ ->
                    Log.d("oldScrollY", "oldScrollY===$oldScrollY----scrollY===$scrollY")
                    if (oldScrollY > scrollY) {
                        if (!mDataBinding.ivTopBottom.isSelected) {
                            mDataBinding.ivTopBottom.isSelected = true
                        }
                    } else if (oldScrollY < scrollY) {
                        if (mDataBinding.ivTopBottom.isSelected) {
                            mDataBinding.ivTopBottom.isSelected = false
                        }
                    } else {
                        if (scrollY <= 50) {
                            if (mDataBinding.ivTopBottom.isSelected) {
                                mDataBinding.ivTopBottom.isSelected = false
                            }
                        } else {
                            mDataBinding.consecutiveLayout.canScrollVertically(1)
                            if (!mDataBinding.consecutiveLayout.canScrollVertically(1)) {
                                if (!mDataBinding.ivTopBottom.isSelected) {
                                    mDataBinding.ivTopBottom.isSelected = true
                                }
                            }
                        }
                    }
                }

                // Each tap jumps to viewBottom or viewTop, depending on the selected state, and
                // then flips that state.
                mDataBinding.ivTopBottom.setOnClickListener {
                    if (!mDataBinding.ivTopBottom.isSelected) {
                        mDataBinding.consecutiveLayout?.scrollToChild(mDataBinding.viewBottom)
                        mDataBinding.ivTopBottom.isSelected = true
                    } else {
                        mDataBinding.consecutiveLayout?.scrollToChild(mDataBinding.viewTop)
                        mDataBinding.ivTopBottom.isSelected = false
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while setting this up is only printed. The jump button then
                // stays hidden.
                e.printStackTrace()
            }
        }
    }

    private fun getNonGoneChildrenHeight(): Int {
        var nonGoneChildrenHeight = 0
        // Adds up the heights of every child that is not GONE, each measured with UNSPECIFIED
        // specs.
        val childCount: Int = mDataBinding.consecutiveLayout.childCount
        for (indexCount in 0 until childCount) {
            val child: View = mDataBinding.consecutiveLayout.getChildAt(indexCount)
            if (child.visibility != View.GONE) {
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                if (child is WebView) {
                    // A WebView counts as contentHeight × scale. For example, a contentHeight of
                    // 2000 at scale 2.75 adds 5500 px.
                    nonGoneChildrenHeight += (child.contentHeight * child.scale).toInt()
                } else nonGoneChildrenHeight += child.measuredHeight
            }
        }
        return nonGoneChildrenHeight
    }

    /**
     * crm联系人信息列表
     */
    private fun crmContactProfileInfoList(targetValue: String) {
        // The progress shown here is closed by one of the branches in the CRM effect collector.
        // targetType "4" is sent together with a one-element list holding the mail address.
        showProgress()
        val map = ArrayMap<String, Any>()
        map["targetType"] = "4"
        map["targetValues"] = arrayListOf(targetValue)
        crmViewModel.sendEvent(
            CrmContract.Event.CrmContactProfileInfoList(
                map,
                targetValue
            )
        )
    }

    private fun initFileAdapter(
        mailAttachmentList: MutableList<MailAttachment>?,
        attachmentCount: Int
    ) {
        mDataBinding.attachmentRecyclerView.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentText.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.visibility = View.VISIBLE
        mDataBinding.tvEmailAttachmentCount.text = id2String(R.string.attachments_a, "$attachmentCount")
        // A new adapter replaces the previous one on every load, so attachments from an earlier
        // email are never mixed in.
        fileAdapter = ShowAttachmentAdapter()
        mDataBinding.attachmentRecyclerView.adapter = fileAdapter
        fileAdapter?.setNewInstance(mailAttachmentList)
        // A tapped attachment's filePath is passed, together with this activity, to the
        // permission-request helper.
        fileAdapter?.setOnItemClickListener { _, _, position ->
            val item = fileAdapter?.data?.get(position) as MailAttachment
            val filePath = item.filePath
            WpsUtil.requestWpsPermission(this, filePath)
        }
        // The file names are joined with commas, so ["a.pdf", "b.doc"] becomes "a.pdf,b.doc". A
        // null or empty list leaves the text empty, and the summary then shows the count alone.
        val attachmentName = StringBuffer()
        mailAttachmentList?.forEach {
            if (!TextUtils.isEmpty(attachmentName)) {
                attachmentName.append(",")
            }
            attachmentName.append(it.fileName)
        }
        if (TextUtils.isEmpty(attachmentName)) {
            mDataBinding.tvEmailAttachmentText.text = id2String(R.string.attachments_a, "$attachmentCount")
        } else {
            mDataBinding.tvEmailAttachmentText.text = getString(
                R.string.attachments_b,
                "$attachmentCount",
                attachmentName.toString()
            )
        }
    }

    private fun initSendReceiveEmail() {
        senderAdapter = SenderAdapter()
        mDataBinding.emailRecyclerSender.adapter = senderAdapter
        senderAdapter?.setOnItemClickListener { adapter, view, position ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnItemClickListener
            val item = adapter.data[position] as CustomerSendItem
            crmContactProfileInfoList(item.mailNo.orEmpty())
        }
    }

    /**
     * The broadcast carries the read, to-do and star flags but no starDeleteType, unlike the
     * delete broadcasts. The flag is cleared whether or not anything was sent.
     */
    private fun refreshPreviousPage() {
        if (isReadStarDeleteStatus) {
            val emailData = ReadStarDeleteEmailEventData(emailId).apply {
                mailReadFlag = currentMailReadFlag
                mailToDoFlag = currentMailToDoFlag
                mailStarFlag = currentMailStarFlag
            }
            EventBusUtil.sendEvent(
                BroadcastEvent(
                    "email_delete_read_star_info",
                    emailData
                )
            )
        }
        isReadStarDeleteStatus = false
    }

    private fun refreshEmailData(isShowLoading: Boolean = true) {
        // The default shows the spinner. Only the reload after a status update passes false.
        if (isShowLoading) showProgress()
        mViewModel.sendEvent(MainEmailContract.Event.GetEmailDetail(getEmailDetailParams()))
    }

    private fun getEmailDetailParams(): MutableMap<String, Any> {
        return ArrayMap<String, Any>().apply {
            put("mailId", emailId)
            // targetUserId is included only when it is non-empty.
            if (!targetUserId.isNullOrEmpty()) {
                put("targetUserId", targetUserId)
            }
        }
    }

    private fun getReplyParams(plainTextContent: String): MutableMap<String, Any> {
        return ArrayMap<String, Any>().apply {
            put("originalMailId", emailId)
            put("replyMailType", replyMailType)
            put("content", currentEmailContent)
            put("priority", "3")
            put("plainTextContent", plainTextContent)
        }
    }

    private fun getDeleteParams(): MutableMap<String, Any> {
        // A missing user info sends empty strings for the updater fields. The mailbox ids are a
        // JSON array holding only the current id.
        val userInfo = MarketingUserManager.getInstance().userInfo
        return ArrayMap<String, Any>().apply {
            put("updateUserId", userInfo?.userId ?: "")
            put("updateUserName", userInfo?.nickName ?: "")
            put(
                "mailBoxIds",
                GsonUtil.toJson(
                    arrayListOf(
                        emailId
                    )
                )
            )
        }
    }

    /**
     * Building these params also changes state. It always clears isSelectDeleteFlag, sets
     * isMoreDialogReadFlag for customId "1", and for customId "4" sets isSelectDeleteFlag and
     * moves the email to destination "3". Any other customId sends only the user fields and the
     * id.
     */
    private fun getUpdateCurrentParams(item: EmailIsReadStatusItem): MutableMap<String, Any> {
        val userInfo = MarketingUserManager.getInstance().userInfo
        return ArrayMap<String, Any>().apply {
            put("updateUserId", userInfo?.userId ?: "")
            put("updateUserName", userInfo?.nickName ?: "")
            put(
                "mailBoxIds",
                GsonUtil.toJson(
                    arrayListOf(
                        emailId
                    )
                )
            )
            isSelectDeleteFlag = false
            when (item.customId) {
                "1" -> {
                    put("operateType", item.operateType)
                    put("flag", item.flag)
                    isMoreDialogReadFlag = true
                }

                "2" -> {
                    put("operateType", item.operateType)
                    put("flag", item.flag)
                }

                "3" -> {
                    put("operateType", item.operateType)
                    put("flag", item.flag)
                }

                "4" -> {
                    isSelectDeleteFlag = true
                    put("operateType", item.operateType)
                    put("originalMailBoxTypeId", item.originalMailBoxTypeId)
                    put(
                        "destinationMailBoxTypeId",
                        "3"
                    )
                }

                else -> {
                }
            }
        }
    }

    private fun showIsReadEmailDialog() {
        // The item list depends on the current read, to-do and star flags and on the mailbox type,
        // which is passed for both of the last two arguments.
        val itemList = EmailLocalData.getEmailSelectIsReadData(
            currentMailReadFlag,
            currentMailToDoFlag,
            currentMailStarFlag,
            currentMailBoxTypeId,
            currentMailBoxTypeId
        )
        val dialog = EmailReplyStatusDialog(this@EmailInfoActivity, itemList).apply {
            setWidth(1f).setGravity(Gravity.BOTTOM).show()
        }
        dialog.setOnClickSelectListener(object : EmailReplyStatusDialog.OnClickSelectListener {
            override fun onSelectListener(item: EmailIsReadStatusItem, position: Int) {
                // Items with customId "5" only close the dialog. A delete needs both the localized
                // delete label and flag "6" or "7". Flag "16" opens compose with emailType 6, flag
                // "17" opens the move dialog, and anything else is sent as a status update.
                if (!TextUtils.equals(item.customId, "5")) {
                    if (TextUtils.equals(
                            item.name,
                            id2String(R.string.delete)
                        ) && (TextUtils.equals(
                            item.flag,
                            "6"
                        ) || TextUtils.equals(item.flag, "7"))
                    ) {
                        showDeleteEmailOk(item)
                    } else if (TextUtils.equals(item.flag, "16")) {
                        Bundle().apply {
                            putInt("emailType", 6)
                            putString("mailBoxId", emailId)
                            putString("targetUserId", targetUserId)
                            launchCreateEmail(
                                this@EmailInfoActivity, this,
                                CREATE_EMAIL_REQUESTCODE
                            )
                        }
                        BuriedPoint.event("emailInfo", "再次编辑邮件")
                    } else if (TextUtils.equals(item.flag, "17")) {
                        //批量移动
                        showBatchMove()
                    } else {
                        mViewModel.sendEvent(
                            MainEmailContract.Event.UpdateMailStatus(
                                getUpdateCurrentParams(
                                    item
                                )
                            )
                        )
                    }
                }
                // The dialog closes after every choice, including ignored ones.
                dialog.dismiss()
            }
        })
    }

    private fun showNoteInfoDialog(forwardRemark: String) {
        // Shows the internal-forwarding remark captured from the last detail load.
        val styleDialog = object : BaseStyle1Dialog(this@EmailInfoActivity) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(inflate: View?) {
            }

        }
        val dialog = styleDialog.apply {
            setWidth(0.8f)
            show()
        }
        dialog.setTitleMsgMessage(id2String(R.string.internal_forwarding_remarks))
        dialog.msgTextView.visibility = View.GONE
        dialog.setMessage(forwardRemark)
    }

    private fun showOpenEmailCountDialog() {
        // The dialog receives this activity twice, together with the current emailId.
        val dialog = ShowEmailIRecordDialog(
            this@EmailInfoActivity,
            this@EmailInfoActivity,
            emailId
        )
        dialog.setWidth(0.8f)
        dialog.show()
    }

    private fun showDeleteEmailOk(item: EmailIsReadStatusItem) {
        val styleDialog = object : BaseStyle2Dialog(this@EmailInfoActivity) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(inflate: View?) {
            }

        }
        styleDialog.apply {
            setWidth(0.8f)
            show()
            titleView.text = id2String(R.string.delete) + id2String(R.string.confirmation)
            // When mergerFlag is "1", the delete prompt uses the selected-message text; otherwise
            // it warns that deletion is permanent.
            if (TextUtils.equals(currentCustomerType, "1")) {
                setTextMessage(id2String(R.string.sure_delete_the_selected_message_tips))
            } else {
                setTextMessage(id2String(R.string.operation_permanently_deletes_message_and_cannot_undone))
            }
        }
        styleDialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            // Only the right button sends DeleteEmail. The left button just lets the dialog close.
            override fun rightBtnListener() {
                mViewModel.sendEvent(
                    MainEmailContract.Event.DeleteEmail(
                        getDeleteParams()
                    )
                )
            }

            override fun leftBtnListener() {
            }
        })
    }

    /**
     * Kept as a field so that ResultGetMailBoxList can pass the mailbox tree to the dialog that is
     * open. Each showBatchMove replaces it.
     */
    private var emailBatchMoveDialog: EmailBatchMoveDialog? = null
    fun showBatchMove() {
        // Choosing a node at any of the three levels moves the email to that node's boxType.
        emailBatchMoveDialog = EmailBatchMoveDialog(
            this@EmailInfoActivity,
            Bundle(),
            mViewModel,
            object : ClickEmailOperationListener {
                override fun clickEmailFirstListener(item: FirstEmailOperationNode, position: Int) {
                    moveMailBox(item.boxType)
                }

                override fun clickEmailSecondListener(
                    item: SecondEmailOperationNode,
                    position: Int
                ) {
                    moveMailBox(item.boxType)
                }

                override fun clickEmailThirdListener(item: ThirdEmailOperationNode, position: Int) {
                    moveMailBox(item.boxType)
                }
            })
        val dialog = emailBatchMoveDialog?.apply {
            setHeight(0.8f)
        }
        dialog?.setGravity(Gravity.BOTTOM)
        dialog?.show()
    }

    private fun moveMailBox(boxType: String) {
        // The dialog closes and the progress opens before the request. ResultMoveStarMailBox
        // closes the progress again.
        emailBatchMoveDialog?.dismiss()
        showProgress()
        isBatchSelectMenuType = "1"
        mViewModel.sendEvent(
            MainEmailContract.Event.MoveStarMailBox(
                getBatchMoveStarMailBox(
                    boxType
                )
            )
        )
    }

    private fun getBatchMoveStarMailBox(destinationMailBoxTypeId: String = ""): MutableMap<String, Any> {
        val userInfo = MarketingUserManager.getInstance().userInfo
        return ArrayMap<String, Any>().apply {
            put("updateUserId", userInfo?.userId ?: "")
            put("updateUserName", userInfo?.nickName ?: "")
            // mailMap pairs the current id with its current mailbox type as the source. The
            // destination is added only when it is non-empty.
            put("mailMap", ArrayMap<String, Any>().apply { put(emailId, currentMailBoxTypeId) })
            if (!TextUtils.isEmpty(destinationMailBoxTypeId)) {
                put("destinationMailBoxTypeId", destinationMailBoxTypeId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is handed to HtmlUtil for teardown after the base class's onDestroy has run.
        mDataBinding.webView?.let {
            HtmlUtil.destroyWebView(it)
        }
    }

    private fun reset(currentEmailId: String) {
        //更新邮件id，刷新页面，重置列表上下切换箭头的显示
        emailId = currentEmailId
        currentEmailIdIndex = emailIdList?.indexOf(currentEmailId) ?: -1
        if (emailIdList != null) {
            // Interior positions re-enable both arrows. At an end, that end's arrow is disabled
            // and the other one is set by whether the list goes on that way, and an id not in the
            // list leaves both unchanged.
            if (currentEmailIdIndex > 0 && currentEmailIdIndex < emailIdList!!.size - 1) {
                mDataBinding.ivNext.isEnabled = true
                mDataBinding.ivNext.isSelected = false
                mDataBinding.ivPrevious.isEnabled = true
                mDataBinding.ivPrevious.isSelected = false
            } else {
                // For [a, b] and reset(a), the index is 0: previous becomes disabled and next
                // becomes enabled. For a single-item list both checks match and both arrows end
                // disabled.
                if (currentEmailIdIndex == 0) {
                    mDataBinding.ivPrevious.isSelected = currentEmailIdIndex <= 0
                    mDataBinding.ivPrevious.isEnabled = currentEmailIdIndex > 0
                    mDataBinding.ivNext.isEnabled = currentEmailIdIndex < emailIdList!!.size - 1
                    mDataBinding.ivNext.isSelected = currentEmailIdIndex >= emailIdList!!.size - 1
                }
                if (currentEmailIdIndex == emailIdList!!.size - 1) {
                    mDataBinding.ivNext.isEnabled = currentEmailIdIndex < (emailIdList?.size ?: 0)-1
                    mDataBinding.ivNext.isSelected = currentEmailIdIndex >= (emailIdList?.size ?: 0)-1//最后一个不能点
                    mDataBinding.ivPrevious.isSelected = currentEmailIdIndex <= 0
                    mDataBinding.ivPrevious.isEnabled = currentEmailIdIndex > 0
                }
            }
        }

        // Reloads with the spinner. The new id no longer matches the webView tag, so
        // initConsecutiveView measures the new body.
        refreshEmailData()
        //翻译内容也要重置刷新
        mDataBinding.emailTranslationView.reset()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes reload only on RESULT_OK. Cancels and any other request code are
        // ignored.
        if (requestCode == CREATE_EMAIL_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            refreshEmailData()
        } else if (requestCode == INTERNAL_FORWARDING_REQUEST && resultCode == Activity.RESULT_OK) {
            refreshEmailData()
        }
    }

    companion object {
        /**
         * The context must be an Activity, because any other Context fails the cast.
         * toStartEmailInfoType defaults to "1", which the detail handler treats with its else
         * branch.
         */
        fun toStartActivity(context: Context, emailIdList: java.util.ArrayList<String>? = null,
                            emailId: String, toStartEmailInfoType: String = "1", targetUserId: String
        ) {
            (context as Activity).startActivity(Intent(context, EmailInfoActivity::class.java).apply {
                putExtra("emailIdList", emailIdList)
                putExtra("emailId", emailId)
                putExtra("toStartEmailInfoType", toStartEmailInfoType)
                putExtra("targetUserId", targetUserId)
            })
        }
    }

}
