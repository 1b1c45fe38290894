package com.welmetix.glide

import android.annotation.SuppressLint
import com.bumptech.glide.request.RequestOptions
import com.welmetix.R

@SuppressLint("CheckResult")
internal fun geFitCenterRequestOptions(width: Int = 0, height: Int = 0): RequestOptions {
    return RequestOptions().apply {
        // If either size is 0, as with the defaults, override is skipped and Glide sizes the image
        // to the view. Both sizes must be nonzero to force a fixed size.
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

private fun isGif(url: Any?): Boolean {
    // This is a case-insensitive suffix check, so "a.GIF" matches. A null url gives false.
    return url?.toString()?.lowercase()?.endsWith("gif") == true
}
