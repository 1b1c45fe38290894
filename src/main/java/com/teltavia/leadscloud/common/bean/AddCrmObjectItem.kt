/*
 * Carries an object's display name, its form fields and integer flags; only objApiKey and objectId
 * can be reassigned after construction.
 */
package com.teltavia.leadscloud.common.bean

data class AddCrmObjectItem(
    val displayName: String,
    val formFieldResp: List<FormFieldItem>,
    val localObjTag: Int,
    var objApiKey: String,
    val objUsageFlag: Int,
    var objectId: Long,
    val showColumn: Int,
    val showOnlyReadFields: Int,
    val showSplitLine: Int
)
