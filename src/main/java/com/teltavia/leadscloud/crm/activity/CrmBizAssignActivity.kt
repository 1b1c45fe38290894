/*
 * Lets the user pick an assignee for one lead or customer record and submit its assignment out of
 * the public pool. The intent bundle is read in initIntentData, and initView then sets the title
 * from objectApiKey. Tapping the assignee row opens CustomerSalesListActivity for a result. A
 * returned user is stored in selectUser and triggers a quota query to CrmViewModel, whose effect
 * fills tvDesc with a styled notice. The top bar's right icon sends the assign event, and a
 * matching success result returns RESULT_OK to the caller and closes the screen.
 */
package com.teltavia.leadscloud.crm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.ext.click
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.DepartmentUserItem
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.databinding.ActivityCrmBizAssignBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

class CrmBizAssignActivity : BaseBizActivity() {

    /**
     * getLayout returns this binding's root, so every view reference below comes from it.
     */
    private val mDataBinding: ActivityCrmBizAssignBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityCrmBizAssignBinding.inflate(activity.layoutInflater)
    }
    private val mViewModel: CrmViewModel by viewModels()

    /**
     * Stays null until a pick arrives, and while null both ViewModel events send an empty string
     * as the user id.
     */
    private var selectUser: DepartmentUserItem? = null
    /**
     * These ids default to empty strings, so a missing bundle or key yields "" rather than null.
     */
    private var dataId = ""
    private var objectApiKey = ""
    private var objectId = ""
    private var managerId = ""

    companion object {
        private const val BUNDLE = "BUNDLE"

        //跳转页面时传递的参数
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            val intent = Intent(context, CrmBizAssignActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            return intent
        }
    }

    private fun initListeners() {

        // 指派人
        mDataBinding.cevNewHead.cs_parent.click {
            val intent = Intent(this@CrmBizAssignActivity, CustomerSalesListActivity::class.java)
            // Passes the current selection's id, which is null before the first pick.
            intent.putExtra("selectUserId", selectUser?.id)
            intent.putExtra("textTitle", id2String(R.string.head))
            // Request code 1 must match the branch in onActivityResult that reads the pick.
            startActivityForResult(intent, 1)
        }

        mDataBinding.topBar.iv_right.click {
            // The progress shown here is hidden once ResultCrmPublicPoolAssign arrives, whether or
            // not it succeeded.
            showProgress()
            // The single dataId is wrapped in a one-element list for the assign event.
            mViewModel.sendEvent(
                CrmContract.Event.CrmPublicPoolAssign(
                    arrayListOf(dataId),
                    objectId,
                    selectUser?.id?.toString() ?: ""
                )
            )
        }
    }

    override fun getLayout(): Any = mDataBinding.root

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val bundle = intent.getBundleExtra(BUNDLE)
        bundle?.run {
            dataId = bundle.getString("dataId").orEmpty()
            objectApiKey = bundle.getString("objectApiKey").orEmpty()
            objectId = bundle.getString("objectId").orEmpty()
            managerId = bundle.getString("managerId").orEmpty()
        }
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect) { effect ->
            when (effect) {
                is CrmContract.Effect.ResultCrmUserPrivateLimitResidue -> {
                    // On failure the tips block keeps its current visibility and only the progress
                    // is hidden.
                    if (effect.isSuccess) {
                        mDataBinding.llTips.visibility = View.VISIBLE
                        val objCount =
                            if (effect.any == -1) id2String(R.string.unlimited) else effect.any

                        // Any key other than "customer", including "lead", falls back to the clue
                        // wording.
                        val objectName = when (objectApiKey) {
                            "customer" -> id2String(R.string.customer)
                            else -> id2String(R.string.clue)
                        }

                        // Builds three spans: the name and margin label at 13sp in grey, the count
                        // at 13sp in red, then the confirmation and limit note at 14sp in grey.
                        val spannableBuilder =
                            SpannableBuilder.create(this@CrmBizAssignActivity).append(
                                selectUser?.name + id2String(R.string.available_biz_margin_is, objectName),
                                R.dimen.sp_13,
                                R.color.clo_333333
                            )
                                .append(objCount.toString(), R.dimen.sp_13, R.color.clo_f34e48)
                                .append(
                                    id2String(
                                        R.string.are_you_sure_to_assign_biz_to_them_sequentially,
                                        objectName
                                    ) + "\n" + selectUser?.name + id2String(
                                        R.string.number_claims_determined_by_the_upper_limit_of_the_account,
                                        objectName,
                                        objectName
                                    ),
                                    R.dimen.sp_14,
                                    R.color.clo_333333
                                )
                                .build()
                        mDataBinding.tvDesc.text = spannableBuilder
                    }
                    hideProgress()
                }

                is CrmContract.Effect.ResultCrmPublicPoolAssign -> {
                    // A success whose resultType is not -1 leaves the screen open with only the
                    // progress hidden.
                    if (effect.isSuccess && effect.resultType == -1) {
                        val intent = Intent()
                        // The caller can tell the outcome by resultType "assign" and which record
                        // by dataId.
                        intent.putExtra("resultType", "assign")
                        intent.putExtra("dataId", dataId)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    hideProgress()
                }

                else -> {}
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()

        // Any objectApiKey other than "lead" or "customer" leaves the title as the layout defines
        // it.
        when (objectApiKey) {
            "lead" -> {
                mDataBinding.topBar.setTitle(id2String(R.string.assigned_lead))
            }

            "customer" -> {
                mDataBinding.topBar.setTitle(id2String(R.string.assigned_customer))
            }
        }
    }

    // 指派人选择回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty pick returns here and keeps the previous selection.
        if (data == null || resultCode != RESULT_OK) return
        when (requestCode) {
            1 -> {
                // If the extra is absent, nothing changes; if it is a different serializable type,
                // the cast leaves selectUser null.
                val item = data.getSerializableExtra("selectUser") ?: return
                selectUser = item as? DepartmentUserItem
                mDataBinding.cevNewHead.tv_select.text = selectUser?.name
                // Each new pick re-queries the remaining quota, so tvDesc is rebuilt for the
                // latest user.
                mViewModel.sendEvent(
                    CrmContract.Event.CrmUserPrivateLimitResidue(
                        objectId,
                        selectUser?.id?.toString() ?: ""
                    )
                )
            }
        }

    }
}
