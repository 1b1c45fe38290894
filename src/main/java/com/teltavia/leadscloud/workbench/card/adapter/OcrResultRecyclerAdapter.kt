/*
 * Shows each scanned card field as a row with its display name as a label and its value in an
 * editable text field, and writes every edit straight back into that item. convert runs for each
 * bound row and hands the field to bindEditText. bindEditText keeps the row's current watcher in
 * the EditText tag and swaps it on each bind, so a recycled row only updates the item it now
 * shows.
 */
package com.teltavia.leadscloud.workbench.card.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmScanCardItem

class OcrResultRecyclerAdapter :
    BaseQuickAdapter<CrmScanCardItem, BaseViewHolder>(R.layout.item_ocr_result_view) {
    private fun bindEditText(
        value: String?,
        editText: EditText,
        item: CrmScanCardItem
    ) {
        // Drop the watcher left by a recycled holder before binding the new item
        editText.tag?.takeIf { it is TextWatcher }?.run {
            editText.removeTextChangedListener(this as TextWatcher)
        }

        // The watcher is added before setText below, so that setText also fires afterTextChanged
        // and stores the shown text back into item.value; a null value therefore ends up as "".
        editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                when (s.toString().length){
                    0 -> {
                        item.value = ""
                    }
                    else -> {
                        item.value = s.toString()
                    }
                }
            }

        }.apply {
            // The tag keeps this watcher so the next bind of the same recycled view can find and
            // remove it. Any tag that is not a TextWatcher is skipped by the removal check above.
            editText.tag=this
        }
            )

        when (!TextUtils.isEmpty(value)) {
            true -> editText.setText(value)
            false -> editText.setText("")
        }

    }

    override fun convert(holder: BaseViewHolder, item: CrmScanCardItem) {
        val tvKey = holder.getView<TextView>(R.id.tv_key)
        val etValue = holder.getView<EditText>(R.id.et_value)
        // The label gets a trailing colon, e.g. displayName "Phone" shows "Phone:".
        tvKey.text = "${item.displayName}:"
        bindEditText(item.value, etValue, item)
    }
}
