/*
 * Binds workbench entries into grid cells, showing the icon, the name and a count badge for each
 * one.
 */
package com.teltavia.leadscloud.workbench.widget

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WorkbenchApplicationEntity

class WorkbenchApplicationAdapter : BaseQuickAdapter<WorkbenchApplicationEntity, BaseViewHolder>(R.layout.item_workbench_application_view) {

    override fun convert(holder: BaseViewHolder, item: WorkbenchApplicationEntity) {
        val csItemParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val tvTitle = holder.getView<TextView>(R.id.tv_name)
        val tvHint = holder.getView<TextView>(R.id.tv_badge)
        ivPic.setImageResource(item.res)
        tvTitle.text = item.name
        // The badge is shown or hidden on every bind, because recycled holders would otherwise
        // keep the state of the previous item. A count of 0 or less hides it.
        if (item.count > 0) {
            tvHint.isVisible = true
            // Counts are capped for display: 150 shows "99+", and 7 shows "7".
            if (item.count > 99) tvHint.text = "99+"
            else tvHint.text = item.count.toString()
        }else {
            tvHint.isVisible = false
        }
    }
}
