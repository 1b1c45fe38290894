/*
 * Binds each team-member permission row: the member's list name, a tip text derived from
 * recordPermissionType, and a selected state on the check icon. Taps on the left select area and
 * the right parent area are reported through the base adapter's child-click listener.
 */
package com.teltavia.leadscloud.crm.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AttrMemberRelBizItem
import com.teltavia.leadscloud.crm.permissionTypeToStrTips

/**
 * 创建团队成员权限列表
 */
class CrmTeamMemberAdapter:
    BaseQuickAdapter<AttrMemberRelBizItem, BaseViewHolder>(R.layout.item_crm_add_team_member_view) {
    init {
        addChildClickViewIds(R.id.ll_left_select)
        addChildClickViewIds(R.id.ll_right_parent)
    }

    override fun convert(holder: BaseViewHolder, item: AttrMemberRelBizItem) {
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val tvBiz = holder.getView<TextView>(R.id.tv_biz)
        val tvSelectPermission = holder.getView<TextView>(R.id.tv_select_permission)
        tvBiz.text = item.listName
        // permissionTypeToStrTips turns the numeric permission type into the label shown on the
        // right.
        tvSelectPermission.text = item.recordPermissionType.permissionTypeToStrTips()
        ivSelect.isSelected = item.isSelect
    }
}
