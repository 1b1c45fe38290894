/*
 * Binds leave-message form fields as name/value rows. For three storage names, it marks the value
 * view as selected according to flags read from a bundle supplied through setBundle.
 */
package com.teltavia.common_im.chat.adapter

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WebChatForm

class LeaveMessageAdapter: BaseQuickAdapter<WebChatForm, BaseViewHolder>(R.layout.item_leave_a_message_view) {
    private var mBundle: Bundle? = null

    /**
     * Only stores the bundle; rows read it when they are next bound, and rows already bound keep
     * their earlier state.
     */
    fun setBundle(bundle: Bundle?) {
        this.mBundle = bundle
    }


    override fun convert(holder: BaseViewHolder, item: WebChatForm) {
        val tvName: TextView? = holder.getView(R.id.tv_name)
        val tvValue: TextView? = holder.getView(R.id.tv_value)
        // Every other storage name is explicitly deselected, so a recycled row does not keep a
        // selected state from another field.
        when(item.storageName) {
            "a10010", "a10012", "a10052" -> {
                val highSeas = mBundle?.getString("highSeas")
                val isLock = mBundle?.getString("isLeaveMessage")
                // the leave-message flag takes precedence over the high-seas flag
                if (isLock == null) {
                    // A flag that is null or anything but "1" selects the value. With no bundle at
                    // all the value is selected, while highSeas "1" alone clears the selection.
                    tvValue?.isSelected = !TextUtils.equals(highSeas, "1")
                } else {
                    tvValue?.isSelected = !TextUtils.equals(isLock, "1")
                }
            }
            else -> tvValue?.isSelected = false
        }
        tvName?.text = item.cname
        tvValue?.text = item.values
    }
}
