/*
 * Lets the user pick recipient accounts from a department contact list, plus an optional system
 * entry, and hands the choice back to the caller through setResult. The caller starts it with
 * createIntent and a bundle, which initIntentData reads into the permission type, the system-row
 * flags and any preselected accounts. initData shows progress and asks the view model for
 * department contacts. The effect handler passes that list through the view model and builds
 * SelectRecipientFragment from the result. The selectNumber observer and results from the search
 * and already-selected screens keep the count, arrow and leave confirmation in step.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.base.BaseActivity
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.databinding.ActivitySelectAccountStyle1Binding
import com.teltavia.leadscloud.email.mvi.EmailRecipientContract
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import java.io.Serializable

/**
 *
 * @ClassName:      SelectAccountStyle1Activity
 * @PackageName:     com.teltavia.leadscloud.email.ui.internalforwarding
 * @Description:     仪表盘 选择账号 布局样式
 */
class SelectAccountStyle1Activity : BaseBizActivity() {

    /**
     * Inflated through the binding delegate; its root is what getLayout hands to the base class as
     * the content view.
     */
    private val mDataBinding: ActivitySelectAccountStyle1Binding by viewBindingActivity(
        ActivitySelectAccountStyle1Binding::inflate
    )

    /**
     * Built by a factory calling the no-argument constructor, and scoped to this activity, so the
     * fragment and sub-screens all work on one selection state.
     */
    private val mViewModel by viewModels<EmailRecipientViewModel> {
        viewModelFactory {
            initializer { EmailRecipientViewModel() }
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the search screen (100) from the
     * already-selected screen (101).
     */
    private var SEARCH_EMAIL_RECIPIENT_REQUEST = 100
    private var HAS_SELECT_EMAIL_RECIPIENT_REQUEST = 101
    /**
     * Stays -1 when the bundle has no managerId.
     */
    private var managerId: Long = -1

    /**
     * Mirrors whether selectNumber is above zero; gates opening the selected list and the leave
     * confirmation.
     */
    private var isHasSelectNum = false//是否有选择人员
    /**
     * Drives the up arrow in viewSelect; false until the first count above zero arrives.
     */
    private var recordSelectNumber = false//第一次进入没选择过人员不展开tv_selectNumber的向上箭头
    var recordSelectSystem: Boolean = false
    private var selectRecipientFragment: SelectRecipientFragment? = null
    /**
     * Read from the bundle (default 0) and passed to onIoThreadSelectList when the contact list
     * arrives.
     */
    var mPermissionType: Int = 0//权限类型
    private var isShowSystemView = false
    /**
     * Only its nullness is used here: non-null makes the system row start selected.
     */
    private var isSelectSystemData: EmailRecipientData? = null
    /**
     * Accounts the caller had already chosen, passed to onIoThreadSelectList with the loaded
     * contacts.
     */
    var selectAccounts: MutableList<EmailRecipientData>? = null//已选中的人

    companion object {
        private const val BUNDLE = "BUNDLE"


        /**
         * The result goes to the fragment's onActivityResult with requestCode; the bundle keys are
         * the ones read in initIntentData.
         */
        fun createIntent(context: BaseBizFragment?, bundle: Bundle, requestCode: Int) {

            val intent = Intent(context?.requireContext(), SelectAccountStyle1Activity::class.java)
            intent.putExtra(BUNDLE, bundle)
            context?.startActivityForResult(intent, requestCode)
        }

        fun createIntent(context: BaseActivity?, bundle: Bundle, requestCode: Int) {

            val intent = Intent(context, SelectAccountStyle1Activity::class.java)
            intent.putExtra(BUNDLE, bundle)
            context?.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * Progress shown here is hidden only by the effect handler, once the contact list and the list
     * returned by addActivityData are both non-null.
     */
    override fun initData() {
        super.initData()
        showProgress()
        mViewModel.sendEvent(EmailRecipientContract.Event.GetDeptContact())
    }

    /**
     * Missing keys leave the field defaults; the two serializable values are cast without a type
     * check.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)

        this.intent.getBundleExtra(BUNDLE)?.apply {

            mPermissionType = getInt("permissionType", 0)
            isShowSystemView = getBoolean("isShowSystemView", false)
            getSerializable("isSelectSystemData")?.let {
                isSelectSystemData = it as EmailRecipientData
            }
            getSerializable("selectAccounts")?.let {
                selectAccounts = it as MutableList<EmailRecipientData>
            }
            managerId = getLong("managerId", -1)
        }
    }

    override fun initObserver() {
        super.initObserver()

        collectCommonEffect(this, mViewModel.effect) { effect ->
            when (effect) {
                is EmailRecipientContract.Effect.ResultGetDeptContact -> {
                    // The received list is saved, filtered by mPermissionType and selectAccounts,
                    // run through addActivityData, saved again, then used to build the fragment
                    // before the count is recorded. If either list is null, progress stays visible
                    // and no fragment is shown.
                    effect.list?.let {

                        mViewModel.onMainThread {

                            mViewModel.listSaveLocal(it)
                            val list =
                                mViewModel.onIoThreadSelectList(it, mPermissionType, selectAccounts)
                            val addList = mViewModel.addActivityData(list)
                            addList?.let {
                                mViewModel.listSaveLocal(it)
                                initFragment(it)

                                mViewModel.recordSelectNum()
                                hideProgress()
                            }
                        }
                    }
                }

                else -> {}
            }
            return@collectCommonEffect false
        }


        //已选择得人数
        mViewModel.selectNumber.observe(this) {

            // For example, a count of 3 sets both flags, shows the up arrow and fills
            // has_select_person with "3"; a count of 0 clears both and removes the arrow.
            recordSelectNumber = it > 0
            isHasSelectNum = it > 0
            viewSelect()
            mDataBinding.tvSelectNumber.text = id2String(R.string.has_select_person, "$it")
        }

        // Draws the initial state, no arrow, before any count is observed.
        viewSelect()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mDataBinding.apply {

            llSystem.isVisible = isShowSystemView

            if (isSelectSystemData == null) {
                ivSystemSelect.isSelected = false
            } else {
                ivSystemSelect.isSelected = true
            }

            // Taps within 230 ms of the previous one are ignored; lastClickTime belongs to this
            // listener only.
            llSystem.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View?) {

                    if (SystemClock.elapsedRealtime() - lastClickTime < 230) {
                        return
                    }

                    lastClickTime = SystemClock.elapsedRealtime()


                    v ?: return

                    // The row's selected state is the source of truth that tvSend later reads.
                    val select = !ivSystemSelect.isSelected

                    ivSystemSelect.isSelected = select
                    recordSelectSystem = select
                    viewSelect()
                }
            })

            tvSelectNumber.setOnClickListener {
                // Opens the selected list only when the count is above zero, handing it the view
                // model's local list.
                if (isHasSelectNum) {
                    val intent = Intent(this@SelectAccountStyle1Activity, HasSelectRecipientActivity::class.java)
                    val selectRecipientList = mViewModel.getLocalList()
                    intent.putExtra("selectRecipientList", selectRecipientList as Serializable)
                    startActivityForResult(intent, HAS_SELECT_EMAIL_RECIPIENT_REQUEST)
                }
            }

            tvSend.setOnClickListener {

                // With no dashboard users and the system row unselected, OK is returned with an
                // empty intent. Otherwise only the non-empty parts are added: for example, two
                // users and an unselected system row give selectAccounts and totalSize but no
                // isSelectSystemData.
                val dashBoardUserList = mViewModel.getDashBoardUserList()

                if (dashBoardUserList.size <= 0 && !mDataBinding.ivSystemSelect.isSelected) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {

                    val intent = Intent()

                    if (dashBoardUserList.size > 0) {
                        intent.putExtra(
                            "selectAccounts",
                            dashBoardUserList as Serializable
                        )
                        intent.putExtra("totalSize", mViewModel.recordTotalSize)
                    }

                    if (mDataBinding.ivSystemSelect.isSelected) {
                        intent.putExtra(
                            "isSelectSystemData",
                            mViewModel.getSystemData()
                        )
                    }

                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        mDataBinding.tvSend.isSelected = true
        initListeners()
    }

    /**
     * A null intent is ignored, so cancelled sub-screens change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data ?: return

        if (requestCode == SEARCH_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {

            val selectRecipientList =
                data.getSerializableExtra("selectRecipientList") as MutableList<EmailRecipientData>

            // Only a non-empty search result is applied, after which the count is recomputed so
            // the observer refreshes the UI.
            if (selectRecipientList != null && selectRecipientList.size > 0) {
                mViewModel.showSearchPersonal(selectRecipientList)
                mViewModel.recordSelectNum()
            }
        } else if (requestCode == HAS_SELECT_EMAIL_RECIPIENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val removeRecipientList = data.getSerializableExtra("removeRecipientList")
            if (removeRecipientList == null) return

            val list = removeRecipientList as MutableList<EmailRecipientData>

            // Passes the removed entries with false, then recounts so the counter, arrow and leave
            // confirmation follow.
            mViewModel.showSelectPersonal(list, false)
            mViewModel.recordSelectNum()
        }
    }

    /**
     * Builds the root level: topList holds only the user's organization name, or an empty string
     * when there is no user info, and contentList is the processed contact list.
     */
    fun initFragment(contentList: ArrayList<EmailRecipientData>?) {
        selectRecipientFragment = SelectRecipientFragment()

        val topList = arrayListOf<String>()
        val name = MarketingUserManager.getInstance().userInfo?.orgName ?: ""
        topList.add(name)

        val fm = supportFragmentManager
        // After a recreate the restored levels hold copies that are not in the reloaded tree, so
        // they are popped and the restored root is replaced.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val ft = fm.beginTransaction()

        // The fragment is added without addToBackStack, so it never counts toward
        // backStackEntryCount in onKeyDown. Setting arguments after replace() still works because
        // commit() only schedules the transaction, and the fragment is created after this method
        // returns.
        ft.replace(R.id.fl_content, selectRecipientFragment!!)

        val bundle = Bundle()
        bundle.putStringArrayList("topList", topList)
        bundle.putSerializable("contentList", contentList)

        selectRecipientFragment!!.arguments = bundle

        ft.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no back-stack entries, Back goes through the leave confirmation instead of
            // finishing directly; any other key, or Back with entries, gets the default handling.
            if (supportFragmentManager?.backStackEntryCount == 0) {
                // 监听到返回按钮点击事件
                showTipDialog()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun initListeners() {
        mDataBinding.apply {

            // Starts search with a shared-element transition from llSearch, named by the
            // search_email_recipient string. It sends type "dashBoard" and the local list passed
            // through filterAllList.
            llSearch.setOnClickListener { view ->
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this@SelectAccountStyle1Activity, llSearch, getString(R.string.search_email_recipient))
                val intent = Intent(this@SelectAccountStyle1Activity, SearchEmailRecipientActivity::class.java)

                val selectRecipientList = mViewModel.filterAllList(mViewModel.getLocalList())
                intent.putExtra("type", "dashBoard")
                intent.putExtra("selectRecipientList", selectRecipientList as Serializable)
                ActivityCompat.startActivityForResult(
                    this@SelectAccountStyle1Activity,
                    intent,
                    SEARCH_EMAIL_RECIPIENT_REQUEST,
                    options.toBundle()
                )
            }

            // The top bar's close icon uses the same leave confirmation as the Back key.
            topBar.iv_finish.run {
                setOnClickListener {
                    showTipDialog()
                }
            }
        }
    }

    private fun showTipDialog() {              //确认是否离开对话框

        // Asks only when something is selected. The right button finishes without setting a
        // result, and the left button does nothing here.
        if (isHasSelectNum) {

            val dialog = object : BaseStyle2Dialog(this@SelectAccountStyle1Activity) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(inflate: View?) {

                }
            }
            // The dialog takes 0.8 as its width setting and gets its title and message after
            // show().
            dialog.setWidth(0.8f)
            dialog.show()
            dialog.setTextTitle(id2String(R.string.departure_confirmation))
            dialog.setTextMessage(id2String(R.string.you_are_selecting_people_when_you_leave_no_saved))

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
     * Shows the up arrow while recordSelectNumber is true and no drawable (0) otherwise; the
     * colour is the same in both cases.
     */
    fun viewSelect() {
        if (recordSelectNumber) {
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(
                R.drawable.detail_acc_up,
                R.color.clo_333333
            )
        } else {
            mDataBinding.tvSelectNumber.setRightDrawableIsSelect(0, R.color.clo_333333)
        }
    }
}
