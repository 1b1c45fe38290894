/*
 * Top-level version of LocalData.getNewAddCustomerAndClueData with the same body. It builds a
 * styled scan-card line showing the remaining count, followed by new clue, new customer and
 * cancel; isOcr is not read.
 */
package com.teltavia.leadscloud.common

import com.welmetix.utils.AppUtils
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.span.SpannableBuilder

/**
 * 新增客户和线索信息
 */
fun getNewAddCustomerAndClueData(number: Int = 0, isOcr: Boolean = false): MutableList<CharSequence> {
    val listData = mutableListOf<CharSequence>()
    val scanCard = id2String(R.string.scan_business_cards)
    val remaining = "  (${id2String(R.string.remaining)}${number})${id2String(R.string.ci)}"
    val spannableString = SpannableBuilder.create(AppUtils.getApp())
        .append(scanCard, R.dimen.sp_16,R.color.clo_333333)
        .append(remaining,R.dimen.sp_12,R.color.clo_666666).build()
    // The !! throws NullPointerException if build() returns null.
    listData.add(spannableString!!)
    listData.add(id2String(R.string.new_clue))
    listData.add(id2String(R.string.new_customer))
    listData.add(id2String(R.string.cancel))
    return listData
}
