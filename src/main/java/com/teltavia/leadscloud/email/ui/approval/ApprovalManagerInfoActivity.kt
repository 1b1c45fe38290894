/*
 * Shows one approval process instance and lets the user act on it, depending on how the screen was
 * opened. initIntentData reads the ids and searchType from the intent bundle, and initData asks
 * MainEmailViewModel for the instance. initObserver receives the results as Effects. A successful
 * instance load fills the node list and the header, stores objId and initiatorId, and then
 * requests the mail detail, whose subject becomes a link to the email. Reject, agree and revoke
 * each send their own event; a successful reject or agree finishes the screen with RESULT_OK, and
 * a successful revoke reloads the instance.
 */
package com.teltavia.leadscloud.email.ui.approval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmetix.base.BaseActivity
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2Color
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.TaskNodeListResp
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.showTipsDialog
import com.teltavia.leadscloud.databinding.ActivityApprovalManagerInfoBinding
import com.teltavia.leadscloud.email.adapter.ApprovalManagerInfoAdapter
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailContract.Effect
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.email.util.showRemarkDialog
import com.teltavia.leadscloud.lib.base.BaseBizActivity

class ApprovalManagerInfoActivity : BaseBizActivity() {
    private val mViewModel by viewModels<MainEmailViewModel>()
    private val mDataBinding by viewBindingActivity { ActivityApprovalManagerInfoBinding.inflate(layoutInflater) } //DataBinding管理器
    /**
     * Created in initView via initAdapter, so effect handlers call it through ?. in case they run
     * first.
     */
    private var mAdapter: ApprovalManagerInfoAdapter? = null

