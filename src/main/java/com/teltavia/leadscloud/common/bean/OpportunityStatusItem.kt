/*
 * Immutable record of one status option; equality compares all eight fields, as data classes do.
 */
package com.teltavia.leadscloud.common.bean

data class OpportunityStatusItem(
    val apiKey: String,
    val commonOptionId: Long,
    val displayName: String,
    val enableFlag: Int,
    val fieldId: Long,
    val id: Long,
    val optionOrderType: Int,
    val sort: Int
)
