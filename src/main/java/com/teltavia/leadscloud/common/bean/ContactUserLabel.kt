/*
 * Holds two required read-only strings, contactWaAccount and userBindWaAccount, compared by value.
 */
package com.teltavia.leadscloud.common.bean

data class ContactUserLabel(
    val contactWaAccount: String,
    val userBindWaAccount: String
)