    private var searchType = "" // 是否展示"操作"性能功能1可操作 2不可操作 3我发出的
    private var processInstanceId = ""// 流程实例ID
    /**
     * Only used by the reject and agree events, never by loading or revocation.
     */
    private var taskDefKey: String = ""// 审批任务id
    /**
     * Stays empty until a successful instance load sets it from objId, so the mail detail request
     * and the email link depend on that load.
     */
    private var emailId = "" // 审批邮件数据id
    private var targetUserId = "" // 发起人ID
    companion object {
        private const val BUNDLE = "BUNDLE"
        /**
         * Callers must put searchType, processInstanceId and taskDefKey into the bundle, because
         * initIntentData reads exactly those keys from the BUNDLE extra.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle) =
            Intent(context, ApprovalManagerInfoActivity::class.java).putExtra(BUNDLE, bundle)
    }

    private fun initAdapter() {
        mAdapter = ApprovalManagerInfoAdapter()
        val layoutManager = LinearLayoutManager(this@ApprovalManagerInfoActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = mAdapter

        mAdapter?.setOnItemClickListener { adapter, view, position ->
        }
    }
    /**
     * 设置头部显示
     * */
    private fun setTopView(item: TaskNodeListResp?) {
        // A null item changes nothing, so the header and bottom bar keep whatever state they had
        // before.
        if (item != null) {
            mDataBinding.tvAttachContentLeft.text =
                (id2String(R.string.approval_attach_content) + ":")
            mDataBinding.tvRemarkLeft.text = (id2String(R.string.approval_remarks) + ":")
            mDataBinding.tvTopTitle.text = item.processName
            // A null remarks value shows the default_gang placeholder string instead.
            mDataBinding.tvRemark.text = item.remarks ?: "${id2String(R.string.default_gang)}"
            when (item.status) {
                1 -> mDataBinding.ivStatus.setImageResource(R.drawable.approval_spz_icon) //审批中
                2 -> mDataBinding.ivStatus.setImageResource(R.drawable.approval_ytg_icon) //已通过
                3 -> mDataBinding.ivStatus.setImageResource(R.drawable.approval_ybh_icon) //已驳回
                4 -> mDataBinding.ivStatus.setImageResource(R.drawable.approval_ycx_icon) //已撤销
            }
            // Any searchType other than "1", "2" or "3", including the empty default, leaves the
            // bottom bar's visibility untouched. Listeners are attached again on every call,
            // replacing the ones from the previous load.
            when (searchType) {
                "1" -> {
                    if (item.status == 1) {//待处理  审批中
                        mDataBinding.cwBottomOptions.visibility = View.VISIBLE
                        mDataBinding.tvTurnDown.visibility = View.VISIBLE
                        mDataBinding.tvAgree.visibility = View.VISIBLE
                        mDataBinding.tvRevocation.visibility = View.GONE
                        mDataBinding.tvTurnDown.isSelected = true
                        mDataBinding.tvAgree.isSelected = true
                        // Debounce: a click is ignored if it comes within 230 ms of the last
                        // accepted one. For example, clicks at 1000 ms and 1200 ms keep only the
                        // first (200 < 230), and a click at 1300 ms is accepted. lastClickTime
                        // starts at 0, so the first click always passes.
                        mDataBinding.tvTurnDown.setOnClickListener(object : View.OnClickListener {
                            private var lastClickTime: Long = 0L

                            override fun onClick(v: View?) {
                                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                                    return
                                }
                                lastClickTime = SystemClock.elapsedRealtime()
                                v ?: return
                                // The remark typed in the dialog reaches TurnDownRemarkCallback,
                                // which sends the decision.
                                showRemarkDialog(
                                    this@ApprovalManagerInfoActivity,
                                    TurnDownRemarkCallback(this@ApprovalManagerInfoActivity)
                                )
                            }
                        })
                        // Same 230 ms guard as the reject button; each listener keeps its own
                        // lastClickTime.
                        mDataBinding.tvAgree.setOnClickListener(object : View.OnClickListener {
                            private var lastClickTime: Long = 0L

                            override fun onClick(v: View?) {
                                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                                    return
                                }
                                lastClickTime = SystemClock.elapsedRealtime()
                                v ?: return
                                showRemarkDialog(
                                    this@ApprovalManagerInfoActivity,
                                    AgreeRemarkCallback(this@ApprovalManagerInfoActivity)
                                )
                            }
                        })
                    } else {
                        mDataBinding.cwBottomOptions.visibility = View.GONE
                    }
                }
                "2" -> {
                    mDataBinding.cwBottomOptions.visibility = View.GONE
                }
                "3" -> {
                    if (item.status == 1) {//待处理  审批中
                        mDataBinding.cwBottomOptions.visibility = View.VISIBLE
                        mDataBinding.tvTurnDown.visibility = View.GONE
                        mDataBinding.tvAgree.visibility = View.GONE
                        // The initiator's view ("3") swaps reject and agree for a single revoke
                        // button while the item is still pending.
                        mDataBinding.tvRevocation.visibility = View.VISIBLE
                        mDataBinding.tvRevocation.setOnClickListener(object : View.OnClickListener {
                            private var lastClickTime: Long = 0L

                            override fun onClick(v: View?) {
                                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                                    return
                                }
                                lastClickTime = SystemClock.elapsedRealtime()
                                v ?: return
                                // Revocation asks for confirmation instead of a remark;
                                // RevocationCallback takes no text.
                                showTipsDialog(
                                    this@ApprovalManagerInfoActivity,
                                    id2String(R.string.revocation_confirmation),
                                    id2String(R.string.please_confirm_whether_to_withdraw_the_approval),
                                    RevocationCallback(this@ApprovalManagerInfoActivity)
                                )
                            }
                        })
                    } else {
                        mDataBinding.cwBottomOptions.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The base class gets the view-binding root instead of a layout resource id.
     */
    override fun getLayout(): Any = mDataBinding.root

    override fun initData() {
        super.initData()
        showProgress()
        // Depends on initIntentData having already filled processInstanceId; if the bundle was
        // missing, an empty id is sent. The progress shown here is hidden when
        // ResultApprovalProcessInstance arrives.
        mViewModel.sendEvent(MainEmailContract.Event.ApprovalProcessInstance(processInstanceId))
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Without the BUNDLE extra, all three fields keep their empty defaults.
        val params = this.intent.getBundleExtra(BUNDLE)
        if (params != null) {
            searchType = params.getString("searchType") ?: ""
            processInstanceId = params.getString("processInstanceId") ?: ""
            taskDefKey = params.getString("taskDefKey") ?: ""
        }
    }

    /**
     * A nested class that holds an explicit activity reference. Reject and agree send the same
     * ApprovalProcessTask event and differ only in the last argument: this one passes 2,
     * AgreeRemarkCallback passes 1.
     */
    class TurnDownRemarkCallback(private val activity: ApprovalManagerInfoActivity) : (String) -> Unit {
        override fun invoke(remark: String) {
            activity.mViewModel.sendEvent(
                MainEmailContract.Event.ApprovalProcessTask(
                    activity.processInstanceId,
                    activity.taskDefKey,
                    remark,
                    2
                )
            )
        }
    }

    class AgreeRemarkCallback(private val activity: ApprovalManagerInfoActivity) : (String) -> Unit {
        override fun invoke(remark: String) {
            activity.mViewModel.sendEvent(
                MainEmailContract.Event.ApprovalProcessTask(
                    activity.processInstanceId,
                    activity.taskDefKey,
                    remark,
                    1
                )
            )
        }
    }

    /**
     * Uses only processInstanceId; success is handled in initObserver by reloading the instance.
     */
    class RevocationCallback(private val activity: ApprovalManagerInfoActivity) : () -> Unit {
        override fun invoke() {
            activity.mViewModel.sendEvent(MainEmailContract.Event.ApproveRevocation(activity.processInstanceId))
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is Effect.ResultApprovalProcessInstance-> {
                    if (it.isSuccess) {
                        val apiResult = it.list
                        // Only an exactly empty list gets the empty view. A null list skips it but
                        // is still passed to setNewInstance.
                        if (apiResult?.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@ApprovalManagerInfoActivity))
                        }
                        mAdapter?.setNewInstance(apiResult)
                        setTopView(it.item)
                        // The ids are stored before the detail request so that the email link
                        // click handler can reuse them later.
                        emailId = it.item?.objId ?: ""
                        targetUserId = it.item?.initiatorId ?: ""

                        // Chains the second request only after a successful instance load. A
                        // missing item sends empty ids.
                        mViewModel.sendEvent(MainEmailContract.Event.ApprovalProcessMailDetail(emailId, targetUserId))
                    }
                    // Runs for both success and failure, so a failed load still closes the
                    // progress indicator.
                    hideProgress(isDismiss = true)
                }
                is Effect.ResultApprovalProcessMailDetail-> {
                    if (it.isSuccess) {
                        val apiResult = it.data
                        val subject = apiResult?.subject ?: ""
                        // A null subject was already turned into "", so both null and empty
                        // subjects show the placeholder.
                        if (TextUtils.isEmpty(subject)) {
                            mDataBinding.tvAttachContent.text = id2String(R.string.default_gang)
                            mDataBinding.tvAttachContent.setTextColor(id2Color(R.color.clo_333333))
                            // Clears any link listener left by an earlier load that had a subject.
                            mDataBinding.tvAttachContent.setOnClickListener(null);// 将此控件的点击事件设置为null
                        } else {
                            mDataBinding.tvAttachContent.text = subject
                            // The colour change marks the subject as clickable; the listener below
                            // opens the email with the stored emailId and targetUserId.
                            mDataBinding.tvAttachContent.setTextColor(id2Color(R.color.clo_526eff))
                            mDataBinding.tvAttachContent.setOnClickListener(object : View.OnClickListener {
                                private var lastClickTime: Long = 0L

                                override fun onClick(v: View?) {
                                    if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                                        return
                                    }
                                    lastClickTime = SystemClock.elapsedRealtime()
                                    v ?: return
                                    EmailInfoActivity.toStartActivity(
                                        this@ApprovalManagerInfoActivity,
                                        arrayListOf(),
                                        emailId,
                                        "5",
                                        targetUserId
                                    )
                                }
                            })
                        }
                    } else {
                        // On failure, a mailGroupSendingSingleShowFlag of 1 shows a fixed resource
                        // message instead of the server message.
                        if (it.data?.mailGroupSendingSingleShowFlag == 1) {
                            toastRes(R.string.emails_that_are_sent_in_a_single_display_when_they_are_approved_or_deleted)
                        } else {
                            toast(it.message)
                        }
                    }
                }
                is Effect.ResultApprovalProcessTask-> {
                    if (it.isSuccess) {
                        // Returns processInstanceId to the caller with RESULT_OK before closing,
                        // for both reject and agree.
                        val intent = Intent()
                        intent.putExtra("processInstanceId", processInstanceId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        // These three codes show the status-changed resource message; any other
                        // failure shows the server's message.
                        if (TextUtils.equals(it.code, "10012") || TextUtils.equals(it.code, "10013") || TextUtils.equals(it.code,  "10104")) {
                            toastRes(R.string.the_approval_status_has_changed_and_cannot_be_performed)
                        } else {
                            toast(it.message)
                        }
                    }
                }
                is Effect.ResultApproveRevocation-> {
                    if (it.isSuccess) {
                        // Reloads the instance so setTopView runs again with the refreshed status.
                        // A failed revocation shows nothing here.
                        initData()
                    }
                }
            }
            // Returns false for every effect type handled above as well as for unmatched ones.
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Sets up the RecyclerView and mAdapter, which the effect handlers later fill.
        initAdapter()
    }


}
