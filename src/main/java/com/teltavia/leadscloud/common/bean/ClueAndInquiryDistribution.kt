/*
 * Distribution bucket: type code, label, count, rate text, and mutable selection state.
 */
package com.teltavia.leadscloud.common.bean

data class ClueAndInquiryDistribution(
    val type: Int,
    val typeValue: String,
    val count: Int,
    val rate: String,
    var isSelect: Boolean,
    var currentSelectStr: String  //当前选中的值
)
