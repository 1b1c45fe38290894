/*
 * Holds one immutable record of layout settings, buttons, fields and view lists under a single
 * layout and object id; every property is read-only and has no default, so all must be supplied at
 * construction.
 */
package com.teltavia.leadscloud.common.bean

/**
 * As a data class, equality, hashing, toString and copy are generated from all 32 constructor
 * properties. The many non-null `Any` properties take values of any type, so readers must cast
 * them before use.
 */
data class AllViewDto(
    val allBatchButtons: Any,
    val allNormalButtons: Any,
    val allViewDtoList: Any,
    val ascending: Int,
    val authorizedlayoutFieldDto: Any,
    val batchButtons: Any,
    val buttonPermission: Any,
    val headerAllButtons: Any,
    val headerAllFields: Any,
    val headerCommonButton: Any,
    val headerFields: List<Any>,
    val headerMoreButton: Any,
    val headerTitleFieldId: Any,
    val iconName: Any,
    val isSpiltScreen: Any,
    val layoutFieldInfoList: Any,
    val layoutId: Int,
    val layoutName: String,
    val layoutTagList: Any,
    val layoutType: Int,
    val normalButtons: List<Any>,
    val objectId: Long,
    val searchCondition: Any,
    val searchType: Any,
    val showColumn: Int,
    val showOnlyReadFields: Int,
    val showSplitLine: Int,
    val sortField: Int,
    val stageFlag: Any,
    val summaryFields: List<Any>,
    val unAuthorizedlayoutFieldDto: Any,
    val viewDtoList: Any
)
