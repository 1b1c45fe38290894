/*
 * Helpers that bind FormFieldItem fields to Android views on the CRM add and edit screens. They
 * decide whether a field is read-only and set the view's enabled, selected and hint state to
 * match. They also pick the EditText input style from dataType, draw the label with its required
 * and help icons, and open bottom select or currency dialogs that write the pick back into the
 * item. Each EditText keeps one TextWatcher in its tag, and the counter helpers keep value,
 * valueId and showViewName in step with the typed text.
 */
package com.teltavia.leadscloud.crm.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalCrmData
import com.teltavia.leadscloud.common.bean.CurrencyCode
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.dialog.MultiSelectDialog
import com.teltavia.leadscloud.common.dialog.ShowSelectCurrencyDialog
import com.teltavia.leadscloud.common.dialog.SingleSelectDialog
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.ObjectBizStatus
import com.teltavia.leadscloud.crm.inputTypeEmail
import com.teltavia.leadscloud.crm.inputTypeNumber
import com.teltavia.leadscloud.crm.inputTypeNumberDecimal
import com.teltavia.leadscloud.crm.inputTypeText
import com.teltavia.leadscloud.crm.inputTypeUrl
import com.teltavia.leadscloud.crm.inputWhatsApp
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog
import java.io.Serializable
import java.text.DecimalFormat

@JvmName("isOnlyReadOf")
fun isOnlyRead(item: FormFieldItem, viewGroup: ViewGroup?, view: View): Boolean = item.isOnlyRead(viewGroup, view)

/**
 * Returns true when any rule below holds, and also disables the optional parent and the view,
 * marks the view selected and adds the not-editable text to its hint. Example: objApiKey
 * "customer", apiKey "objectType" and a recordObjectBizStatus below LEAD_TRANSFORM_CUSTOMER.status
 * lock the field.
 */
fun FormFieldItem.isOnlyRead(
    viewGroup: ViewGroup?,
    view: View
): Boolean {
    // This local shadows the item property, so the combined check reads the property as
    // this.readonlyFlag.
    val readonlyFlag = recordObjectBizStatus < ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status &&
            TextUtils.equals(objApiKey, "customer") &&
            TextUtils.equals(apiKey, "objectType")
    val readonlyFlagDetail =
        recordObjectBizStatus < ObjectBizStatus.LEAD_TRANSFORM_CUSTOMER.status &&
                !TextUtils.equals(parentObjApiKey, "customer") &&
                TextUtils.equals(apiKey, "objectType")

    val isEditPublicPoolReadonly =
        isEditType &&
                TextUtils.equals(apiKey, "publicPool")
    //编辑时联系人、商机所属客户只读
    val isEditFollowUpReadonly = isEditType &&
            TextUtils.equals(apiKey, "customer") &&
            ((TextUtils.equals(objApiKey, "contact")) || (TextUtils.equals(
                objApiKey, "opportunity"
            )))

    val isEditFollowStatusReadonly = isEditType &&
            TextUtils.equals(apiKey, "followUpObject")

    //客户跟进人、客户业务部门、客户跟进状态已转化只读
    val followUpOwnerOnlyReadable = TextUtils.equals(apiKey, "ownerId") ||
            TextUtils.equals(apiKey, "dimDepart") ||
            (TextUtils.equals(apiKey, "followStatus") && TextUtils.equals(
                selectOptionApiKey, "converted"
            ))
    //只读
    val readonlyFlagObj =
        customerOnlyRead
                ||//后台设置只读
                this.readonlyFlag == 1
                ||//禁用
                writeFlag == 0
                || readonlyFlag
                || readonlyFlagDetail
                || isEditPublicPoolReadonly
                || isEditFollowUpReadonly
                || isEditFollowStatusReadonly
                || followUpOwnerOnlyReadable

    // With a null viewGroup, only the view itself is toggled.
    viewGroup?.isEnabled = !readonlyFlagObj
    view.isEnabled = !readonlyFlagObj
    view.isSelected = readonlyFlagObj
    // The hint is rewritten on every call, so a field that is no longer read-only loses the
    // not-editable suffix.
    if (readonlyFlagObj) {
        if (view is EditText) {
            view.hint = id2String(R.string.please_input) + id2String(R.string.no_edited)
        } else if (view is TextView) {
            view.hint = id2String(R.string.please_select) + id2String(R.string.no_edited)
        }
    } else {
        if (view is EditText) {
            view.hint = id2String(R.string.please_input)
        } else if (view is TextView) {
            view.hint = id2String(R.string.please_select)
        }
    }
    return readonlyFlagObj
}

