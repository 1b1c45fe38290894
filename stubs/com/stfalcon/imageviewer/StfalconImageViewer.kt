// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer), which the
// registry does not serve: a full-screen pager of images with an overlay view, built with the
// Builder members the app calls.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    fun interface OnDismissListener {
        fun onDismiss()
    }

    fun interface OnImageChangeListener {
        fun onImageChange(position: Int)
    }

    private var dialog: Dialog? = null

    fun show(): StfalconImageViewer<T> {
        val context = builder.context
        val pager = ViewPager2(context).apply {
            setBackgroundColor(Color.BLACK)
            adapter = ImagesAdapter(builder.images, builder.imageLoader)
            setCurrentItem(builder.startPosition, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var last = builder.startPosition
                override fun onPageSelected(position: Int) {
                    if (position != last) {
                        last = position
                        builder.imageChangeListener?.onImageChange(position)
                    }
                }
            })
        }
        val root = FrameLayout(context).apply {
            addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            builder.overlayView?.let { overlay ->
                (overlay.parent as? ViewGroup)?.removeView(overlay)
                addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root)
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            if (!builder.hiddenStatusBar) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // Swiping never dismisses in this stub: the flag only sets cancel-on-outside-touch on
            // a full-screen dialog. In the library, allowSwipeToDismiss enables a vertical swipe
            // that closes the viewer.
            setCanceledOnTouchOutside(builder.swipeToDismiss)
            setOnDismissListener { builder.dismissListener?.onDismiss() }
            show()
        }
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private class ImagesAdapter<T>(
        private val images: List<T>,
        private val loader: ImageLoader<T>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            loader.loadImage(holder.itemView as ImageView, images[position])
        }

        override fun getItemCount(): Int = images.size
    }

    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>,
    ) {
        internal var startPosition = 0
        internal var overlayView: android.view.View? = null
        internal var hiddenStatusBar = true
        /**
         * This stub stores the flag but never reads it, and pages are plain FIT_CENTER ImageViews.
         * In the library, allowZooming turns on pinch and double-tap zoom.
         */
        internal var zooming = true
        internal var swipeToDismiss = true
        /**
         * This stub never reads this view, so the viewer opens and closes without the image
         * transition that the library animates from it.
         */
        internal var transitionView: ImageView? = null
        internal var dismissListener: OnDismissListener? = null
        internal var imageChangeListener: OnImageChangeListener? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun withOverlayView(view: android.view.View?) = apply { overlayView = view }

        fun withHiddenStatusBar(value: Boolean) = apply { hiddenStatusBar = value }

        fun allowZooming(value: Boolean) = apply { zooming = value }

        fun allowSwipeToDismiss(value: Boolean) = apply { swipeToDismiss = value }

        fun withTransitionFrom(imageView: ImageView?) = apply { transitionView = imageView }

        fun withDismissListener(listener: OnDismissListener?) = apply { dismissListener = listener }

        fun withImageChangeListener(listener: OnImageChangeListener?) = apply { imageChangeListener = listener }

        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).show()
    }
}
