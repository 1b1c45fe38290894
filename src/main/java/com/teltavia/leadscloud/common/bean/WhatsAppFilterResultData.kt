/*
 * One filter response: nullable result entries plus a non-null LabelNumber list.
 */
package com.teltavia.leadscloud.common.bean

data class WhatsAppFilterResultData(
    val content: List<WhatsAppFilterResultEntity>?,
    val labelNumber: List<LabelNumber>
)
