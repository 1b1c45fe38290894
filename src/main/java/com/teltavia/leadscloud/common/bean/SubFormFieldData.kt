/*
 * Holds the definition of one sub-form field, such as its control type, display name, id and
 * option list, together with the value currently entered for it. Most properties are typed Any, so
 * their contents are not checked here. Only value and valueId accept null.
 */
package com.teltavia.leadscloud.common.bean

/**
 * As a data class, equals and hashCode cover every constructor property, including the var ones.
 * Changing value or displayName on an instance already used as a set element or map key changes
 * its hash.
 */
data class SubFormFieldData(
    val accessRuleType: Any,
    val apiKey: String,
    val cascadeDeleteType: Any,
    val childFieldId: Any,
    val commonUseFlag: Any,
    val currencyCodeList: Any,
    /** 控件类型*/
    val dataType: Int,
    /** 默认值 */
    var defaultValueResult: Long,
    val description: Any,
    val digitLeft: Any,
    val digitScale: Any,
    /** 显示名称*/
    var displayName: String,
    /** 字段Id */
    var fieldId: Long,
    val fileMaxSize: Any,
    val fileUploadTotal: Any,
    val helpInformation: Any,
    val localCurrencyInfo: Any,
    val maxTextLength: Any,
    val minTextLength: Any,
    /** 选项*/
    val optionDetails: List<OptionDetail>,
    val optionOrderType: Any,
    val optionSourceType: Any,
    val packFlag: Any,
    val parentFieldIds: Any,
    val polymorphicObjectIds: Any,
    val reObjIdApikey: Any,
    /** 是否只读*/
    val readonlyFlag: Any,
    val referenceFieldId: Any,
    val referenceObjectId: Any,
    val relationshipFieldId: Any,
    val relationshipFilterRange: Any,
    val relationshipFilterRuleDetail: Any,
    val relationshipFilterRuleType: Any,
    val relationshipListDisplayName: Any,
    val subformFields: Any,
    val textLineNum: Any,
    val uniqueFlag: Any,
    val usageFlag: Any,
    /** 值 */
    var value: Any?,
    /** 值Id */
    var valueId: Any?,
    val writeFlag: Any,
)
