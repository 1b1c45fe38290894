/*
 * Immutable description of one searchable field, its data type and referenced object key.
 */
package com.teltavia.leadscloud.common.bean

data class SearchField(
        val apiKeyValue: String,
        val dataType: Int,
        val displayName: String,
        val id: Long,
        val objectId: Long,
        val referenceObjectApiKey: String
)
