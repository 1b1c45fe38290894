/*
 * Immutable holder of event variables; it keeps the snake_case property names and two integer
 * codes.
 */
package com.teltavia.leadscloud.common.bean

data class EventCustomVarData(
    val user_bind_wa_account: String,
    val message_id: String,
    val source: Int,
    val type: Int
)
