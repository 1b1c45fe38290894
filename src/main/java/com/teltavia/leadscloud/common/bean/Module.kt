/*
 * Holds one module's setup as a data class: ids, api key strings, header button and field lists, a
 * field layout and integer flags for display, sorting and hiding nulls. The last five properties
 * are mutable with defaults, so callers can toggle selection and permission state in place.
 */
package com.teltavia.leadscloud.common.bean

/**
 * Generated equals and hashCode include the mutable selection flags, so toggling one changes how
 * an instance compares.
 */
data class Module(
    val addButtonTag: Int,
    val allowQuickEdit: Int,
    val apiKey: String,
    val headerAllButtons: List<HeaderAllButton>,
    val headerAllFields: List<HeaderAllField>,
    val headerCommonButtons: List<String>,
    val headerMoreButtons: List<Any>,
    val headerSelectedFields: List<Int>,
    val hiddenNullForApp: Int,
    val hiddenNullForWeb: Int,
    val iconName: String,
    val keyContactIdTag: Int,
    val layoutFieldDto: LayoutFieldDto,
    val listName: String,
    val moduleId: Long,
    val moduleType: Int,
    val objApiKey: String,
    val objectId: Long,
    val relationFieldId: Long,
    val showColumn: Int,
    val showFlag: Int,
    val showType: Int,
    val sortFieldId: Long,
    val sortType: Int,
    val fieldId: Long,
    val childObjectApiKey:String,
    var isSelect: Boolean = false,
    var recordPermissionType : Int = 0,
    var isLeftSelect: Boolean = false, //是否左侧选中
    var isRightSelect: Boolean = false, //是否右侧选中
    var isRightEnable: Boolean = false //是否右侧可选
)
