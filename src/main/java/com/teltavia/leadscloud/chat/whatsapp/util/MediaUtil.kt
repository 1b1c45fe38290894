/*
 * Reads the play length of an audio or video source and sizes a voice bubble from a length in
 * seconds. getDuration passes empty paths straight to the callback; otherwise it reads seconds
 * through getVideoDuration inside a launch block. setAudioBubbleWidth maps seconds through
 * calculateBubbleWidth to a width between 6 and 18 and writes it into the parent's layout params.
 */
package com.teltavia.leadscloud.chat.whatsapp.util

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.ViewGroup
import com.teltavia.leadscloud.chat.UiChatOptions
import com.teltavia.leadscloud.lib.config.launch
import java.io.IOException

object MediaUtil {
    /**
     * 获取音频、视频文件的时长（秒），需在非UI线程调用
     */
    private fun getVideoDuration(audioUrl: String?): Int {
        var videoDuration = 0
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(audioUrl)
            // prepare() is the synchronous form, so the calling thread waits while the source
            // opens. Only IOException is caught, and the finally block releases the player on
            // every exit.
            mediaPlayer.prepare()
            val duration = mediaPlayer.duration
            // Integer division truncates, so 2500 ms gives 2 and anything under 1000 ms gives 0.
            if (duration != 0) {
                // 毫秒转秒，向下取整
                videoDuration = duration / 1000
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            mediaPlayer.release()
        }
        return videoDuration
    }


    /**
     * 获取音视频文件时长
     *
     * @param audioUrl
     *            音频文件路径
     * @param block 文件时长-秒
     */
    fun getDuration(audioUrl: String?, block: (duration: Int) -> Unit) {
        // An empty or null path calls block(0) at once on the caller's thread. Otherwise the io
        // step fills duration and the main step reads it, so block gets 0 if reading failed.
        var duration = 0
        if (TextUtils.isEmpty(audioUrl)) {
            block(duration)
            return
        } else {
            launch {
                io { duration = getVideoDuration(audioUrl) }
                main {
                    block(duration)
                }
            }
        }
    }

    fun setAudioBubbleWidth(parent: ViewGroup, voiceDuration: Int) {
        // Zero or negative lengths leave the width as it was; reassigning layoutParams makes the
        // view apply the new width.
        if (voiceDuration > 0) {
            val bubbleWidth: Int =
                calculateBubbleWidth(voiceDuration, UiChatOptions.audioRecordMaxTime.toInt())
            val parentLayoutParams: ViewGroup.LayoutParams = parent.layoutParams
            parentLayoutParams.width = bubbleWidth
            parent.layoutParams = parentLayoutParams
        }
    }

    private fun getAudioMinEdge(): Int {
        return 6
    }

    private fun getAudioMaxEdge(): Int {
        return 18
    }

    /**
     * 根据时长返回气泡的宽度
     */
    private fun calculateBubbleWidth(seconds: Int, audioRecordMaxTime: Int): Int {
        val maxWidth = getAudioMaxEdge()
        val minWidth = getAudioMinEdge()
        var width: Int = minWidth
        if (seconds <= 0) {
            width = minWidth // 小于1直接取最小尺寸
        } else if (seconds in 1..audioRecordMaxTime) {
            // Up to the max, width = 6 + 12·(2/π)·atan(s/10). For example, 10 s gives 6 + 6 = 12,
            // and 60 s gives about 16.7, truncated to 16. Longer lengths, or any length when the
            // max is below 1, take 18.
            val normalWidth = maxWidth - minWidth
            width =
                (minWidth + 2.0 / Math.PI * normalWidth * Math.atan(seconds / 10.0)).toInt()
        } else {
            width = maxWidth // 超过最长录音时长定为最大尺寸
        }
        // The clamp keeps the result within 6..18 whichever branch ran.
        if (width < minWidth) width = minWidth else if (width > maxWidth) width = maxWidth
        return width
    }

}
