package com.teltavia.leadscloud.chat.whatsapp.view

/**
 * One cell of the chat tools grid (WhatsAppChatToolsView): its icon, its title and what a tap runs.
 */
class ToolItem(@JvmField val iconRes: Int, @JvmField val titleRes: Int, @JvmField val action: Runnable)
