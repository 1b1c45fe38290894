/*
 * Turns each image file that the base picker flow delivers into an image message for the current
 * account and session, then sends it.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.actions;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 底部图片  发送图片按钮 "图片"按钮对应的ChatAction
 */
public class ChatImageAction extends ChatPickImageAction {
    //type 1相册  2照相

    public ChatImageAction(int type) {
        super(true,type);
    }

    @Override
    public void onPicked(File file) {
        // The file's own name is passed as the image message's name.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file,file.getName());
        sendMessage(message);
    }
}
