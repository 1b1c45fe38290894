package com.teltavia.leadscloud.common.bean

/**
 * One question and answer of a Facebook lead form.
 */
data class LeadsDetails(
    val name: String?,
    val value: String?
)
