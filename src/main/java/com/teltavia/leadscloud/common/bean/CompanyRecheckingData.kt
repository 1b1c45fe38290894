/*
 * Carries eight read-only strings, all required at construction; equality and copy cover every
 * field.
 */
package com.teltavia.leadscloud.common.bean

data class CompanyRecheckingData(
    val highLight: String,
    val id: String,
    val rightUser: String,
    val createTime: String,
    val createDate: String,
    val rightUserIds: String,
    val companyName: String,
    val companyId: String,
)
