/*
 * Helpers for chat media: saving a remote picture or video to the device album with a progress
 * dialog, parsing shared contact cards, and opening full-screen image previews. Both preview entry
 * points route the save action into downLoadCopyToAlbum, which drives DownloadFacade and copies
 * the finished file into the album. showChatPicture keeps at most one NIM attachment download in a
 * captured variable, aborting it on each page change, and showImage decides whether a local file,
 * a thumbnail or a fresh download feeds the ImageView. The last callback given to each preview
 * helper clears all DownloadFacade downloads.
 */
package com.teltavia.leadscloud.chat.whatsapp.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.welmetix.base.BaseActivity
import com.welmetix.ext.preview
import com.welmetix.ext.preDownloadView
import com.welmetix.glide.geFitCenterRequestOptions
import com.welmetix.glide.ImageLoader
import com.welmetix.utils.copyToAlbum
import com.welmetix.utils.copyVideoToAlbum
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chatroom.util.ImageUtil
import com.teltavia.leadscloud.lib.download.DownloadFacade
import com.teltavia.leadscloud.lib.download.DownloadListeners
import com.teltavia.leadscloud.lib.wps.WpsUtil
import java.io.File
import java.lang.ref.WeakReference

/**
 * Does nothing unless c is a BaseActivity and url is non-null. The WeakReference is read straight
 * away into context, so the listener holds a strong reference to the activity for the whole
 * download. Example: with isVideo true, a url that WpsUtil treats as neither video nor image is
 * fetched as url plus ".mp4", while a recognised image or video url is fetched unchanged; fileName
 * always comes from the original url.
 */
