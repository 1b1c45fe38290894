/*
 * Defines what a chat action may ask of its host screen: send text or file messages, collapse or
 * expand the input panel, and switch the send language.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import java.util.HashMap;

import okhttp3.MultipartBody;

public interface WhatsAppModuleProxy {

    /**
     * 发送文本消息
     *
     * @param data 消息实体
     */
    boolean sendTextMessage(HashMap<String, Object> data);


    /**
     * 发送文件类消息
     */
    void sendFileMessage(MultipartBody.Builder builder,boolean isLast);

    /**
     * 通知panel收起
     */
    void shouldCollapseInputPanel();

    /**
     * 切换发送语言
     */

    void selectLanguage(HashMap<String, Object> data);

    /**
     * 输入框展开
     */

    void onInputPanelExpand();

}
