/*
 * Binds organisation rows for a selectable enterprise list: a badge title, the full organisation
 * name, a status icon and a selection mark. The row's parent is registered as a child click view,
 * and convert decides from orgFlag and deleteFlag whether that parent is enabled.
 */
package com.teltavia.leadscloud.login.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.ext.allRadiusDrawable
import com.welmetix.utils.getDpF
import com.welmetix.utils.id2Color
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.UserRelatedOrgDtoListData

class EnterpriseAdapter :
    BaseQuickAdapter<UserRelatedOrgDtoListData, BaseViewHolder>(R.layout.adapter_enterprise_view) {
    init {
        addChildClickViewIds(R.id.cs_parent)
    }

    override fun convert(holder: BaseViewHolder, item: UserRelatedOrgDtoListData) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        val ivStatus = holder.getView<ImageView>(R.id.iv_status)
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)

        // isUse ends true for every case except orgFlag 0 with deleteFlag 0. Any orgFlag outside
        // 0, 10147 and 10148 keeps it true without setting a status image.
        var isUse = true
        // With no nickName the badge shows the whole orgName; otherwise it shows only the first
        // character, so "Acme Ltd" gives "A".
        if (TextUtils.isEmpty(item.nickName)) {
            tvTitle.text = item.orgName
        } else {
            tvTitle.text = item.orgName.subSequence(0, 1)
        }

        tvContent.text = item.orgName
        when (item.orgFlag) {
            0 -> {
                if (item.deleteFlag == 0) { //0:未禁用，1:禁用
                    isUse = false
                } else {
                    ivStatus.setImageResource(R.drawable.enterprise_disabled_state)
                    isUse = true
                }
            }

            10147 -> {
                ivStatus.setImageResource(R.drawable.enterprise_no_start_state)
                isUse = true
            }

            10148 -> {
                ivStatus.setImageResource(R.drawable.enterprise_expried_state)
                isUse = true
            }
        }

        // isUse drives the badge colour, the parent's enabled state (as its inverse), the
        // content's selected state and the status icon's visibility. ivSelect follows
        // item.isSelect alone.
        if (isUse) tvTitle.background = allRadiusDrawable(id2Color(R.color.clo_91a3ff), getDpF(20))
        else tvTitle.background = allRadiusDrawable(id2Color(R.color.clo_526eff), getDpF(20))
        csParent.isEnabled = !isUse
        tvContent.isSelected = isUse
        ivStatus.isVisible = isUse
        ivSelect.isVisible = item.isSelect
    }

}
