/*
 * Carries a from and a to file key with a result code and message.
 */
package com.teltavia.leadscloud.common.bean

data class EmailFileLibResultItem(
    var fromFileKey: String,
    var toFileKey: String,
    var code: String,
    var message: String
)
