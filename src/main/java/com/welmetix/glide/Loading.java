package com.welmetix.glide;

/**
 * 图片加载状态
 */
public interface Loading {
}
