/*
 * Shows MailAttachment rows with a title of name plus size, an icon from getFileResImage and a
 * trailing arrow. One adapter-level flag controls the arrow for all rows, and isShowNextIcon only
 * stores that flag. Rows already on screen keep their old arrow until they are bound again.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.MailAttachment
import com.teltavia.leadscloud.common.util.getFileResImage

/**
 * 描述：显示全部的附件信息
 */

class ShowAttachmentAdapter :
    BaseQuickAdapter<MailAttachment, BaseViewHolder>(R.layout.item_show_email_info_attachment_view) {

    /**
     * Defaults to true, so arrows show unless isShowNextIcon(false) is called before binding.
     */
    private var isShowNextIcon = true

    fun isShowNextIcon(isShow: Boolean) {
        this.isShowNextIcon = isShow
    }

    /**
     * 数据适配器
     */
    override fun convert(holder: BaseViewHolder, item: MailAttachment) {
        val title = holder.getView<TextView>(R.id.tv_title)
        val head = holder.getView<ImageView>(R.id.iv_head)
        val arrow = holder.getView<ImageView>(R.id.iv_array)
        // A null or empty fileName falls back to the no_attachment_name string, and the size is
        // appended in parentheses either way. For example, fileName "a.pdf" with fileSize "2MB"
        // gives "a.pdf(2MB)".
        if (TextUtils.isEmpty(item.fileName)) {
            title.text = id2String(R.string.no_attachment_name) + "(${item.fileSize})"
        } else {
            title.text = item.fileName + "(${item.fileSize})"
        }
        head.setImageResource(getFileResImage(item.fileType))
        if (isShowNextIcon) {
            arrow.visibility = View.VISIBLE
        } else {
            arrow.visibility = View.INVISIBLE
        }

    }
}
