/*
 * Callback receiving a chat message bean and an untyped tag object.
 */
package com.teltavia.leadscloud.chat.webchat.common;

import com.teltavia.leadscloud.common.bean.ChatMessageBean;

public interface OnChatChildClickListener {

    void clickChildListener(ChatMessageBean chatMessageBean, Object tag);

}
