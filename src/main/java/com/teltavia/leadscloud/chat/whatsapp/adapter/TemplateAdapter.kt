/*
 * Binds editable template parameters, each row pairing a title label with an input field whose
 * text is written straight back into the row's EditParamsBean. Because rows are recycled,
 * bindEditText stores its watcher in the EditText's tag and removes the old one before attaching a
 * new one.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EditParamsBean

class TemplateAdapter : BaseQuickAdapter<EditParamsBean, BaseViewHolder>(R.layout.item_template_edit_view, null) {

    private fun bindEditText(text: String?, v: EditText, item: EditParamsBean) {
        // Without this, a recycled field would keep the previous item's watcher and write edits
        // into that item's parameter too.
        if (v.tag != null && v.tag is TextWatcher) {
            val tag = v.tag
            v.removeTextChangedListener(tag as TextWatcher)
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Empty input is stored as "" rather than left at its old value.
                if (p0.toString().isNullOrEmpty()) {
                    item.parameter = ""
                } else {
                    item.parameter = p0.toString()
                }

            }
        }
        v.addTextChangedListener(watcher)
        // Kept in the tag so the next bind of this view can find and detach it.
        v.tag = watcher
        // The text is set after the watcher is attached, so afterTextChanged fires and writes the
        // value back; a null parameter thus becomes "".
        if (!TextUtils.isEmpty(text)) {
            v.setText(text)
        } else {
            v.setText("")
        }
    }


    override fun convert(holder: BaseViewHolder, item: EditParamsBean) {
        val tvLeft = holder.getView<TextView>(R.id.tv_left)
        val etInput = holder.getView<EditText>(R.id.et_input)
        tvLeft.text=item.title
        bindEditText(item.parameter, etInput, item)
    }
}
