package com.teltavia.leadscloud.chat.basechat.bean

import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage
import com.teltavia.leadscloud.common.bean.WhatsAppImEntity

/**
 * whatsapp 专用 Message
 */
abstract class WhatsAppImMessage : IMChatMessage {
    //与 WhatsApp相关 专用 实体
    var whatsAppImEntity: WhatsAppImEntity? = null
}
