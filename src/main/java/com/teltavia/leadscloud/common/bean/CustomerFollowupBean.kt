/*
 * Wraps a mutable list of customer follow-up entries in one object.
 */
package com.teltavia.leadscloud.common.bean

data class CustomerFollowupBean(val list: MutableList<CustomerFollowupItem>)
