/*
 * Serializable, read-only record of a message template: category, language, name, status and its
 * list of components.
 */
package com.teltavia.leadscloud.common.bean

import java.io.Serializable

data class TemplateMessageData(
    val category: String,
    val components: List<Component>,
    val id: String,
    val language: String,
    val name: String,
    val status: String
) : Serializable
