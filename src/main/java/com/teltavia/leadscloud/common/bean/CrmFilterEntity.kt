/*
 * Holds one filter field row for a multi-item list adapter. It keeps the user's picks and inputs
 * as strings and timestamps, and maps its field type to a row layout code from CrmFilterItemType.
 */
package com.teltavia.leadscloud.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class CrmFilterEntity(val field: String) : MultiItemEntity, Serializable {


    /**
     * Null until assigned.
     */
    var optionValueDtoList: List<CrmOptionValueDto>? = null
    var recordEmailRecipientList: List<EmailRecipientData>? = null

    val fieldOption = ""
    var fieldName: String
    var fieldQuery: String
    var fieldQueryType: String
    var fieldType: String//类型
    val opration: String = ""
    var colDefaultValue :String = ""
    var optionValueToServer: String//让服务端要的ids=string（逗号拼接）
    var optionValueSelectStr: String //显示下拉选中的string（逗号拼接）
    var firstStr: String // 输入框第一个框
    var thirdStr: String // 输入框第二个框
    var firstLong: Long // 输入框第一个框时间（戳）
    var thirdLong: Long // 输入框第二个框时间（戳）

    /**
     * Each text field starts empty and both timestamps start at 0, so an untouched row carries no
     * value.
     */
    init {
        this.fieldName = ""
        this.fieldQueryType = ""
        this.fieldType = ""
        this.optionValueSelectStr = ""
        this.fieldQuery = ""
        this.optionValueToServer = ""
        this.firstStr = ""
        this.thirdStr = ""
        this.firstLong = 0L
        this.thirdLong = 0L
    }


    /**
     * Recomputed on each read from fieldType. For example, "textarea" gives 2 (input) and
     * "date+time" gives 3 (time). An unlisted or empty type falls back to 1 (select), the same
     * code as "select".
     */
    override val itemType: Int get() {
        when (fieldType) {
            "personCreate",
            "personSale",
            "personService",
            "department",
            "accessory",
            "selectMultiple",
            "isFromGoogle",
            "countryArea",
            "select" -> return CrmFilterItemType.SHOW_CRM_CLICK_SELECT
            "input",
            "text",
            "textarea",
            "relevanceClient" -> return CrmFilterItemType.SHOW_CRM_CLICK_INPUT
            "date+time",
            "date" -> return CrmFilterItemType.SHOW_CRM_CLICK_TIME

            "inputRange" -> return CrmFilterItemType.SHOW_CRM_INPUT_RANGE
            else ->
                return CrmFilterItemType.SHOW_CRM_CLICK_SELECT
        }
    }

}