@JvmName("showSingleDialogOf")
fun Context.showSingleDialog(item: FormFieldItem, block: ((item: FormFieldItem, optionDetail: OptionDetail?) -> Unit)) = showSingleDialog(this, item, block)

/**
 * Hands the picked option, which may be null, to block and leaves the item unchanged; the caller
 * decides what to store.
 */
fun showSingleDialog(context: Context, item: FormFieldItem, block: ((item: FormFieldItem, optionDetail: OptionDetail?) -> Unit)) {
    val bundle = Bundle()
    bundle.putString("textTitle", item.displayName)
    bundle.putSerializable("optionDetails", item.optionDetails as Serializable?)
    SingleSelectDialog(context, bundle) {
        block.invoke(item, it)
    }.apply {
        setGravity(Gravity.BOTTOM)
        show()
    }
}

/**
 * Unlike showSingleDialog, this writes the selection into the item before it calls block; dataType
 * 26 opens the multi-select dialog and any other type opens the single-select one.
 */
fun showCommonSelectDialog(context: Context, item: FormFieldItem, block: ((item: FormFieldItem) -> Unit)) {
    val bundle = Bundle()
    bundle.putString("textTitle", item.displayName)
    //新建时过滤掉已转化选项
    if (item.apiKey == "followStatus" && !item.isEditType) {
        // A new record never offers the converted follow status; editing shows the full list.
        val optionDetails = arrayListOf<OptionDetail>()
        item.optionDetails?.forEach {
            if (!TextUtils.equals(it.apiKey, "converted")) {
                optionDetails.add(it)
            }
        }
        bundle.putSerializable("optionDetails", optionDetails)
    } else if (item.dataType == 10) {
        // valueId should hold an integer. A missing or non-integer valueId is passed as -1, so no option is preselected.
        bundle.putSerializable("optionDetails", LocalCrmData.getBooleData(item.valueId?.toString()?.toIntOrNull() ?: -1) as Serializable?)
    } else {
        bundle.putSerializable("optionDetails", item.optionDetails as Serializable?)
    }
    //如果是地区信息显示
    if (TextUtils.equals(item.apiKey, "country")) {
        bundle.putBoolean("isShowSearchView", true)
    }

    if (item.dataType == 26) {
        // Ids go to valueId and beforeValueId, and names go to value and showViewName.
        MultiSelectDialog(context, bundle) { displayIds, strippedIds, strippedNames ->
            item.beforeValueId = strippedIds
            item.showViewName = strippedNames
            item.value = strippedNames
            item.valueId = strippedIds
            block.invoke(item)
        }.apply {
            setGravity(Gravity.BOTTOM)
            show()
        }
    } else {
        // A null pick sets value and valueId to null and showViewName to an empty string.
        SingleSelectDialog(context, bundle) {
            item.beforeValueId = it?.optionId
            item.showViewName = it?.displayName ?: ""
            if (TextUtils.equals(item.apiKey, "objectType")) {
                item.value = it?.displayName
                item.valueId = it?.optionId
            } else {
                item.value = it?.displayName
                item.valueId = it?.optionId
            }
            block.invoke(item)
        }.apply {
            setGravity(Gravity.BOTTOM)
            show()
        }
    }
}

/**
 * The chosen CurrencyCode goes straight to block; the item is not changed here.
 */
