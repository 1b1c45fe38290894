package com.teltavia.leadscloud.workbench.card.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.luck.lib.camerax.SimpleCameraX
import com.luck.lib.camerax.listener.CameraListener
import com.luck.lib.camerax.listener.ClickCardViewListener
import com.luck.lib.camerax.listener.ClickListener
import com.luck.lib.camerax.listener.ImageCallbackListener
import com.luck.lib.camerax.utils.ImageUtil
import com.teltavia.leadscloud.databinding.PictureCameraCardViewBinding
import com.teltavia.leadscloud.standin.StandInCamera

import java.io.File

/**
 * The business-card camera: a preview with the card frame ([cardScanView]) over it and a bottom bar
 * to take a picture or pick one from the album.
 *
 * The camera is a device, so this view works over the camera stand-in (stubs:
 * com.teltavia.leadscloud.standin.StandInCamera): a picture taken here is the file named by the
 * system property "leadscloud.camera.picture", set by a setting or a test.
 */
class CustomCardCameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = PictureCameraCardViewBinding.inflate(LayoutInflater.from(context), this)

    /** The card frame over the preview; the picture is cut to its scan view. */
    val cardScanView: CardScanView
        get() = binding.cardUcrop

    private var outPutCameraDir: String? = null
    private var cameraBound = false
    private var currentPicture: File? = null

    private var cameraListener: CameraListener? = null
    private var clickCardViewListener: ClickCardViewListener? = null
    private var cancelClickListener: ClickListener? = null
    private var imageCallbackListener: ImageCallbackListener? = null

    init {
        binding.coverPreview.visibility = View.GONE
        binding.coverPreviewBg.visibility = View.GONE
        binding.videoPlayPreview.visibility = View.GONE
        binding.captureLayout.setOnTakeClickListener { takePictures() }
        binding.captureLayout.setOnPreviewClickListener { clickCardViewListener?.onPreViewClick() }
    }

    /** Reads where pictures go (SimpleCameraX.EXTRA_OUTPUT_PATH_DIR); the app cache by default. */
    fun setCameraConfig(intent: Intent) {
        outPutCameraDir = intent.getStringExtra(SimpleCameraX.EXTRA_OUTPUT_PATH_DIR)
    }

    /** Starts the preview and the picture use case on the camera. */
    fun buildUseCameraCases() {
        cameraBound = true
        binding.cameraPreviewView.visibility = View.VISIBLE
    }

    fun setCameraListener(listener: CameraListener?) {
        cameraListener = listener
    }

    fun setOnClickViewListener(listener: ClickCardViewListener?) {
        clickCardViewListener = listener
    }

    /** Kept for a cancel button on the bar; the screen's top bar closes it by itself. */
    fun setOnCancelClickListener(listener: ClickListener?) {
        cancelClickListener = listener
    }

    fun setImageCallbackListener(listener: ImageCallbackListener?) {
        imageCallbackListener = listener
    }

    private fun outputDir(): File =
        if (TextUtils.isEmpty(outPutCameraDir)) File(context.cacheDir, "card_camera") else File(outPutCameraDir!!)

    /**
     * Takes a picture, shows it over the preview and hands its path and the image view to the
     * image callback, which loads it there and then asks for [getScanViewRectBitMap].
     */
    private fun takePictures() {
        if (!cameraBound) {
            return
        }
        val picture = try {
            StandInCamera.takePicture(outputDir())
        } catch (e: Exception) {
            cameraListener?.onError(ERROR_CAPTURE_FAILED, e.message ?: "", e)
            return
        }
        currentPicture = picture
        cameraListener?.takePictureSuccess()
        binding.coverPreviewBg.visibility = View.VISIBLE
        binding.coverPreview.visibility = View.VISIBLE
        cameraListener?.onPictureSuccess(picture.absolutePath)
        imageCallbackListener?.onLoadImage(picture.absolutePath, binding.coverPreview)
    }

    /**
     * Cuts what [imageView] shows to the card frame's scan view and saves it as a JPEG under the
     * taken picture's name; returns its path, or "" when nothing could be cut.
     */
    fun getScanViewRectBitMap(imageView: ImageView): String {
        val picture = currentPicture ?: return ""
        val shown = ImageUtil.viewToBitmap(imageView) ?: return ""
        val scanView = cardScanView.getScanView()
        val imageAt = IntArray(2)
        val scanAt = IntArray(2)
        imageView.getLocationInWindow(imageAt)
        scanView.getLocationInWindow(scanAt)
        val rect = Rect(
            scanAt[0] - imageAt[0],
            scanAt[1] - imageAt[1],
            scanAt[0] - imageAt[0] + scanView.width,
            scanAt[1] - imageAt[1] + scanView.height
        )
        // A frame that is not laid out over the image leaves the whole picture.
        val cut: Bitmap = if (rect.width() > 0 && rect.height() > 0 && rect.intersect(0, 0, shown.width, shown.height)) {
            Bitmap.createBitmap(shown, rect.left, rect.top, rect.width(), rect.height())
        } else {
            shown
        }
        val file = ImageUtil.saveBitmapFile(cut, File(File(outputDir(), "scan"), picture.name).absolutePath)
        return if (file.isFile) file.absolutePath else ""
    }

    /** Hides the taken picture and goes back to the live preview. */
    fun resetPreview() {
        binding.coverPreview.setImageDrawable(null)
        binding.coverPreview.visibility = View.GONE
        binding.coverPreviewBg.visibility = View.GONE
        binding.cameraPreviewView.visibility = View.VISIBLE
    }

    /** Drops the picture being handled: its file is deleted and the preview resumes. */
    fun onCancelMedia() {
        currentPicture?.delete()
        currentPicture = null
        resetPreview()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /** Releases the camera. */
    fun onDestroy() {
        cameraBound = false
        binding.focusView.destroy()
    }

    private companion object {
        /** CameraX's ImageCapture.ERROR_CAPTURE_FAILED. */
        const val ERROR_CAPTURE_FAILED = 2
    }
}
