/*
 * Three mutable counts for the clue, inquiry and transaction funnel stages.
 */
package com.teltavia.leadscloud.common.bean

data class ClueInquiryConversionFunnelBean(
    var clueCount: Int,
    var inquiryCount: Int,
    var transactionCount: Int
)
