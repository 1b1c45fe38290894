package com.teltavia.leadscloud.common.bean

/**
 * notify/info/base reply: the object types messages can belong to and the operate types that
 * give a message its title.
 */
data class MessageNotifyBase(
    val objectList: List<MessageNotifyItem>?,
    val operateTypeList: List<MessageOperateTypeItem>?
)
