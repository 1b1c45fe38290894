package com.teltavia.leadscloud.common.bean

// 邮箱签名
data class EmailSignEntity(val id: String, // 签名id
                           val enterpriseId: String, // 企业id
                           val signName: String, // 签名名称
                           val signContent: String, // 签名内容html代码
                           val createUserId: String, // 创建人
                           val createUserName: String, // 创建人名称
                           val createTime: String, // 创建时间
                           val updateUserId: String, // 更新人
                           val updateUserName: String, // 更新人名称
                           var updateTime: String, // 更新时间
                           var mailReceiptFlag: Int,  //0：未开启邮件回执，1：已开启邮件回执
                           var mailTraceFlag: Int  //1：系统追踪，2：第三方追踪
)
