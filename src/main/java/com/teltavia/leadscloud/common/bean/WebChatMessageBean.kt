/*
 * Bundles a web chat's ad, visitor, map and mutable message list.
 */
package com.teltavia.leadscloud.common.bean

data class WebChatMessageBean(
    val adInfo: AdInfo,
    val list: MutableList<WebChatMessageItem>,
    val visitorInfoDto: VisitorInfoDto,
    val chatMap: WebChatMap
)
