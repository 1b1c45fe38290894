/*
 * Adds nothing of its own: all three constructors pass straight to MsgThumbImageView, so chat
 * thumbnails get its sizing, mask background and image loading.
 */
package com.teltavia.leadscloud.chat.webchat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天列表里图片、视频消息的缩略图
 */
public class ChatMessageThumbImageView extends MsgThumbImageView {

    public ChatMessageThumbImageView(Context context) {
        super(context);
    }

    public ChatMessageThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
