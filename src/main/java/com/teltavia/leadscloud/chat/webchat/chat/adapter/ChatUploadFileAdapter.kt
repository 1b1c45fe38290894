/*
 * Lists files being uploaded, each as either a rounded image thumbnail or a file card with type
 * icon, name and size, under a circular progress overlay. A full bind runs the two-argument
 * convert, which draws the whole item and, through showProgress with isInit true, hands the
 * overlay views and the item to the ShowProgressView listener. A rebind carrying the PAYLOADS_TAG
 * payload only redraws the overlay from downloadStatus and curPercentProgress and leaves the
 * thumbnail alone. Taps on iv_close are registered as child clicks.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter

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
import com.welmetix.utils.dp
import com.welmetix.widget.CircleProgressbar
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.getFileResImage
import com.teltavia.leadscloud.lib.download.DownLoadFile
import com.teltavia.leadscloud.lib.download.DownloadStatus

class ChatUploadFileAdapter(list: MutableList<DownLoadFile>?, var listener: ShowProgressView) :
    BaseQuickAdapter<DownLoadFile, BaseViewHolder>(R.layout.item_chat_upload_file_view, list) {

    companion object {
        /**
         * Change payload that asks for a progress-only refresh; the payload overload of convert
         * ignores every other Int.
         */
        const val PAYLOADS_TAG = 100
    }

    init {
        addChildClickViewIds(R.id.iv_close)
    }

    interface ShowProgressView {
        /**
         * Receives the overlay container, the progress bar and the bound item on each full bind,
         * but never on payload refreshes.
         */
        fun resultProgressView(parentView: FrameLayout, view: CircleProgressbar, item: DownLoadFile)
    }

    /**
     * Matching is by substring and case matters: "image/png" counts as an image, "PNG" does not,
     * and a null type gives false.
     */
    private fun isImage(type: String?): Boolean {
        return when {
            type?.contains("jpg") == true -> true
            type?.contains("png") == true -> true
            type?.contains("jpeg") == true -> true
            type?.contains("webp") == true -> true
            else -> false
        }
    }

    /**
     * 显示进度条view
     */
    private fun showProgress(holder: BaseViewHolder?, item: DownLoadFile, isInit: Boolean = false) {
        holder?.apply {
            val viewProgressBg = getView<FrameLayout>(R.id.fl_progress_bg)
            val viewProgress = getView<CircleProgressbar>(R.id.circle_progress)

            when (item.downloadStatus) {
                // A finished item hides the overlay and resets its stored percent to 0.
                DownloadStatus.SUCCESS -> {
                    viewProgressBg.visibility = View.GONE
                    item.curPercentProgress = 0f
                }
                DownloadStatus.START,
                DownloadStatus.DOWNLOADING -> {
                    if (viewProgressBg.visibility != View.VISIBLE) {
                        viewProgressBg.visibility = View.VISIBLE
                    }
                    viewProgress.setCurrentProgress(item.curPercentProgress)
                }
                else -> {
                    if (viewProgressBg.visibility != View.VISIBLE) {
                        viewProgressBg.visibility = View.VISIBLE
                    }
                }
            }
            // Only the full bind passes isInit true, so the listener is not called again on
            // progress-only refreshes.
            if (isInit) {
                listener.resultProgressView(viewProgressBg, viewProgress, item)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadFile, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // An empty payload list means a full rebind, which goes to the two-argument convert.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            // Non-Int payloads and Ints other than PAYLOADS_TAG are ignored, and a repeated tag
            // redraws the overlay once for each copy.
            for (tag in payloads) {
                if (tag is Int) {
                    if (tag == PAYLOADS_TAG) {
                        if (holder != null) {
                            showProgress(holder, item, false)
                        }
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DownLoadFile) {

        // 展示的图片
        val frameLayout = holder.getView<FrameLayout>(R.id.fl_image)
        // 文件卡片
        val frFile = holder.getView<ConstraintLayout>(R.id.cs_file)
        // 文件进度框
        showProgress(holder, item, true)

        // The overlay is drawn before this branch, so both layouts share it. For example, fileType
        // "png" shows fl_image and loads url with 4dp corners, while "pdf" shows the file card.
        if (isImage(item.fileType)) {
            // 是图片
            frameLayout.visibility = View.VISIBLE
            frFile.visibility = View.GONE
            val imageView: ImageView = holder.getView(R.id.iv_record_image)
            ImageLoader.getInstance().loadRoundRaduis(item.url, imageView, 4.dp, GlideRoundedCornersTransform.CornerType.ALL)
        } else {
            frameLayout.visibility = View.GONE
            frFile.visibility = View.VISIBLE
            // 文件类型图标
            val tag = holder.getView<View>(R.id.iv_tag)
            // The icon resource comes from the type string via getFileResImage; with a null
            // fileType the icon is not set.
            item.fileType?.apply {
                (tag as ImageView).setImageResource(this.getFileResImage())
            }
            // 文件名
            val name = holder.getView<TextView>(R.id.tv_name)
            // 大小
            val size = holder.getView<TextView>(R.id.tv_size)

            name.text = item.fileName
            val fileSize = item.fileSize
            // A formatting exception is printed and swallowed so the rest of the bind still
            // completes.
            try {
                size.text = FileUtils.formatSize(fileSize)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
