package com.teltavia.leadscloud.chat.whatsapp.ui.fragment

import com.teltavia.leadscloud.common.bean.WhatsAppImBean

/**
 * 普通分页结果交给 applyInitialChatList（在主线程运行）
 */
internal class WhatsAppImChatListHandler(
    private val fragment: WhatsAppChatFragment,
    private val bean: WhatsAppImBean?,
) : suspend () -> Unit {
    override suspend fun invoke() = fragment.applyInitialChatList(bean)
}

/**
 * 定位消息的分页结果交给 applyLocatedChatList（在主线程运行）
 */
internal class LocationReplyHandler(
    private val fragment: WhatsAppChatFragment,
    private val bean: WhatsAppImBean?,
) : suspend () -> Unit {
    override suspend fun invoke() = fragment.applyLocatedChatList(bean)
}
