/*
 * Lets the user pick colleagues from the organisation's department contact list and forward one or
 * more emails to them internally, either directly or through a screen for adding a note. At
 * start-up it asks the view model for department contacts. When that result arrives, the list is
 * adapted, stored as the view model's local list and shown in a fragment. The view model's
 * selectNumber drives the enabled state of the send and note buttons and the isHasSelectNum flag,
 * which decides whether leaving asks for confirmation. The search, selected-list and note screens
 * report back through onActivityResult, which updates the selection and recounts it.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.databinding.ActivitySelectRecipientBinding
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import java.io.Serializable

/**
 * 内部转发邮件的：选择收件人/邮箱
 */
class SelectRecipientActivity : BaseBizActivity() {
    // 请求码
    private var SEARCH_EMAIL_RECIPIENT_REQUEST: Int = 100
    /**
     * Identifies the already-selected list screen when its result comes back.
     */
    private var HAS_SELECT_EMAIL_RECIPIENT_REQUEST: Int = 101
    /**
     * Identifies the note-adding forwarding screen when its result comes back.
     */
    private var INTERFORWARD_REQUEST: Int = 102
    /**
     * Replaced by a new instance each time contacts load; only this activity reads it, right after
     * creating it.
     */
    private var selectRecipientFragment: SelectRecipientFragment? = null
    val mDataBinding: ActivitySelectRecipientBinding by ActivityViewBindingProperty {
        ActivitySelectRecipientBinding.inflate(it.layoutInflater)
    }
    /**
     * The factory exists only to build the view model with its no-argument constructor.
     */
    private val mViewModel: EmailRecipientViewModel by viewModels {
        viewModelFactory {
            initializer {
                EmailRecipientViewModel()
            }
        }
    }

    /**
     * Mirrors whether selectNumber is above zero. It gates the confirmation dialog and the opening
     * of the selected-list screen.
     */
    private var isHasSelectNum: Boolean = false
    /**
     * Note text returned by the forwarding screen and passed back on the next visit, so an unsent
     * note is kept between visits.
     */
    private var noteStr = ""
    /**
     * Taken unchanged from the launching intent, or empty if absent. It is sent in the forward
     * request and passed on to the note screen.
     */
    private var mailIdList: String = ""

    /**
     * Builds the forward request body from the emails to forward, the current user's nickname
     * (empty when no user info exists) and the recipient string from the view model.
     */
    private fun getInterForwardParams(forwardToUserListStr: String?): MutableMap<String, Any?> {
        val userInfo = MarketingUserManager.getInstance().userInfo
        val userName = userInfo?.nickName.orEmpty()
        val params: MutableMap<String, Any?> = ArrayMap()
        params["mailIdList"] = mailIdList
        params["userName"] = userName
        params["forwardToUserList"] = forwardToUserListStr
        return params
    }

