/*
 * Immutable value describing one search filter: field key, match mode, data type and candidate
 * values.
 */
package com.teltavia.leadscloud.common.bean

data class SearchRange(
    val apiKeyValue: String,
    val condMode: Int,
    val dataType: Int,
    val displayName: String,
    val id: Long,
    val objectId: Long,
    val referenceObjectApiKey: String,
    val values: List<Any>
)
