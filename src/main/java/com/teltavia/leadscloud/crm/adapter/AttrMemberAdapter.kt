/*
 * Lists the members who hold access to a CRM record, using three item types: 1 is the top header,
 * 2 is the heading of the other-members section with an add button, and 3 is one member row.
 * Permissions set through setPermissionData decide whether the add button and each row's more icon
 * are shown. Clicks on those two views reach the owner through the adapter's child-click listener.
 */
package com.teltavia.leadscloud.crm.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AttrMemberItem
import com.teltavia.leadscloud.common.bean.PermissionResp
import com.teltavia.leadscloud.crm.permissionTypeToStr
import com.teltavia.leadscloud.crm.sourceTypeToStr

class AttrMemberAdapter : BaseMultiItemQuickAdapter<AttrMemberItem, BaseViewHolder>(null) {

    private var permissionResp:PermissionResp? = null
    /**
     * Child-click ids must be registered before any row binds; the owner tells a more-icon tap
     * from an add tap by the view id.
     */
    init {
        addChildClickViewIds(R.id.iv_more)
        addChildClickViewIds(R.id.ll_add_child_view)
        addItemType(1, R.layout.item_crm_attr_member_header_top_view)
        addItemType(2, R.layout.item_crm_attr_member_other_top_view)
        addItemType(3, R.layout.item_crm_attr_member_other_content_view)
    }

    override fun convert(holder: BaseViewHolder, item: AttrMemberItem) {
        when (item.itemType) {
            1 ->  showHeadView(holder, item)
            2 -> showOtherTopView(holder, item)
            3 -> showOtherMember(holder, item)
        }
    }

    private fun showHeadView(holder: BaseViewHolder, item: AttrMemberItem) {
        val tvMember = holder?.getView<TextView>(R.id.tv_member)
        val tvPermission = holder?.getView<TextView>(R.id.tv_permission)

        // 来源类型为2时显示部门名称
        tvMember?.text = if (item?.sourceType == 2) item?.departmentNames else item?.memberName
        tvPermission?.text= permissionTypeToStr(item?.permissionType)

    }
    private fun showOtherTopView(holder: BaseViewHolder, item: AttrMemberItem){

        val llAddView = holder?.getView<LinearLayout>(R.id.ll_add_child_view)

        // A null permission response or a null addPermission hides the add button, because only an
        // explicit true shows it.
        if (permissionResp?.addPermission == true) {
            llAddView?.visibility = View.VISIBLE
        } else {
            llAddView?.visibility = View.GONE
        }
    }
    private fun showOtherMember(holder: BaseViewHolder, item: AttrMemberItem) {

        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val tvPermission = holder?.getView<TextView>(R.id.tv_permission)
        val tvSource = holder?.getView<TextView>(R.id.tv_source)
        val ivMore = holder?.getView<ImageView>(R.id.iv_more)
        val tvMore = holder?.getView<TextView>(R.id.tv_more)
        // Only members with sourceType 1 get the more icon, and only when edit or delete
        // permission is true. Every other row, including all department entries (sourceType 2),
        // shows tv_more instead.
        if (item?.sourceType == 1 &&
            (permissionResp?.editPermission == true || permissionResp?.deletePermission == true)) {
            ivMore?.visibility = View.VISIBLE
            tvMore?.visibility = View.GONE
        } else {
            tvMore?.visibility = View.VISIBLE
            ivMore?.visibility = View.GONE
        }
        tvName?.text = if (item?.sourceType == 2) item?.departmentNames else item?.memberName
        tvPermission?.text = permissionTypeToStr(item?.permissionType)
        // The source text is built by sourceTypeToStr from the source type, the operating user's
        // name and the permission rule name.
        tvSource?.text = sourceTypeToStr(item?.sourceType,item?.operateUserName,item?.permissionRuleName)
    }

    /**
     * Stores the response without notifying, so call it before setting data, or refresh the list
     * afterwards.
     */
    fun setPermissionData(permission: PermissionResp?) {
        permissionResp = permission
    }


}
