/*
 * Carries ids, items and source-object references for building default values; eventActionType and
 * sourceObjectApikey are typed Any, so they accept any non-null value.
 */
package com.teltavia.leadscloud.common.bean

data class BuildDefaultValueData(
    val dataId: Long,
    val departmentId: Long,
    val eventActionType: Any,
    val items: List<Item>,
    val objectApiKey: String,
    val objectId: Long,
    val objectTypeId: Long,
    val opportunityId: Long,
    val orgId: Long,
    val publicFlag: String,
    val sourceObjectApikey: Any,
    val sourceObjectDataId: Long,
    val sourceObjectId: Long,
    val userId: Long
)
