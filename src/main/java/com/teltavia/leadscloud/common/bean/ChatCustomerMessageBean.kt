/*
 * Wraps a single integer id, which defaults to zero when none is given.
 */
package com.teltavia.leadscloud.common.bean

data class ChatCustomerMessageBean(
    var id:Int = 0
)
