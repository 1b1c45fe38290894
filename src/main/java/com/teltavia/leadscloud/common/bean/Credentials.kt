/*
 * Holds a session token plus a temporary secret id and key.
 */
package com.teltavia.leadscloud.common.bean

data class Credentials(
        val sessionToken: String,
        val tmpSecretId: String,
        val tmpSecretKey: String
)
