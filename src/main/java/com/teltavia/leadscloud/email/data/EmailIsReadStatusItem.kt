package com.teltavia.leadscloud.email.data

//判断是否已读/未读，星标FLag
data class EmailIsReadStatusItem(
    var name: String,
    var customId: String,//已读1   待处理2  标星3   重新编辑16  移动至17   删除4   取消5
    var operateType: String,//已读2   待处理3  标星1  重新编辑16
    var flag: String,
    var originalMailBoxTypeId:String
)
