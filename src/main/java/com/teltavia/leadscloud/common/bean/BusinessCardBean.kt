/*
 * Carries one business card's contact and company details as read-only strings.
 */
package com.teltavia.leadscloud.common.bean

/**
 * No field has a default, so every construction must pass all fifteen values.
 */
data class BusinessCardBean(
    val whatsApp: String,
    val mmImage: String,
    val companyName: String,
    val mmlink: String,
    val companyUrl: String,
    val portrait: String,
    val userId: String,
    val userNameEn: String,
    val phoneCountryCode: String,
    val userNameCh: String,
    val phone: String,
    val companyAddress: String,
    val id: String,
    val position: String,
    val email: String,
)
