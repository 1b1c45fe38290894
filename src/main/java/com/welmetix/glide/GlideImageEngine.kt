/*
 * Loads images into ImageViews through Glide, as the engine that ImageLoader delegates to. Each
 * load method returns at once on a null view, builds RequestOptions, and starts the request with
 * Glide.with(imageView), which binds it to that view's lifecycle. geFitCenterRequestOptions
 * supplies the shared default: an image_default placeholder and error image with fitCenter. isGif
 * picks the asGif path.
 */
package com.welmetix.glide

import android.annotation.SuppressLint
import com.bumptech.glide.request.RequestOptions
import com.welmetix.R
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The options come from the receiver of apply, and the chained calls' return values are discarded,
 * which CheckResult would flag. A size override is set only when both sides are nonzero: 200x100
 * forces that size, while 200x0 or the defaults leave sizing to the target.
 */
@SuppressLint("CheckResult")
internal fun geFitCenterRequestOptions(width: Int = 0, height: Int = 0): RequestOptions {
    return RequestOptions().apply {
        if (width == 0 || height == 0) {
            dontAnimate()
                .placeholder(R.drawable.image_default) //占位符图（加载中显示的图片）
                .error(R.drawable.image_default)//错误占位符图（加载错误显示的图片）
            fitCenter() //-（自适应控件大小，可能缩小居中）
        } else {
            override(width, height)
                .dontAnimate()
                .placeholder(R.drawable.image_default) //占位符图（加载中显示的图片）
                .error(R.drawable.image_default)//错误占位符图（加载错误显示的图片）
            fitCenter()//-（自适应控件大小，可能缩小居中）
        }
    }
}

/**
 * Checks only the lowercased suffix of toString, so "a.GIF" and "a.gif" both give true, and a null
 * model gives false.
 */
private fun isGif(url: Any?): Boolean {
    return url?.toString()?.lowercase()?.endsWith("gif") == true
}

/**
 * The Glide implementation behind [ImageLoader].
 */
class GlideImageEngine : IImageEngine {

    override fun clearMemoryCache(app: Application) {
        Glide.get(app).clearMemory()
    }

    override fun loadImage(url: Any?, imageView: ImageView?, defaultResId: Int) {
        imageView ?: return
        // A nonzero id replaces the defaults outright: placeholder and error become that id, and
        // no fitCenter is applied.
        val options = if (defaultResId != 0) {
            RequestOptions().placeholder(defaultResId).error(defaultResId)
        } else {
            geFitCenterRequestOptions()
        }
        loadImage(url, imageView, options)
    }

    override fun loadImage(url: Any?, imageView: ImageView?, options: RequestOptions?) {
        imageView ?: return
        val requestOptions = options ?: geFitCenterRequestOptions()
        // asGif decodes the model as an animated GIF, and every other model goes through the plain
        // drawable load.
        if (isGif(url)) {
            Glide.with(imageView).asGif().load(url).apply(requestOptions).into(imageView)
        } else {
            Glide.with(imageView).load(url).apply(requestOptions).into(imageView)
        }
    }

    override fun loadImage(url: Any?, imageView: ImageView?, callback: IImageLoading?) {
        imageView ?: return
        // Both listener methods return false, so Glide still puts the image or error drawable on
        // the view after the callback, which may be null.
        Glide.with(imageView).load(url).apply(geFitCenterRequestOptions())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    callback?.onLoadFailed(e, model, target, isFirstResource)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    callback?.onLoadSuccess(resource, model, target, dataSource, isFirstResource)
                    return false
                }
            }).into(imageView)
    }

    override fun loadRoundedCircle(url: Any?, imageView: ImageView?, defaultResId: Int) {
        imageView ?: return
        var options = RequestOptions.bitmapTransform(CircleCrop())
        if (defaultResId != 0) options = options.placeholder(defaultResId).error(defaultResId)
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }

    override fun loadRoundedCorners(url: Any?, imageView: ImageView?, defaultResId: Int, radius: Int) {
        imageView ?: return
        // CenterCrop runs before the rounding, so the corners are cut on the cropped image. A
        // radius of 0 or -3 is raised to 1.
        var options = RequestOptions().transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
        if (defaultResId != 0) options = options.placeholder(defaultResId).error(defaultResId)
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }

    override fun loadRoundRaduis(
        url: Any?,
        imageView: ImageView?, radius: Int,
        type: GlideRoundedCornersTransform.CornerType,
    ) {
        imageView ?: return
        // The radius is passed as a float and type selects the corners. Placeholder and error are
        // always image_default.
        val options = RequestOptions().transform(GlideRoundedCornersTransform(radius.toFloat(), type))
            .placeholder(R.drawable.image_default).error(R.drawable.image_default)
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }

    override fun loadingProgress(url: Any?, imageView: ImageView?, listener: OnProgressListener?) {
        imageView ?: return
        // Loads with the default options into a target built from the view, handing the url and
        // listener to that target.
        Glide.with(imageView).load(url).apply(geFitCenterRequestOptions())
            .into(GlideImageViewTarget(imageView).listener(url, listener))
    }

    override fun pauseRequests(context: Context?) {
        // A null context is ignored. Otherwise pausing and resuming apply to the Glide requests
        // for that context.
        context ?: return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        context ?: return
        Glide.with(context).resumeRequests()
    }
}
