/*
 * Holds one record of twenty-five read-only values; as a data class, its equality, hashCode,
 * toString, copy and componentN functions use every constructor property in order, so reordering
 * properties shifts destructuring positions.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Flags mix Boolean and Int types, and each Any-typed property accepts any non-null value, so
 * readers must check or cast it before use.
 */
data class AllField(
    val apiKey: String,
    val commonUseFlag: Boolean,
    val dataType: Int,
    val deleteConfigFlag: Int,
    val enableFlag: Int,
    val frozenFlag: Boolean,
    val id: Int,
    val name: String,
    val objApiKey: Any,
    val objLevel: Any,
    val objectApiKey: Any,
    val objectId: Int,
    val packFlag: Boolean,
    val readonlyFlag: Int,
    val referenceFieldApiKey: Any,
    val referenceFieldDataType: Any,
    val referenceFieldId: Any,
    val referenceObjApiKey: Any,
    val referenceObjDisplayName: Any,
    val referenceObjectId: Any,
    val referenceObjectLevel: Any,
    val relationshipFieldId: Any,
    val relationshipListDisplayName: String,
    val requiredFlag: Int,
    val type: String
)
