package com.teltavia.leadscloud.common.bean

// 邮件模板
data class EmailTemplateData(
        val content: List<EmailTemplateItem> // 邮件模板列表
)
