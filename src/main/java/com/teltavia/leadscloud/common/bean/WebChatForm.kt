/*
 * Four-string form entry; only cnameEn can change after construction.
 */
package com.teltavia.leadscloud.common.bean

data class WebChatForm(
    val values: String,
    val cname: String,
    var cnameEn: String,
    val storageName: String
)
