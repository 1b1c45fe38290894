/*
 * Screen for forwarding mail internally: it shows the chosen recipients and a remark box, sends
 * the forward request through EmailRecipientViewModel, and hands results back to the caller.
 * Intent extras seed the recipient list, the remark and the mail ids, and the list is also passed
 * to the view model. Tapping the recipient row opens HasSelectRecipientActivity. Its result
 * replaces the list and records removed recipients. The send button builds the request from the
 * view model's forward-to string, and the effect observer closes the screen on success, while back
 * or close returns the remark and removals.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.databinding.ActivityEmailInternalForwardingBinding
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity

import java.io.Serializable

/**
 *@Description: 邮件内部转发
 */
class EmailInternalForwardingActivity : BaseBizActivity() {

    /**
     * Lazily inflated binding; its root is what getLayout returns as the screen's content.
     */
    private val mDataBinding by viewBindingActivity(ActivityEmailInternalForwardingBinding::inflate)
    private val mViewModel by viewModels<EmailRecipientViewModel> {
        viewModelFactory {
            initializer {
                EmailRecipientViewModel()
            }
        }
    }
    /**
     * 请求码：已选择邮件收件人
     */
    private var HAS_SELECT_EMAIL_RECIPIENT_REQUEST = 0x65

    /**
     * 右侧选项卡需要显示的信息
     */
    private var selectRecipientList: MutableList<EmailRecipientData>? = null

    /**
     * 当前用户输入备注
     */
    private var noteStr: String = ""

    /**
     * 待转发邮件的ID
     */
    private var mailIdList = ""

    /**
     * 移除掉的转发人
     */
    private var removeRecipientList: MutableList<EmailRecipientData>? = null


