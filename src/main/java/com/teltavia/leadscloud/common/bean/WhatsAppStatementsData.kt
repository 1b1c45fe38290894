/*
 * Pairs a mutable list of statement beans with an Int total stored separately.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppStatementsData(
    var data: MutableList<WhatsAppStatementsBean>,
    var total: Int
)
