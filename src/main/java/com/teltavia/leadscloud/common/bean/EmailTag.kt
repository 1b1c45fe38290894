package com.teltavia.leadscloud.common.bean

/**
 * A mail label token: the first character is the label type, the rest its content.
 */
data class EmailTag(
    val prefix: Char,
    val value: String
) {
    val formattedValue: String
        get() = "$prefix$value"
}
