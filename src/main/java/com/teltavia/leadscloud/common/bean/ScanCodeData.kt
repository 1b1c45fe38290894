/*
 * Immutable holder pairing Credentials with their expiry and start timing values.
 */
package com.teltavia.leadscloud.common.bean

data class ScanCodeData(
        val credentials: Credentials,
        val expiration: String,
        val expiredTime: Int,
        val requestId: String,
        val startTime: Int
)
