/*
 * Mutable, process-wide chat UI settings: bubble drawables, audio playback flags, and limits in
 * characters or milliseconds. Any caller can reassign them at runtime, and readers see the current
 * value.
 */
package com.teltavia.leadscloud.chat

import com.teltavia.leadscloud.R

object UiChatOptions {

    /**
     * 单条语音消息播放完成后, 是否禁止自动播放下一条语音消息; 默认为 false
     */
    var disableAutoPlayNextAudio: Boolean = false

    var disableAudioPlayedStatusIcon: Boolean = false

    /**
     * 设置聊天发出消息气泡背景
     */
    var messageRightBackground: Int = R.drawable.whatsapp_chat_message_right_blue_shape
    var messageRightStrokeBackground: Int =
        R.drawable.whatsapp_chat_message_right_blue_stroke_shape

    /**
     * 设置聊天收到消息气泡背景
     */
    var chatMessageLeftBackground: Int = R.drawable.chat_message_left_white_shape

    var chatMessageRightWhiteBackground: Int = R.drawable.chat_message_right_white_shape


    //设置消息输入框最大文字
    var maxInputTextLength: Int = 5000
    //录音最大录制时间
    var audioRecordMaxTime: Long = 10 * 60 * 1000L
    //回复消息最大时间 24小时
    var replyMsgMaxTime:  Long = 24 * 60 * 60 * 1000L
    //时间分割线
    var chatScreenMsgTimeWithInterval: Long = 60 * 1000L

    //设置是否处理回执 true 处理回执
    var shouldHandleReceipt: Boolean = true

}