fun downLoadCopyToAlbum(c: Context, url: String?, isVideo: Boolean = false) {
    if (c is BaseActivity) {
        val firstRef = WeakReference(c)
        val context = firstRef.get()
        if (url != null) {
            val fileName = WpsUtil.getSaveMediaFileName(url)
            val downLoadUrl = if (WpsUtil.isVideoType(url) || WpsUtil.isImageType(url)) {
                url
            } else if (isVideo) {
                "${url}.mp4"
            } else {
                "${url}.jpg"
            }
            DownloadFacade.getInstance()
                .startDownload(context, downLoadUrl, fileName, object : DownloadListeners {
                    override fun onStart(tag: String?) {
                        context?.showProgress()
                    }

                    // Progress text is posted through lifecycleScope, so it only updates while the
                    // activity is started. If the loading dialog reports it is not showing, the
                    // download for this URL is stopped; a null result, from a missing context or
                    // dialog, does not stop it.
                    override fun onProgress(currentLength: Int, tag: String?) {
                        context?.lifecycleScope?.launchWhenStarted {
                            context.showLoadingProgress("$currentLength%")
                        }
                        val showing = context?.loadingDialogInterFace?.isShowing
                        Log.e("tag", "showing=======$showing----context=$context")
                        if (showing == false) {
                            DownloadFacade.getInstance().stopDownload(downLoadUrl)
                        }
                    }

                    override fun onFinish(file: File?, tag: String?) {
                        // When hideProgress() returns true, the file is neither copied nor
                        // announced.
                        if (context?.hideProgress() == true) {
                            return
                        }
                        // The album routine is picked by isVideo alone, not by the URL type. The
                        // toast appears even when file is null, with an empty path, and any
                        // exception from copying or toasting is printed and swallowed.
                        try {
                            if (isVideo) {
                                file?.let {
                                    copyVideoToAlbum(
                                        file,
                                        context!!,
                                        file.absolutePath ?: "",
                                        null
                                    )
                                }
                                toast(
                                    id2String(
                                        R.string.the_video_was_saved_to_file,
                                        file?.absolutePath ?: ""
                                    )
                                )
                            } else {
                                file?.let {
                                    copyToAlbum(
                                        file,
                                        context!!,
                                        file.absolutePath ?: "", null
                                    )
                                }
                                toast(
                                    id2String(
                                        R.string.the_picture_was_saved_to_file,
                                        file?.absolutePath ?: ""
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On failure the only step is hiding the progress; no toast is shown.
                    override fun onFailure(errorInfo: String?, tag: String?) {
                        context?.hideProgress()
                    }
                })
        }
    }
}

/**
 * Parses vCard text into Triple(name, waId, phone); null content or no "FN:" gives three empty
 * strings. Example: "FN:Ann\nTEL;waid=123:+123\n" gives ("Ann", "123", "+123"); "FN:Ann\nTEL:+123
 * 456\n" gives ("Ann", "123 456\n", "123456").
 */
fun getCardData(content: String?): Triple<String, String, String> {
    var contactName = ""
    var phoneNo = ""
    var waId = ""
    content?.let {
        // Removing the END:VCARD marker keeps it out of the last field, which would otherwise end
        // up in the phone text.
        val content = it.replace("END:VCARD", "")
        if (content.contains("FN:")) {
            // Only the text between the first "FN:" and any next "FN:" is searched; anything
            // before the first one is ignored.
            val contactNameGroup = content.split("FN:".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (contactNameGroup.size > 1) {
                contactName = contactNameGroup[1]
                if (contactName.contains("\n")) {
                    val contactNameSplit: Array<String> =
                        contactName.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if (contactNameSplit.size > 1) {
                        // The waid check is case-insensitive. Without a waid, the phone is
                        // everything after the first ":+" up to any next ":+", so later lines stay
                        // in it and only lose their line breaks and spaces in the cleanup below.
                        if (!contactName.lowercase().contains(";waid=")) {
                            val s: String = contactName
                            val content = s.split(":\\+".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            if (content.size > 1) {
                                phoneNo = content[1]
                            }
                            // The waId takes the phone before the whitespace cleanup at the end,
                            // so it keeps any spaces and line breaks.
                            waId = phoneNo
                        } else {
                            // The text is lowercased before splitting, so waId and phone come out
                            // in lower case. The part after ";waid=" is split on ":": the first
                            // piece is the waId and the second the phone, which keeps its leading
                            // "+".
                            val phoneGroup = contactName.lowercase()
                                .split(";waid=".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            if (phoneGroup.size > 1) {
                                val content =
                                    phoneGroup[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                waId = content[0]
                                phoneNo = content[1]
                            }
                        }
                    }
                    // The name is cut to its first line even when no phone was found; for example
                    // "Ann\n" keeps "Ann" because the trailing empty piece is dropped. A name with
                    // no line break keeps the whole remaining text.
                    contactName = contactNameSplit[0]
                }
            }
        }
    }
    // Only line feeds, carriage returns and spaces are stripped, and only from the phone; the waId
    // stays as parsed.
    phoneNo = phoneNo.replace("\n".toRegex(), "")
    phoneNo = phoneNo.replace("\r".toRegex(), "")
    phoneNo = phoneNo.replace(" ", "")
    return Triple(contactName, waId, phoneNo)
}

/**
 * The full file path wins over the thumbnail. The cast throws if the attachment is not a
 * FileAttachment.
 */
private fun getImPath(message: IMMessage): String {
    val attachment = message.attachment as FileAttachment
    val path = attachment.path
    val thumbPath = attachment.thumbPath
    if (!TextUtils.isEmpty(path)) {
        return path
    }
    if (!TextUtils.isEmpty(thumbPath)) {
        return thumbPath
    }
    return ""
}


/**
 * Returns the attachment's remote URL, or an empty string when it is null or empty; the cast
 * throws for attachments that are not a FileAttachment.
 */
private fun getImUrl(message: IMMessage): String {
    val attachment = message.attachment as FileAttachment
    val url = attachment.url
    if (!TextUtils.isEmpty(url)) {
        return url
    }
    return ""
}

/**
 * The save callback passes the shown URL to downLoadCopyToAlbum without isVideo, so it is always
 * saved as a picture.
 */
fun preImageView(
    target: Any,
    currentUrl: String,
    imageList: ArrayList<String>
) {
    // Maps a null URL to an empty string for both the preview and the save callback.
    val url: (String?) -> Any = fun(url: String?): Any {
        return if (url == null) "" else url
    }
    // indexOf gives -1 when currentUrl is not in the list; that is clamped to 0, so the preview
    // starts at the first image.
    var currentIndex = imageList.indexOf(currentUrl)
    if (currentIndex <= 0) {
        currentIndex = 0
    }
    // isClearDownLoad is always true, so the trailing callback in both branches always clears
    // every DownloadFacade download.
    val isClearDownLoad = true
    // Any other type of target shows no preview.
    when (target) {
        is Context -> {
            target.preview(
                imageList,
                url,
                currentIndex,
                isClearDownLoad,
                { downLoadCopyToAlbum(target, url(it).toString()) })
            {
                if (isClearDownLoad) {
                    DownloadFacade.getInstance().clearAllDownLoad()
                }
            }
        }
        is ImageView -> {
            target.preview(
                imageList,
                url,
                currentIndex,
                isClearDownLoad,
                { downLoadCopyToAlbum(target.context, url(it).toString()) })
            {
                if (isClearDownLoad) {
                    DownloadFacade.getInstance().clearAllDownLoad()
                }
            }
        }
    }
}

fun showChatPicture(
    context: Context,
    images: List<IMMessage>,
    position: Int
) {
    // Captured by the page and stop callbacks so only the latest attachment download is tracked:
    // it is aborted before another page loads and when the stop callback runs.
    var downloadFuture: AbortableFuture<Void>? = null
    val clearDownLoadOnStop = true
    context.preDownloadView(images, position, true,
        {
            // clearDownLoadOnStop is always true, so the save callback proceeds whenever the
            // message has a remote URL; messages without one are skipped.
            if (clearDownLoadOnStop) {
                val imUrl = getImUrl(it)
                if (!TextUtils.isEmpty(imUrl)) {
                    downLoadCopyToAlbum(context, imUrl)
                }
            }
        },
        { imageView: ImageView, currentMessage: IMMessage ->
            downloadFuture?.abort()
            downloadFuture = null
            showImage(currentMessage, {
                // The cast throws unless the message carries an ImageAttachment. GIFs load without
                // the fit-center options; other images are fitted to the view.
                val attachment = currentMessage.attachment as ImageAttachment
                if (ImageUtil.isGif(attachment.extension)) {
                    ImageLoader.getInstance().loadImage(it, imageView)
                } else {
                    ImageLoader.getInstance()
                        .loadImage(it, imageView, geFitCenterRequestOptions())
                }
            }) {
                // The new future replaces the shared one, so a later page change or stop aborts
                // this download.
                downloadFuture =
                    NIMClient.getService(MsgService::class.java).downloadAttachment(currentMessage, false)
                downloadFuture?.setCallback(object : RequestCallback<Void?> {
                    override fun onSuccess(param: Void?) {
                        // The loaded path goes through getImPath, so the full file is used in
                        // preference to a thumbnail.
                        val path = getImPath(it)
                        ImageLoader.getInstance()
                            .loadImage(path, imageView, geFitCenterRequestOptions())
                    }

                    override fun onFailed(code: Int) {
                    }

                    override fun onException(exception: Throwable?) {
                    }
                })
            }
        }, {
            // Clears all DownloadFacade downloads, including saves started from this preview, then
            // aborts any pending attachment download.
            if (clearDownLoadOnStop) {
                DownloadFacade.getInstance().clearAllDownLoad()
            }
            downloadFuture?.abort()
            downloadFuture = null
        })
}

/**
 * Picks what block receives: the local full file when present, otherwise any thumbnail plus a call
 * to downLoad.
 */
private fun showImage(
    message: IMMessage,
    block: (String) -> Unit,
    downLoad: (IMMessage) -> Unit
) {
    val path = getImPath(message)
    // With no local full file, any thumbnail is shown and a download starts only in the
    // transferred or default status; without a thumbnail block is not called.
    if (TextUtils.isEmpty((message.attachment as FileAttachment).path)) {
        if (!TextUtils.isEmpty(path)) {
            block(path)
        }
        if (message.attachStatus == AttachStatusEnum.transferred
            || message.attachStatus == AttachStatusEnum.def
        ) {
            downLoad(message)
        }
        return
    }
    // The full path is non-empty here, so getImPath returned it rather than the thumbnail.
    block(path)
}
