/*
 * A process-wide facade over image loading: one lazily built instance forwards every IImageEngine
 * call unchanged to a private GlideImageEngine. Callers depend only on the interface, and the
 * engine is chosen in this one place.
 */
package com.welmetix.glide

import android.app.Application
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

class ImageLoader private constructor() : IImageEngine {
    // 懒加载，单例
    companion object {
        /**
         * SYNCHRONIZED lazy builds the single instance on first access under a lock, so concurrent
         * first callers share one object, and getInstance returns that same object.
         */
        val instance: ImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageLoader() }

        // Kotlin callers also use the getter form.
        @JvmName("getInstanceCompat")
        fun getInstance(): ImageLoader = instance
    }

    // 具体的图片加载实现类
    private val imageEngine: IImageEngine = GlideImageEngine()

    override fun clearMemoryCache(app: Application) {
        imageEngine.clearMemoryCache(app)
    }

    /**
     * Called with two arguments, this overload takes the interface default of 0, which
     * GlideImageEngine treats as no placeholder id, so its default options apply.
     */
    override fun loadImage(url: Any?, imageView: ImageView?, defaultResId: Int) {
        imageEngine.loadImage(url, imageView, defaultResId)
    }

    override fun loadImage(url: Any?, imageView: ImageView?, options: RequestOptions?) {
        imageEngine.loadImage(url, imageView, options)
    }

    override fun loadImage(url: Any?, imageView: ImageView?, callback: IImageLoading?) {
        imageEngine.loadImage(url, imageView, callback)
    }

    override fun loadRoundRaduis(
        url: Any?,
        imageView: ImageView?,
        radius: Int,
        type: GlideRoundedCornersTransform.CornerType,
    ) {
        imageEngine.loadRoundRaduis(url, imageView, radius, type)
    }

    override fun loadRoundedCircle(url: Any?, imageView: ImageView?, defaultResId: Int) {
        imageEngine.loadRoundedCircle(url, imageView, defaultResId)
    }

    override fun loadRoundedCorners(url: Any?, imageView: ImageView?, defaultResId: Int, radius: Int) {
        imageEngine.loadRoundedCorners(url, imageView, defaultResId, radius)
    }

    override fun loadingProgress(url: Any?, imageView: ImageView?, listener: OnProgressListener?) {
        imageEngine.loadingProgress(url, imageView, listener)
    }

    override fun pauseRequests(context: Context?) {
        imageEngine.pauseRequests(context)
    }

    override fun resumeRequests(context: Context?) {
        imageEngine.resumeRequests(context)
    }
}
