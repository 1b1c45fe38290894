/*
 * Carries out a button picked in the record's more dialog. permissionCode is compared against
 * codes built by the crmBiz helpers from the button's objectApiKey, some with the activity's or
 * the button's publicFlag, and the first equal branch in order runs. A matching branch does one of
 * three things. It can show progress and send a CrmContract event answered in
 * CrmBizObjectInfoActivity.initObserver. It can start a child screen whose request code the
 * activity handles in onActivityResult. Or it can ask for confirmation through showTipsDialog with
 * a confirm listener. Merge and unmatched codes do nothing.
 */
package com.teltavia.leadscloud.crm.activity

import android.os.Bundle
import com.welmetix.ext.startActivity as startActivityExt
import com.welmetix.ext.startActivityForResult as startActivityForResultExt
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.HeaderAllButton
import com.teltavia.leadscloud.common.mvi.crmBizAssign
import com.teltavia.leadscloud.common.mvi.crmBizClaim
import com.teltavia.leadscloud.common.mvi.crmBizDelete
import com.teltavia.leadscloud.common.mvi.crmBizEdit
import com.teltavia.leadscloud.common.mvi.crmBizEditBusinessType
import com.teltavia.leadscloud.common.mvi.crmBizLog
import com.teltavia.leadscloud.common.mvi.crmBizMerge
import com.teltavia.leadscloud.common.mvi.crmBizReturnToPublicPool
import com.teltavia.leadscloud.common.mvi.crmBizTransfer
import com.teltavia.leadscloud.common.mvi.crmBizTransferPublicPool
import com.teltavia.leadscloud.common.mvi.crmBizTurn
import com.teltavia.leadscloud.common.mvi.crmBizTurnClue
import com.teltavia.leadscloud.common.mvi.crmBizTurnCompany
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.dialog.CrmBizMoreDialog
import com.teltavia.leadscloud.crm.showTipsDialog

