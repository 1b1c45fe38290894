/*
 * Offers a bottom menu of two template insertion modes plus a cancel entry, and reports the chosen
 * mode to the block given at construction.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R

/**
 * 添加模板底部弹窗
 */
class EmailAddTemplateDialog(context: Context, var block: ((PublishBottomItem) -> Unit)) :
    PublishBottomDialog(context) {

    /**
     * Ids "1" and "2" identify the append and overlay choices; the cancel entry gets an empty id,
     * which onItemClick uses to skip the callback.
     */
    override fun getData(): MutableList<PublishBottomItem> {
        return mutableListOf<PublishBottomItem>().apply {
            add(PublishBottomItem(id2String(R.string.append_insert), "1"))
            add(PublishBottomItem(id2String(R.string.overlay_insertion), "2"))
            add(PublishBottomItem(id2String(R.string.cancel), ""))
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val data = adapter.data[position] as PublishBottomItem

        // an empty id marks the cancel entry
        if (!TextUtils.isEmpty(data.id)) {
            block.let {
                it(data)
            }
        }

        // Runs after the callback on every tap, including cancel, so the menu closes whatever was
        // chosen.
        dismiss()
    }
}
