package com.teltavia.leadscloud.common.bean

/**
 * 邮件通知查看详情的信息
 */
data class MessageExtraInfo(
    val processInstanceId:String,//审批实例Id
    val mailId:String,//邮件Id
    val emlDownloadUrl:String//eml文件下载地址
)
