/*
 * Binds a list of chat file attachments, showing images as rounded thumbnails and other files as a
 * type icon with name and size, plus a circular progress overlay driven by each item's download
 * status. A full bind runs the two-argument convert, which calls showProgress and then picks the
 * image or the file layout. A partial refresh whose payload is PAYLOADS_TAG runs only
 * showProgress, so progress ticks leave the thumbnail and text alone. showProgress writes back to
 * the item: a finished download resets its curPercentProgress to 0.
 */
package com.teltavia.leadscloud.chat.whatsapp.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.GlideRoundedCornersTransform
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.FileUtils
import com.welmetix.utils.getDp
import com.welmetix.widget.CircleProgressbar
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.getFileResImage
import com.teltavia.leadscloud.lib.download.DownLoadFile
import com.teltavia.leadscloud.lib.download.DownloadStatus

class ChatSendFileAdapter(datas: MutableList<DownLoadFile>?) :
    BaseQuickAdapter<DownLoadFile, BaseViewHolder>(R.layout.item_chat_send_file_view, datas) {

    companion object{
        /**
         * Payload value that marks a partial refresh touching only the progress overlay; any other
         * payload value causes no update.
         */
        const val PAYLOADS_TAG = 100
    }

    /**
     * Substring match, so both "png" and "image/png" count as images; a null type gives false and
     * falls to the file layout.
     */
    private fun isImage(type: String?): Boolean {
        return (type?.contains("jpg") == true
                || type?.contains("png") == true
                || type?.contains("jpeg") == true
                || type?.contains("webp") == true
                )
    }


    private fun showProgress(holder: BaseViewHolder?, item: DownLoadFile) {
        holder?.let {
            val progressBackground =
                holder.getView<FrameLayout>(R.id.fl_progress_bg)
            val progressBar =
                holder.getView<CircleProgressbar>(R.id.circle_progress)

            // START and DOWNLOADING show the overlay and push the percentage, truncated toward
            // zero (42.9f shows as 42). Other non-success statuses keep the overlay visible but
            // leave the bar at whatever value it last held.
            when (item.downloadStatus) {
                DownloadStatus.START,
                DownloadStatus.DOWNLOADING -> {
                    // Visibility is only written when it differs, so repeated progress payloads
                    // don't reassign it.
                    if (progressBackground.visibility != View.VISIBLE) {
                        progressBackground.visibility = View.VISIBLE
                    }
                    item.let {
                        progressBar.currentProgress = it.curPercentProgress.toInt()
                    }

                }

                DownloadStatus.SUCCESS -> {
                    progressBackground.visibility = View.GONE
                    // Clears the stored percentage on the item itself, so a later START begins
                    // from 0 instead of the old value.
                    item.curPercentProgress = 0f
                }
                else -> {
                    if (progressBackground.visibility != View.VISIBLE) {
                        progressBackground.visibility = View.VISIBLE
                    }
                }

            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadFile, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // With no payloads this is a full bind; otherwise each payload is checked and only
        // PAYLOADS_TAG triggers work.
        if (payloads.isNullOrEmpty()) {
            convert(holder, item)
        } else {
            payloads.forEach {
                if (it is Int && it == PAYLOADS_TAG && holder != null) {
                    showProgress(holder, item)
                }
            }
        }
    }

    /**
     * Both containers get their visibility set in each branch because recycled holders may carry
     * the other layout's state.
     */
    override fun convert(holder: BaseViewHolder, item: DownLoadFile) {
        val flContent = holder.getView<FrameLayout>(R.id.fl_image)
        val csFile = holder.getView<ConstraintLayout>(R.id.cs_file)
        // Runs before the layout choice, so images and files share the same progress overlay.
        showProgress(holder, item)
        if (isImage(item.fileType)) {
            flContent.visibility = View.VISIBLE
            csFile.visibility = View.GONE
            val imageView = holder.getView<ImageView>(R.id.iv_record_image)
            // Rounds all four corners by 4 dp, converted to pixels through getDp.
            ImageLoader.getInstance().loadRoundRaduis(
                item.url,
                imageView,
                4.getDp(),
                GlideRoundedCornersTransform.CornerType.ALL
            )
        } else {
            flContent.visibility = View.GONE
            csFile.visibility = View.VISIBLE
            val tag = holder.getView<View>(R.id.iv_tag)
            // The icon is only set when fileType is non-null.
            item.fileType?.run {
                val resImage = getFileResImage(this)
                (tag as ImageView).setImageResource(resImage)
            }
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvSize = holder.getView<TextView>(R.id.tv_size)
            tvName.text = item.fileName
            val fileSize = item.fileSize.toDouble()
            // If formatting throws, the stack trace is printed and tv_size keeps its previous
            // text.
            try {
                tvSize.text = FileUtils.formatSize(fileSize)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    interface ShowProgressView {
        fun resultProgressView(
            parentView: FrameLayout,
            view: CircleProgressbar,
            item: DownLoadFile
        )
    }
}
