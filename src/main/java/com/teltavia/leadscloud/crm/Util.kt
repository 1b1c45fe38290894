/*
 * Formats CRM record values for display and configures input fields, dialogs and list ordering for
 * the customer-management screens. A record row is a `Map<String, Any?>`.
 * `displayCrmDataListTpeKey` reads a field's raw value under its apiKey, or its display value
 * under `<apiKey>_value`. It picks a format by the field's numeric dataType, using the helpers
 * further down: `toDataTime`, `toAdapterMultipleSelect` and `toMultiplyDecimal`. The `getColumn*`
 * and `getTouchPoint*` helpers pull ids and names out of a row or a profile item. The
 * `EditText.inputType*` helpers each set an input type and then install a character filter.
 */
package com.teltavia.leadscloud.crm

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.DragFieldItem
import com.teltavia.leadscloud.common.bean.FrozenField
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.SingleSelectDialog
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import java.math.BigDecimal
import java.util.Collections

/**
 * Description: 客户管理各模块合集工具
 */

fun crmProductButton(): List<String> = arrayListOf(
    "standardProductUnit",
    "stockKeepingUnit",
    "priceList",
    "quotation",
    "priceListRecord",
    "quotationDetail",
)

/**
 * The anchors mean the whole string must consist of letters, digits, `@`, `.`, `_` or `-`. The
 * callers below test one character at a time.
 */
val allowedCharsRegex = Regex("^[a-zA-Z0-9@._-]*$")

/**
 * Assigning `filters` replaces the view's entire filter array. Any filter set earlier on the same
 * view, such as the LengthFilter from `Int.maxLength`, is dropped by whichever call runs last.
 */
private fun EditText.defaultInputFilter(mMaxLength: Int) {
    filters = arrayOf(InputFilter { _, _, _, _, _, _ -> null })
}

/** 按字段数据类型转换列表展示值 */
@JvmName("displayCrmDataListTpeKeyOf")
fun displayCrmDataListTpeKey(field: FrozenField?, maps: Map<String, Any?>): Any? = field.displayCrmDataListTpeKey(maps)

/**
 * With a null receiver, `valueKey` becomes "null_value", `value` stays null, and the `else` branch
 * returns null. Branches that read `valueKey` use the server-supplied display text instead of the
 * raw value.
 */
