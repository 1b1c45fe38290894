/*
 * Holds a mutable list of option log entries, each one description.
 */
package com.teltavia.leadscloud.common.bean

data class CrmOptionLogBean(val list : MutableList<CrmOptionLogItem>)
