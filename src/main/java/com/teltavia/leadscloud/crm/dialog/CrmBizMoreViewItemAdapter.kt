/*
 * Renders one action button as an icon plus its name. The icon is chosen by matching the button's
 * permissionCode against codes built from its objectApiKey and, for some actions, its publicFlag.
 * The objectApiKey must already be set on each item; CrmBizMoreDialog.refreshData does this before
 * the list reaches this adapter.
 */
package com.teltavia.leadscloud.crm.dialog

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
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

class CrmBizMoreViewItemAdapter :
    BaseQuickAdapter<HeaderAllButton, BaseViewHolder>(R.layout.item_crm_biz_more_item_view) {

    override fun convert(holder: BaseViewHolder, item: HeaderAllButton) {
        val imageView = holder.getView<ImageView>(R.id.iv_pic)
        val textView = holder.getView<TextView>(R.id.tv_name)

        val res: Int?
        val permissionCode = item.permissionCode
        // Kotlin checks these branch conditions from top to bottom, calling each helper and
        // comparing its result with permissionCode by equality, so the first match wins. If two
        // helpers return the same code, the icon of the earlier branch is used.
        res = when (permissionCode) {
            crmBizTurnClue(item.objectApiKey) -> {
                //转线索
                R.drawable.crm_biz_turn_clue_icon
            }
            crmBizTurnCompany(item.objectApiKey) -> {
                //转公司
                R.drawable.crm_biz_turn_company_icon
            }
            // Edit, claim, business-type, group change, delete and log also receive publicFlag, so
            // that flag is an input to the match for these actions only.
            crmBizEdit(item.objectApiKey, item.publicFlag) -> {
                //编辑
                R.drawable.crm_biz_edit_icon
            }
            crmBizAssign(item.objectApiKey) -> {
                //分配
                R.drawable.crm_biz_assigen_icon
            }
            crmBizClaim(item.objectApiKey, item.publicFlag) -> {
                //认领
                R.drawable.crm_biz_claim_icon
            }
            crmBizTurn(item.objectApiKey) -> {
                //转化
                R.drawable.crm_biz_edit_repeat_icon
            }
            crmBizTransfer(item.objectApiKey) -> {
                //移交
                R.drawable.crm_biz_transfer_icon
            }
            crmBizEditBusinessType(item.objectApiKey, item.publicFlag) -> {
                //编辑业务类型
                R.drawable.crm_biz_edit_object_type_icon
            }
            crmBizTransferPublicPool(item.objectApiKey, item.publicFlag) -> {
                //变更分组
                R.drawable.crm_biz_change_group_icon
            }
            crmBizReturnToPublicPool(item.objectApiKey) -> {
                //退回公共池
                R.drawable.crm_biz_exit_public_pool_icon
            }
            // Merge and unmatched codes give 0, and setImageResource(0) leaves the ImageView with
            // no drawable, so only the name shows.
            crmBizMerge(item.objectApiKey) -> {
                //合并
                0
            }
            crmBizDelete(item.objectApiKey, item.publicFlag) -> {
                //删除
                R.drawable.crm_biz_delect_icon
            }
            crmBizLog(item.objectApiKey, item.publicFlag) -> {
                //操作日志
                R.drawable.crm_biz_option_log_icon
            }
            else -> {
                0
            }
        }
        imageView.setImageResource(res)
        textView.text =item.name
    }
}
