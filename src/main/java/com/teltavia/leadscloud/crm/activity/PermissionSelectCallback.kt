/*
 * Passes the permission dialog's choice back to AddTeamMemberActivity: it stores the option id, or
 * 0 when there is none, and shows the option's display name.
 */
package com.teltavia.leadscloud.crm.activity

import com.teltavia.leadscloud.common.bean.OptionDetail

class PermissionSelectCallback(private val activity: AddTeamMemberActivity) : (OptionDetail?) -> Unit {
    override fun invoke(p1: OptionDetail?) {
        updatePermission(p1)
    }

    private fun updatePermission(option: OptionDetail?) {
        activity.recordTopOptionId = option?.optionId?.toInt() ?: 0
        activity.mDataBinding.cevPermission.tv_select.text = option?.displayName
    }
}
