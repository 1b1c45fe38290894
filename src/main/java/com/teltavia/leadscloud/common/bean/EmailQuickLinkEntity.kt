/*
 * Mutable list of EmailQuickTextLinkBean entries; total is stored apart from the list size.
 */
package com.teltavia.leadscloud.common.bean

data class EmailQuickLinkEntity(
    val list: MutableList<EmailQuickTextLinkBean>,
    val total: Int
)
