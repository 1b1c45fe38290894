/*
 * Hosts the screen for writing a new email and for replying to, replying all to, forwarding,
 * completing a draft of or re-editing an existing one, all inside a full-width window pinned to
 * the bottom of the screen. The intent bundle sets emailType and the mail and customer ids.
 * initData then asks the view model either to echo back an existing mail or, for a new mail, to
 * load sender addresses and look up preset recipients. Results return as effects in handleEffect,
 * which fill the three token fields (recipient, cc, bcc), the sender, the subject, the rich editor
 * and the attachments. Typing in any token field queries matching addresses into one shared
 * adapter, and the send button stays disabled until isFull passes. A send first goes through an
 * approval-check result that can send directly, offer a draft with approval ids, or report an
 * exception; drafts are also saved every five minutes until onDestroy.
 */
package com.teltavia.leadscloud.email.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.click
import com.welmetix.ext.clickTime
import com.welmetix.mvi.UiEffect
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.getDp
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.CreateEmailBackFill
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.bean.EmailPerson
import com.teltavia.leadscloud.common.bean.EmailSignEntity
import com.teltavia.leadscloud.common.bean.EmailTemplateItem
import com.teltavia.leadscloud.common.bean.IntelligentMaterialsResultItem
import com.teltavia.leadscloud.common.bean.SendEmailAddressData
import com.teltavia.leadscloud.databinding.ActivityCreateEmailBinding
import com.teltavia.leadscloud.email.adapter.PersonEmailAdapter
import com.teltavia.leadscloud.email.dialog.CreateEmailSenderPeopleDialog
import com.teltavia.leadscloud.email.dialog.EmailSendDialog
import com.teltavia.leadscloud.email.mvi.CreateEmailContract
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel
import com.teltavia.leadscloud.email.view.ContactsCompletionView
import com.teltavia.leadscloud.email.view.CreateEmailPublicView
import com.teltavia.leadscloud.email.view.EmailBottomUpFileView
import com.teltavia.leadscloud.email.view.EmailBottomView
import com.teltavia.leadscloud.email.view.inter.EmailBottomViewCallBack
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.widget.tokenautocomplete.TokenCompleteTextView
import com.teltavia.leadscloud.lib.wps.HtmlUtil
import java.net.URLDecoder
import jp.wasabeef.richeditor.BaseFileEntity
import org.json.JSONObject

/**
 * Implements TokenListener only to satisfy setTokenListener; the token callbacks are empty, and
 * recipients are read from each field's objects when parameters are built.
 */
