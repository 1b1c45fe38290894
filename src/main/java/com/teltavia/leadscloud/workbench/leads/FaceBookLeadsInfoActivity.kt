/*
 * Shows one lead's details: form fields grouped under section headers, visitor name, remark,
 * creation time and status. The two ids taken from the intent extras drive every request, which
 * goes to LeadsViewModel or CrmViewModel as an event. Results from both view models come back as
 * effects through one handleEffect switch, which fills the views and keeps remark and status
 * state. The second top-bar button starts a two-step CRM lookup, profile list first and then
 * object list, that ends by opening CrmBizObjectInfoActivity. The status string is handed back to
 * the caller through setResult whenever the screen is left by the finish button or the back key.
 */
package com.teltavia.leadscloud.workbench.leads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.click
import com.welmetix.mvi.UiEffect
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.welmetix.widget.sectionrecyclerview.PowerGroupListener
import com.welmetix.widget.sectionrecyclerview.SectionDecoration
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.leadscloud.chat.whatsapp.util.documentationStatusName
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.FbLeadsFormInfoData
import com.teltavia.leadscloud.common.bean.LeaveMessage
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.getTouchPointDataId
import com.teltavia.leadscloud.crm.getTouchPointStatus
import com.teltavia.leadscloud.crm.toGang
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.databinding.ActivityFaceBookLeadsInfoBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog
import com.teltavia.leadscloud.workbench.adapter.FormInfoAdapter
import com.teltavia.leadscloud.workbench.mvi.LeadsContract
import com.teltavia.leadscloud.workbench.mvi.LeadsViewModel
import java.io.Serializable

class FaceBookLeadsInfoActivity : BaseBizActivity() {

    companion object {

        /**
         * Copies every extra from the bundle into the intent; with a null bundle the intent has no
         * extras, so initIntentData leaves both ids as empty strings.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            return Intent(context, FaceBookLeadsInfoActivity::class.java).apply {
                if (bundle != null)
                    putExtras(bundle)
            }
        }
    }

    /**
     * Last lead payload delivered by a successful ResultLeadsInfo effect.
     */
    private var currentPagerData: FbLeadsFormInfoData? = null
    /**
     * Form rows built by changeFormToMyList; the section decoration reads this by adapter
     * position, so it must hold the same rows the adapter was given. It stays null until the first
     * successful load.
     */
    private var list: MutableList<LeaveMessage>? = null
    private var mAdapter: FormInfoAdapter? = null
    /**
     * Profile item chosen in the first lookup step; the second step derives the object apiKey and
     * data id from it.
     */
    private var selectCurrentProfileInfoItem: CrmContactProfileInfoItem? = null

    private val mViewModel: LeadsViewModel by viewModels()
    internal val crmViewModel: CrmViewModel by viewModels()

    /**
     * Binding is inflated from the activity's own layoutInflater on first access; getLayout hands
     * its root to the base class.
     */
    val mDataBinding: ActivityFaceBookLeadsInfoBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityFaceBookLeadsInfoBinding.inflate(activity.layoutInflater)
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * mId identifies the lead record for LeadsInfo and ChangeNote, while leadsId is the touch
     * point target value and is also sent with GenLeadsTouchPoint.
     */
    private var mId = ""
    var leadsId = ""
    /**
     * String form of the loaded lead status, or "102" after an OK add-company result; returned to
     * the caller by resultBackData.
     */
    private var status = ""
    private var isFirstInitView = true
    /**
     * The no-argument Handler binds to the looper of the creating thread; its pending callbacks
     * are dropped in onDestroy.
     */
    private var mHandler = Handler()
    private var addCompanyRequestCode = 100
    private var addClueRequestCode = 101

    /**
     * Refilled only from a successful, non-empty profile result, then passed whole to the detail
     * screen.
     */
    private val selectCurrentProfileInfoList: MutableList<CrmContactProfileInfoItem> = arrayListOf()

    val BIZ_OBJECT_INFO_REQUEST = 1

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Missing keys fall back to empty strings, which are then sent as-is in later requests.
        intent?.extras?.let {
            mId = it.getString("id") ?: ""
            leadsId = it.getString("leadsId") ?: ""

        }

    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.run {
            // Pull-to-refresh reruns both requests in initData.
            setOnRefreshListener {
                initData()
            }
        }

        mDataBinding.topBar.run {
            iv_finish.setOnClickListener {
                // The result is set before finish so the caller receives the current status.
                resultBackData()
                finish()
            }

            iv_right.setOnClickListener {
                showRemarkDialog()
            }
        }

        mDataBinding.tvLeaveMessageMore.setOnClickListener {
            showTipsDialog()
        }

        //查询触点档案，随后打开业务对象详情
        mDataBinding.topBar.run {
            iv_right_two.click(time = 230) {
                // Progress stays visible across both lookup steps; every branch that ends the
                // chain calls hideProgress.
                showProgress()
                val map = ArrayMap<String, Any>()
                map["targetType"] = "8"
                // targetValues is a one-element list holding this lead's leadsId.
                map["targetValues"] = arrayListOf(leadsId)
                crmViewModel.sendEvent(CrmContract.Event.CrmContactProfileInfoList(map, leadsId))
            }
        }
    }

