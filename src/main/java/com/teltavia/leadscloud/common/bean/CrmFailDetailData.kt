/*
 * Summarizes a batch result as total, success and failure counts plus failure details.
 */
package com.teltavia.leadscloud.common.bean

data class CrmFailDetailData(
    val count: Int,
    val failCount: Int,
    val failDetails: List<CrmFailDetailItem>,
    val successCount: Int
)