fun FrozenField?.displayCrmDataListTpeKey(maps: Map<String, Any?>): Any? {
    val valueKey = "${this?.apiKey}_value"
    var value: Any? = null
    // `containsKey` followed by a lookup yields null both when the key is absent and when it maps
    // to null. Later branches therefore treat the two cases the same.
    if (this?.apiKey != null && maps.containsKey(this.apiKey)) {
        value = maps[this.apiKey]
    }
    when (this?.dataType) {
        // Types 6 and 7 skip the raw value entirely and return only the `_value` entry, or null
        // when that entry is missing.
        6, 7 -> {
            return if (maps.containsKey(valueKey)) maps[valueKey] else null
        }
        9 -> {
            return if (maps.containsKey(valueKey)) {
                val value1 = maps[valueKey]
                if (value1 != null) {
                    // The `_value` entry's `toString()` is parsed as JSON into CurrencyData. The
                    // result is two lines, foreign code:amount then local code:amount. A parse
                    // failure is not caught here.
                    val data = GsonUtil.GsonToBean(value1.toString(), CurrencyData::class.java)
                    "${data.foreignCurrencyCode}:${data.foreignCurrency} \n${data.localCurrencyCode}:${data.localCurrency}"
                } else value1
            } else {
                null
            }
        }
        10, 20 -> {
            return value?.let {
                // The raw value must print as an integer, because `toInt()` throws
                // NumberFormatException on text like "1.0". Zero maps to the "no" string and any
                // other integer to "yes".
                if (it.toString().toInt() == 0) {
                    id2String(R.string.no)
                } else {
                    id2String(R.string.yes)
                }
            }
        }
        // The value is multiplied by 100 and a `%` is appended. For example, "0.125" becomes
        // "12.500", which is stripped to "12.5%". Non-numeric input makes BigDecimal throw, and
        // `runCatching` turns that into null.
        14, 18 -> {
            return value?.let {
                runCatching {
                    "${toMultiplyDecimal(it.toString(), "100")}%"
                }.getOrNull()
            }
        }
        21, 23, 31 -> {
            return value?.let {
                // Only list values are reformatted. They are serialised back to JSON and rendered
                // as a date without time. Any non-list value, such as a ready string, is returned
                // unchanged. The inner `return` exits the whole function, not just the `let`.
                if (isCollection(it)) {
                    value = GsonUtil.toJson(value).toDataTime(false)
                }
                return value
            }
        }
        // Same as the date branch above, except that `toDataTime()` defaults to `isTime = true`.
        // It therefore renders up to six parts: date, time and seconds.
        22, 24, 32 -> {
            return value?.let {
                if (isCollection(it)) {
                    value = GsonUtil.toJson(value).toDataTime()
                }
                return value
            }
        }
        25, 28, 29, 30 -> {
            // These types are references to another field. Display text always comes from
            // `_value`, and `referenceFieldDataType` then selects a formatting rule. Only a subset
            // of the top-level rules is repeated here; any other referenced type returns the
            // `_value` text as is.
            value = if (maps.containsKey(valueKey)) maps[valueKey] else null
            when (referenceFieldDataType) {
                10, 20 -> {
                    return value?.let {
                        if (it.toString().toInt() == 0) {
                            id2String(R.string.no)
                        } else {
                            id2String(R.string.yes)
                        }
                    }
                }
                14, 18 -> {
                    return value?.let {
                        runCatching {
                            "${toMultiplyDecimal(it.toString(), "100")}%"
                        }.getOrNull()
                    }
                }
                23 -> {
                    return value?.let {
                        if (isCollection(it)) {
                            value = GsonUtil.toJson(value).toDataTime(false)
                        }
                        return value
                    }
                }
                24 -> {
                    return value?.let {
                        if (isCollection(it)) {
                            value = GsonUtil.toJson(value).toDataTime()
                        }
                        return value
                    }
                }
                // A referenced multi-select value is re-serialised to JSON and joined with commas.
                // An empty list or unparsable JSON gives null.
                26 -> {
                    return value?.let {
                        return GsonUtil.toJson(value).toAdapterMultipleSelect()
                    }
                }
                else -> return value
            }
        }
        // For a multi-select field, the `_value` list such as `["a","b"]` is turned into JSON text
        // and then into "a,b".
        26 -> {
            return if (maps.containsKey(valueKey)) {
                GsonUtil.toJson(maps[valueKey]).toAdapterMultipleSelect()
            } else {
                null
            }
        }
        33 -> {
            // A null or missing `followUpObjectId_value` gives the default_gang string. Otherwise
            // the object's display text is wrapped in 【】 and prefixed to this field's `_value`.
            if (maps["followUpObjectId_value"] == null) {
                return id2String(R.string.default_gang)
            } else {
                val followUpObjectId = "【${maps["followUpObjectId_value"]}】"
                return followUpObjectId + maps[valueKey]
            }
        }
        else -> return value
    }
}

/**
 * The filter checks only the newly inserted chars, from `start` to `end`. If any one of them is
 * not allowed, the whole insertion is replaced by "". Pasting "a b@c" therefore inserts nothing
 * rather than "ab@c".
 */
private fun EditText.emailInputFilter(mMaxLength: Int) {
    filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (!allowedCharsRegex.matches(source[i].toString())) {
                return@InputFilter ""
            }
        }
        null
    })
}

/**
 * Unlike the input filter, this keeps the allowed characters and silently drops the rest. For
 * example, "a b@c" becomes "ab@c", and an empty input returns "".
 */
fun filterEmailAddress(email: String) = if (TextUtils.isEmpty(email)) {
    ""
} else {
    val builder = StringBuilder()
    email.forEach { char ->
        if (allowedCharsRegex.matches(char.toString())) {
            builder.append(char)
        }
    }
    builder.toString()
}

/**
 * Returns true when the type is allowed, meaning it is not in the excluded list. This list also
 * excludes 26, which the drag variant below permits.
 */
