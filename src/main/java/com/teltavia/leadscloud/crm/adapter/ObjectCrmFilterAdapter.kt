/*
 * Lists filter fields as rows of five kinds, and each kind has its own layout and a custom filter
 * view that receives the AllFrozenField. Click-select rows and follow-up-object rows get a
 * callback that rebinds the row once the view has changed the item. Next to the adapter sit an
 * EditText binder and a dialog launcher. The binder stores its TextWatcher in the view's tag, so a
 * rebind removes the previous watcher, and it copies accepted text into the item. The launcher
 * collects a field's earlier multi-select choices, opens the matching search dialog, and writes
 * the new choice back before calling the caller's block.
 */
package com.teltavia.leadscloud.crm.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AllFrozenField
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.crm.FilterCrmObjectType
import com.teltavia.leadscloud.crm.isCollection
import com.teltavia.leadscloud.crm.activity.ObjectCrmFilterActivity
import com.teltavia.leadscloud.crm.dialog.MultiSearchReferenceSelectDialog
import com.teltavia.leadscloud.crm.dialog.MultiSearchSelectDialog

class ObjectCrmFilterAdapter : BaseMultiItemQuickAdapter<AllFrozenField, BaseViewHolder>() {

    /**
     * Each itemType has to be registered here with its layout; convert only handles these five
     * types.
     */
    init {
        addItemType(FilterCrmObjectType.INPUT_TYPE, R.layout.item_crm_filter_object_input_layout)
        addItemType(FilterCrmObjectType.NUMBER_TYPE, R.layout.item_crm_filter_object_number_layout)
        addItemType(FilterCrmObjectType.DATE_TIME_TYPE, R.layout.item_crm_filter_object_date_time_layout)
        addItemType(FilterCrmObjectType.CLICK_SELECT, R.layout.item_crm_filter_object_click_layout)
        addItemType(FilterCrmObjectType.FOLLOW_UP_OBJECT, R.layout.item_crm_filter_object_follow_up_layout)
    }

    /**
     * The callback rebinds this row at its current layout position so the view shows the item's
     * changed state.
     */
    private fun showClickItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterClickView = holder.getView<CrmFilterClickView>(R.id.filter_click_view)
        filterClickView.setData(item) {
            notifyItemChanged(holder.layoutPosition)
        }
    }

    private fun showDateTimeItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterDateTimeView = holder.getView<CrmFilterDateTimeView>(R.id.filter_date_time_view)
        filterDateTimeView.setData(item)
    }

    private fun showFollowUpObjectItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterDateTimeView = holder.getView<CrmFilterFollowUpView>(R.id.filter_follow_up_view)
        filterDateTimeView.setData(item) {
            notifyItemChanged(holder.layoutPosition)
        }
    }

    private fun showIntPutItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterInputView = holder.getView<CrmFilterInputView>(R.id.filter_input_view)
        filterInputView.setData(item)
    }

    private fun showNumberItem(holder: BaseViewHolder, item: AllFrozenField) {
        val filterNumberView = holder.getView<CrmFilterNumberView>(R.id.filter_number_view)
        filterNumberView.setData(item)
    }

    /**
     * An itemType outside these five cases binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: AllFrozenField) {
        when (item.itemType) {
            FilterCrmObjectType.INPUT_TYPE -> {
                showIntPutItem(holder, item)
            }

            FilterCrmObjectType.NUMBER_TYPE -> {
                showNumberItem(holder, item)
            }

            FilterCrmObjectType.DATE_TIME_TYPE -> {
                showDateTimeItem(holder, item)
            }

            FilterCrmObjectType.CLICK_SELECT -> {
                showClickItem(holder, item)
            }
            FilterCrmObjectType.FOLLOW_UP_OBJECT -> {
                showFollowUpObjectItem(holder, item)
            }
        }
    }


}

/**
 * JvmName gives this function a different JVM name, because this function and the extension below
 * would otherwise compile to the same static isEtView signature in this file's class.
 */
@SuppressLint("SetTextI18n")
@JvmName("isEtViewOf")
fun isEtView(text: String?, v: EditText, item: AllFrozenField, isViewCallBack: (text: String) -> Boolean) = text.isEtView(v, item, isViewCallBack)

/**
 * Binds an EditText to item in a row that may be recycled: the receiver is the text to show, and
 * afterText decides whether typed text is accepted.
 */
