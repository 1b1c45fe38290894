/*
 * Hosts a full-screen card-scanning camera and sends each card image to the view model for
 * recognition. There are two ways in. A captured image goes to the image callback, Glide loads it
 * into the scan view, and the scan rectangle is cropped from it. A gallery pick goes through the
 * edit screen and arrives in onActivityResult. Both paths end in toSaveService, which builds a
 * multipart upload, stores the image path in recordCurrentImage and shows a loading dialog.
 * initObserver then handles the result effect: it opens the result screen, or it shows an error
 * and restarts the preview.
 */
package com.teltavia.leadscloud.workbench.card

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.OPenFileUtil
import com.welmetix.utils.PictureSelectorManager
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.welmetix.utils.toastRes
import com.hjq.permissions.XXPermissions
import com.luck.lib.camerax.CustomCameraConfig
import com.luck.lib.camerax.card.IObtainCameraView
import com.luck.lib.camerax.listener.CameraListener
import com.luck.lib.camerax.listener.ClickCardViewListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.workbench.card.view.CustomCardCameraView
import com.teltavia.leadscloud.workbench.mvi.WorkBenchContract
import com.teltavia.leadscloud.workbench.mvi.WorkBenchViewModel
import com.yalantis.ucrop.UCrop

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class PictureCameraCardActivity : BaseBizActivity(), IObtainCameraView {

    /**
     * Created in getLayout and null before that, so every use goes through a safe call.
     */
    private var mCameraView: CustomCardCameraView? = null //相机

    /**
     * These request codes tell the gallery-pick result apart from the edit result in
     * onActivityResult, so the two values must differ.
     */
    private var OPEN_IMAGE_REQUEST: Int = 1  // 打开相册请求码
    private var EDIT_PHOTO_REQUEST: Int = 2  // 编辑图片请求码

    /**
     * The factory builds the view model with no arguments; it takes the upload event and emits the
     * scan-result effect that initObserver collects.
     */
    private val mViewModel by viewModels<WorkBenchViewModel> {
        viewModelFactory {
            initializer { WorkBenchViewModel() }
        }
    }
    /**
     * Holds the path of the last image sent for recognition and is passed to the result screen; it
     * stays empty until toSaveService gets a non-empty path.
     */
    private var recordCurrentImage = ""

    /**
     * Sets RESULT_CANCELED before leaving, so a caller that started this screen for a result sees
     * a cancel; onBackPressed also destroys the camera config.
     */
    private fun handleCameraCancel() {
        setResult(Activity.RESULT_CANCELED)
        onBackPressed()
    }

    /**
     * createAddDialog must run first so that loadingDialogInterFace exists. Cancelling or
     * dismissing the loading dialog then brings back the live preview after any scan attempt.
     */
    private fun initLoadDialogListeners() {
        createAddDialog()
        loadingDialogInterFace?.setOnCancelListener {
            mCameraView?.resetPreview()
        }
        loadingDialogInterFace?.setOnDismissListener {
            mCameraView?.resetPreview()
        }
    }

    override fun getCustomCameraView(): ViewGroup? = mCameraView
    /**
     * Sets full-screen, translucent status and navigation bars and keep-screen-on, and returns the
     * camera view as the whole layout; on Android P and later the content also extends into
     * short-edge display cutouts.
     */
    override fun getLayout(): Any {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mCameraView = CustomCardCameraView(this)
        mCameraView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        return mCameraView as CustomCardCameraView
    }

    override fun initObserver() {
        super.initObserver()
        // The safe cast drops every effect except ResultCrmAiScanCardData, and the lambda returns
        // false for all effects. Success needs three things: the loading dialog still showing,
        // isSuccess true and at least one item. For example, two items with the dialog open go to
        // the result screen, while a null list (size 0) or a dialog that is already dismissed
        // leads to the error branch.
        collectCommonEffect(this, mViewModel.effect) {
            (it as? WorkBenchContract.Effect.ResultCrmAiScanCardData)?.run {
                if (loadingDialogInterFace?.isShowing == true && isSuccess && (list?.size ?: 0) > 0) {
                    // The list goes to the result screen as a JSON string alongside the image
                    // path, and this screen closes after launching it.
                    val toJsonString = GsonUtil.GsonBuildString(list)
                    val bundle = Bundle()
                    bundle.putString("recordCurrentImage", recordCurrentImage)
                    bundle.putString("resultListToStr", toJsonString)
                    startActivity(OcrResultCardActivity.createIntent(this@PictureCameraCardActivity, bundle))
                    onBackPressed()

                } else {
                    mCameraView?.cardScanView?.showError()
                    mCameraView?.resetPreview()
                    toastRes(R.string.card_scanning_failed)
                }
                // Runs after both branches, so the progress dialog closes whatever the outcome.
                hideProgress(true)
            }
            false
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Posted to the view's queue so the camera config and use cases are set up after the view
        // is attached; the use cases are built in the permission callback whatever the grant
        // result.
        mCameraView?.post {
            mCameraView?.setCameraConfig(intent)
            XXPermissions.with(this)
                .permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request { permissions, all ->
                    mCameraView?.buildUseCameraCases()
                }
        }

        // Only errors are handled here: the preview restarts and the message shows as a long
        // toast. Captured images arrive through setImageCallbackListener instead.
        mCameraView?.setCameraListener(object : CameraListener {
            override fun takePictureSuccess() {}
            override fun onRecordSuccess(url: String) {}
            override fun onPictureSuccess(inputUri: String) {}
            override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                if (mCameraView != null) {
                    mCameraView!!.resetPreview()
                }
                Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
            }
        })


        mCameraView?.setOnClickViewListener(object :ClickCardViewListener {
            // Once the permission request finishes, whatever its result, this opens the system
            // picker for any image type; the choice returns to onActivityResult with
            // OPEN_IMAGE_REQUEST.
            override fun onPreViewClick() {
                XXPermissions.with(this@PictureCameraCardActivity)
                    .permission(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA
                        )
                    )
                    .request { permissions, all ->
                        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                        pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
                        pickIntent.type = "image/*"
                        startActivityForResult(pickIntent, OPEN_IMAGE_REQUEST)
                    }
            }
        })

        mCameraView?.setOnCancelClickListener {
            handleCameraCancel()
        }

        // Shows the progress dialog, then loads the captured image into the given view; the crop
        // and upload start only after Glide reports the resource as ready.
        mCameraView?.setImageCallbackListener { imgUrl, imageView ->
            showProgress(id2String(R.string.card_recognition_tips))
            val options: RequestOptions = RequestOptions()
            options.dontAnimate()
                .placeholder(R.color.clo_8c000000)
                .error(R.color.clo_8c000000)
                .centerCrop()
            Glide.with(imageView.context)
                .load(imgUrl)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide apply its error placeholder; no upload starts
                        // for an image that fails to load.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Waits 100 ms after the resource is ready, then crops the scan rectangle
                        // from the image view; a null camera view gives an empty path, which
                        // toSaveService ignores.
                        imageView.postDelayed({
                            val scanViewRectBitMap = mCameraView?.getScanViewRectBitMap(imageView) ?: ""
                            toSaveService(scanViewRectBitMap)
                        }, 100)
                        return false
                    }
                })
                .apply(options)
                .into(imageView)
        }


        mCameraView?.cardScanView?.topBarView?.let {
            it.iv_finish?.setOnClickListener(object :View.OnClickListener{
                // Debounce: a click is ignored if it comes within 230 ms of the last accepted one.
                // For example, with an accepted click at 1000 ms, a click at 1200 is dropped (gap
                // 200) and one at 1300 goes through (gap 300).
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    val timeInterval = SystemClock.elapsedRealtime() - lastClickTime
                    if (timeInterval < 230) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    if (v == null) {
                        return
                    }
                    // Cancels pending media and leaves without setting a result here.
                    mCameraView?.onCancelMedia()
                    onBackPressed()
                }
            })
        }

        initLoadDialogListeners()
    }

    private fun file(path: String): File = File(path)

    /**
     * An empty path does nothing. A file larger than 7 × 1024 × 1024 = 7,340,032 bytes closes the
     * progress dialog and shows a size toast. Otherwise the method sends a multipart form with
     * file, orgId and userId as CrmAiScanCardData, and the reply comes back as the effect in
     * initObserver. Without user info nothing is sent. Any exception while building the form is
     * printed and swallowed.
     */
    fun toSaveService(path: String){
        if (!TextUtils.isEmpty(path)) {
            // Set before the size check, so even a rejected image replaces the previous path.
            recordCurrentImage = path
            try {
                val file: File = file(path)
                if (file.length() > 1024 * 1024 * 7) {
                    hideProgress(true)
                    toast(id2String(
                            R.string.total_size_of_picture_cannot_exceed,
                            "7"))
                    return
                }
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                val type = "text/x-markdown; charset=utf-8".toMediaTypeOrNull()
                // The file is streamed from disk at write time; contentLength gives OkHttp a fixed
                // length, and isOneShot tells OkHttp the body cannot be written a second time.
                builder.addFormDataPart("file", file.name, object : RequestBody() {
                    override fun contentType(): MediaType? {
                        return type
                    }

                    override fun contentLength(): Long {
                        return file.length()
                    }

                    override fun writeTo(sink: BufferedSink) {
                        try {
                            file.source().use { source ->
                                sink.writeAll(source)
                            }
                        } catch (e: Exception) {
                            // Rethrown so the failed write reaches the HTTP call and does not end
                            // silently.
                            e.printStackTrace()
                            throw e
                        }
                    }

                    override fun isOneShot(): Boolean {
                        return true
                    }
                })
                val userInfo = MarketingUserManager.getInstance().userInfo
                if (userInfo != null ) {
                    builder.addFormDataPart("orgId", userInfo.orgId)
                    builder.addFormDataPart("userId", userInfo.userId)
                    val body = builder.build()
                    mViewModel.sendEvent(WorkBenchContract.Event.CrmAiScanCardData(body))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Results with null data are ignored, including a cancelled picker. A pick result is resolved
     * to a file path and opened for editing under EDIT_PHOTO_REQUEST. An edit result is uploaded.
     */
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == OPEN_IMAGE_REQUEST) { // 打开相册请求码
                val selectedImage = data.data
                var picturePath = ""
                try {
                    // If resolving the URI fails, picturePath stays empty and no edit starts.
                    picturePath = OPenFileUtil.getInstance().getPath(selectedImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(picturePath)) {
                    PictureSelectorManager.getInstance().toStartEdit(picturePath,
                        this,
                        EDIT_PHOTO_REQUEST
                    )
                }
            } else if (requestCode == EDIT_PHOTO_REQUEST) { // 编辑图片请求码

                showProgress(id2String(R.string.card_recognition_tips))
                var path = ""
                // Uses the path of the UCrop output URI as a file path; a null URI or null path
                // leaves it empty.
                val uri = UCrop.getOutput(data) // 取图片
                if (uri != null) {
                    path = uri.path ?: ""
                }
                toSaveService(path)
            }
        }
    }

    /**
     * Destroys the shared camera config first; on Android Q only, the activity finishes after its
     * exit transition instead of using the default back handling.
     */
    override fun onBackPressed() {
        CustomCameraConfig.destroy()
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration on to the camera view so it can adjust to the change.
        mCameraView?.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // The camera view is released before the activity's own teardown.
        mCameraView?.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key cancels pending media first, then default key handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mCameraView?.onCancelMedia()
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object {

        /**
         * Builds a plain intent with no extras; any extras the caller adds reach the camera view
         * through setCameraConfig(intent) in initView.
         */
        fun createIntent(context: Context) = Intent(context, PictureCameraCardActivity::class.java)

    }


}