fun Int.filterSortDataType(): Boolean {
    val filterArrays = arrayListOf(6, 7, 27, 26, 30)
    return !filterArrays.contains(this)
}

/**
 * Same check as `filterSortDataType`, but type 26 is not excluded here.
 */
fun Int.filterSortDragDataType(): Boolean {
    val filterArrays = arrayListOf(6, 7, 27, 30)
    return !filterArrays.contains(this)
}

@JvmName("getColumnIdOf")
fun Map<String, Any?>.getColumnId(): Long = getColumnId(this)

/**
 * `auto_column_id` takes precedence over `id`, even when it holds null. In that case the result is
 * 0, not the `id` value.
 */
fun getColumnId(row: Map<String, Any?>): Long {
    val value = if (row.containsKey("auto_column_id")) {
        row["auto_column_id"]
    } else {
        if (row.containsKey("id")) {
            row["id"]
        } else {
            0L
        }
    }
    // The value must print as an integer. A Double such as 5.0 prints "5.0" and makes `toLong()`
    // throw NumberFormatException; a missing or null value gives 0.
    return value?.toString()?.toLong() ?: 0L
}

/**
 * A missing key and a null value both produce "". Any non-string value is returned in its
 * `toString()` form.
 */
fun getColumnObjectApiKey(row: Map<String, Any?>): String {
    val value = if (row.containsKey("auto_column_object_api_key")) {
        row["auto_column_object_api_key"]
    } else {
        ""
    }
    return value?.toString() ?: ""
}

/**
 * Same lookup-and-parse rules as `getColumnId`, with no fallback key. Non-integer text throws.
 */
fun getColumnObjectId(row: Map<String, Any?>): Long {
    val value = if (row.containsKey("auto_column_object_id")) {
        row["auto_column_object_id"]
    } else {
        0L
    }
    return value?.toString()?.toLong() ?: 0L
}

/**
 * Same lookup-and-parse rules as `getColumnObjectId`, applied to the object type id column.
 */
fun getColumnObjectTypeId(row: Map<String, Any?>): Long {
    val value = if (row.containsKey("auto_column_object_type_id")) {
        row["auto_column_object_type_id"]
    } else {
        0L
    }
    return value?.toString()?.toLong() ?: 0L
}

/**
 * Returns the raw flag as text, or "" when it is absent or null. Callers compare against strings,
 * matching the "1" produced by `getTouchPointPublicFlag`.
 */
fun getColumnPublicFlag(row: Map<String, Any?>): String {
    val value = if (row.containsKey("auto_column_public_flag")) {
        row["auto_column_public_flag"]
    } else {
        ""
    }
    return value?.toString() ?: ""
}

@JvmName("getManagerIdOf")
fun Map<String, Any?>.getManagerId() = getManagerId(this)

/**
 * Returns `ownerId` as text. An absent key and a null value both give "".
 */
fun getManagerId(row: Map<String, Any?>) =
    if (row.containsKey("ownerId")) row["ownerId"]?.toString() ?: "" else ""

@JvmName("getTouchPointDataIdOf")
fun getTouchPointDataId(item: CrmContactProfileInfoItem?): Long = item.getTouchPointDataId()

/**
 * Status 1 reads the touch-point contact id, 2 to 4 the lead id, 5 and 6 the contact id, and 7 to
 * 9 the customer id. A null item or any other status gives 0. The same status grouping is used by
 * `getTouchPointName` and `getTouchPointStatus`.
 */
fun CrmContactProfileInfoItem?.getTouchPointDataId(): Long = when (this?.status) {
    1 -> touchPointContactId
    2, 3, 4 -> leadId
    5, 6 -> contactId
    7, 8, 9 -> customerId
    else -> 0
}

/** 获取线索，联系人，线索联系人，客户名称 **/
@JvmName("getTouchPointNameOf")
fun getTouchPointName(item: CrmContactProfileInfoItem?): String = item.getTouchPointName()

/**
 * Uses the same status groups as `getTouchPointDataId`, returning the matching name field. An
 * unknown status or null item yields "".
 */
