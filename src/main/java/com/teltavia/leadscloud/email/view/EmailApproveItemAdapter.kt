/*
 * Renders each approval process as one name line made of a localized status label and the title in
 * brackets. It also decides per row whether the tv_status control is shown. tv_status is
 * registered as a child click view, so a host listener can react to taps on it. The type given to
 * startEmailInfoType is read while each row is bound.
 */
package com.teltavia.leadscloud.email.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.ProcessListData

class EmailApproveItemAdapter :
    BaseQuickAdapter<ProcessListData, BaseViewHolder>(R.layout.item_email_approve_item_view) {

    /**
     * 当前邮件的状态
     */
    private var startEmailInfoType = ""

    init {
        addChildClickViewIds(R.id.tv_status)
    }

    /**
     * Set this before binding data, because convert reads it for every status "1" row; setData in
     * EmailApproveTimingView calls it before setNewInstance.
     */
    fun startEmailInfoType(toStartEmailInfoType: String) {
        startEmailInfoType = toStartEmailInfoType
    }

    override fun convert(holder: BaseViewHolder, item: ProcessListData) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        // result is a string resource id for the status label, and the else branch yields 0 for
        // any unrecognized status. For example, status "2" with title "Q3" becomes the
        // already_passed text followed by 【Q3】.
        val result: Int = when (item.status) {
            "1" -> {
                if (TextUtils.equals(startEmailInfoType, "5")) {
                    // Every branch sets the visibility explicitly because row holders are
                    // recycled, so a state left from an earlier row would otherwise carry over.
                    tvStatus.visibility = View.GONE
                } else {
                    tvStatus.visibility = View.VISIBLE
                }
                //审批中
                R.string.in_examination_approval
            }
            "2" -> {
                //已通过
                tvStatus.visibility = View.GONE
                R.string.already_passed
            }
            "3" -> {
                //已拒绝
                tvStatus.visibility = View.GONE
                R.string.declined
            }
            "4" -> {
                //已撤销
                tvStatus.visibility = View.GONE
                R.string.withdrawn
            }
            else -> {
                tvStatus.visibility = View.GONE
                0
            }
        }
        // Known statuses use full-width brackets after the label, while an unknown status shows
        // only the title in ASCII brackets.
        if (result > 0) {
            tvName.text = id2String(result) + "【" + item.title + "】"
        } else {
            tvName.text = "[" + item.title + "]"
        }
    }
}