fun String?.isEtView(v: EditText, item: AllFrozenField, afterText: (text: String) -> Boolean) {
    // Removing the watcher kept in the tag stops a recycled EditText from writing into the item it
    // was bound to before.
    if (v.tag != null && v.tag is TextWatcher) {
        v.removeTextChangedListener(v.tag as TextWatcher)
    }

    val tw = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            val value = editable.toString()
            // values and showValueStr are updated only when afterText returns true, and both get
            // the same raw string.
            if (afterText(value)) {
                item.values = value;
                item.showValueStr = value;
            }
        }
    }

    v.addTextChangedListener(tw)
    // The next bind finds this watcher through the tag and removes it.
    v.tag = tw

    // The text is set after the watcher is attached, so the initial text also passes through
    // afterText and, if accepted, is written to the item; a null or empty receiver writes an empty
    // string.
    if (!TextUtils.isEmpty(this)) {
        v.setText(this)
    } else {
        v.setText("")
    }
}


/**
 * Opens a multi-select search dialog at the bottom of the screen for item, and once the user
 * confirms, stores the selection in item and calls block with it.
 */
fun showCommonMultiSearchDialog(
    act: ObjectCrmFilterActivity,
    item: AllFrozenField,
    block: (item: AllFrozenField) -> Unit
) {
    val bundle = Bundle()
    bundle.putString("apiKey", item.apiKey)// 关联的主对象apiKey
    bundle.putInt("dataType", item.dataType)
    bundle.putLong("objectId", item.objectId)//动态选择objectId
    bundle.putLong("referenceObjectId", item.referenceObjectId)//referenceObjectId
    bundle.putString("referenceObjApiKey", item.referenceObjApiKey)//referenceObjApiKey
    bundle.putString("objectApiKey", item.objApiKey)//动态选择apiKey
    bundle.putString("textTitle", item.name)
    bundle.putLong("fieldId", item.id);
    // ids seeds the dialog with the current selection. It stays empty unless item.values is a
    // collection, which is then cast to a list of Long ids.
    val ids: ArrayList<Long> = arrayListOf()//这是第一次的搜索值

    //上一次已经选中过的值
    if (isCollection(item.values)) {
        ids.addAll(item.values as MutableList<Long>);
    }

    //28、29 类型字段（部分 apiKey 除外）使用关联选择弹窗
    if (item.dataType == 28 ||
        item.dataType == 29
    ) {
        // These three apiKeys use the plain select dialog even though their dataType is 28 or 29;
        // every other 28 or 29 field goes to the reference dialog.
        if (TextUtils.equals(item.apiKey, "objectType")
            || TextUtils.equals(item.apiKey, "publicPool")
            || TextUtils.equals(item.apiKey, "stageId")
        ) {
            val dialog = MultiSearchSelectDialog(act, bundle, ids) { navItem, idss, showValueStr ->
                item.showValueStr = showValueStr
                // An empty selection sets values to null instead of storing an empty list, and all
                // three dialog callbacks do this.
                if(idss.size == 0){
                    item.values = null;
                }else{
                    item.values = idss
                }

                block(item)
            }
            dialog.setGravity(Gravity.BOTTOM)
            dialog.show()
        } else {
            //把选中的数据再初始化到弹窗
            if (item.recordResultValues != null) {
                // The earlier result records are passed in as JSON so the reference dialog can
                // show them as selected again.
                bundle.putString(
                    "recordResultValues",
                    GsonUtil.toJson(item.recordResultValues)
                );
            }

            // For touchPoint, the search box is prefilled with the displayName of the last stored
            // option. An empty-string recordResultValues or an empty list leaves it unset.
            if (TextUtils.equals(item.apiKey, "touchPoint") && item.recordResultValues != null) {
                if (item.recordResultValues != "") {
                    val lists: List<OptionDetail> = GsonUtil.jsonToList(
                        GsonUtil.toJson(item.recordResultValues),
                        OptionDetail::class.java
                    )
                    if (lists.size > 0) {
                        bundle.putString(
                            "inputKeyword",
                            lists[lists.size - 1].displayName
                        );
                    }
                }
            }

            // The reference dialog returns result records as well as ids, and they are kept in
            // recordResultValues so the next opening can restore them.
            val dialog = MultiSearchReferenceSelectDialog(
                act,
                bundle, ids
            ) { recordResultValues, searchIds, showValueStr ->
                item.recordResultValues = recordResultValues
                item.showValueStr = showValueStr
                if(searchIds.size == 0){
                    item.values = null;
                }else{
                    item.values = searchIds
                }

                block(item)
            }
            dialog.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
    } else {
        // Fields of every other dataType use the plain select dialog with the same bundle and
        // preselected ids.
        val dialog = MultiSearchSelectDialog(act, bundle, ids) { navItem, idss, showValueStr ->
            item.showValueStr = showValueStr
            if(idss.size == 0){
                item.values = null;
            }else{
                item.values = idss
            }

            block(item)
        }
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
    }


}
