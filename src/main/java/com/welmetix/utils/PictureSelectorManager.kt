/*
 * Configures PictureSelector for gallery and camera picks and hands each result list to a
 * SelectPicCallBack as app LocalMedia copies. Gallery and camera requests share the compress
 * engine, which re-encodes pictures into sandboxPath, and the result listener factory. Only the
 * gallery also gets the Glide image engine. uCrop edits write into the same folder, and one shared
 * instance is created lazily through instance or getInstance().
 */
package com.welmetix.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import java.io.File
import com.luck.picture.lib.entity.LocalMedia as SelectorLocalMedia

/**
 * Picking images and videos from the gallery or the camera (PictureSelector), and editing a picture
 * (uCrop). Results come back through [SelectPicCallBack].
 */
class PictureSelectorManager private constructor() {

    interface SelectPicCallBack {
        fun resultPicList(list: List<LocalMedia>)
    }

    /** Folder for the camera's and the editor's output files. */
    val sandboxPath: String
        get() {
            // getExternalFilesDir returns null when shared storage is unavailable, and internal
            // files are used then. Every read of the property runs mkdirs again.
            val base = appContext.getExternalFilesDir(null) ?: appContext.filesDir
            return File(base, "Sandbox").apply { mkdirs() }.absolutePath
        }

    private val imageEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            // override limits the decoded size to the given maximums.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    /** Callers send a picture's compressed copy: each picture is written again as a JPEG in [sandboxPath]. */
    private val compressEngine = CompressFileEngine { context, source, call ->
        source.forEach { uri ->
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            // nanoTime keeps names apart when several pictures are written in one pass.
            val file = File(sandboxPath, "compress_${System.nanoTime()}.jpg")
            // Quality is 80 out of 100. A picture that cannot be decoded writes no file.
            bitmap?.let { b -> file.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 80, it) } }
            // The callback runs once per source Uri, with a null path when decoding failed.
            call.onCallback(uri.toString(), if (bitmap == null) null else file.absolutePath)
        }
    }

    /**
     * A new listener is made for each request and tied to that request's callback. Cancelling the
     * picker calls nothing.
     */
    private fun listener(callBack: SelectPicCallBack?) = object : OnResultCallbackListener<SelectorLocalMedia> {
        override fun onResult(result: ArrayList<SelectorLocalMedia>) {
            // LocalMedia.from copies each selector entity through a Parcel, unless it already is
            // the app type.
            callBack?.resultPicList(result.map { LocalMedia.from(it) })
        }

        override fun onCancel() {}
    }

    private fun select(
        context: Context, mimeType: Int, selected: List<LocalMedia>?, callBack: SelectPicCallBack?,
        maxSelectNum: Int, isOriginalControl: Boolean,
    ) {
        // A null selection is passed as an empty list.
        PictureSelector.create(context)
            .openGallery(mimeType)
            .setImageEngine(imageEngine)
            .setCompressEngine(compressEngine)
            .setMaxSelectNum(maxSelectNum)
            .setSelectedData(selected ?: emptyList())
            .isOriginalControl(isOriginalControl)
            .setOutputCameraDir(sandboxPath)
            .forResult(listener(callBack))
    }

    /**
     * JvmOverloads gives Java callers forms without the trailing defaults, which allow up to 9
     * images with original-size control off.
     */
    @JvmOverloads
    fun pictureSelect(
        context: Context, selected: List<LocalMedia>?, callBack: SelectPicCallBack?,
        maxSelectNum: Int = 9, isOriginalControl: Boolean = false,
    ) = select(context, SelectMimeType.ofImage(), selected, callBack, maxSelectNum, isOriginalControl)

    /**
     * Videos default to a single pick with original-size control off.
     */
    @JvmOverloads
    fun videoSelect(
        context: Context, selected: List<LocalMedia>?, callBack: SelectPicCallBack?, maxSelectNum: Int = 1,
    ) = select(context, SelectMimeType.ofVideo(), selected, callBack, maxSelectNum, false)

    @JvmOverloads
    fun openCamera(context: Context, callBack: SelectPicCallBack?, isOriginalControl: Boolean = false) {
        // Camera pictures are saved in sandboxPath and pass through the same compress engine as
        // gallery picks.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(compressEngine)
            .isOriginalControl(isOriginalControl)
            .setOutputCameraDir(sandboxPath)
            .forResult(listener(callBack))
    }

    /** Opens the picture at [path] in the editor; the result comes to [activity] with [requestCode]. */
    fun toStartEdit(path: String, activity: Activity, requestCode: Int) {
        val source = Uri.fromFile(File(path))
        // Each edit writes to a new file in sandboxPath, named by the current time in
        // milliseconds.
        val target = Uri.fromFile(File(sandboxPath, "edit_${System.currentTimeMillis()}.jpg"))
        // uCrop returns to the activity's onActivityResult with requestCode.
        UCrop.of(source, target).start(activity, requestCode)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls still build only one
         * instance.
         */
        val instance: PictureSelectorManager by lazy { PictureSelectorManager() }

        // Kotlin callers also use the getter form.
        @JvmName("getInstanceCompat")
        fun getInstance(): PictureSelectorManager = instance
    }
}
