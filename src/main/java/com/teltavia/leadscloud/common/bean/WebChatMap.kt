/*
 * Visitor and server chat counts plus receptionServer; all three fields stay reassignable.
 */
package com.teltavia.leadscloud.common.bean

data class WebChatMap(
    var visitorChatCount: Int,
    var serverChatCount: Int,
    var receptionServer: String
)
