/*
 * Bundles one layout's settings into a single immutable value: its ids, name, icon and type,
 * header buttons and fields, tags, field info, and flags such as split screen and stage.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Many properties are typed Any, so callers must check or cast them before use, and none of the
 * parameters accept null. Being a data class, it compares and copies by all properties.
 */
data class LayoutInfoDto(
    val allBatchButtons: Any,
    val allNormalButtons: Any,
    val allViewDtoList: Any,
    val ascending: Any,
    val authorizedlayoutFieldDto: Any,
    val batchButtons: Any,
    val buttonPermission: List<String>,
    val headerAllButtons: List<HeaderAllButton>,
    val headerAllFields: List<HeaderAllField>,
    val headerCommonButton: List<String>,
    val headerFields: List<Long>,
    val headerMoreButton: List<String>,
    val headerTitleFieldId: Long,
    val iconName: String,
    val isSpiltScreen: Boolean,
    val layoutFieldInfoList: LayoutFieldDto,
    val layoutId: Int,
    val layoutName: String,
    val layoutTagList: List<LayoutTag>,
    val layoutType: Int,
    val normalButtons: Any,
    val objectId: Int,
    val searchCondition: Any,
    val searchType: Any,
    val showColumn: Any,
    val showOnlyReadFields: Any,
    val showSplitLine: Any,
    val sortField: Any,
    val stageFlag: Int,
    val summaryFields: Any,
    val unAuthorizedlayoutFieldDto: Any,
    val viewDtoList: Any
)