    /**
     * The breadcrumb list starts with one entry, the organisation name, which is empty when
     * unavailable. The contact tree travels to the fragment as a serialized argument.
     */
    private fun initFragment(contentList: ArrayList<EmailRecipientData>) {
        selectRecipientFragment = SelectRecipientFragment()
        var topList = arrayListOf<String>()
        val companyName = MarketingUserManager.getInstance().userInfo?.orgName.orEmpty()
        topList.add(companyName)
        // After a recreate the restored levels hold copies that are not in the reloaded tree, so
        // they are popped and the restored root is replaced.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_content, selectRecipientFragment!!)
            val bundle = Bundle()
            bundle.putStringArrayList("topList", topList)
            bundle.putSerializable("contentList", contentList)
            // Arguments are attached before commit(), so the fragment has them when it is created.
            selectRecipientFragment!!.arguments = bundle
            commit()
        }
    }

    private fun initListeners() {
        mDataBinding.llSearch.setOnClickListener {
            // Animates the search bar into the search screen as a shared element, using a
            // transition name from resources.
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mDataBinding.llSearch, getString(R.string.search_email_recipient))
            val intent = Intent(this, SearchEmailRecipientActivity::class.java)
            // The search screen receives the local list after the view model's filterAllList has
            // been applied to it.
            intent.putExtra("selectRecipientList", mViewModel.filterAllList(mViewModel.getLocalList()) as Serializable)
            ActivityCompat.startActivityForResult(this, intent, SEARCH_EMAIL_RECIPIENT_REQUEST, option.toBundle())
        }

        // The close button takes the same path as the back key, so an unsent selection is never
        // dropped without a prompt.
        mDataBinding.topBar.iv_finish.setOnClickListener {
            showTipDialog()
        }
    }

    /**
     * Asks for confirmation only while something is selected. The right button closes the screen,
     * and the left button adds no action of its own. With nothing selected, the screen closes at
     * once.
     */
    private fun showTipDialog() {
        if (isHasSelectNum) {
            val dialog = object : BaseStyle2Dialog(this) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(inflate: View?) {
                }
            }
            dialog.setWidth(0.8f)
            dialog.show()
            dialog.setTextTitle(id2String(R.string.departure_confirmation))
            dialog.setTextMessage(id2String(R.string.dialog_warding_internally_when_you_leave_no_saved))
            dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun rightBtnListener() {
                    finish()
                }

                override fun leftBtnListener() {

                }
            })
        } else {
            finish()
        }
    }

    /**
     * Sets the flag and enables both action buttons together. The arrow on the count label shows
     * only when there is a selection, and 0 removes the drawable.
     */
    private fun viewSelect(isHasSelect: Boolean) {
        isHasSelectNum = isHasSelect
        mDataBinding.run {
            tvAddBz.isEnabled = isHasSelect
            tvSend.isEnabled = isHasSelect
            tvAddBz.isSelected = isHasSelect
            tvSend.isSelected = isHasSelect
            if (isHasSelect) {
                mDataBinding.tvSelectNumber.setRightDrawableIsSelect(R.drawable.detail_acc_up, R.color.clo_333333)
            } else {
                mDataBinding.tvSelectNumber.setRightDrawableIsSelect(0, R.color.clo_333333)
            }
        }
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initData() {
        super.initData()
        // The contacts arrive later as a ResultGetDeptContact effect in initObserver.
        mViewModel.sendEvent(EmailRecipientContract.Event.GetDeptContact())
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        mailIdList = intent.getStringExtra("mailIdList").orEmpty()
    }

    override fun initObserver() {
        super.initObserver()
        this.collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is EmailRecipientContract.Effect.ResultGetDeptContact -> {
                    // If either the response or the adapted list is null, no fragment is shown and
                    // the screen stays empty.
                    val responseList = it.list
                    if (responseList != null) {
                        val recipients = mViewModel.addActivityData(responseList)
                        if (recipients != null) {
                            mViewModel.listSaveLocal(recipients)   //记录本地数据
                            initFragment(recipients)
                        }
                    }
                }
                is EmailRecipientContract.Effect.ResultInterForwarding -> {
                    // On success the screen closes with RESULT_OK and an empty intent. On failure
                    // it only shows a toast and stays open, so the user can retry.
                    if (it.isSuccess) {
                        toastRes(R.string.success_forward_email_internally_procedure)
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    } else {
                        toastRes(R.string.failed_forward_email_internally_procedure)
                    }
                }
            }
            false
        }
        // For example, a count of 3 enables the buttons and shows 3 in the label, while 0 disables
        // them.
        mViewModel.selectNumber.observe(this) { number ->
            if (number > 0) {
                viewSelect(true)
            } else {
                viewSelect(false)
            }
            mDataBinding.tvSelectNumber.text = id2String(R.string.has_select_person, number.toString())
        }
        // Starts disabled until the first count is observed.
        viewSelect(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Taps do nothing until at least one recipient is selected.
        mDataBinding.tvSelectNumber.setOnClickListener {
            if (isHasSelectNum) {
                val intent = Intent(this, HasSelectRecipientActivity::class.java)
                intent.putExtra("selectRecipientList", mViewModel.getLocalList() as Serializable)
                startActivityForResult(intent, HAS_SELECT_EMAIL_RECIPIENT_REQUEST)
            }
        }

        mDataBinding.tvAddBz.setOnClickListener {
            val intent = Intent(this, EmailInternalForwardingActivity::class.java)
            intent.putExtra("noteStr", noteStr)
            intent.putExtra("mailIdList", mailIdList)
            intent.putExtra("selectRecipientList", mViewModel.getLocalList() as Serializable)
            startActivityForResult(intent, INTERFORWARD_REQUEST)
        }

        mDataBinding.tvSend.setOnClickListener {
            // An empty recipient string means nothing is selected, so no request is sent and a
            // toast is shown instead.
            val forwardToUserListStr = mViewModel.getForwardToUserListStr()
            if (!TextUtils.isEmpty(forwardToUserListStr)) {
                mViewModel.sendEvent(
                    EmailRecipientContract.Event.InterForwarding(
                        getInterForwardParams(forwardToUserListStr)
                    )
                )
            } else {
                toastRes(R.string.please_select_recipient)
            }
        }

        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent is ignored for every request code.
        if (data == null) return
        val currentTimeMillis = System.currentTimeMillis()
        // Search results change the selection only when the returned list is non-empty.
        if (requestCode == SEARCH_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val selectCcRecipientList = data.getSerializableExtra("selectRecipientList") as MutableList<EmailRecipientData>
            if (selectCcRecipientList != null && selectCcRecipientList.size > 0) {
                mViewModel.showSearchPersonal(selectCcRecipientList)
                mViewModel.recordSelectNum()
            }
        } else if (requestCode == HAS_SELECT_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // The returned list is passed to showSelectPersonal with false, and then the count is
            // recomputed.
            val recipientList = data.getSerializableExtra("removeRecipientList")
            if (recipientList != null) {
                val selectCcRecipientList = recipientList as MutableList<EmailRecipientData>
                mViewModel.showSelectPersonal(selectCcRecipientList, false)
                mViewModel.recordSelectNum()
            }
        } else if (requestCode == INTERFORWARD_REQUEST && resultCode == Activity.RESULT_OK) {
            val isMyFinish = data.getStringExtra("isMyFinish")
            // Unless the note screen returns the "isMyFinish" marker, this screen also closes with
            // RESULT_OK. The lines below still run before it goes away.
            if (!TextUtils.equals(isMyFinish ?: "", "isMyFinish")) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

            val recipientList = data.getSerializableExtra("removeRecipientList")
            if (recipientList != null) {
                val selectCcRecipientList = recipientList as MutableList<EmailRecipientData>
                mViewModel.showSelectPersonal(selectCcRecipientList, false)
                mViewModel.recordSelectNum()
            }
            // Keeps the returned note, or empty if none came back, so the next visit to the note
            // screen starts with it.
            noteStr = data.getStringExtra("noteStr") ?: ""
        }
        val currentTimeMillis2 = System.currentTimeMillis()
        // Logs how many milliseconds handling the result took.
        Log.e("tag", "用时：${(currentTimeMillis2 - currentTimeMillis)}")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // At the fragment root, the back key shows the confirmation dialog and is consumed. Deeper
        // levels leave the key to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            if (backStackEntryCount == 0) {
                showTipDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
