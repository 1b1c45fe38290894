/*
 * Bundles a relation-field query result: header buttons, key contact, paging and selected entries.
 */
package com.teltavia.leadscloud.common.bean

data class RelFieldQueryBizData(
    val headerAllButtons: Any,
    val headerCommonButton: Any,
    val keyContactId: Long,
    val pageInfo: PageInfo,
    val selectedList: List<RelBizSelected>,
)
