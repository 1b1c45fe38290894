/*
 * Holds the title, ticker, text and after_open strings of a message body.
 */
package com.teltavia.leadscloud.common.bean

data class Body(
    val after_open: String,
    val text: String,
    val ticker: String,
    val title: String
)
