/*
 * Pairs a template category id and name with a mutable selection flag.
 */
package com.teltavia.leadscloud.common.bean

data class EmailTemplateTab(
    val id: String,
    val classificationName: String,
    var isSelected: Boolean = false
)
