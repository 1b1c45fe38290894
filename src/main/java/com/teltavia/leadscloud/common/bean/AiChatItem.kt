package com.teltavia.leadscloud.common.bean

/**
 * Only id is in the constructor, so equality and copy ignore all other fields.
 */
data class AiChatItem(var id: String) {

    /**
     * createTime 创建时间戳
     * isGpt 是否已回复
     * msgStatus 0,不解析,1解析,2把id 自定义封装title解析
     * chatGptMessage 自己的数据
     * orderMessage 请求的数据
     */
    var createTime = 0L
    var isGpt = false
    var msgStatus = 0
    var orderMessageLength = 0
    var orderMessage = ""
    var chatGptMessage = ""
    var userId = ""
    var orgId = ""
}
