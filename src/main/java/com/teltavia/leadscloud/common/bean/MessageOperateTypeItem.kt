package com.teltavia.leadscloud.common.bean

/**
 * One operate type of the message center; code matches MessageListItem.operateType and desc is
 * shown as the message title.
 */
data class MessageOperateTypeItem(
    val code: Int,
    val desc: String?
)