    private fun resultBackData() {
        val data = Intent()
        data.putExtra("status", status)
        // Always RESULT_OK; status is an empty string if no lead data has loaded yet.
        setResult(RESULT_OK, data)
    }

    //表单数据  自定义字段名字和value
    private fun initAdapter() {
        mAdapter = FormInfoAdapter()
        mDataBinding.recyclerView.run {
            // The divider decoration is added first, then the section headers.
            addItemDecoration(LineItemDecoration(this@FaceBookLeadsInfoActivity))
            addItemDecoration(showDecoration())
            adapter = mAdapter
        }
    }

    private fun showDecoration(): RecyclerView.ItemDecoration {
        // Header text and view come from the row's customName at that position; an out-of-range
        // position or a null list yields an empty name and no view. Headers are 40dp tall.
        return SectionDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String {
                return if (null != list) {
                    if (position >= 0 && list!!.size > position) {
                        list!![position].customName
                    } else {
                        ""
                    }
                } else ""
            }

            override fun getGroupView(position: Int): View? {
                return if (null != list) {
                    if (position >= 0 && list!!.size > position) {
                        // A fresh header view is inflated per call, without a parent and without
                        // attaching.
                        layoutInflater.inflate(R.layout.item_customer_info_show_title_view, null, false).apply {
                            findViewById<TextView>(R.id.tv_info_name).text = list!![position].customName
                        }
                    } else null
                } else
                    null
            }
        }).setGroupHeight(getDp(40)).build()
    }

    /**
     * Current remark text: seeded from the server remark unless it is empty or "-", replaced by
     * dialog input, and shown in both dialogs.
     */
    private var recordInputContent = ""

    private fun showRemarkDialog() {

        val chatInfoRemarkDialog = ChatInfoRemarkDialog(this, recordInputContent)

        chatInfoRemarkDialog.setGravity(Gravity.BOTTOM).show()

        chatInfoRemarkDialog.setOnClickSelectListener(object : ChatInfoRemarkDialog.OnClickSelectListener {
            override fun onSelectListener(content: String) {
                // The local copy changes before the server answers; ResultChangeNote renders the
                // remark from this variable.
                recordInputContent = content
                val map = arrayMapOf<String, Any>()
                map["id"] = mId
                map["remark"] = recordInputContent
                mViewModel.sendEvent(LeadsContract.Event.ChangeNote(map))
                chatInfoRemarkDialog.dismiss()
            }

            override fun inputTextStr(content: String) {
            }
        })
    }

    private fun showTipsDialog() {
        // The tips dialog shows the full remark; the message is set after show, on the
        // already-shown dialog.
        object : BaseStyle1Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(inflate: View?) {

            }
        }.run {
            setWidth(0.8F)
            show()
            setMessage(recordInputContent)
        }
    }

    /**
     * Builds "label + value" with two colours at the same size; a null or empty value shows the
     * default_gang string, e.g. label "Remark：" with null gives "Remark：" followed by that string.
     */
    private fun toSpannable(label: String, tv: TextView, text: String?) {
        var newText = text
        newText = if (newText.isNullOrEmpty()) {
            resources.getString(R.string.default_gang)
        } else {
            text
        }
        tv.text = SpannableBuilder.create(this)
            .append(label, R.dimen.sp_12, R.color.clo_60000000)
            .append(newText, R.dimen.sp_12, R.color.clo_90000000).build()

    }

    /**
     * Sends LeadsInfo with the map {"id": mId}, then GenLeadsTouchPoint with (leadsId, mId). Runs
     * on refresh and, after a delay, once an add-clue screen returns OK.
     */
    override fun initData() {
        super.initData()
        val params = getLeaveMessageParams()
        mViewModel.sendEvent(LeadsContract.Event.LeadsInfo(params))
        mViewModel.sendEvent(LeadsContract.Event.GenLeadsTouchPoint(leadsId, mId))
    }

    override fun initObserver() {
        // Effects from both view models go to the same handler; it returns false for every effect.
        collectCommonEffect(crmViewModel.effect, ::handleEffect)
        collectCommonEffect(mViewModel.effect, ::handleEffect)
    }


    private fun handleEffect(effect: UiEffect): Boolean {
        when (effect) {

            is CrmContract.Effect.ResultCrmContactProfileInfoList -> {
                // A failed call, an empty list or a missing current item each end the chain here
                // with progress hidden; only a present item moves on to the object list query.
                if (effect.isSuccess) {
                    if (effect.list.size > 0) {
                        selectCurrentProfileInfoList.clear()
                        selectCurrentProfileInfoList.addAll(effect.list)
                        selectCurrentProfileInfoItem = effect.currentProfileInfoItem

                        if (selectCurrentProfileInfoItem != null) {
                            //查询数据
                            val map = arrayMapOf<String, Any>()
                            map["pageNo"] = 1
                            // Requests a single page of up to 9999 predefined objects so the match
                            // below can scan them all.
                            map["pageSize"] = 9999
                            map["predefinedFlag"] = 1
                            crmViewModel.sendEvent(CrmContract.Event.CrmQueryObjList(map))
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
                if (effect.isSuccess) {
                    // Both values are null when no current item is set; the object list is then
                    // filtered against a null apiKey.
                    val touchPointStatus = selectCurrentProfileInfoItem?.let { getTouchPointStatus(it.status) }
                    val touchPointDataId = selectCurrentProfileInfoItem?.let { getTouchPointDataId(it) }

                    // Only the first object whose apiKey equals the touch point status is used;
                    // with no match nothing opens.
                    var matchesList = effect.list.filter {
                        TextUtils.equals(it.apiKey, touchPointStatus)
                    }

                    if (matchesList.size > 0) {
                        val currentItem = matchesList.get(0)
                        val bundle = Bundle()
                        // String templates turn a null id into the text "null" rather than leaving
                        // the extra out.
                        bundle.putString("dataId", "${touchPointDataId}")
                        bundle.putString("objectApiKey", touchPointStatus)
                        bundle.putString("objectId", "${currentItem.id}")
                        bundle.putString("objectTypeId", "${selectCurrentProfileInfoItem?.objectTypeId}")
                        // The list was created with arrayListOf, a java.util.ArrayList, so the
                        // cast to Serializable holds.
                        bundle.putSerializable("selectCurrentProfileInfoList", selectCurrentProfileInfoList as Serializable)
                        startActivityForResult(CrmBizObjectInfoActivity.createIntent(this@FaceBookLeadsInfoActivity, bundle), BIZ_OBJECT_INFO_REQUEST)
                    }
                }
                // Runs on both success and failure, closing the progress started by the button.
                hideProgress()
            }

            is LeadsContract.Effect.ResultLeadsInfo -> {
                // Stops the refresh spinner whether or not the request succeeded.
                mDataBinding.smartRefreshLayout.finishRefresh()
                if (effect.isSuccess) {
                    mDataBinding?.let {
                        effect.data?.let { pagerData ->

                            currentPagerData = pagerData
                            // setNewInstance replaces all adapter rows; an empty list also
                            // installs the empty-state view.
                            list = mViewModel.changeFormToMyList(pagerData.demandKeyDtos, pagerData.fbLeadsDtos)
                            list?.let {
                                mAdapter?.setNewInstance(it)
                                if (list?.size == 0) {
                                    mAdapter?.setEmptyView(MarketIngEmptyView(this))
                                }

                            }

                            // A null visitor name is converted as an empty string.
                            it.tvLeaveName.text = pagerData.visitorName?.let { it1 -> it1.toGang() } ?: "".toGang()


                            val leaveBz = id2String(R.string.remark) + "："
                            toSpannable(leaveBz, it.tvLeaveBz, pagerData.remark)

                            // A remark counts as present unless it is empty or exactly "-"; that
                            // rule sets both the "more" button and recordInputContent.
                            if (!TextUtils.isEmpty(pagerData.remark) && !TextUtils.equals(pagerData.remark, "-")) {
                                it.tvLeaveMessageMore.visibility = View.VISIBLE
                                recordInputContent = pagerData.remark
                            } else {
                                recordInputContent = ""
                                it.tvLeaveMessageMore.visibility = View.GONE
                            }

                            val leaveStartTime = id2String(R.string.home_filter_create_time) + "："
                            toSpannable(leaveStartTime, it.tvLeaveStartTime, pagerData.createTime)


                            // Kept as a string for the caller's result; documentationStatusName
                            // maps it to the display name.
                            status = pagerData.status.toString()
                            val topStatusName = documentationStatusName(status)
                            val leaveStatus = id2String(R.string.leads_status) + "："
                            toSpannable(leaveStatus, mDataBinding.tvStatus, topStatusName)
                        }
                    }
                }
            }

            is LeadsContract.Effect.ResultChangeNote -> {
                if (effect.isSuccess) {
                    // Applies the same empty-or-"-" rule to the text just saved, since the server
                    // reply carries no remark.
                    if (!TextUtils.isEmpty(recordInputContent) && !TextUtils.equals(recordInputContent, "-")) {
                        mDataBinding.tvLeaveMessageMore.visibility = View.VISIBLE
                    } else {
                        mDataBinding.tvLeaveMessageMore.visibility = View.GONE
                    }
                    val leaveBz = id2String(R.string.remark) + "："
                    toSpannable(leaveBz, mDataBinding.tvLeaveBz, recordInputContent)
                }
            }

        }

        return false
    }

    private fun getLeaveMessageParams(): MutableMap<String, Any> {
        // The lead-info request carries only the record id.
        val map: MutableMap<String, Any> = arrayMapOf<String, Any>()
        map["id"] = mId

        return map
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Data is not loaded here; loading starts from the refresh triggered in onResume.
        initListeners()
        initAdapter()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isFirstInitView = false

        // An OK add-company result only sets status locally to "102" with no reload; an OK
        // add-clue result reloads after 1500 ms.
        if (requestCode == addCompanyRequestCode && resultCode == RESULT_OK) {
            status = "102"
        } else if (requestCode == addClueRequestCode && resultCode == RESULT_OK) {
            mHandler.postDelayed({
                initData()
            }, 1500)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending delayed reload so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The result is set before the default back handling, so the caller gets the status on a
        // back-key exit as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) resultBackData()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads through the refresh listener, including after the
        // detail screen closes.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }
}
