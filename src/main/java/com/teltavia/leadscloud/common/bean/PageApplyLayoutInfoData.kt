/*
 * Holds one page layout's settings as immutable values: its buttons, views, field list, sort and
 * display options. Several properties are typed Any, so their shape is not checked at compile
 * time.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Every property is a non-null val with no default, so a caller must supply all of them. Batch and
 * normal button lists share the AllBatchButton element type.
 */
data class PageApplyLayoutInfoData(
    val allBatchButtons: List<AllBatchButton>,
    val allNormalButtons: List<AllBatchButton>,
    val allViewDtoList: List<AllViewDto>,
    val ascending: Int,
    val authorizedlayoutFieldDto: Any,
    val batchButtons: List<String>,
    val buttonPermission: Any,
    val headerAllButtons: Any,
    val headerAllFields: Any,
    val headerCommonButton: Any,
    val headerFields: Any,
    val headerMoreButton: Any,
    val headerTitleFieldId: Any,
    val iconName: String,
    val isSpiltScreen: Boolean,
    val layoutFieldInfoList: LayoutFieldInfoList,
    val layoutId: Int,
    val layoutName: String,
    val layoutTagList: Any,
    val layoutType: Int,
    val normalButtons: List<String>,
    val objectId: Long,
    val searchCondition: Any,
    val searchType: Any,
    val showColumn: Int,
    val showOnlyReadFields: Int,
    val showSplitLine: Int,
    val sortField: Long,
    val stageFlag: Int,
    val summaryFields: List<Any>,
    val unAuthorizedlayoutFieldDto: Any,
    val viewDtoList: List<Int>
)
