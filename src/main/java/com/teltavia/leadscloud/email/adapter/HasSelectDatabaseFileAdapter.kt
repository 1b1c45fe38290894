/*
 * Lists the EmailDatabaseFileItem entries already chosen, each with name, operation time, size and
 * a type icon. Taps on iv_remove are reported as child clicks, so the owner can act on that row.
 */
package com.teltavia.leadscloud.email.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.utils.FileUtils
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.util.getFileResImage

class HasSelectDatabaseFileAdapter : BaseQuickAdapter<EmailDatabaseFileItem, BaseViewHolder>(R.layout.item_has_select_database_file_view) {

    init {
        addChildClickViewIds(R.id.iv_remove)
    }

    override fun convert(holder: BaseViewHolder, item: EmailDatabaseFileItem) {
        val ivFile = holder.getView<ImageView>(R.id.iv_file)
        val ivRemove = holder.getView<ImageView>(R.id.iv_remove)

        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val tvSize = holder.getView<TextView>(R.id.tv_size)

        tvName.text = item.filename
        tvDesc.text = item.operateTime
        // A size of zero or less writes an empty string, which also clears text left over from a
        // recycled row; a positive size goes through FileUtils.formatSize.
        if (item.size > 0) {
            tvSize.text = FileUtils.formatSize(item.size)
        } else {
            tvSize.text = ""
        }
        // Every branch resolves the icon the same way, from the suffix through getFileResImage,
        // passing an empty string when the suffix is null. The contains checks match substrings,
        // not whole suffixes.
        if (TextUtils.isEmpty(item.suffix)) {
            ivFile.setImageResource(getFileResImage(item.suffix ?: ""))
        } else {
            when {
                item.suffix?.contains("png") == true || item.suffix?.contains("jpeg") == true ||
                    item.suffix?.contains("jpg") == true || item.suffix?.contains("webp") == true ||
                    item.suffix?.contains("gif") == true -> {
                    ivFile.setImageResource(getFileResImage(item.suffix ?: ""))
                }
                else -> {
                    ivFile.setImageResource(getFileResImage(item.suffix ?: ""))
                }
            }
        }
    }
}
