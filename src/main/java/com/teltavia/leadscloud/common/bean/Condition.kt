/*
 * Pairs an integer matchType with one SearchField and a list of SearchRange values.
 */
package com.teltavia.leadscloud.common.bean

data class Condition(
    val matchType: Int,
    val searchField: SearchField,
    val searchRange: List<SearchRange>
)