class CreateEmailActivity : BaseBizActivity() ,TokenCompleteTextView.TokenListener<EmailPerson>{
    /**
     * The binding is inflated lazily by the property delegate; getLayout returns its root, so the
     * layout comes from this binding while the older view fields are looked up by id in initView.
     */
    val mDataBinding by ActivityViewBindingProperty<ActivityCreateEmailBinding>(
        ActivityCreateEmailBinding::inflate
    )
    /**
     * The view model takes no constructor arguments; requests go in through sendEvent and answers
     * come back as effects collected in initObserver.
     */
    internal  val mViewModel by viewModels<CreateEmailViewModel> {
        viewModelFactory {
            initializer { CreateEmailViewModel() }
        }
    }
    /**
     * View references filled in initView by findViewById; they stay null before then, which is why
     * every use goes through a safe call.
     */
    private var iv_close: ImageView? = null
    private var tv_top_title: TextView? = null
    private var tv_cs_ms: TextView? = null
    private var tv_ok: TextView? = null
    private var tv_draft_box: TextView? = null
    private var consecutiveLayout: ConsecutiveScrollerLayout? = null
    private var ll_cc_people: LinearLayout? = null
    private var ll_ms_people: LinearLayout? = null
    internal var searchView_recipient: ContactsCompletionView? = null
    internal var searchView_cc_people: ContactsCompletionView? = null
    internal var searchView_ms_people: ContactsCompletionView? = null
    internal var cev_sender: CreateEmailPublicView? = null
    private var cev_theme: CreateEmailPublicView? = null
    private var currentContactsCompletionView: ContactsCompletionView? = null
    private var currentEmailPerson: EmailPerson? = null
    private var emailAdapter: PersonEmailAdapter? = null
    /**
     * The approval dialog and the two BaseStyle1Dialog fields are created on first use and shown
     * again on later uses rather than rebuilt.
     */
    private var initiateApprovalDialog: BaseStyle2Dialog? = null
    private var approvalFlowExceptionDialog: BaseStyle1Dialog? = null
    private var checkSendEmailDialog: BaseStyle1Dialog? = null
    /**
     * Addresses passed in the intent bundle under "emailList"; initData only uses them for
     * CREATE_EMAIL, to look up recipients through GetInquiryAndCompanyInfoByEmails.
     */
    private var emailList: MutableList<String>? = null
    /**
     * Set when sending starts and cleared by hideSendEmailSuccessDialog, so a null value means no
     * send is in progress on screen.
     */
    private var sendSuccessDialog: EmailSendDialog? = null
    /**
     * Sets up one token field: it registers the field in mlistEmailView, makes this activity its
     * token listener, draws the grey prefix label (for example the recipients string plus mao),
     * attaches the shared adapter and adds a text watcher that drives address suggestions. A
     * threshold of 1 lets the suggestion dropdown open after a single typed character.
     */
    private fun initEmailView(contactsCompletionView: ContactsCompletionView?, peopleStr: String) {
        contactsCompletionView?.apply {
            init(this@CreateEmailActivity)
            setListener { _, _ ->

            }
            // Registration here is what lets setEmailViewAdapter and isAllowCollapse reach all
            // three fields.
            mlistEmailView.add(this)
            setTokenListener(this@CreateEmailActivity)
            setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)
            threshold = 1
            setPrefix(peopleStr, Color.parseColor("#666666"))
            setAdapter(emailAdapter)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val array = charSequence.toString().split(",")
                    // split always returns at least one element, so this branch runs on every
                    // change; empty queries are dropped inside queryEmailAddress.
                    if (array.isNotEmpty()) {
                         var query:String
                            if ( array.size == 1) {
                                val split= array[array.size-1].split(mao)
                                query = if (split.isNotEmpty()) {
                                    split[split.size-1]
                                }else{
                                    ""
                                }
                            }else{
                                query = array[array.size-1]
                            }
                        queryEmailAddress(query.trim())
                    }
                    // The send button is re-evaluated after every edit, because isFull counts
                    // recipient characters beyond the prefix.
                    isSelectSend()
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            // The dropdown opens 16dp below the field on a transparent background so the adapter's
            // item views supply their own look.
            dropDownVerticalOffset = getDp(this, 16)
            setDropDownBackgroundResource(R.color.transparent)
        }
    }
    /**
     * Right padding values for the recipient field: 16dp normally, and 16 + 57 + 10 = 83dp while
     * tv_cs_ms is shown beside it.
     */
    var padding16 =  getDp(16)
       var padding83 =  getDp(16+57+10)
    /**
     * Only the right padding changes; left stays 16dp and top and bottom stay 0. Example:
     * setMargin(true) gives right padding padding83, setMargin(false) gives padding16.
     */
    private fun setMargin(isSetmMargin: Boolean) {
        val rightMargin = if (isSetmMargin) padding83 else padding16
        searchView_recipient?.setPadding(padding16,0,rightMargin,0)
    }

    /**
     * Styles the rich editor, initialises the upload view with this activity and the view model,
     * and hands the bottom toolbar the editor and subject view plus a callback whose three buttons
     * route to upLoadFile's permission-checking pickers.
     */
    private fun initEditorView() {
        // These paddings are passed as given, unlike the getDp values used for the recipient
        // field.
        mDataBinding.editor?.setPadding(16, 20, 16, 20)
        mDataBinding.editor.setPlaceholder(id2String(R.string.please_enter_text))
        mDataBinding.editor?.setEditorFontSize(14)
        mDataBinding.editor.setEditorFontColor(id2Color(R.color.clo_333333))
        mDataBinding.upLoadFile.init(this,mViewModel)
        mDataBinding.emailBottomView.setViewModel(this,mViewModel,mDataBinding.editor,mDataBinding.cevTheme,object : EmailBottomViewCallBack {
            override fun openFile() {
                mDataBinding.upLoadFile.isNeedRequestPermPickFile()
            }

            override fun openPhoto() {
                mDataBinding.upLoadFile.isNeedRequestPermPic()
            }

            override fun openShooting() {
                mDataBinding.upLoadFile.isNeedRequestPermOpenCamera()
            }
        })
    }

    /**
     * Starts as CREATE_EMAIL (3) and is replaced in initIntentData when the bundle holds
     * "emailType". The value selects the title, the echo request, the signature kind, which cc/bcc
     * defaults apply, which fields isFull requires and the ids sent with a mail or draft; it is
     * also sent as replyMailType for the non-draft types.
     */
    private var emailType = 3 //邮件类型默认是创建邮件
    private var REPLY_EMAIL_SINGLE = 0 //单人回复邮件
    private val REPLY_EMAIL_ALL = 1 //全部回复邮件
    private val FORWARDING_EMAIL = 2 //转发邮件
    private val CREATE_EMAIL = 3 //创建邮件
    private val DRAFT_BOX = 5 // 补充草稿箱邮件
    private val EDIT_AGAIN_BOX = 6 // 再次编辑邮件
    private fun isMyEditTextEnabled(isFlag: Boolean) {
    }

    /**
     * Builds a new adapter over the latest query result and sets it on every registered field, so
     * all three fields suggest the same list whichever one is typing.
     */
    private fun setEmailViewAdapter(people: ArrayList<EmailPerson>) {
        emailAdapter = PersonEmailAdapter(people, this)
        for (cev in mlistEmailView) cev?.setAdapter(emailAdapter)
        emailAdapter?.notifyDataSetChanged()
    }

    /**
     * Appended after each prefix label in initView and used as the split key in onTextChanged;
     * both uses must keep the same text for the prefix to be stripped from queries.
     */
    private val mao = "： "
    /**
     * Initial empty list for the first adapter created in initView, before any address query has
     * returned.
     */
    private var people = arrayListOf<EmailPerson>()
    /**
     * Wires the buttons, the focus rules for the three token fields, the editor and the subject,
     * and the text watchers that keep the send button current. Send and draft buttons start
     * disabled and enabled respectively.
     */
    private fun initListeners() {
        // Sending goes through SendEmailClickListener built with clickTime, while the draft button
        // calls toSaveDraftBox directly.
        tv_ok?.setOnClickListener(SendEmailClickListener(clickTime, this))
        tv_draft_box?.setOnClickListener { toSaveDraftBox() }
        // The cc/bcc shortcut expands both rows and drops editor focus so the rows are not hidden
        // again by the editor's focus rule.
        tv_cs_ms?.setOnClickListener {
                isShowCCBCCView(true)
            mDataBinding.editor?.clearFocus()
        }

        // etContent mirrors the editor text here, because isFull and isEmpty read etContent
        // instead of querying the editor, whose HTML is only returned through a callback.
        mDataBinding.editor?.setOnTextChangeListener { text ->
            etContent =text?:""
            isSelectSend()
        }
        cev_theme?.et_input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                isSelectSend()
            }
        })
        // Gaining focus: empty cc/bcc rows fold back behind tv_cs_ms, token fields collapsed by
        // the editor or subject are expanded again, and the toolbar gets focus type -1. Losing
        // focus: the narrow padding returns, tv_cs_ms hides and any leftover typed text becomes a
        // token.
        searchView_recipient?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (isShowCsMs) { //抄送密送为空时收起
                    isShowCCBCCView(false)
                }
                if (isOtherEditTextFlag) {
                    isAllowCollapse(false, true)
                }
                mDataBinding.emailBottomView.requestFocusType(-1)
            }else{
                setMargin(false)
                tv_cs_ms?.visibility = View.GONE
                addLocalObjectAsync(searchView_recipient)
            }
        }
        // Same rules as the recipient field, except that gaining focus leaves the cc/bcc rows as
        // they are.
        searchView_cc_people?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                addLocalObjectAsync(searchView_cc_people)
            }else{
                if (isOtherEditTextFlag) {
                    isAllowCollapse(false, true)
                }
                mDataBinding.emailBottomView.requestFocusType(-1)
            }
        }
        searchView_ms_people?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                addLocalObjectAsync(searchView_ms_people)
            }else{
                if (isOtherEditTextFlag) {
                    isAllowCollapse(false, true)
                }
                mDataBinding.emailBottomView.requestFocusType(-1)
            }
        }
        // Focusing the editor scrolls it into view, hides empty cc/bcc rows without showing
        // tv_cs_ms, collapses the token fields once and sets focus type 1; the template branch of
        // onActivityResult tests focusType == 1 to choose between inserting at the cursor and
        // placing the template first.
        mDataBinding.editor?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                consecutiveLayout?.scrollToChild(mDataBinding.editor)
                if (isShowCsMs) { //抄送密送为空时隐藏抄送密送
                    ll_cc_people?.visibility = View.GONE
                    ll_ms_people?.visibility = View.GONE
                }
                // The flag check makes the collapse run only on the move from a token field, not
                // again each time the editor regains focus.
                if (!isOtherEditTextFlag) {
                    isAllowCollapse(true, false)
                }
                mDataBinding.emailBottomView.requestFocusType(1)
            }
        }
        // Same as the editor rule, but with focus type 0 and without scrolling.
        cev_theme?.et_input?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (isShowCsMs) { //抄送密送为空时隐藏抄送密送
                    ll_cc_people?.visibility = View.GONE
                    ll_ms_people?.visibility = View.GONE
                }
                if (!isOtherEditTextFlag) {
                    isAllowCollapse(true, false)
                }
                mDataBinding.emailBottomView.requestFocusType(0)
            }
        }
        // The close button and the back key both show the leave prompt after the 120 ms delay of
        // postDelayed.
        iv_close?.setOnClickListener { view: View? ->
            postDelayed { showTipsDialog() }
        }
        cev_sender?.cs_parent?.setOnClickListener(SelectSenderClickListener(clickTime, this))
        // Send starts disabled; isSelectSend enables it once isFull passes. The draft button is
        // enabled from the start.
        tv_ok?.isEnabled = false
        isDraftBoxSelect(true)
    }

    /**
     * Handler from the base activity used only for the autosave loop; onDestroy clears it with
     * removeCallbacksAndMessages(null).
     */
    private val saveDraftBoxTask: BaseActivity.WeakReferenceHandler by lazy {
        BaseActivity.WeakReferenceHandler(
            this
        )
    }

    /**
     * Each run saves a draft and then posts the next run, so saves repeat every 5 * 60 * 1000 =
     * 300000 ms until onDestroy clears the handler. Autosaves pass no approval ids, so they are
     * sent with operateType "1".
     */
    private fun addScheduledTask() { //5分钟自动保存
        saveDraftBoxTask.postDelayed({
            toSaveDraftBox()
            addScheduledTask()
        }, 5 * 60 * 1000L)
    }

    /**
     * Pins the window to the bottom at full width and at screen height minus 10dp; initView calls
     * this before super.initView.
     */
    private fun dialogStyle() {
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = StatusBarUtil.getScreenHeight(this) - getDp(10)
        window.attributes = params
    }

    /**
     * True while the token fields are collapsed because the editor or subject has focus; the focus
     * listeners read it to collapse or expand only on a change.
     */
    private var isOtherEditTextFlag = false
    /**
     * Applies the collapse setting to every registered field. Editor and subject focus call it
     * with (true, false); token-field focus calls it with (false, true).
     */
    private fun isAllowCollapse(isAllowCollapse: Boolean, isFlag: Boolean) {
        isOtherEditTextFlag = isAllowCollapse
        for (cev in mlistEmailView) {
            if (cev != null) {
                cev.allowCollapse(isAllowCollapse) //是否允许 限制行数/展开,收缩文本内容
                cev.performCollapse(isFlag)
            }
        }
    }

    /**
     * Filled by initEmailView in the order recipient, cc, bcc.
     */
    private val mlistEmailView: MutableList<ContactsCompletionView?> = ArrayList()

    //判断,是展示 抄送密送 / + 密送
    private fun isShowCCBCCView(isCCBCCView: Boolean = false) {
        if (isCCBCCView) { //抄送 密送 有展开,隐藏 +号
            ll_cc_people?.visibility = View.VISIBLE
            ll_ms_people?.visibility = View.VISIBLE
            tv_cs_ms?.visibility = View.GONE
            setMargin(false)
        } else {
                ll_cc_people?.visibility = View.GONE
                ll_ms_people?.visibility = View.GONE
                tv_cs_ms?.visibility = View.VISIBLE
                setMargin(true)
        }
    }

    /**
     * The send button's selected and enabled states both follow isFull.
     */
    private fun isSelectSend() {
        val full = isFull()
        tv_ok?.isSelected = full
        tv_ok?.isEnabled = full
    }

    private fun isDraftBoxSelect(select:Boolean){
        tv_draft_box?.isSelected = select
        tv_draft_box?.isEnabled = select
    }

    /**
     * The recipient field counts as filled only when its contentText is longer than its prefix, so
     * the label alone does not count. Example: a prefix of 12 characters and contentText of 12
     * gives false; 20 gives true. Sender and subject must be non-empty; content is required for
     * every type except FORWARDING_EMAIL, and DRAFT_BOX and EDIT_AGAIN_BOX fall through to the
     * full check.
     */
    private fun isFull():Boolean{
        val recipient = searchView_recipient?.contentText?.length ?: 0
        val recipientprefix = searchView_recipient?.prefix?.length ?: 0
        val sender = cev_sender?.tv_select?.text.toString()
        val theme = cev_theme?.et_input?.text.toString()

        var isRecipient = recipient>recipientprefix
        var isSender = sender.isNotEmpty()
        var isTheme = theme.isNotEmpty()
        var isContent = etContent.isNotEmpty()
        when(emailType){
            CREATE_EMAIL,REPLY_EMAIL_SINGLE ,REPLY_EMAIL_ALL ->{
                //收件人  && 发件人 && 主题 && 内容
                return isRecipient && isSender && isTheme && isContent
            }
            FORWARDING_EMAIL ->{
                //收件人  && 发件人 && 主题
                return isRecipient && isSender && isTheme
            }
        }
        return isRecipient && isSender && isTheme && isContent
    }
    /**
     * True only when all three token fields hold nothing beyond their prefixes and sender, subject
     * and (except for forwards) etContent are empty. showTipsDialog uses it to close without
     * asking; a sender filled in automatically makes it false.
     */
    private fun isEmpty():Boolean{
        val recipient = searchView_recipient?.contentText?.length ?: 0
        val recipientprefix = searchView_recipient?.prefix?.length ?: 0
        val cc = searchView_cc_people?.contentText?.length ?: 0
        val ccprefix = searchView_cc_people?.prefix?.length ?: 0
        val ms = searchView_ms_people?.contentText?.length ?: 0
        val msprefix = searchView_ms_people?.prefix?.length ?: 0
        val sender = cev_sender?.tv_select?.text.toString()
        val theme = cev_theme?.et_input?.text.toString()

        var isRecipient = recipient==recipientprefix
        val isCcBcc = cc == ccprefix && ms == msprefix
        var isSender = sender.isEmpty()
        var isTheme = theme.isEmpty()
        var isContent = etContent.isEmpty()
        when(emailType){
            CREATE_EMAIL ,REPLY_EMAIL_SINGLE ,REPLY_EMAIL_ALL ->{
                //收件人  && 发件人 && 主题 && 内容
                return isRecipient && isCcBcc && isSender && isTheme && isContent
            }
            FORWARDING_EMAIL ->{
                //收件人  && 发件人 && 主题
                return isRecipient && isCcBcc && isSender && isTheme
            }
        }
        return isRecipient && isCcBcc && isSender && isTheme && isContent
    }
    /**
     * 抄送和密送是否都为空
     */
    private val isShowCsMs: Boolean
        get() {
            val cc = searchView_cc_people?.contentText?.length ?: 0
            val ccprefix = searchView_cc_people?.prefix?.length ?: 0
            val ms = searchView_ms_people?.contentText?.length ?: 0
            val msprefix = searchView_ms_people?.prefix?.length ?: 0

            val isccCount = searchView_cc_people?.objects?.size
            val isCC = isccCount!! == 0
            val isBCC = isCC && searchView_ms_people?.objects?.size!! == 0
            return isCC && isBCC && cc == ccprefix && ms == msprefix
        }
    /**
     * 弹出框
     */
    internal fun showSendErrorDialog():Boolean{
        val errorList = arrayListOf<String>()
        val recipient = searchView_recipient?.objects
        val cc = searchView_cc_people?.objects
        val ms = searchView_ms_people?.objects
        if (recipient !=null && recipient .size > 0) {
            for (i in 0 until recipient.size){
                if (TextUtils.equals("-1", recipient[i].type)){
                    errorList.add(recipient[i].nickName)
                }
            }
        }
        if (cc !=null && cc .size > 0) {
            for (i in 0 until cc.size){
                if (TextUtils.equals("-1", cc[i].type)){
                    errorList.add(cc[i].nickName)
                }
            }
        }
        if (ms !=null && ms .size > 0) {
            for (i in 0 until ms.size){
                if (TextUtils.equals("-1", ms[i].type)){
                    errorList.add(ms[i].nickName)
                }
            }
        }
        val stringBuffer = StringBuffer()
        if ( errorList.size > 0){
            for (i in 0 until errorList.size){
                stringBuffer.append(errorList[i])
                if (i!= errorList.size-1){
                    stringBuffer.append(",")
                }
            }
            // The dialog is built and configured once; later calls only show it again and replace
            // the message.
            if (checkSendEmailDialog==null){
                checkSendEmailDialog =  object :BaseStyle1Dialog(this){
                    override fun getChildInflater(): Int {
                        return 0
                    }

                    override fun initChildView(inflate: View?) {

                    }
                }
                checkSendEmailDialog?.apply {
                    setWidth(0.80f)
                    show()
                    setTitleMsgMessage(id2String(R.string.error_prompt))
                    setMessage(id2String(R.string.following_email_address_format_error)+stringBuffer)
                    setBtnText(id2String(R.string.ok))
                }
            }else{
                checkSendEmailDialog?.show()
                checkSendEmailDialog?.setMessage(id2String(R.string.following_email_address_format_error)+stringBuffer)
            }
            return true
        }
        return false
    }

    /**
     * Fills the page from an echoed mail: the sender text is set first and then the sender list is
     * requested, so setRecipientsView can match the original sender by that text. The cc/bcc rows
     * open when either list is non-empty, recipients become tokens, cc/bcc are added according to
     * isShowCCBCCData's rules for emailType, and the subject is restored.
     */
    private fun setCurrentPageView(data: CreateEmailBackFill?) {
        if (data!=null) {
            isDraftBoxSelect(true)
            currentEmailContent = data.content
            //发件人地址
             val from = data.from
            // 收件人
             val recipients = data.recipientsToCrmInfo
             val cc = data.recipientsCcCrmInfo
             val bcc = data.recipientsBccCrmInfo
            // 收件主题
             val subject = data.subject


            cev_sender?.tv_select?.setText(from)
            //查询邮箱地址,自动选择该邮箱,并回显签名信息
            mViewModel.sendEvent(CreateEmailContract.Event.CreateEmailQuerySender())

            if (cc!=null && cc.size > 0) {
                isShowCCBCCView(true)
            }else if (bcc!=null && bcc.size > 0) {
                isShowCCBCCView(true)
            }

            addObjectAsync(searchView_recipient,recipients)
            // Called with isCreateAndForwarding false, so echoed cc/bcc are added for DRAFT_BOX,
            // the reply types and EDIT_AGAIN_BOX, but not for FORWARDING_EMAIL.
            isShowCCBCCData(cc,bcc)
            cev_theme?.et_input?.setText(subject)
        }

    }

    private var currentEmailContent = ""
    /**
     * Customer id from the bundle, sent as targetUserId with the echo request, each mail and each
     * draft.
     */
    private var targetUserId = ""

    /**
     * Content passed in the bundle; createEmailToContent puts it into the editor for a new mail.
     */
    private var leaveMsgFormToEmailJson = ""

    /**
     * Mirror of the editor content that isFull and isEmpty check; it is updated by the editor
     * listener, the echoed content and the template handling.
     */
    var etContent= ""

    /**
     * Restores the body and its options from an echoed mail. Empty content becomes "" and is
     * copied into etContent before the send state is checked. Replies and forwards quote the
     * original below two line breaks, with signature and database-file markers removed from the
     * quoted copy. Drafts and re-edits restore the content as is, together with the urgent,
     * receipt and trace icons (selected when the flag is 1). Every branch restores the
     * attachments.
     */
    private fun setEmailBottomView(data: CreateEmailBackFill?) {
        if (data!=null) {

            if (TextUtils.isEmpty(data.content)) {
               data.content =""
            }
                   etContent = data.content
                isSelectSend()
            when (emailType) {
                REPLY_EMAIL_SINGLE, REPLY_EMAIL_ALL -> {
                    val html = HtmlUtil.getShowEditContent("<br><br>"+data.content
                        .replace("id=\"signature\"", "")
                        .replace("id=signature","")
                        .replace("class=\"xhlEmailSignName\"", "")
                        .replace("class=xhlEmailSignName", "")
                        .replace("id=\"dataBaseFile\"","")
                        .replace("id=dataBaseFile","")
                    )
                    // Replies also focus the editor and put the caret at position 0, above the
                    // quoted text.
                    mDataBinding.editor.setHtml(html)
                    mDataBinding.upLoadFile.serverFileList(data.mailAttachmentList)
                    mDataBinding.editor .focusEditor() // 获取焦点 展开菜单
                    mDataBinding.editor .setCaretPosition(0) // 设置光标位置 到顶部
                }
                FORWARDING_EMAIL -> {
                    val html = HtmlUtil.getShowEditContent("<br><br>"+data.content
                        .replace("id=\"signature\"", "")
                        .replace("id=signature","")
                        .replace("class=\"xhlEmailSignName\"", "")
                        .replace("class=xhlEmailSignName", "")
                        .replace("id=\"dataBaseFile\"","")
                        .replace("id=dataBaseFile","")
                    )
                    mDataBinding.editor?.setHtml(html)
                    mDataBinding.upLoadFile.serverFileList(data.mailAttachmentList)
                }
                DRAFT_BOX -> {
                    val html = HtmlUtil.getShowEditContent(data.content)
                    mDataBinding.editor.setHtml(html)
                    mDataBinding.emailBottomView.ivEmailJj.isSelected = data.mailUrgentFlag ==1
                    mDataBinding.emailBottomView.ivEmailHz.isSelected = data.mailReceiptFlag ==1
                    mDataBinding.emailBottomView.ivEmailZz.isSelected = data.mailTraceFlag ==1
                    mDataBinding.upLoadFile.serverFileList(data.mailAttachmentList)
                }
                EDIT_AGAIN_BOX -> {  //再次编辑
                            val html = HtmlUtil.getShowEditContent(data.content)
                            mDataBinding.editor.setHtml(html)
                            mDataBinding.emailBottomView.ivEmailJj.isSelected = data.mailUrgentFlag ==1
                            mDataBinding.emailBottomView.ivEmailHz.isSelected = data.mailReceiptFlag ==1
                            mDataBinding.emailBottomView.ivEmailZz.isSelected = data.mailTraceFlag ==1
                            mDataBinding.upLoadFile.serverFileList(data.mailAttachmentList)
                }
            }
        }

    }

    //审批流程校验的参数
    internal fun checkEmailParams(content: String): Map<String, Any> {
        val title = cev_theme?.et_input?.text.toString()
        val sender = cev_sender?.tv_select?.text.toString()
        val recipient = searchView_recipient?.objects
        val cc = searchView_cc_people?.objects
        val ms = searchView_ms_people?.objects
        val params: MutableMap<String, Any> = ArrayMap()
        params["apikeyValue"] = "mail"
        val fieldValue: MutableMap<String, Any> = ArrayMap()
        fieldValue["title"] = title
        fieldValue["mailfrom"] = sender
        if ((recipient?.size ?: 0) > 0) {
            fieldValue["mailto"] = arrayToList(recipient)
        }
        if ((cc?.size ?: 0) > 0) {
            fieldValue["recipientscc"] = arrayToList(cc)
        }
        if ((ms?.size ?: 0) > 0) {
            fieldValue["recipientsbcc"] = arrayToList(ms)
        }
        val entities = mDataBinding.upLoadFile.fileList
        if (entities.size > 0) {
            fieldValue["attachmentnames"] = GsonUtil.toJson(entities)
        }
        if (TextUtils.isEmpty(content)) {
            fieldValue["content"] = ""
        } else {
            fieldValue["content"] = content
        }
        fieldValue["operatorid"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        params["objFieldValue"] = fieldValue
        return params
    }

        /**
         * Builds the send request. Icons map to priority 1 or 3, receipt 1 or 0 and trace 1 or 0;
         * recipient lists go as strings from arrayToStr and are left out when empty.
         * originalMailId is "0" for a new mail and emailId otherwise. A draft uses emailId as
         * draftId; a re-edit uses dartBoxEmailId once a draft has been saved and emailId before
         * that. replyMailType is "3" for drafts and re-edits and emailType as text otherwise, for
         * example "1" for reply all.
         */
        private fun getReplyParams(content :String) :Map<String,Any>{ //发送的参数
        val  params: MutableMap<String, Any> = ArrayMap()
        val title = cev_theme?.et_input?.text.toString()
        val sender = cev_sender?.tv_select?.text.toString()
        val recipient = searchView_recipient?.objects
        val cc = searchView_cc_people?.objects
        val ms = searchView_ms_people?.objects
        //        1紧急
//        3普通
        val mailUrgentFlag = if (mDataBinding.emailBottomView.ivEmailJj.isSelected)1 else 3
        //        0不需要
//        1需要
        val mailReceiptFlag = if (mDataBinding.emailBottomView.ivEmailHz.isSelected)1 else 0

        //        1跟踪
//        0不需要
        val mailTraceFlag = if (mDataBinding.emailBottomView.ivEmailZz.isSelected)1 else 0

        params["subject"] =title
        params["from"] =sender
        if ( recipient !=null && recipient.size > 0) {
            params["recipientsTo"] = arrayToStr(recipient)
        }
        if ( cc !=null && cc.size > 0) {
            params["recipientsCc"] = arrayToStr(cc)
        }
        if ( ms !=null && ms.size > 0) {
            params["recipientsBcc"] = arrayToStr(ms)
        }
        when(emailType){
            CREATE_EMAIL ->{
                params["originalMailId"] = "0"
            }
            REPLY_EMAIL_ALL, REPLY_EMAIL_SINGLE,FORWARDING_EMAIL ->{
                params["originalMailId"] =emailId
            }
            DRAFT_BOX ->{
                params["originalMailId"] =emailId
                params["draftId"] =emailId
            }
            EDIT_AGAIN_BOX ->{
                params["originalMailId"] =emailId
                if (TextUtils.isEmpty(dartBoxEmailId)) {
                    params["draftId"] = emailId
                }else params["draftId"] = dartBoxEmailId
            }
        }
        params["priority"] =mailUrgentFlag
        params["receiptFlag"] =mailReceiptFlag
        params["mailIsTrace"] =mailTraceFlag//客户邮件是否跟踪: 0不需要/1需要
        params["mailTimeFlag"] = "0"//邮件是否有定时发送: 0不需要/1需要
        // mailSignId is sent only when the bottom view reports a selected signature, which
        // emailSign sets.
        val selectSignItem = mDataBinding.emailBottomView.isSelectSignItem()
        if (selectSignItem!=null) {
            params["mailSignId"] = selectSignItem.id
        }
        params["mailIsDraft"] = "0"
        params["mailPlainTextFlag"] = "0" // 是否是简化邮件 0非 1是
        val entities = mDataBinding.upLoadFile.fileList
        if (entities.size > 0) {
            val listJson = GsonUtil.toJson(entities)
            params["mailAttachmentListJson"] = listJson
            params["containAttachmentFlag"] = "1"
        }else    params["containAttachmentFlag"] = "0"


        if (TextUtils.isEmpty(content)) {
            params["content"] = ""
        }else{
            params["content"] =content
        }
        when(emailType){
            DRAFT_BOX ,EDIT_AGAIN_BOX->{
                params["replyMailType"] = "3"
            }
            else ->{
                params["replyMailType"] =emailType.toString()
            }
        }

        params["operateType"] = "2"
        params["targetUserId"] = targetUserId//客户ID
        return params
    }


    /**
     * Builds the draft request, which matches getReplyParams except that mailIsDraft is "1", the
     * creator's nickname is added, operateType is left to toSaveDraftBox and no replyMailType is
     * sent. mailBoxId carries dartBoxEmailId, which is "" until a save succeeds and then holds the
     * returned draft id. Example: a first save sends mailBoxId "", gets draftId 42 back, and the
     * next save sends mailBoxId 42.
     */
    private fun getDraftBoxParams(content :String) :MutableMap<String,Any>{ //草稿的参数
        val  params: MutableMap<String, Any> = ArrayMap()
        val title = cev_theme?.et_input?.text.toString()
        val sender = cev_sender?.tv_select?.text.toString()
        val recipient = searchView_recipient?.objects
        val cc = searchView_cc_people?.objects
        val ms = searchView_ms_people?.objects
        //        1紧急
//        3普通
        val mailUrgentFlag = if (mDataBinding.emailBottomView.ivEmailJj.isSelected)1 else 3
        //        0不需要
//        1需要
        val mailReceiptFlag = if (mDataBinding.emailBottomView.ivEmailHz.isSelected)1 else 0

        //        1跟踪
//        0不需要
        val mailTraceFlag = if (mDataBinding.emailBottomView.ivEmailZz.isSelected)1 else 0

        val userInfo = MarketingUserManager.getInstance().userInfo
        params["createUserName"] =userInfo?.nickName?:""
        params["subject"] =title
        params["from"] =sender
        if ( recipient !=null && recipient.size > 0)     params["recipientsTo"] = arrayToStr(recipient)
        if ( cc !=null && cc.size > 0)     params["recipientsCc"] = arrayToStr(cc)
        if ( ms !=null && ms.size > 0)     params["recipientsBcc"] = arrayToStr(ms)

        when(emailType){
            CREATE_EMAIL ->{
                params["originalMailId"] = "0"
                params["mailBoxId"] =dartBoxEmailId
            }
            REPLY_EMAIL_ALL, REPLY_EMAIL_SINGLE,FORWARDING_EMAIL ->{
                params["originalMailId"] =emailId
                params["mailBoxId"] =dartBoxEmailId
            }
            DRAFT_BOX ->{
                // For DRAFT_BOX the opened draft's id becomes dartBoxEmailId before use, so saves
                // and later re-edit sends refer to that draft.
                dartBoxEmailId = emailId
                params["originalMailId"] =dartBoxEmailId
                params["mailBoxId"] =dartBoxEmailId
            }
           EDIT_AGAIN_BOX ->{ //再次编辑
                params["originalMailId"] = "0"
               params["mailBoxId"] =dartBoxEmailId

            }
        }

        params["priority"] =mailUrgentFlag
        params["receiptFlag"] =mailReceiptFlag
        params["mailIsTrace"] =mailTraceFlag//客户邮件是否跟踪: 0不需要/1需要
        params["mailTimeFlag"] = "0"//邮件是否有定时发送: 0不需要/1需要

       val selectSignItem = mDataBinding.emailBottomView.isSelectSignItem()
        if (selectSignItem !=null) {
            params["mailSignId"] = selectSignItem.id //邮件签名
        }
        params["mailIsDraft"] = "1" //草稿编写
        params["mailPlainTextFlag"] = "0" // 是否是简化邮件 0非 1是
        val entities = mDataBinding.upLoadFile.fileList
        if (entities.size > 0) {
            val listJson = GsonUtil.toJson(entities)
            params["mailAttachmentListJson"] = listJson
            params["containAttachmentFlag"] = "1"
        }else    params["containAttachmentFlag"] = "0"

        if (TextUtils.isEmpty(content)) {
            params["content"] = ""
        }else{
            params["content"] =content
        }

        params["targetUserId"] = targetUserId

        return params
    }

    /**
     * 保存草稿箱
     */
    internal fun toSaveDraftBox(autoDeploymentIds: List<String>?=null) {
        BuriedPoint.event("createEmail", "存草稿")
        getEmailContent {
            val params = getDraftBoxParams(it)

            if (autoDeploymentIds!=null) {
                params["autoDeploymentIds"] = autoDeploymentIds
                params["operateType"] = "2"
            }else{
                params["operateType"] = "1"
            }
            mViewModel.sendEvent(CreateEmailContract.Event.SaveDraft(params,autoDeploymentIds))
        }
    }


    /**
     * Reads the editor HTML through a callback: it URL-decodes the value as UTF-8, removes one
     * pair of surrounding double quotes only when both ends have one, and wraps the result in a
     * div. Example: "\"<p>Hi</p>\"" becomes <div><p>Hi</p></div>. The result exists only inside
     * the callback, so callers build their parameters in block.
     */
    internal fun getEmailContent(block:(content:String)->Unit) {

        mDataBinding.editor . handleContent()
        mDataBinding.editor.getLocalHtml { content ->
            var psHtml = URLDecoder.decode(content, "UTF-8")
            val framePrefix = psHtml.startsWith("\"")
            val frameSuffix = psHtml.endsWith("\"")
            if (framePrefix&&frameSuffix)  psHtml = psHtml.subSequence(1, psHtml.length - 1).toString()
            block("<div>$psHtml</div>")
        }
    }

    /**
     * Echo request for an existing mail: the mail id from the bundle, the numeric emailType and
     * the customer id.
     */
    private fun getBackFillParams(): Map<String, Any> { //请求参数
        val params: MutableMap<String, Any> = ArrayMap()
        params["mailBoxId"] = emailId
        params["replyMailType"] = emailType
        params["targetUserId"] = targetUserId
        return params
    }

    //显示弹出层
    private fun showTipsDialog() {
        if (isEmpty()) {
            finish()
        }else{
        //弹窗提示
        val tipsDialog: BaseStyle2Dialog = object : BaseStyle2Dialog(this) {
            override fun getChildInflater(): Int {
                    return 0
            }

            override fun initChildView(inflate: View) {
            }
        }
        tipsDialog.apply {
        setWidth(0.80f)
        show()
        setLeftBtnText(id2String(R.string.cancel))
        setRightBtnText(id2String(R.string.ok))
        titleView?.setText(id2String(R.string.cancel_letter))
        tvMessage.gravity = Gravity.CENTER
        setTextMessage(id2String(R.string.dialog_suer_cancel_letter_not_saved))
        setListener(object :BaseStyle2Dialog.DialogCallBackListener{
            override fun rightBtnListener() {
                finish()
            }

            override fun leftBtnListener() {

            }

        })
    }}
    }

    /**
     * A fresh dialog is created for each send and shown at the bottom before the reply request
     * goes out.
     */
    private fun showSendEmailSuccessDialog() {
        sendSuccessDialog = EmailSendDialog(this)
        sendSuccessDialog?.setWidthWrapContent(true)?.setGravity(Gravity.BOTTOM)?.show()
    }

    /**
     * Hands the outcome, message and continuation to the open dialog through isShowSuccess, then
     * dismisses it and clears the field; when no dialog is open nothing happens, block included.
     */
    private fun hideSendEmailSuccessDialog(isSuccess: Boolean =true,msg:String ="",isDraftBox:Boolean=false,
                                                  block :()->Unit ) {
        sendSuccessDialog?.apply {
            isShowSuccess(isSuccess,msg,isDraftBox,block)
            dismiss()
            sendSuccessDialog = null
        }

    }

    /**
     * Lists senderList with the current address marked; a pick sets the address and reapplies the
     * signature with isChangePage false, so forwards keep their cc/bcc while a draft receives the
     * sender's defaults.
     */
    internal fun showSelectSenderDialog() {
        val selectName = cev_sender?.tv_select?.text?.toString()?.trim()
        val dialog = CreateEmailSenderPeopleDialog(this, senderList, selectName)
        dialog.setWidth(1f).setGravity(Gravity.BOTTOM).show()
        dialog.setOnClickSelectListener { adapter, view, position ->
            val item = adapter.data[position] as SendEmailAddressData
            cev_sender?.tv_select?.setText(item.emailAddress)
            dialog.dismiss()
            showSelectSign(item ,false)
      }
    }

    private var senderList = arrayListOf<SendEmailAddressData>()

    /**
     * Copies the sender list; the arrow and row clicks are enabled only with more than one sender.
     * For replies and forwards the entry whose address equals the current sender text is chosen
     * (the last match if several), and its reply-signature receipt and trace flags (0 when absent)
     * set the icons; with no match the flags are 0 and no signature is applied. A new mail takes
     * the first sender. Drafts and re-edits keep the echoed sender.
     */
    private fun setRecipientsView(list :List<SendEmailAddressData>?){
        list?.let {
            senderList.clear()
            senderList.addAll(it)
           if (senderList.size > 0) {
               if (senderList.size > 1) {
                   cev_sender?.iv_right?.visibility = View.VISIBLE
                   cev_sender?.cs_parent?.setEnabled(true)
               }else{
                   cev_sender?.iv_right?.visibility = View.GONE
                   cev_sender?.cs_parent?.setEnabled(false)
               }
               when(emailType){
                   REPLY_EMAIL_SINGLE, REPLY_EMAIL_ALL, FORWARDING_EMAIL -> {
                       // 让原邮件的发件人 做默认显示发件人
                       val etString = cev_sender?.tv_select?.text?.toString()?.trim()
                       var replyMailFlag = 0
                       var replyMailTrace = 0
                       var sendMailModel:SendEmailAddressData? = null
                       for (sender in senderList) {
                           if (TextUtils.equals(sender.emailAddress, etString)) {
                               sendMailModel = sender
                           }
                       }
                           if (sendMailModel != null) {
                               replyMailFlag = sendMailModel.replySign?.mailReceiptFlag ?: 0
                               replyMailTrace = sendMailModel.replySign?.mailTraceFlag ?: 0
                           }
                           showTrace(replyMailFlag, replyMailTrace)
                           showSelectSign(sendMailModel,true)
                   }
                   DRAFT_BOX ->{
                   }
                   CREATE_EMAIL ->{
                      val item = senderList[0]
                      cev_sender?.tv_select?.setText(item.emailAddress)
                      val replyMailFlag = item.replySign?.mailReceiptFlag?:0
                      val replyMailTrace = item.replySign?.mailTraceFlag?:0
                      showTrace(replyMailFlag, replyMailTrace)
                      showSelectSign(item, true)
                   }
               }
           }
        }
    }
    /**
     * Applies the signature for the mail kind: replySign for replies, forwardSign for forwards,
     * newSign for new mails. Default cc/bcc are added for forwards only during page setup, for
     * drafts only after a manual sender change, and for new mails every time. In each of those
     * cases the rows open if cc/bcc already hold something or the sender has defaults.
     */
    private fun showSelectSign( sendEmailAddressData :SendEmailAddressData?, isChangePage : Boolean=false) {

        sendEmailAddressData?.let {
            when(emailType){
                REPLY_EMAIL_SINGLE, REPLY_EMAIL_ALL ->{
                    //回复邮件 使用回复签名
                    val replySign =  sendEmailAddressData.replySign
                    if (replySign!=null) {
                        emailSign(replySign)
                    }
                }
                FORWARDING_EMAIL ->{
                    //转发邮件 使用转发签名, 首次进入时添加默认抄送人/密送人
                    val forwardSign=  sendEmailAddressData.forwardSign
                    if (forwardSign!=null) {
                        emailSign(forwardSign)
                    }
                    if (isChangePage) {
                        isShowCCBCCView(!isShowCsMs ||(it.defaultAppCc?.size?:0 >0 || it.defaultAppBcc?.size?:0 >0))
                        isShowCCBCCData(it.defaultAppCc, it.defaultAppBcc, true)
                    }
                }
                DRAFT_BOX ->{
                     if (!isChangePage ) {
                         //草稿箱邮件 只有点击时候可以默认添加抄送密送人
                         isShowCCBCCView(!isShowCsMs || it.defaultAppCc?.size?:0 >0 || it.defaultAppBcc?.size?:0 >0)
                        isShowCCBCCData(it.defaultAppCc, it.defaultAppBcc, false)
                    }
                }
                CREATE_EMAIL ->{
                    //创建邮件邮件 默认添加抄送密送人/签名
                    val newSign =  sendEmailAddressData.newSign
                    if (newSign!=null) {
                        emailSign(newSign)
                    }
                    isShowCCBCCView(!isShowCsMs || it.defaultAppCc?.size?:0 >0 || it.defaultAppBcc?.size?:0 >0)
                    isShowCCBCCData(it.defaultAppCc, it.defaultAppBcc, true)
                }
            }
        }
    }
    //设置用户签名
    private fun emailSign(sign: EmailSignEntity?){
        if ( sign!=null) {
            mDataBinding.editor.setEmailSignHtml(sign .signContent) //签名
            mDataBinding.emailBottomView.setSelectSignItem(sign) //签名
        }
    }

    /**
     * Id of the last successfully saved draft, or "" before any save; ResultSaveDraft sets it and
     * the draft and re-edit parameters read it.
     */
    private var dartBoxEmailId = ""
    /**
     * Mail id from the bundle key "mailBoxId"; used for the echo request and as originalMailId or
     * draftId.
     */
    private var emailId = ""

    /**
     * Both icons are selected only for the value 1; any other value clears them.
     */
    private fun showTrace( mailReceiptFlag :Int , mailTraceFlag:Int) {
        mDataBinding.emailBottomView.ivEmailHz.isSelected = mailReceiptFlag ==1

        mDataBinding.emailBottomView.ivEmailZz.isSelected = mailTraceFlag ==1
    }

    /**
     * Sets the title for emailType. Every type except CREATE_EMAIL requests the echoed mail, whose
     * effect fills the page. CREATE_EMAIL fills the editor from the bundle content, requests the
     * sender list and, when the bundle had addresses, asks for their customer records to use as
     * recipients.
     */
    override fun initData() {
        super.initData()
        var title = ""
        when(emailType){
            REPLY_EMAIL_SINGLE ->{
                title = id2String(R.string.reply_email)
                mViewModel.sendEvent(CreateEmailContract.Event.GetMailDataEcho(getBackFillParams()))
            }
            REPLY_EMAIL_ALL ->{
                title = id2String(R.string.reply_all_email)
                mViewModel.sendEvent(CreateEmailContract.Event.GetMailDataEcho(getBackFillParams()))
            }
            FORWARDING_EMAIL ->{
                title = id2String(R.string.forward_mail)
              mViewModel.sendEvent(CreateEmailContract.Event.GetMailDataEcho(getBackFillParams()))
            }
            DRAFT_BOX ->{
                title = id2String(R.string.write_an_email)
                mViewModel.sendEvent(CreateEmailContract.Event.GetMailDataEcho(getBackFillParams()))
            }
            EDIT_AGAIN_BOX ->{
                title = id2String(R.string.edit_again)
                mViewModel.sendEvent(CreateEmailContract.Event.GetMailDataEcho(getBackFillParams()))
            }
            CREATE_EMAIL ->{
                title = id2String(R.string.write_an_email)
                createEmailToContent()
                //查询邮箱地址,自动选择该邮箱
                mViewModel.sendEvent(CreateEmailContract.Event.CreateEmailQuerySender())
                //emailList 获取收件人 ,仅从基础信息添加(获取对应客户信息)
                if (emailList!=null && emailList?.size?:0 > 0) {
                    mViewModel.sendEvent(CreateEmailContract.Event.GetInquiryAndCompanyInfoByEmails(emailList!!))
                }
            }
        }
        mDataBinding.tvTopTitle.setText(title)

    }

    /**
     * Prefixes two line breaks so the passed content sits below the line where the user starts
     * typing.
     */
    private fun createEmailToContent(){
        if (!TextUtils.isEmpty(leaveMsgFormToEmailJson)) {
            val html = HtmlUtil.getShowEditContent("<br><br>" +leaveMsgFormToEmailJson)
            mDataBinding.editor.setHtml(html)
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this,mViewModel.effect,::handleEffect)
    }

    /**
     * Routes each view-model effect to the page. It returns false in every case; unmatched effects
     * are ignored.
     */
    private fun handleEffect(effect: UiEffect): Boolean {
            when(effect){
                is CreateEmailContract.Effect.ResultRanslationLanguage ->{ // 获取翻译回来的数据
                    // Only the first translation is passed to the bottom view.
                    effect.data?.translations?.firstOrNull()?.let {
                        mDataBinding.emailBottomView.setTranslatedText(it.translatedText)
                    }
                }
                is CreateEmailContract.Effect.ResultCreateEmailQuerySender ->{
                    val list = effect.list
                    // An empty or null sender list leaves the sender row unchanged.
                    if( list!=null && list.size > 0){
                        //回显发件人地址
                        setRecipientsView(list)
                    }
                }
                is CreateEmailContract.Effect.ResultQueryEmailAddress ->{
                   effect.list?.let {
                       setEmailViewAdapter(it as ArrayList<EmailPerson>)
                   }
                }
                is CreateEmailContract.Effect.ResultGetMailDataEcho ->{
                        // The header fields are restored before the body, and setCurrentPageView's
                        // sender request runs before setEmailBottomView sets etContent.
                        effect.data?.let {
                            setCurrentPageView(it) //回填邮件信息
                            setEmailBottomView(it) //回填邮件内容
                        }
                    }
                is CreateEmailContract.Effect.ResultReplyMail ->{
                    // On success the dialog receives a continuation that returns RESULT_OK and
                    // closes the screen; on failure it only shows the message.
                    if (effect.isSuccess) {
                        hideSendEmailSuccessDialog(true,id2String(R.string.email_sent_successfully)){
                             setResult(RESULT_OK, Intent())
                             finish()
                        }
                    }else{
                        hideSendEmailSuccessDialog(false,effect.msg){}
                    }
                }

                /**
                 * 创建邮件,先检查审批流程
                 */
                is CreateEmailContract.Effect.ResultCheckApprovalProcess ->{ //审批流程
                    // Three outcomes after a successful check: no data means send now; data with
                    // approval ids offers to save a draft for approval; other data shows the
                    // approval-exception alert. A failed check only hides the progress indicator.
                    hideProgress()
                    if (effect.isSuccess) {
                        if (effect.data == null) { // == null, 则直接发送邮件
                            BuriedPoint.event("createEmail", "发送邮件")
                            // The success dialog is shown before the content is read, because
                            // getEmailContent returns through a callback and ReplyMail is sent
                            // from inside it.
                            showSendEmailSuccessDialog()
                            getEmailContent {
                                mViewModel.sendEvent(CreateEmailContract.Event.ReplyMail(getReplyParams(it)))
                            }

                        } else if (effect.data?.autoDeploymentIds != null) {
                        if (initiateApprovalDialog == null) {
                            initiateApprovalDialog = object : BaseStyle2Dialog(this) {
                                override fun getChildInflater(): Int {
                                    return 0
                                }

                                override fun initChildView(inflate: View) {
                                }
                            }
                            initiateApprovalDialog?.setWidth(0.80f)?.show()
                            initiateApprovalDialog?.setLeftBtnText(id2String(R.string.cancel))
                            initiateApprovalDialog?.setRightBtnText(id2String(R.string.ok))
                            initiateApprovalDialog?.titleView?.setText(id2String(R.string.initiate_approval))
                            initiateApprovalDialog?.tvMessage?.gravity =  Gravity.CENTER

                        }else{
                            initiateApprovalDialog?.show()
                        }
                            initiateApprovalDialog?.setTextMessage(effect.data?.messageInfo ?: "")
                            // The listener is set again on every show so the right button saves
                            // with the current result's approval ids.
                            initiateApprovalDialog?.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                                override fun leftBtnListener() {
                                    initiateApprovalDialog?.dismiss()
                                }

                                override fun rightBtnListener() {
                                    //保存至草稿箱
                                    toSaveDraftBox(effect.data?.autoDeploymentIds)
                                    initiateApprovalDialog?.dismiss()
                                }
                            })
                        } else {
                            if (approvalFlowExceptionDialog == null) {
                                approvalFlowExceptionDialog =object :BaseStyle1Dialog(this) {
                                    override fun getChildInflater(): Int {
                                        return 0
                                    }

                                override fun initChildView(inflate: View?) {

                                }
                            }
                               approvalFlowExceptionDialog?.setWidth(0.80f)?.show()
                               approvalFlowExceptionDialog?.setTitleMsgMessage(id2String(R.string.approval_flow_exception_alert))
                               approvalFlowExceptionDialog?.msgTextView?.visibility = View.GONE
                               approvalFlowExceptionDialog?.setMessage(effect.data?.messageInfo ?: "")

                            }else{
                                approvalFlowExceptionDialog?.show()
                            }
                    }
                }
            }
            is CreateEmailContract.Effect.ResultGetInquiryAndCompanyInfoByEmails ->{
                // Used only for new mails. The map keyed by address is turned into JSON, and each
                // entry of addressList is read back from it as an EmailPerson, so the recipients
                // keep addressList's order. Every address in addressList must be a key of that
                // map.
                if (emailType == CREATE_EMAIL) {
                    val any = effect.any
                    if (any != null) {
                        //返回值是 Map<邮箱,EmailPerson>
                        val json = GsonUtil.toJson(any)
                        val jo = JSONObject(json)
                        val emailList = arrayListOf<EmailPerson>()
                        effect.addressList.forEach {
                            val bean = GsonUtil.GsonToBean(
                                jo.getJSONObject(it).toString(),
                                EmailPerson::class.java
                            )
                            emailList.add(bean!!)
                        }
                       addObjectAsync(searchView_recipient,emailList)
                     }
                  }
              }
            is CreateEmailContract.Effect.ResultSaveDraft -> {
                // A successful save stores the returned draft id, or "" when none came back; later
                // saves send it as mailBoxId and re-edit sends use it as draftId.
                if (effect.isSuccess) {
                    dartBoxEmailId = effect.draftId?:""
                    toastRes(R.string.save_draft_successfully)
                } else {
                    toastRes(R.string.save_draft_fail)
                }

                // Only a save made for approval, that is with approval ids, opens the draft in
                // EmailInfoActivity and closes this screen.
                if (effect.isSuccess) effect.autoDeploymentIds?.let {
                        EmailInfoActivity.toStartActivity(this,arrayListOf(dartBoxEmailId) ,dartBoxEmailId,"4","")
                        finish()
                }

            }
        }
        return false
    }

    /**
     * Applies the window style before super.initView, looks up the views, creates the adapter
     * before initEmailView attaches it, sets up the three token fields with their labels plus mao,
     * then installs listeners, the wide recipient padding, the editor and the autosave loop.
     */
    override fun initView(savedInstanceState: Bundle?) { //初始化view
        dialogStyle()
        super.initView(savedInstanceState)
        iv_close = findViewById(R.id.iv_close)
        tv_top_title = findViewById(R.id.tv_top_title)
        tv_cs_ms = findViewById(R.id.tv_cs_ms)
        tv_ok = findViewById(R.id.tv_ok)
        tv_draft_box = findViewById(R.id.tv_draft_box)
        consecutiveLayout = findViewById(R.id.consecutiveLayout)
        ll_cc_people = findViewById(R.id.ll_cc_people)
        ll_ms_people = findViewById(R.id.ll_ms_people)
        searchView_recipient = findViewById(R.id.searchView_recipient)
        searchView_cc_people = findViewById(R.id.searchView_cc_people)
        searchView_ms_people = findViewById(R.id.searchView_ms_people)
        cev_sender = findViewById(R.id.cev_sender)
        cev_theme = findViewById(R.id.cev_theme)
        emailAdapter = PersonEmailAdapter(people, this)
        searchView_recipient?.requestFocus() //获取焦点 弹起首个键盘

        initEmailView(searchView_recipient, id2String(R.string.recipients) + mao)
        initEmailView(searchView_cc_people, id2String(R.string.carbon_copy_recipient) + mao)
        initEmailView(searchView_ms_people, id2String(R.string.bcc) + mao)

        initListeners()
        setMargin(true)
        initEditorView()
        addScheduledTask()

    }

    /**
     * Results without data are dropped. Each request code only acts on RESULT_OK and forwards
     * picked files, library files, materials or a template to the matching view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        when(requestCode){
            EmailBottomUpFileView.FILE_REQUEST_CODE -> {
                if (resultCode== RESULT_OK ) {
                    mDataBinding.upLoadFile.onActivityResult(data)
                }
            }
            EmailBottomView.FILE_LIB_REQUEST ->{
                if (resultCode== RESULT_OK) {
                    //取值 选择的文件
                    val fileMapList: MutableList<EmailDatabaseFileItem> = data.getSerializableExtra("selectFileList") as MutableList<EmailDatabaseFileItem>
                    mDataBinding.upLoadFile.resultFileLibList(fileMapList)
                }
            }
            EmailBottomView.INTELLIGENT_MATERIALS_REQUEST ->{
                if (resultCode== RESULT_OK) {
                    // Each chosen material is copied field by field into a BaseFileEntity, and the
                    // list is handed to the editor as JSON.
                    val intelligentMaterialsList:MutableList<IntelligentMaterialsResultItem> = data.getSerializableExtra("selectIntelligentMaterialsList") as MutableList<IntelligentMaterialsResultItem>

                    val contentList: MutableList<BaseFileEntity> = arrayListOf()
                    intelligentMaterialsList.forEach {
                        val entity = BaseFileEntity()
                          entity.apply {
                              setFileId(it.fileId)
                              setFileName(it.fileName)
                              setUrl(it.url)
                              setCode(it.code)
                              setMessage(it.message)
                              setSuffix(it.suffix)
                          }
                        contentList.add(entity)
                    }
                    val json = GsonUtil.toJson(contentList)
                    mDataBinding.editor.setDataBaseFile(json)
                }
            }
            EmailBottomView.EMAIL_TEMPLATE_REQUEST ->{
                if (resultCode== RESULT_OK) {
                    // insetType "1" appends the template and "2" overwrites the mail with it; any
                    // other value does nothing.
                    val item = data.getSerializableExtra("recordCurrentTemplateData") as EmailTemplateItem
                    val insetKey = data.getStringExtra("insetType")
                    if (insetKey == "1") {//1:追加
                        BuriedPoint.event("createEmail", "更多-邮件模板-追加模板")
                        // The template title is appended to the current subject, not put in its
                        // place.
                        item.templateTitle?.let {
                           val subject = cev_theme?.et_input?.text.toString()
                            cev_theme?.et_input?.setText(subject + it)
                        }
                        val emailBottomView = mDataBinding.emailBottomView
                        val editor = mDataBinding.editor
                        val upLoadFile = mDataBinding.upLoadFile
                        // With the editor focused the template HTML goes in at the cursor, and
                        // etContent is set to that HTML so isFull sees content.
                        if (emailBottomView.focusType == 1){
                            item.contentHtml?.let {
                                editor.insertHtml(it) //追加插入
                                etContent = it
                                isSelectSend()
                            }
                        }else{
                            // 模板内容放在原内容之前
                            item.contentHtml?.let { contentHtml ->
                                mDataBinding.editor?.handleContent()
                                // Otherwise the current HTML is read and cleaned the same way as
                                // in getEmailContent, and the editor is rebuilt as template, two
                                // line breaks, then the old content.
                                mDataBinding.editor?.getLocalHtml {
                                    var psHtml = URLDecoder.decode(it, "UTF-8")
                                    val framePrefix = psHtml.startsWith("\"")

                                    val frameSuffix = psHtml.endsWith("\"")
                                    if (framePrefix&&frameSuffix) psHtml = psHtml.subSequence(1,psHtml.length-1).toString()
                                    etContent = (contentHtml + "<br><br>" +psHtml)

                                    editor.setHtml(etContent)
                                    isSelectSend()
                                }
                            }
                        }
                        // Template attachments are added to the existing ones.
                        item.attachmentList?.let {
                          upLoadFile.appendInsertion(it)
                        }
                    } else if (insetKey == "2") {//2 ：覆盖
                        BuriedPoint.event("createEmail", "更多-邮件模板-覆盖模板")
                        // A missing template title clears the subject instead of keeping the old
                        // one.
                        if (item.templateTitle != null) {
                              cev_theme?.et_input?.setText(item.templateTitle)
                          } else {
                              cev_theme?.et_input?.setText("")
                          }
                        item.contentHtml?.let {
                            mDataBinding.editor.setHtml(it)
                            mDataBinding.editor.setEmailOverInsertSignHtml("<br><br>")
                        }
                        // Template attachments replace the current ones; a template without
                        // attachments clears them all.
                        if (item.attachmentList != null) {
                            item.attachmentList?.let {
                               mDataBinding.upLoadFile.overlayInsertion(it)
                            }
                        }else{
                            mDataBinding.upLoadFile.reset()
                        }
                        // After an overwrite, etContent is read back from the editor so the send
                        // state matches what is shown.
                        etContent = mDataBinding.editor?.html ?:""
                        isSelectSend()
                    }

                }
            }
        }
    }

    /**
     * While needCheckOrientation is true orientation requests are ignored; initIntentData calls
     * fixOrientation in that case.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (needCheckOrientation()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * The token callbacks are empty; token changes are read later from each field's objects.
     */
    override fun clickselect(token: EmailPerson) {
    }

    override fun onTokenAdded(token: EmailPerson) {

    }

    override fun onTokenRemoved(token: EmailPerson) {

    }

    override fun onTokenIgnored(token: EmailPerson) {

    }

    /**
     * Removes pending autosaves so no draft save runs after the screen is gone, then releases the
     * editor's WebView through HtmlUtil before the base teardown.
     */
    override fun onDestroy() {
        saveDraftBoxTask.removeCallbacksAndMessages(null)
        HtmlUtil.destroyWebView(mDataBinding.editor)
        super.onDestroy()
    }
    /**
     * Back is consumed and the leave prompt appears after 120 ms, so the window never closes
     * without the isEmpty check or confirmation.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postDelayed({
                showTipsDialog()
            })
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Each call posts on a new main-looper handler with a fixed 120 ms delay.
     */
    internal fun postDelayed(runnable: Runnable){
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnable, 120)
    }
    /**
     * Blank input is skipped. Otherwise the address fragment and the current user id are sent, and
     * the answer comes back as ResultQueryEmailAddress, which replaces the shared adapter.
     */
    private fun queryEmailAddress(keyInput:String){
        if (TextUtils.isEmpty(keyInput)) return
        val userInfo = MarketingUserManager.getInstance().userInfo
        val userId = userInfo?.userId?:""
        val params: MutableMap<String, Any> = ArrayMap()
        params["createUserId"] = userId
        params["emailAddress"] = keyInput
        mViewModel.sendEvent(CreateEmailContract.Event.QueryEmailAddress(params))
    }

    /**
     * After 500 ms, scrolls the container to the bottom spacer with a 300dp offset.
     */
    public fun scrollToBottomSpaceView() {
        Handler().postDelayed({
            consecutiveLayout?.scrollToChildWithOffset(bottomSpaceView, getDp(300));
        }, 500)
    }

    val bottomSpaceView: View
        get() = mDataBinding.bottomSpaceView

    /**
     * Turns leftover typed text into a token when a field loses focus; blank text does nothing.
     */
    private fun addLocalObjectAsync(contactsView: ContactsCompletionView?) { //失去焦点时手动添加item
        if (contactsView == null || TextUtils.isEmpty(contactsView.contentText.trim())) {
            return
        }
        contactsView. hadnleCustomDone()
    }
    /**
     * Fills nickNameAddress from emailAddress when it is empty, which changes the passed objects,
     * then adds each person as a token. A null field or a null list does nothing.
     */
    private fun addObjectAsync(contactsView: ContactsCompletionView?, list:List<EmailPerson>?) {
        if (contactsView == null) return
        if (list!=null ) {
            for (emailPerson in list) {
                if (TextUtils.isEmpty( emailPerson.nickNameAddress)) {
                    emailPerson.nickNameAddress= emailPerson.emailAddress
                }
                contactsView.addObjectSync(emailPerson)
            }
        }
    }

    private fun arrayToList(list:List<EmailPerson>?): Any {

        val listMail: MutableList<String> = ArrayList()
        if (list != null) {
            for (emailPerson in list) {
                if (!TextUtils.isEmpty(emailPerson.nickNameAddress)) {
                    listMail.add(emailPerson.nickNameAddress)
                } else {
                    listMail.add(emailPerson.emailAddress)
                }
            }
        }

        return listMail
    }
    /**
     * Same mapping as arrayToList, but the list is serialized through GsonUtil.GsonBuildString
     * into the single string the send and draft requests expect.
     */
    private fun arrayToStr(list:List<EmailPerson>?): String {

        val listMail: MutableList<String> = ArrayList()
        if (list != null) {
            for (emailPerson in list) {
                if (!TextUtils.isEmpty(emailPerson.nickNameAddress)) {
                    listMail.add(emailPerson.nickNameAddress)
                } else {
                    listMail.add(emailPerson.emailAddress)
                }
            }
        }

        return GsonUtil.GsonBuildString(listMail)
    }

    /**
     * Adds cc/bcc lists by mail kind. For new mails and forwards it acts only when
     * isCreateAndForwarding is true and at least one list is non-empty, and it then clears both
     * fields first. Drafts always clear and refill when a list is non-empty. Replies and re-edits
     * append without clearing, and only when isCreateAndForwarding is false.
     */
    private fun isShowCCBCCData(appCc: List<EmailPerson>?,appBcc: List<EmailPerson>?, isCreateAndForwarding: Boolean = false){
        when(emailType){
            CREATE_EMAIL, FORWARDING_EMAIL->{
                if (isCreateAndForwarding) {
                    if ((appCc!=null && appCc.size > 0) || (appBcc!=null && appBcc.size > 0)) {
                        searchView_cc_people?.clearSyncView()
                        searchView_ms_people?.clearSyncView()
                        addObjectAsync(searchView_cc_people, appCc)
                        addObjectAsync(searchView_ms_people, appBcc)
                    }
                }
            }
            DRAFT_BOX ->{ if ((appCc!=null && appCc.size > 0) || (appBcc!=null && appBcc.size > 0)) {
                searchView_cc_people?.clearSyncView()
                searchView_ms_people?.clearSyncView()
                addObjectAsync(searchView_cc_people, appCc)
                addObjectAsync(searchView_ms_people, appBcc)
            } }
           else -> {
               if (!isCreateAndForwarding) {
                   addObjectAsync(searchView_cc_people, appCc)
                   addObjectAsync(searchView_ms_people, appBcc)
               }
           }
        }
    }

    /**
     * The caller's bundle travels under the single extra "createEmail", which initIntentData
     * unpacks.
     */
    companion object {
        //跳 转
        fun createIntent(context: Context, bundle:Bundle?): Intent {
            return Intent(context, CreateEmailActivity::class.java)
                .putExtra("createEmail",bundle)
        }
    }

     /**
      * emailType changes only when the bundle has the key; the text values default to "", and
      * emailList stays null when it is absent.
      */
     override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        if (needCheckOrientation()) {
            fixOrientation()
        }
        val createEmailBundle = intent.getBundleExtra("createEmail")
        if (createEmailBundle != null && createEmailBundle.containsKey("emailType")) emailType = createEmailBundle.getInt("emailType")
        if (createEmailBundle!=null) {
            leaveMsgFormToEmailJson = createEmailBundle.getString("leaveMsgFormToEmailJson")?:""
            targetUserId = createEmailBundle.getString("targetUserId")?:""//客户ID
            emailId = createEmailBundle.getString("mailBoxId")?:""
            emailList = createEmailBundle.getStringArrayList("emailList")//收件人邮箱列表
        }
    }

}
