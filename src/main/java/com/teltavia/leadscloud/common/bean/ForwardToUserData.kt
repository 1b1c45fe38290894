package com.teltavia.leadscloud.common.bean

//转发信息
data class ForwardToUserData(
    var targetUserId: Long?, //接收者 ID
    var fullname: String?
)