fun CrmContactProfileInfoItem?.getTouchPointName(): String = when (this?.status) {
    1 -> touchPointContactName
    2, 3, 4 -> leadName
    5, 6 -> contactsName
    7, 8, 9 -> companyName
    else -> ""
}

/** 是否是公海类型 **/
fun Int.getTouchPointPublicFlag(): String = when (this) {
    // Only statuses 3 and 8 return "1". All others return "", the same value `getColumnPublicFlag`
    // gives for a missing flag.
    3, 8 -> "1"
    else -> ""
}

@JvmName("getTouchPointStatusOf")
fun getTouchPointStatus(status: Int): String = status.getTouchPointStatus()

/**
 * Unlike the id and name lookups, every status outside 2 to 9 falls into "touchPointContact",
 * including 0 and negative values.
 */
fun Int.getTouchPointStatus(): String = when (this) {
    2, 3, 4 -> "lead"
    5, 6 -> "contact"
    7, 8, 9 -> "customer"
    else -> "touchPointContact"
}

/**
 * The email keyboard is only a hint to the IME. The character filter is what actually rejects
 * disallowed input.
 */
fun EditText.inputTypeEmail(mMaxLength: Int) {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    emailInputFilter(mMaxLength)
}

@JvmName("inputTypeNumberOf")
fun inputTypeNumber(et: EditText, mMaxLength: Int) = et.inputTypeNumber(mMaxLength)

/**
 * The input type limits the soft keyboard to digits. `defaultInputFilter` then replaces any
 * filters already on the view.
 */
fun EditText.inputTypeNumber(mMaxLength: Int) {
    inputType = InputType.TYPE_CLASS_NUMBER
    defaultInputFilter(mMaxLength)
}

fun EditText.inputTypeNumberDecimal(mMaxLength: Int) {
    // Combining the decimal flag with the number class allows a decimal point on the numeric
    // keyboard.
    inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
    defaultInputFilter(mMaxLength)
}

fun EditText.inputTypeText(mMaxLength: Int, isSingle: Boolean = true) {
    // When `isSingle` is false, the multi-line flag is added so that Enter inserts newlines.
    inputType = if (isSingle) InputType.TYPE_CLASS_TEXT else {
        InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
    }
    defaultInputFilter(mMaxLength)
}

fun EditText.inputTypeUrl(mMaxLength: Int) {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
    defaultInputFilter(mMaxLength)
}

@JvmName("isCollectionOf")
fun Any?.isCollection(): Boolean = isCollection(this)

fun isCollection(any: Any?): Boolean = when (any) {
    is Collections -> true
    is List<*> -> true
    else -> false
}

