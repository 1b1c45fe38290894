/*
 * Immutable search filter: a list of Condition entries plus expression and flags.
 */
package com.teltavia.leadscloud.common.bean

data class SearchCondition(
        val conditions: List<Condition>,
        val expression: String,
        val filterType: Int,
        val needFilter: Boolean
)
