/*
 * Wraps the list of translated message entries for one page.
 */
package com.teltavia.leadscloud.common.bean

data class PageTranslationData(
    val translations: List<PageTranslationEntity>
)
