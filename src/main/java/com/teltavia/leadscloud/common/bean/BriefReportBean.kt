/*
 * Groups clue, company and transaction money figures with a display name and permission type.
 */
package com.teltavia.leadscloud.common.bean

data class BriefReportBean(
    val clue: Clue,
    val company: Company,
    val displayName: String,
    val transactionMoney: TransactionMoney,
    //操作权限
    val permissionType: Int
)
