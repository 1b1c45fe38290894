/*
 * Holds one form field's definition and editing state, from its value and relation ids to
 * currency, file, option and subform settings, and maps its dataType to a layout number through
 * itemType for a multi-item list adapter. Only objApiKey is a constructor parameter, so the
 * generated equals, hashCode and toString look at it alone: two items with the same objApiKey
 * compare equal whatever their other values. Many properties have private setters, so other code
 * can read them but not assign them.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.teltavia.leadscloud.crm.CurrencyData
import com.teltavia.leadscloud.crm.FileUrlData

/**
 * copy() passes on only objApiKey, so every body property of the copy starts again from its
 * default.
 */
data class FormFieldItem(var objApiKey: String) : MultiItemEntity {

    var apiKey: String = ""
    val accessRuleType: String = ""

    val displayName: String = ""
    val description: String = ""
    val helpInformation: String = ""
    var value: Any? = null
    var beforeValueId: Any? = null
    /**
     * Null by default, unlike parentFieldIds below, so readers must handle the null case.
     */
    var childFieldIds: MutableList<Long>? = null
        private set
    /**
     * As a val holding a mutable list, the reference stays fixed and starts empty, but its
     * contents can still be changed.
     */
    val parentFieldIds: MutableList<Long> = mutableListOf() //关联关系 定位的参数
    var parentGroupName = ""
    var parentObjApiKey = ""
    var recordPictureData: RecordPictureData? = null
    var digitScale: Int = 0
        private set
    var digitLeft: Int = 0
    var dataType: Int = 0
    val cascadeDeleteType = ""
    val reObjIdApikey = ""
    val relationshipListDisplayName = ""
    var childFieldId: Long = 0
        private set
    var relationshipFieldId: Long = 0
        private set
    var fieldId: Long = 0
    var objectId: Long = 0

    // 字段允许输入的最多行数
    var textLineNum: Int = 0
        private set

    var recordTransformStatus: Int = 0
    var recordObjectBizStatus: Int = 0
    var recordTransformValue: Any? = null
    var recordTransformValueId: Any? = null

    var fileUploadTotal: Int = 0
        private set
    var fileMaxSize: Int = 0
        private set
    var parentObjUsageFlag: Int = 0
    var recordChildRelBizFlag = false
    var uniqueFlag: Int = 0
        private set
    var minTextLength: Int = 0
        private set
    var maxTextLength: Int = 0
        private set
    var referenceFieldId: Long = 0
        private set

    var referenceObjectId: Long = 0
        private set

    var showViewName: String = ""

    var readonlyFlag = 0
        private set

    var defaultValueResult: Any? = null

    var writeFlag = 0
        private set

    var usageFlag = 0
        private set

    //引用声明关联的字段id集合
    var recordParentFieldIds: MutableList<Long>? = null

    var isEditType = false

    var showOnlyReadFields = 0

    var commonUseFlag = false
        private set

    var hiddenMoreItemViewFlag: Int = 0

    // 展开收起
    var seeMoreViewFlag: Boolean = false

    var polymorphicObjectIds: MutableList<Long>? = null
        private set

    var markersGroupViewFlag: Boolean = false

    var mapLocalLatLng: LocalLatLng? = null

    // 查阅权限控制是否可查阅
    var customerOnlyRead: Boolean = false

    var currencyCodeList: List<CurrencyCode>? = null
        private set

    var recordMultiCurrency: CurrencyData? = null

    var recordFileList: List<FileUrlData>? = null

    var localCurrencyInfo: CurrencyCode? = null
        private set

    var recordCustomerInfoId: Any? = null

    var isShowCurrencyBottomView = false

    var valueId: Any? = null

    var selectOptionApiKey = ""

    var optionDetails: List<OptionDetail>? = null

    var optionSourceType: Int = 0
        private set

    var optionOrderType: Int = 0
        private set

    var parentGroupNameControlView: Boolean = false

    var subformFields: List<SubFormFieldData>? = null
        private set

    // 关联关系的筛选条件
    var relationshipFilterRange = 0
        private set

    var relationshipFilterRuleDetail: Any? = null
        private set

    var relationshipFilterRuleType: Any? = null
        private set

    // 字段是否打包
    var packFlag = false

    // 按字段数据类型选择表单条目的布局类型
    override val itemType: Int get() {
        return when (dataType) {
            33 -> 4
            -101 -> -101
            -100 -> -100
            -99 -> -99
            // recordTransformStatus is checked before textLineNum, so a field with status 1 and
            // textLineNum 2 gets -66, not 3.
            1 -> when {
                recordTransformStatus > 0 -> -66
                // Only exactly 2 selects 3. A textLineNum of 0 or 3 gives 2, the layout shared
                // with dataTypes 3 to 5 and 11 to 18.
                textLineNum == 2 -> 3
                else -> 2
            }
            // dataType 2 always gets 3, the same layout as a dataType 1 field limited to two
            // lines.
            2 -> 3
            3, 4, 5, 11, 12, 13, 14, 15, 16, 17, 18 -> 2
            6 -> 6
            7 -> 7
            8, 19 -> 8
            9 -> 9
            27 -> 5
            else -> {
                // Any unlisted dataType, including the default 0, falls here and yields 1.
                1
            }
        }
    }
}