fun showCurrencyDialog(context: Context, currencySymbol: String?,
                       item: FormFieldItem, block: ((CurrencyCode: CurrencyCode) -> Unit)) {
    val bundle = Bundle()
    bundle.putString("currencySymbol", currencySymbol)
    bundle.putSerializable("list", item.currencyCodeList as Serializable)
    ShowSelectCurrencyDialog(context, bundle) {
        block.invoke(it)
    }.apply {
        setGravity(Gravity.BOTTOM)
        show()
    }
}

/**
 * Calls block only for the objectType field.
 */
fun FormFieldItem.checkObjectType(block: ((item: FormFieldItem) -> Unit)) {
    if (TextUtils.equals(apiKey, "objectType")) {
        block.invoke(this)
    }
}

/**
 * The all-# pattern keeps up to 15 fraction digits, adds no grouping and drops trailing zeros,
 * e.g. 12.50 gives "12.5" and 3.0 gives "3"; the separator follows the default locale.
 */
fun computeFormat(total: Double): String {
    val df = DecimalFormat("##################.###############")
    return df.format(total)
}

@JvmName("isEtViewOf")
fun isEtView(text: String?, v: EditText, item: FormFieldItem, isViewCallBack: (text: String) -> Boolean) =
    text.isEtView(v, item, isViewCallBack)

/**
 * Only when afterText returns true are value, valueId and showViewName set to the new text.
 */
@SuppressLint("SetTextI18n")
fun String?.isEtView(
    v: EditText,
    item: FormFieldItem,
    afterText: (text: String) -> Boolean
) {
    // The previous watcher is taken from the tag and removed, so binding the same EditText again
    // does not stack listeners that write into an older item.
    if (v.tag != null && v.tag is TextWatcher) {
        v.removeTextChangedListener(v.tag as TextWatcher)
    }
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val text = editable.toString()
            if (afterText.invoke(text)) {
                item.value = text
                item.valueId = text
                item.showViewName = text
            }
        }
    }
    // The watcher is added before setText, so the initial text also goes through afterText; a null
    // or empty receiver sets "".
    v.addTextChangedListener(textWatcher)
    v.tag = textWatcher
    v.setText(
        if (!TextUtils.isEmpty(this)) this
        else ""
    )
}

/**
 * Over the limit, e.g. maxTextLength 5 with "abcdefg", it stores "abcde", replaces the text and
 * moves the cursor to 5; an attached watcher then calls back with "abcde", which takes the else
 * branch and shows 5/5.
 */
fun TextView.showMaxTextLength(edit: EditText, str: String?, item: FormFieldItem) {
    val maxLength = item.maxTextLength
    if (str?.length ?: 0 > maxLength) {
        val newStr = str?.substring(0, maxLength)
        item.showViewName = newStr ?: ""
        item.value = newStr ?: ""
        item.valueId = newStr ?: ""
        edit.setText(newStr)
        edit.setSelection(maxLength)
    } else {
        item.showViewName = str ?: ""
        item.value = str ?: ""
        item.valueId = str ?: ""
        (str?.length ?: 0).textNumber(context, this, maxLength)
    }
}

@JvmName("showLeftViewOf")
fun showLeftView(view: DrawableTextView, cname: String?, usageFlag: Int, readonlyFlag: Int, writeFlag: Int, helpInformation: String?) =
    view.showLeftView(cname, usageFlag, readonlyFlag, writeFlag, helpInformation)

/**
 * The star is shown only when usageFlag is 2, readonlyFlag is 0 and writeFlag is 1, and the help
 * icon only when helpInformation is not empty; without the star the view gets 10dp of left
 * padding.
 */
