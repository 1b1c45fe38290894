/*
 * Carries a WhatsApp contact's rights flag, status code, description and number.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppCustomerStatus(
    val hasRight: Int,
    val statusDesc: String,
    val contactNo: String,
    val status: Int
)
