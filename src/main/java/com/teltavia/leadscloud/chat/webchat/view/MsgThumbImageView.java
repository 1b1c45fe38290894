/*
 * Shows message thumbnails that load either from a path or URL through ImageLoader or from a
 * drawable resource, each time setting a mask resource as the background. Only the path load
 * resizes the view, and only when it already has layout params and both sizes are positive.
 */
package com.teltavia.leadscloud.chat.webchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.welmetix.glide.ImageLoader;

/**
 * 消息里的缩略图：按给定宽高显示图片，背景为气泡遮罩
 */
public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载路径或网址的图片(不必是本地文件)
     */
    public void loadAsPathNoFile(String path, int width, int height, int maskId, String ext) {
        // Size is applied before the load starts, so the loader targets a view that already has
        // its final dimensions.
        setSize(width, height);
        setBackgroundResource(maskId);
        ImageLoader.Companion.getInstance().loadImage(path, this, com.welmetix.R.drawable.image_default);
    }

    public void loadAsResource(int resId, int maskId) {
        // Unlike the path load, this leaves the view's size as it is.
        setBackgroundResource(maskId);
        setImageResource(resId);
    }

    /**
     * Changes the existing params in place and reassigns them so a new layout pass is requested;
     * with no params yet, or a zero or negative size, nothing changes.
     */
    private void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && width > 0 && height > 0) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }
}