class MoreDialogButtonListener(
    private val dialog: CrmBizMoreDialog,
    private val activity: CrmBizObjectInfoActivity
) {
    /**
     * Dismisses the dialog before any progress indicator or child screen appears.
     */
    fun onButtonSelected(button: HeaderAllButton) {
        dialog.dismiss()
        val permissionCode = button.permissionCode
        when (permissionCode) {
            // The three transform buttons differ only in their ObjectBizStatus.
            // ResultCrmLeadTransformTag then opens the edit screen with the returned status, which
            // toEdit turns into the target object type.
            crmBizTurnClue(button.objectApiKey) -> {
                activity.showProgress()
                activity.mViewModel.sendEvent(
                    CrmContract.Event.CrmLeadTransformTag(
                        activity.dataId, activity.objectId,
                        activity.objectApiKey, ObjectBizStatus.TRANSFORM_LEAD.status
                    )
                )
            }
            crmBizTurnCompany(button.objectApiKey) -> {
                activity.showProgress()
                activity.mViewModel.sendEvent(
                    CrmContract.Event.CrmLeadTransformTag(
                        activity.dataId, activity.objectId,
                        activity.objectApiKey, ObjectBizStatus.TRANSFORM_CUSTOMER.status
                    )
                )
            }
            // Plain edit with default status; objectTypeId must parse as a Long.
            crmBizEdit(button.objectApiKey, activity.publicFlag) -> {
                activity.toEdit(
                    activity.objectTypeId.toLong()
                )
            }
            // The activity finishes with an assign result when this child returns one.
            crmBizAssign(button.objectApiKey) -> {
                //分配
                val bundle = Bundle()
                bundle.putString("dataId", activity.dataId)
                bundle.putString("objectId", activity.objectId)
                bundle.putString("managerId", activity.managerId)
                bundle.putString("objectApiKey", activity.objectApiKey)
                activity.startActivityForResultExt(
                    CrmBizAssignActivity.createIntent(activity, bundle),
                    CrmBizObjectInfoActivity.ASSIGNED_CUSTOMER_SUCCESS_REQUEST
                )
            }
            // Checked against the button's publicFlag, which the activity copied from the record.
            // The tips dialog gets ClaimConfirmListener.claim as its callback.
            crmBizClaim(button.objectApiKey, button.publicFlag) -> {
                //领取
                activity.showTipsDialog(
                    id2String(R.string.confirmation_of_claim),
                    id2String(R.string.should_I_claim_it, activity.sourceParentName),
                    ClaimConfirmListener(activity)::claim
                )
            }
            // A TransferBusiness result from this child reloads the record.
            crmBizTransfer(button.objectApiKey) -> {
                //转让
                val bundle = Bundle()
                bundle.putString("objectId", activity.objectId)
                bundle.putString("dataId", activity.dataId)
                bundle.putString("objectApiKey", activity.objectApiKey)
                bundle.putString("objectTypeId", activity.objectTypeId)
                bundle.putString("managerId", activity.managerId)
                bundle.putString("managerName", activity.managerName)
                activity.startActivityForResultExt(
                    TransferMiddlePageActivity.createIntent(activity, bundle),
                    CrmBizObjectInfoActivity.TRANSFER_OBJECT_SUCCESS_REQUEST
                )
            }
            crmBizTurn(button.objectApiKey) -> {
                activity.showProgress()
                activity.mViewModel.sendEvent(
                    CrmContract.Event.CrmLeadTransformTag(
                        activity.dataId, activity.objectId,
                        activity.objectApiKey, ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status
                    )
                )
            }
            // ResultObjTypeList in the activity offers the other types.
            crmBizEditBusinessType(button.objectApiKey, activity.publicFlag) -> {
                activity.showProgress()
                activity.mViewModel.sendEvent(CrmContract.Event.ObjTypeList(activity.objectId))
            }
            // ResultQueryPublicPoolGroupPersonageList shows the groups, and picking one sends
            // CrmChangeGroup.
            crmBizTransferPublicPool(button.objectApiKey, activity.publicFlag) -> {
                //转移至
                activity.showProgress()
                activity.mViewModel.sendEvent(
                    CrmContract.Event.QueryPublicPoolGroupPersonageList(
                        activity.objectApiKey,
                        activity.objectId,
                        activity.dataId
                    )
                )
            }
            // The activity passes this child's result on and finishes.
            crmBizReturnToPublicPool(button.objectApiKey) -> {
                //归还公海
                val bundle = Bundle()
                bundle.putString("dataId", activity.dataId)
                bundle.putString("objectId", activity.objectId)
                bundle.putString("objectApiKey", activity.objectApiKey)
                activity.startActivityForResultExt(
                    BackIntoPublicSeasActivity.createIntent(activity, bundle),
                    CrmBizObjectInfoActivity.GH_REQUEST
                )
            }
            // The tips dialog gets DeleteConfirmListener.delete as its callback; a successful
            // delete closes the activity with a delete result.
            crmBizDelete(button.objectApiKey, activity.publicFlag) -> {
                //删除
                activity.showTipsDialog(
                    id2String(R.string.delete_sure_tips),
                    id2String(R.string.delete_cro_biz_object_item, activity.sourceParentName),
                    DeleteConfirmListener(activity)::delete
                )
            }
            // Started without a request code, so no result comes back.
            crmBizLog(button.objectApiKey, activity.publicFlag) -> {
                //操作日志
                val bundle = Bundle()
                bundle.putString("dataId", activity.dataId)
                bundle.putString("objectApiKey", activity.objectApiKey)
                activity.startActivityExt(CrmOptionLogActivity.createIntent(activity, bundle))
            }
            // The activity filters merge buttons out before the dialog sees them.
            crmBizMerge(button.objectApiKey) -> {
            }
            else -> {
            }
        }
    }
}