    override fun getLayout() = mDataBinding.root

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // When the extra is absent the local stays null, so neither the field nor the view model
        // is filled and the recipient row later shows only its hint.
        val selectRecipientList = intent.getSerializableExtra("selectRecipientList") as MutableList<EmailRecipientData>?
        mailIdList = intent.getStringExtra("mailIdList") ?: ""
        selectRecipientList?.let {
            this.selectRecipientList = it
            // The same list is stored in the view model, which the send button later queries
            // through getForwardToUserListStr.
            mViewModel.listSaveLocal(it)
        }
        noteStr = intent.getStringExtra("noteStr") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        // Only ResultInterForwarding effects are handled here. On success the result carries an
        // empty Intent, unlike resultBackData, so the caller gets no noteStr or isMyFinish extra
        // in that case.
        collectCommonEffect(mViewModel.effect){
            if (it is EmailRecipientContract.Effect.ResultInterForwarding){
                if (it.isSuccess){
                    toastRes(R.string.success_forward_email_internally_procedure)
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }else {
                    toastRes(R.string.failed_forward_email_internally_procedure)
                }
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViews()
        initListeners()
    }


    /**
     * 初始化界面
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        mDataBinding?.let {
            // The label becomes a "* " prefix styled with clo_EA4335 followed by the jsr_m text
            // styled with clo_666666.
            id2String(R.string.jsr_m).toSpannable(it.cevRecipient.tv_left, "* ")
            it.cevRecipient.tv_select.apply {
                hint = id2String(R.string.previous_page_add_recipient)
                (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 90.getDp()
                textSize = 14f
            }
            // Restores a remark passed in by the caller and syncs the counter, since setting text
            // here happens before the watcher is attached.
            if (noteStr.isNotEmpty()) {
                mDataBinding.appEtInput.setText(noteStr)
                noteStr.length.textNumber(mDataBinding.tvTextNumber)
            }
            // The row shows the names string built by the view model from the current list.
            selectRecipientList?.let { list ->
                val interForwardingNames = mViewModel.getInterForwardingNames(list)
                it.cevRecipient.tv_select.text = interForwardingNames
            }
        }
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        mDataBinding.apply {
            appEtInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Input over 2000 characters is cut back to exactly 2000. Pasting 2010
                    // characters, for example, gives a 2000-character text with the cursor at the
                    // end and a toast. That setText fires afterTextChanged again with 2000
                    // characters, which takes the else branch and shows "2000/2000".
                    val count = s?.length ?: 0
                    if (count > 2000) {
                        mDataBinding.appEtInput.setText(s?.subSequence(0, 2000)?.toString())
                        mDataBinding.appEtInput.setSelection(2000)
                        toastRes(R.string.email_internal_forwarding_2000_word_limit)
                    }else{
                        count.textNumber(tvTextNumber)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            cevRecipient.setOnClickListener {
                // An empty names text means there is nothing to review, so the user is told to add
                // recipients instead of opening the next screen.
                val text = cevRecipient.tv_select.text.toString().trim()
                if (TextUtils.isEmpty(text)) {
                    toastRes(R.string.previous_page_add_recipient)
                    return@setOnClickListener
                }
                val intent = Intent(this@EmailInternalForwardingActivity, HasSelectRecipientActivity::class.java)
                intent.putExtra("selectRecipientList", selectRecipientList as Serializable)
                startActivityForResult(intent, HAS_SELECT_EMAIL_RECIPIENT_REQUEST)
            }

            topBar.tv_right.setOnClickListener {
                // The request is sent only when the view model yields a non-empty recipient
                // string; otherwise the same add-recipient hint is shown.
                val forwardToUserListStr = mViewModel.getForwardToUserListStr()
                if (!forwardToUserListStr.isNullOrEmpty()){
                    val interForwardParams = getInterForwardParams(forwardToUserListStr)
                    mViewModel.sendEvent(EmailRecipientContract.Event.InterForwarding(interForwardParams))
                }else{
                    toastRes(R.string.previous_page_add_recipient)
                }
            }

            // The close icon returns the same data as the back key.
            topBar.iv_finish.setOnClickListener {
                resultBackData()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { intent ->
            if (requestCode == HAS_SELECT_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {
                val selectRecipientList = intent.getSerializableExtra("selectRecipientList")
                val removeRecipientList = intent.getSerializableExtra("removeRecipientList")
                // The removed list is replaced only when the extra is present, so an earlier value
                // survives a result without it.
                removeRecipientList?.let {
                    this.removeRecipientList = it as MutableList<EmailRecipientData>
                }
                // A returned list replaces the local copy, is stored in the view model again and
                // refreshes the displayed names.
                selectRecipientList?.let {
                    this.selectRecipientList = it as MutableList<EmailRecipientData>
                    this.selectRecipientList?.let {
                        mViewModel.listSaveLocal(it)
                        val interForwardingNames = mViewModel.getInterForwardingNames(it)
                        mDataBinding.cevRecipient.tv_select.text = interForwardingNames
                    }
                }
                // The other screen can flag that no recipients remain, which shows the
                // add-recipient hint.
                val isEmpty = intent.getBooleanExtra("isEmpty", false)
                if (isEmpty) {
                    toastRes(R.string.previous_page_add_recipient)
                }
            }
        }
    }

    /**
     * 获取内部转发邮件参数
     */
    private fun getInterForwardParams(forwardToUserListStr: String): Map<String, Any> {
        // The remark is trimmed before sending, so surrounding whitespace is not forwarded.
        val forwardRemark = mDataBinding.appEtInput.text.toString().trim()
        // 当前用户名
        val userInfo = MarketingUserManager.getInstance().getUserInfo()
        // Falls back to an empty name when there is no user info or no nickname.
        val userName = userInfo?.nickName ?: ""
        // The request map carries four string entries: mail ids, sender name, recipient string and
        // remark.
        val params: MutableMap<String, Any> = ArrayMap()
        params["mailIdList"] = mailIdList
        params["userName"] = userName
        params["forwardToUserList"] = forwardToUserListStr
        params["forwardRemark"] = forwardRemark
        return params
    }

    /**
     * After resultBackData sets the result and finishes, the event still goes to the superclass
     * handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultBackData()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun resultBackData() {
        // Returns the trimmed remark, any removed recipients and an isMyFinish marker. The marker
        // lets the caller tell this exit apart from a successful forward.
        val noteStr = mDataBinding.appEtInput.text.toString().trim()
        val intent = Intent()
        intent.putExtra("noteStr", noteStr)
        removeRecipientList?.let {
            intent.putExtra("removeRecipientList", it as Serializable)
        }
        intent.putExtra("isMyFinish", "isMyFinish")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A zero count shows plain "0/2000". Otherwise, for 15 for example, "15" is styled with
     * clo_526eff and "/2000" with clo_666666, both at sp_12.
     */
    private fun Int.textNumber(tv: TextView) {
        if (this == 0) tv.text = "0/2000" else
            tv.text = SpannableBuilder.create(this@EmailInternalForwardingActivity)
                .append("$this", R.dimen.sp_12, R.color.clo_526eff)
                .append("/2000", R.dimen.sp_12, R.color.clo_666666).build()
    }

    /**
     * Sets the view to the given prefix styled with clo_EA4335 followed by the receiver string
     * styled with clo_666666, both at sp_14.
     */
    private fun String.toSpannable(view: TextView, start: String) {
        view.text = SpannableBuilder.create(this@EmailInternalForwardingActivity)
            .append(start, R.dimen.sp_14, R.color.clo_EA4335)
            .append(this, R.dimen.sp_14, R.color.clo_666666)
            .build()
    }

}
