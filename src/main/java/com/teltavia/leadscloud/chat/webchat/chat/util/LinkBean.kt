/*
 * Pairs link text with a color string that Color.parseColor must accept.
 */
package com.teltavia.leadscloud.chat.webchat.chat.util

data class LinkBean(
    var str :String,
    var color :String
)
