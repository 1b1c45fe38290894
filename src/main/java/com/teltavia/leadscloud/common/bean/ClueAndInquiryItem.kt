/*
 * Selectable named entry keyed by a string id; every field is mutable.
 */
package com.teltavia.leadscloud.common.bean

data class ClueAndInquiryItem(
    var name: String,
    var id: String,
    var isSelect: Boolean
)
