/*
 * Carries related records as untyped field maps, plus total, key contact, header buttons and
 * selections.
 */
package com.teltavia.leadscloud.common.bean

data class RelatedListBizData(
    val headerAllButtons: Any,
    val headerCommonButton: Any,
    val keyContactId: Long,
    val relateObjApiKey: String,
    val total: Int,
    val list: List<Map<String, Any>>,
    val selectedList: List<RelBizSelected>,
)
