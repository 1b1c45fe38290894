/*
 * Immutable record of many properties, plus two mutable flags, isSelect and isAsc, that default to
 * false and can change after construction; properties typed Any accept any non-null value.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Since isSelect and isAsc are constructor properties, the generated equals, hashCode and copy
 * include them, so changing either flag changes equality and hash.
 */
data class RelBizSelected (
    val apiKey: String,
    val commonUseFlag: Boolean,
    val dataType: Int,
    val deleteConfigFlag: Any,
    val enableFlag: Any,
    val frozenFlag: Boolean,
    val id: Long,
    val name: String,
    val objApiKey: String,
    val objLevel: Any,
    val objectApiKey: Any,
    val objectId: Int,
    val packFlag: Boolean,
    val readonlyFlag: Any,
    val referenceFieldApiKey: String,
    val referenceFieldDataType: Int,
    val referenceFieldId: Any,
    val referenceObjApiKey: String,
    val referenceObjDisplayName: String,
    val referenceObjectId: Int,
    val referenceObjectLevel: Int,
    val relationshipFieldId: Int,
    val relationshipListDisplayName: Any,
    val requiredFlag: Int,
    val type: Any,
    var isSelect: Boolean = false,
    var isAsc:Boolean = false
)