/** 数据类型设置最大输入 **/
fun Int.maxLength(view: View) {
    // Only TextView instances, EditText included, are changed. Any other View is left untouched.
    if (view is TextView) {
        try {
            // A positive receiver becomes the length cap. Zero or a negative value falls back to
            // 300 characters, which is also the fallback if setting the filter throws.
            if (this > 0) {
                view.filters = arrayOf(InputFilter.LengthFilter(this))
            } else {
                view.filters = arrayOf(InputFilter.LengthFilter(300))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view.filters = arrayOf(InputFilter.LengthFilter(300))
        }
    }
}

@JvmName("numberAndDateTimeTypeOf")
fun numberAndDateTimeType(dataType: Int): Boolean = dataType.numberAndDateTimeType()

/**
 * A superset of `numberType`. It adds 21 to 24, 31 and 32, which `displayCrmDataListTpeKey`
 * formats as date/time lists.
 */
fun Int.numberAndDateTimeType(): Boolean = arrayListOf(
    8,
    9,
    11,
    13,
    14,
    16,
    17,
    18,
    19,
    21,
    22,
    23,
    24,
    31,
    32
).contains(this)

/**
 * The same numeric set as the first part of `numberAndDateTimeType`. It excludes 10 and 20, which
 * are shown as yes/no.
 */
fun Int.numberType(): Boolean = arrayListOf(
    8,
    9,
    11,
    13,
    14,
    16,
    17,
    18,
    19
).contains(this)

/**
 * Null and any unknown value fall back to the "see" label.
 */
fun permissionTypeToStr(permissionType: Int?): String = when (permissionType) {
    1 -> id2String(R.string.crm_edit)
    2 -> id2String(R.string.crm_share)
    3 -> id2String(R.string.crm_transfer)
    else -> id2String(R.string.crm_see)
}

@JvmName("permissionTypeToStrTipsOf")
fun Int.permissionTypeToStrTips(): String = permissionTypeToStrTips(this)

/**
 * There is no transfer entry here, so 3 falls back to the "see" tip, unlike `permissionTypeToStr`.
 */
fun permissionTypeToStrTips(permissionType: Int): String = when (permissionType) {
    1 -> id2String(R.string.crm_edit_tips)
    2 -> id2String(R.string.crm_share_tips)
    else -> id2String(R.string.crm_see_tips)
}

/**
 * Only sourceType 2 uses the rule name. Null and every other value use the operating user's name,
 * and a null argument is formatted as "".
 */
fun sourceTypeToStr(sourceType: Int?, operateUserName: String?, ruleName: String?): String =
    if (sourceType == 2) {
        id2String(R.string.crm_add_crm_source_type2, ruleName ?: "")
    } else {
        id2String(R.string.crm_add_crm_source_type1, operateUserName ?: "")
    }

/** 选择多项处理 */
@JvmName("toStringNamesOf")
fun toStringNames(list: List<OptionDetail>?): Pair<String, MutableList<Long>> = list.toStringNames()

/**
 * Names and ids are collected in the same order, so index i in the id list matches the i-th name
 * in the text. A null list gives `("", [])`.
 */
fun List<OptionDetail>?.toStringNames(): Pair<String, MutableList<Long>> {
    val optionIdsList = mutableListOf<Long>()
    val names = StringBuffer()
    this?.forEachIndexed { index, optionDetails ->
        names.append(optionDetails.displayName)
        // A comma goes between names but not after the last one. For example, names A and B give
        // "A,B".
        if (index < this.size - 1) {
            names.append(",")
        }
        optionIdsList.add(optionDetails.optionId)
    }
    return Pair(names.toString(), optionIdsList)
}

fun String.splitField(field: String): MutableList<String> {
    // Kotlin's `split` keeps empty pieces. For example, "a,b,".splitField(",") yields `["a", "b",
    // ""]`, and an empty receiver yields `[""]`.
    val array = split(field)
    val splitArray = mutableListOf<String>()
    array.forEach {
        splitArray.add(it)
    }
    return splitArray
}

/** objectTypeId 不大于 0 时取默认选项，否则取 optionId 相同的选项 */
fun List<OptionDetail>?.selectOptionDetails(objectTypeId: Long = -1L): List<OptionDetail>? {
    // The declared return type is nullable, but this always returns a list. A null receiver gives
    // an empty list.
    val optionDetails = this
    val details = mutableListOf<OptionDetail>()
    // With the default -1, or any non-positive id, all options flagged default are returned.
    // Otherwise every option whose optionId equals the id is returned.
    if (objectTypeId <= 0L) {
        optionDetails?.forEach { detail ->
            if (detail.defaultFlag == 1) {
                details.add(detail)
            }
        }
    } else {
        optionDetails?.forEach { detail ->
            if (detail.optionId == objectTypeId) {
                details.add(detail)
            }
        }
    }
    return details
}

/** 除法（取消科学计数法，丢弃尾随小数点后0，保留原精度） */
@JvmName("toDivideDecimalOf")
fun String.toDivideDecimal(percent: String): String = toDivideDecimal(this, percent)

/**
 * Division without a MathContext throws ArithmeticException when the quotient does not terminate,
 * as with "1"/"3", and also on a zero divisor. For example, "12.5"/"100" gives "0.125".
 * `toPlainString` prevents exponent notation such as "1E+3".
 */
fun toDivideDecimal(value: String, percent: String): String =
    BigDecimal(value).divide(BigDecimal(percent)).stripTrailingZeros().toPlainString()

/** 乘法（取消科学计数法，丢弃尾随小数点后0，保留原精度） */
fun toMultiplyDecimal(value: String, percent: String): String =
    BigDecimal(value).multiply(BigDecimal(percent)).stripTrailingZeros().toPlainString()

/**
 * Expects a JSON array of strings. `["x","y"]` becomes "x,y". An empty receiver, an empty array or
 * a parse error all return null.
 */
fun String.toAdapterMultipleSelect(): String? {
    if (!TextUtils.isEmpty(this)) {
        try {
            val listString = GsonUtil.jsonToList(this, String::class.java)
            val buffer = StringBuffer()
            if (listString.isNotEmpty()) {
                for (value in listString) {
                    // Checking the buffer rather than the index puts a comma before every value
                    // except the first. A leading empty string therefore adds no comma.
                    if (buffer.isNotEmpty()) {
                        buffer.append(",")
                    }
                    buffer.append(value)
                }
                return buffer.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}

/**
 * Expects a JSON array of integers, rendered as year-month-day, optionally followed by
 * hour:minute:second. An empty receiver, an empty array or a parse error returns null.
 */
fun String.toDataTime(isTime: Boolean = true): String? {
    if (!TextUtils.isEmpty(this)) {
        try {
            val listString = GsonUtil.jsonToList(this, Int::class.java)
            val buffer = StringBuffer()
            if (listString.isNotEmpty()) {
                listString.forEachIndexed { i, value ->
                    if (isTime) {
                        // Only the first six elements are used in time mode, and the first three
                        // in date mode. Extra elements are ignored.
                        if (i < 6) {
                            if (i >= 1) {
                                // Element 0 is written as is, and later elements are zero-padded
                                // to two digits. For example, 7 becomes "07" and 12 stays "12".
                                if (value < 10) buffer.append("0$value") else {
                                    buffer.append(value)
                                }
                            } else buffer.append(value)
                            // Separators follow element 0 and 1 ("-"), element 2 (" ") and
                            // elements 3 and 4 (":"). A shorter list keeps its last separator:
                            // `[5, 3]` gives "5-03-".
                            when (i) {
                                0, 1 -> buffer.append("-")
                                2 -> buffer.append(" ")
                                3, 4 -> buffer.append(":")
                            }
                        }
                    } else {
                        // In date mode, only "-" after elements 0 and 1 is added, so a full list
                        // gives three parts and no trailing separator.
                        if (i < 3) {
                            if (i >= 1) {
                                if (value < 10) buffer.append("0$value") else {
                                    buffer.append(value)
                                }
                            } else buffer.append(value)
                            when (i) {
                                0, 1 -> buffer.append("-")
                            }
                        }
                    }
                }
                return buffer.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}

/**
 * Null and "" both map to the default_gang string. Any other text is returned unchanged.
 */
fun String?.toGang(): String = if (TextUtils.isEmpty(this)) id2String(R.string.default_gang) else this
        ?: ""

private fun EditText.whatsAppInputFilter(mMaxLength: Int) {
    filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            // Allows digits plus the characters `+`, `-`, `(` and `)`. Like the email filter, one
            // bad character discards the whole inserted chunk.
            if (!source[i].isDigit() && !"+-()".contains(source[i].toString())) {
                return@InputFilter ""
            }
        }
        null
    })
}

/**
 * The phone keyboard is a hint only. `whatsAppInputFilter` is what enforces the allowed
 * characters.
 */
fun EditText.inputWhatsApp(mMaxLength: Int) {
    inputType = InputType.TYPE_CLASS_PHONE
    whatsAppInputFilter(mMaxLength)
}

@JvmName("showTipsDialogOf")
fun Context.showTipsDialog(title: String, msg: String, block: () -> Unit) = showTipsDialog(this, title, msg, block)

fun showTipsDialog(context: Context, title: String, msg: String, block: () -> Unit) {
    object : BaseStyle2Dialog(context) {
        /**
         * Returning 0 and an empty `initChildView` means no child layout is added. The dialog uses
         * only the base title, message and two buttons.
         */
        override fun getChildInflater(): Int = 0

        override fun initChildView(inflate: View?) {}
    }.apply {
        // The dialog is shown before the button texts, title and message are set. The setters
        // therefore update an already visible dialog.
        setWidth(0.8f)
        show()
        setLeftBtnText(id2String(R.string.cancel))
        setRightBtnText(id2String(R.string.ok))
        titleView.text = title
        tvMessage.gravity = Gravity.LEFT
        setTextMessage(msg)
        // Only the right ("ok") button runs `block`. The left ("cancel") callback does nothing
        // here.
        setListener(object : BaseStyle2Dialog.DialogCallBackListener {
            override fun rightBtnListener() {
                block()
            }

            override fun leftBtnListener() {}
        })
    }
}

fun showPermissionDialog(
    context: Context,
    selectOptionId: Int,
    block: (OptionDetail) -> Unit
) {
    // `with(Bundle())` makes the `putString` and `putSerializable` calls below target this new
    // bundle, which is then passed to SingleSelectDialog.
    with(Bundle()) {
        val optionDetails = arrayListOf<OptionDetail>()
        // The three choices have optionIds 0 (see), 1 (edit) and 2 (share). These match the values
        // `permissionTypeToStr` and `permissionTypeToStrTips` map to labels.
        optionDetails.add(
            OptionDetail(
                0,
                id2String(R.string.crm_see_tips)
            ).apply {
                this.optionId = 0
            }
        )
        optionDetails.add(
            OptionDetail(
                0,
                id2String(R.string.crm_edit_tips)
            ).apply {
                this.optionId = 1
            }
        )
        optionDetails.add(
            OptionDetail(
                0,
                id2String(R.string.crm_share_tips)
            ).apply {
                this.optionId = 2
            }
        )

        // Every option is enabled. Only the one whose id equals `selectOptionId` gets
        // `defaultFlag` 1, which marks the preselected choice; an id outside 0 to 2 preselects
        // none.
        optionDetails.forEach {
            it.enableFlag = 1
            if (it.optionId == selectOptionId.toLong()) {
                it.defaultFlag = 1
            } else {
                it.defaultFlag = 0
            }
        }

        // The keys "textTitle" and "optionDetails" are what SingleSelectDialog receives along with
        // `block`.
        putString("textTitle", id2String(R.string.select_allocation_permission))
        putSerializable("optionDetails", optionDetails)

        with(
            SingleSelectDialog(
                context,
                this,
                block
            )
        ) {
            setGravity(Gravity.BOTTOM)
            show()
        }
    }
}

/** 根据传入listA排序listB **/
fun sortListBByListA(listA: List<Long>?, listB: List<AllFrozenField>): List<AllFrozenField> {
    // Maps each id to its position. With duplicate ids in listA, `associate` keeps the last
    // position.
    val orderMap = listA?.withIndex()?.associate { it.value to it.index }

    // Items whose id is not in listA, or every item when listA is null, get `Int.MAX_VALUE` and
    // sort last. `sortedWith` is stable, so they keep their original order. For example, listA
    // `[30, 10]` and ids `[10, 20, 30]` give `[30, 10, 20]`.
    return listB.sortedWith { item1, item2 ->
        val index1 = orderMap?.get(item1.id) ?: Int.MAX_VALUE
        // Comparing with `compareTo` rather than subtraction avoids overflow when one index is
        // `Int.MAX_VALUE`.
        val index2 = orderMap?.get(item2.id) ?: Int.MAX_VALUE
        index1.compareTo(index2)
    }
}

/** 根据传入listA排序listB（拖拽排序的）**/
fun sortListBByListADrag(listA: List<Long>?, listB: List<DragFieldItem>): List<DragFieldItem> {
    // Same ordering as `sortListBByListA`, but keyed by `fieldId`. Duplicate ids keep their last
    // position.
    val orderMap = listA?.withIndex()?.associate { it.value to it.index }

    // Unlisted fieldIds go last in their original relative order, because the sort is stable.
    return listB.sortedWith { item1, item2 ->
        val index1 = orderMap?.get(item1.fieldId) ?: Int.MAX_VALUE
        val index2 = orderMap?.get(item2.fieldId) ?: Int.MAX_VALUE
        index1.compareTo(index2)
    }
}
