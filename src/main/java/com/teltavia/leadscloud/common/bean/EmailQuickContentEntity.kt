/*
 * Holds EmailQuickTextLinkBean entries with first/last flags, paging numbers and overall element
 * and page totals.
 */
package com.teltavia.leadscloud.common.bean

data class EmailQuickContentEntity(
    val content: List<EmailQuickTextLinkBean>,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val size: Int,
    val sort: Any,
    val totalElements: Int,
    val totalPages: Int
)
