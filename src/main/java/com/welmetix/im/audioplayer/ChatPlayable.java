package com.welmetix.im.audioplayer;

/**
 * 音频播放接口
 */
public interface ChatPlayable {
    /**
     * 判断两个音频是否相同
     *
     * @param chatPlayable 音频
     * @return 相同返回true，不相同返回false
     */
    boolean isAudioEqual(ChatPlayable chatPlayable);

    /**
     * 获取音频路径
     *
     * @return 音频路径
     */
    String getPath();

    /**
     * 获取音频时长
     *
     * @return 音频时长
     */
    long getDuration();
}
