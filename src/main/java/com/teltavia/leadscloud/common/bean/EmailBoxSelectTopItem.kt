package com.teltavia.leadscloud.common.bean

/**
 * One mailbox address row of the drawer's address list; select marks the chosen row.
 */
data class EmailBoxSelectTopItem(
    val emailStr: String,
    var select: Boolean
)
