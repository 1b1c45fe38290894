package com.welmetix.im.audioplayer;

/**
 * 音频播放监听
 */
public interface ImOnPlayListener {
    /**
     * 音频准备完成回调
     */
    void onPrepared();

    /**
     * 音频播放进度回调
     *
     * @param progress 播放进度
     */
    void onPlaying(long progress);

    /**
     * 播放结束回调
     */
    void onCompletion();

    /**
     * 播放打断回调
     */
    void onInterrupt();

    /**
     * 播放错误回调
     *
     * @param error 错误描述
     */
    void onError(String error);
}
