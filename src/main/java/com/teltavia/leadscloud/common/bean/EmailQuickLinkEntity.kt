package com.teltavia.leadscloud.common.bean

/**
 * Like EmailQuickContentEntity but carries only the items and an overall total.
 */
data class EmailQuickLinkEntity(
    val list: List<EmailQuickTextLinkBean>,
    val total: Int
)
