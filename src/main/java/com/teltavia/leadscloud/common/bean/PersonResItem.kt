/*
 * Carries one user's organisation and department identity, contact handles and per-user counts as
 * a plain immutable value.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Every count field is a String, so sums or comparisons need parsing first.
 */
data class PersonResItem(
    val orgId: String,
    val userId: String,
    val userName: String,
    val departmentId: String,
    val departmentName: String,
    val firstDepartmentId: String,
    val firstDepartmentName: String,
    val userIdList: List<DepartmentItem>,
    val whatsappContact: String,
    val emailContact: String,
    val clueCount: String,
    val companyCount: String,
    val markerCompanyCount: String,
    val inquiryCount: String,
    val markerInquiryCount: String,
    val transactionInquiryCount: String,
)
