/*
 * Shows nearby customers as numbered rows with the company name and a formatted distance. A
 * navigation button appears only for customers that have a point. Taps on the row container and on
 * that button go through the adapter's child click mechanism.
 */
package com.teltavia.leadscloud.crm.local.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LocationInfoData
import java.math.BigDecimal

class NearByCustomerLocationAdapter : BaseQuickAdapter<LocationInfoData, BaseViewHolder>(R.layout.item_near_by_customer_location_view) {


    /**
     * Registering these ids makes clicks on the row parent and the navigation view reach the
     * adapter's child click listener, where they are told apart by view id.
     */
    init {
        addChildClickViewIds(R.id.cs_parent)
        addChildClickViewIds(R.id.tv_navigation)
    }

    /**
     * Under 1000 the raw Double is printed with the meter text, so 850.0 gives "850.0". Otherwise
     * it is divided by 1000 and rounded half up to two places, so 1234.5 gives "1.23" with the
     * kilometre text.
     */
    private fun formatSize(size: Double): String {
        return if (size < 1000) {
            "$size${id2String(R.string.meter)}"
        } else {
            val bigDecimal = BigDecimal(size / 1000)
            val scale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
            "${scale.toPlainString()}${id2String(R.string.kilometre)}"
        }

    }

    override fun convert(holder: BaseViewHolder, item: LocationInfoData) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val tvIndex = holder.getView<TextView>(R.id.tv_index)
        val tvNavigation: View = holder.getView<TextView>(R.id.tv_navigation)
        // The index is 1-based from layoutPosition and capped: position 998 shows "999", and
        // position 999 shows "999+".
        tvIndex.text = if (holder.layoutPosition + 1 > 999) {
            "999+"
        } else {
            "${holder.layoutPosition + 1}"
        }

        tvTitle.text = item.companyName

        // If converting or formatting the distance throws, the row falls back to the raw distance
        // value so the line is never left blank.
        try {
            val size = formatSize(item.distance.toDouble())
            tvDesc.text = "${id2String(R.string.distance)}:  $size"

        } catch (e: Exception) {
            e.printStackTrace()
            tvDesc.text = "${id2String(R.string.distance)}:  ${item.distance}"

        }
        // TextUtils.isEmpty treats null like an empty string, so a missing point also hides
        // navigation, and GONE removes its space.
        if (TextUtils.isEmpty(item.point)) {
            tvNavigation.visibility = View.GONE
        } else {
            tvNavigation.visibility = View.VISIBLE
        }
    }

}
