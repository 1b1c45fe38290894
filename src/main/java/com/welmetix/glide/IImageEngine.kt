/*
 * Contract for image loading, implemented by GlideImageEngine and by ImageLoader, which forwards
 * to it. Every load method takes a nullable ImageView. In GlideImageEngine, the default
 * defaultResId of 0 means the caller gives no placeholder.
 */
package com.welmetix.glide

import android.app.Application
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/**
 * ImageLoading接口，用于自定义图片加载框架
 */
interface IImageEngine {
    /**
     * 清理内存缓存
     */
    fun clearMemoryCache(app: Application)

    /**
     * 加载图片
     */
    fun loadImage(url: Any?, imageView: ImageView?, defaultResId: Int = 0)

    /**
     * 加载图片
     */
    fun loadImage(url: Any?, imageView: ImageView?, options: RequestOptions?)

    /**
     * 加载图片
     */
    fun loadImage(url: Any?, imageView: ImageView?, callback: IImageLoading?)

    /**
     * 加载圆形图片
     */
    fun loadRoundedCircle(url: Any?, imageView: ImageView?, defaultResId: Int)

    /**
     * 加载圆角图片
     */
    fun loadRoundedCorners(url: Any?, imageView: ImageView?, defaultResId: Int, radius: Int)

    /**
     * Unlike loadRoundedCorners it takes no default resource id, and type chooses which corners
     * get the radius.
     */
    fun loadRoundRaduis(
        url: Any?,
        imageView: ImageView?, radius: Int,
        type: GlideRoundedCornersTransform.CornerType,
    )

    /**
     * 显示图片加载进度
     */
    fun loadingProgress(url: Any?, imageView: ImageView?, listener: OnProgressListener?)

    //暂停请求
    fun pauseRequests(context: Context?)

    //恢复请求
    fun resumeRequests(context: Context?)
}
