/*
 * Pairs a system list and a user list of SystemView entries.
 */
package com.teltavia.leadscloud.common.bean

data class UserViewListForPageData(
    val systemViewList: List<SystemView>,
    val userViewList: List<SystemView>
)
