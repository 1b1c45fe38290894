/*
 * Shows a list of DownLoadFile items as attachment tiles, each with a progress overlay. A tile
 * shows either a rounded image thumbnail or a file icon with its name and formatted size. A full
 * bind calls showProgress with isInit set, which hands the overlay views to the ShowProgressView
 * listener. Later partial updates that carry PAYLOADS_TAG only refresh the overlay from
 * downloadStatus and curPercentProgress.
 */
package com.teltavia.leadscloud.chat.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.glide.GlideRoundedCornersTransform
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.FileUtils
import com.welmetix.utils.dp
import com.welmetix.utils.getDp
import com.welmetix.widget.CircleProgressbar
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.getFileResImage
import com.teltavia.leadscloud.lib.download.DownLoadFile
import com.teltavia.leadscloud.lib.download.DownloadStatus

class ChatUploadFileAdapter(list: MutableList<DownLoadFile>?, var listener: ShowProgressView) :
    BaseQuickAdapter<DownLoadFile, BaseViewHolder>(R.layout.item_chat_upload_file_view, list) {

    init {
        // Taps on iv_close go to the adapter's item-child click listener.
        addChildClickViewIds(R.id.iv_close)
    }

    /**
     * 需要进度回调
     */
    interface ShowProgressView {
        fun resultProgressView(parentView: FrameLayout, view: CircleProgressbar, item: DownLoadFile)
    }

    /**
     * Matches by case-sensitive substring: "image/png" passes, "PNG" does not, and null gives
     * false.
     */
    private fun isImage(type: String?): Boolean {
        return type?.contains("jpg") == true || type?.contains("png") == true ||
                type?.contains("jpeg") == true || type?.contains("webp") == true
    }

    companion object {
        /**
         * Payload that the payload-aware convert treats as a progress-only refresh.
         */
        const val PAYLOADS_TAG = 100
    }

    /**
     * 设置 进度相关控件
     *
     * item
     */
    private fun showProgress(holder: BaseViewHolder?, item: DownLoadFile, isInit: Boolean = false) {
        if (null != holder) {
            val progressBgView: FrameLayout = holder.getView(R.id.fl_progress_bg)
            val progressView: CircleProgressbar = holder.getView(R.id.circle_progress)
            // SUCCESS hides the overlay and resets the percentage to 0. START and DOWNLOADING show
            // the overlay with the percentage truncated, so 42.7f shows as 42. Any other status
            // shows the overlay without changing the bar.
            when (item.downloadStatus) {
                DownloadStatus.SUCCESS -> {
                    progressBgView.visibility = View.GONE
                    item.curPercentProgress = 0f
                }

                DownloadStatus.START, DownloadStatus.DOWNLOADING -> {
                    if (progressBgView.visibility != View.VISIBLE) {
                        progressBgView.visibility = View.VISIBLE
                    }
                    progressView.setCurrentProgress(item.curPercentProgress.toInt())
                }

                else -> {
                    if (progressBgView.visibility != View.VISIBLE) {
                        progressBgView.visibility = View.VISIBLE
                    }
                }
            }
            // Only a full bind passes the views to the listener; payload refreshes leave isInit
            // false and skip it.
            if (isInit) {
                listener.resultProgressView(progressBgView, progressView, item)
            }
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: DownLoadFile,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // An empty payload list means a full rebind. Each PAYLOADS_TAG entry reruns only
        // showProgress, and other payload values are ignored.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            for (payload in payloads) {
                when (payload) {
                    PAYLOADS_TAG -> {
                        showProgress(holder, item)
                    }
                }
            }
        }
    }


    override fun convert(holder: BaseViewHolder, item: DownLoadFile) {
        val imageLayout: View = holder.getView(R.id.fl_image)
        val fileLayout: View = holder.getView(R.id.cs_file)
        // Progress is set before the layout is chosen, so images and files get the same overlay
        // handling.
        showProgress(holder, item, true)
        if (isImage(item.fileType)) {
            imageLayout.visibility = View.VISIBLE
            fileLayout.visibility = View.GONE

            val imageView = holder.getView<ImageView>(R.id.iv_record_image)
            ImageLoader.getInstance().loadRoundRaduis(
                item.url,
                imageView,
                4.dp,
                GlideRoundedCornersTransform.CornerType.ALL
            )

        } else {
            imageLayout.visibility = View.GONE
            fileLayout.visibility = View.VISIBLE
            val tag = holder.getView<View>(R.id.iv_tag)
            // The icon changes only when fileType is non-null and a resource is found for it.
            item.fileType?.getFileResImage()?.let {
                (tag as ImageView).setImageResource(it)
            }

            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvSize = holder.getView<TextView>(R.id.tv_size)

            tvName.text = item.fileName
            var fileSize = item.fileSize
            // If formatting throws, the error is printed and tvSize keeps its previous text.
            try {
                tvSize.text = FileUtils.formatSize(fileSize)
            }catch (e:Exception){
                e.printStackTrace()
            }


        }
    }


}