fun DrawableTextView.showLeftView(cname: String?, usageFlag: Int,
                                  readonlyFlag: Int, writeFlag: Int, helpInformation: String?) {
    //必选
    val stat =
        if (
            usageFlag == 2
            && readonlyFlag == 0 //后台设置是否只读
            && writeFlag == 1 //新建编辑权限
        ) R.drawable.crm_start_icon
        else 0
    //帮助信息
    val img =
        if (TextUtils.isEmpty(helpInformation)) 0
        else R.drawable.crm_help_icon
    if (stat > 0) {
        setPadding(0, 0, 0, 0)
    } else {
        setPadding(getDp(10), 0, 0, 0)
    }

    setOnClickListener(object : View.OnClickListener {
        //点击的时间戳
        var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            // A click within 230 ms of the last accepted one is ignored, so a double tap opens one
            // help dialog; the timestamp belongs to this listener object.
            if (SystemClock.elapsedRealtime() - lastClickTime < 230L) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            if (v == null) return
            if (!TextUtils.isEmpty(helpInformation)) {
                ShowHelpExplainDialog(this@showLeftView.context, helpInformation)
            }

        }
    })
    setLeftAndRightDrawableIsSelect(stat, img, R.color.clo_333333)
    text = cname
}

/**
 * The base dialog gets no child layout id (0) and no child setup, is shown with setWidth(0.8f),
 * and then receives desc as its message, with null shown as "".
 */
private fun ShowHelpExplainDialog(context: Context, desc: String?) {
    val explainInfoDialog = object : BaseStyle1Dialog(context) {
        override fun getChildInflater(): Int {
            return 0
        }

        override fun initChildView(inflate: View?) {

        }
    }
    explainInfoDialog.setWidth(0.8f)
    explainInfoDialog.show()
    explainInfoDialog.setMessage(desc ?: "")
}

@JvmName("showInputStyleOf")
fun showInputStyle(dataType: Int, et: EditText, maxTextLength: Int = 200, textLineNum: Int = 1) =
    dataType.showInputStyle(et, maxTextLength, textLineNum)

/**
 * Codes 8, 9, 13, 14, 16, 17, 18, 19 and 27 take decimal input, 11 whole numbers, 5 URL, 4 email
 * and 3 WhatsApp. Type 1 passes false only when textLineNum is 2, and other codes use the helper's
 * default flag.
 */
fun Int.showInputStyle(et: EditText, maxTextLength: Int = 200, textLineNum: Int = 1) {
    when (this) {
        8, 9, 13, 14, 16, 17, 18, 19, 27 -> {
            et.inputTypeNumberDecimal(maxTextLength)
        }
        11 -> {
            et.inputTypeNumber(maxTextLength)
        }
        5 -> {
            et.inputTypeUrl(maxTextLength)
        }
        4 -> {
            et.inputTypeEmail(maxTextLength)
        }
        3 -> {
            et.inputWhatsApp(maxTextLength)
        }
        2 -> {
            et.inputTypeText(maxTextLength, false)
        }
        1 -> {
            if (textLineNum == 2) {
                et.inputTypeText(maxTextLength, false)
            } else {
                et.inputTypeText(maxTextLength, true)
            }
        }
        else -> {
            et.inputTypeText(maxTextLength)
        }
    }
}

/**
 * Shows count/max, e.g. 12 with a max of 200 gives "12/200" in sp_12 and clo_999999. A max of 0 or
 * less with a count of 0 gives the plain string "/0" (or "/-1"), and every other case builds the
 * same styled text.
 */
fun Int.textNumber(context: Context, tv: TextView, maxTextLength: Int = 0) {
    if (maxTextLength <= 0) {
        if (this == 0) tv.text = "/$maxTextLength"
        else tv.text = SpannableBuilder.create(context)
            .append("${this}", R.dimen.sp_12, R.color.clo_999999)
            .append("/$maxTextLength", R.dimen.sp_12, R.color.clo_999999)
            .build()
    } else if (this < maxTextLength) {
        tv.text = SpannableBuilder.create(context)
            .append("${this}", R.dimen.sp_12, R.color.clo_999999)
            .append("/$maxTextLength", R.dimen.sp_12, R.color.clo_999999)
            .build()
    } else {
        tv.text = SpannableBuilder.create(context)
            .append(
                "${this}", R.dimen.sp_12,
                R.color.clo_999999
            )
            .append(
                "/$maxTextLength", R.dimen.sp_12,
                R.color.clo_999999
            )
            .build()
    }
}
