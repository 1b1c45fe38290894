/*
 * One option log entry, carrying only its log description text.
 */
package com.teltavia.leadscloud.common.bean

data class CrmOptionLogItem(val logDesc : String)
