package com.teltavia.leadscloud.chat.whatsapp.adapter

import com.teltavia.leadscloud.common.bean.WhatsAppContentData

/**
 * 查看下属 WhatsApp 的会话列表（只读），行与会话列表相同
 */
class WhatsAppCheckSubordinateAdapter(list: MutableList<WhatsAppContentData>?) :
    WhatsAppChatSessionAdapter(list)
