package com.teltavia.leadscloud.crm.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText

import com.welmetix.utils.GsonUtil
import com.teltavia.leadscloud.common.bean.AllFrozenField
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.crm.isCollection
import com.teltavia.leadscloud.crm.activity.ObjectCrmFilterActivity
import com.teltavia.leadscloud.crm.dialog.MultiSearchReferenceSelectDialog
import com.teltavia.leadscloud.crm.dialog.MultiSearchSelectDialog

@SuppressLint("SetTextI18n")
fun String?.isEtView(v: EditText, item: AllFrozenField, afterText: (text: String) -> Boolean) {
    // A reused EditText still carries the watcher from its previous binding; removing it stops
    // edits here from writing into the old item.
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
            // When afterText rejects the text, the item keeps its previous values and
            // showValueStr.
            if (afterText(value)) {
                item.values = value;
                item.showValueStr = value;
            }
        }
    }

    // The watcher is attached before setText below, so the initial text also goes through
    // afterText and can overwrite item.values.
    v.addTextChangedListener(tw)
    // The tag holds this watcher so the next binding of the same view can remove it.
    v.tag = tw

    // A null or empty receiver clears the field; that clear also reaches the watcher as "".
    if (!TextUtils.isEmpty(this)) {
        v.setText(this)
    } else {
        v.setText("")
    }
}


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
    val ids: ArrayList<Long> = arrayListOf()//这是第一次的搜索值

    //上一次已经选中过的值
    if (isCollection(item.values)) {
        // The previous selection is passed to the dialog only when values is a collection.
        ids.addAll(item.values as MutableList<Long>);
    }

    //28、29 类型字段（部分 apiKey 除外）使用关联选择弹窗
    if (item.dataType == 28 ||
        item.dataType == 29
    ) {
        // These apiKeys use the plain select dialog even though their dataType is 28 or 29.
        if (TextUtils.equals(item.apiKey, "objectType")
            || TextUtils.equals(item.apiKey, "publicPool")
            || TextUtils.equals(item.apiKey, "stageId")
        ) {
            val dialog = MultiSearchSelectDialog(act, bundle, ids) { navItem, idss, showValueStr ->
                item.showValueStr = showValueStr
                // An empty selection is stored as null, not as an empty list.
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
                bundle.putString(
                    "recordResultValues",
                    GsonUtil.toJson(item.recordResultValues)
                );
            }

            // For touchPoint, the display name of the last saved option becomes the initial search
            // keyword.
            if (TextUtils.equals(item.apiKey, "touchPoint") && item.recordResultValues != null) {
                if (item.recordResultValues != "") {
                    val lists: List<OptionDetail> = GsonUtil.jsonToList(
                        GsonUtil.toJson(item.recordResultValues),
                        OptionDetail::class.java
                    )
                    // An empty saved list sets no keyword.
                    if (lists.size > 0) {
                        bundle.putString(
                            "inputKeyword",
                            lists[lists.size - 1].displayName
                        );
                    }
                }
            }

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
