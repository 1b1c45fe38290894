/*
 * Holds one push message: body, display type, extra data and message id.
 */
package com.teltavia.leadscloud.common.bean

data class PushBean(
    val body: Body,
    val display_type: String,
    val extra: Extra,
    val msg_id: String
)
