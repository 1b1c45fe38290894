/*
 * Groups a follow-up record page's header buttons, selected header fields, key contact id and
 * paging info.
 */
package com.teltavia.leadscloud.common.bean

data class FollowUpRecordData(
    val headerAllButtons: List<HeaderAllButton>,
    val headerCommonButton: List<String>,
    val keyContactId: Any,
    val pageInfo: PageInfo,
    val selectedList: List<HeaderAllField>
)
