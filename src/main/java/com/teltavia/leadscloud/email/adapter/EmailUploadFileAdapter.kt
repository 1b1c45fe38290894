/*
 * Shows the attachments picked for a mail, either as an image thumbnail or as a file card. The
 * list passed to the constructor, which may be null, becomes the adapter's starting data. convert
 * picks which part of the layout to show from customerFileType. Taps on iv_close come back to the
 * owner as child clicks, so the owner decides what removing an attachment does.
 */
package com.teltavia.leadscloud.email.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.GlideRoundedCornersTransform
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.AppEmailFileToServerItem
import com.teltavia.leadscloud.common.util.getFileResImage

class EmailUploadFileAdapter(list: MutableList<AppEmailFileToServerItem>?) :
    BaseQuickAdapter<AppEmailFileToServerItem, BaseViewHolder>(
        R.layout.item_email_upload_file_view,
        list
    ) {

    init {
        addChildClickViewIds(R.id.iv_close)
    }

    override fun convert(holder: BaseViewHolder, item: AppEmailFileToServerItem) {
        val flImage = holder.getView<FrameLayout>(R.id.fl_image)
        val csFile = holder.getView<ConstraintLayout>(R.id.cs_file)
        val ivClose = holder.getView<ImageView>(R.id.iv_close)

        // The two branches toggle fl_image and cs_file in opposite ways, so a recycled holder
        // switches cleanly between image and file rows.
        when (item.customerFileType) {
            "image" -> {
                flImage.visibility = View.VISIBLE
                csFile.visibility = View.GONE

                val ivRecordImage = holder.getView<ImageView>(R.id.iv_record_image)
                // The image is loaded from filePath with 4dp rounded corners on all four corners.
                ImageLoader.getInstance()
                    .loadRoundRaduis(
                        item.filePath,
                        ivRecordImage,
                        4.getDp(),
                        GlideRoundedCornersTransform.CornerType.ALL
                    )
            }
            "file" -> {
                flImage.visibility = View.GONE
                csFile.visibility = View.VISIBLE

                val ivTag = holder.getView<View>(R.id.iv_tag)
                // When fileType is null, the icon view keeps whatever drawable it already had.
                item.fileType?.let {
                    (ivTag as ImageView).setImageResource(getFileResImage(it))
                }

                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvSize = holder.getView<TextView>(R.id.tv_size)

                // Name and size are shown exactly as stored; the size is already text here.
                tvName.text = item.fileName
                tvSize.text = item.fileSize
            }
        }
    }
}
