/*
 * Binds the entries of the chat message popup. Each row shows the bean's name, and a tap on its
 * content view reports that bean to the click listener, if one is set.
 */
package com.teltavia.leadscloud.chat.basechat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.dialog.WhatsAppChatMessagePoPuWindow;

import java.util.List;

public class WhatsAppChatMessagePoPuAdapter extends BaseQuickAdapter<WhatsAppChatMessagePoPuWindow.ChatMessageBean, BaseViewHolder> {

    private WhatsAppChatMessagePoPuWindow.OnViewClickListener listener;
    /**
     * The click handler reads this field at tap time, so it can be set after rows are bound. While
     * it is unset, taps do nothing.
     */
    public void setOnViewClickListener(WhatsAppChatMessagePoPuWindow.OnViewClickListener listener) {
        this.listener = listener;
    }

    public WhatsAppChatMessagePoPuAdapter(@Nullable List<WhatsAppChatMessagePoPuWindow.ChatMessageBean> data) {
        super(R.layout.item_whatsapp_chat_message_popu, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, WhatsAppChatMessagePoPuWindow.ChatMessageBean bean) {
        LinearLayout content = helper.getView(R.id.content);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(bean.getName());

        // A new click handler is set on every bind, so a recycled row reports the bean it
        // currently shows.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickChildListener(bean);
                }
            }
        });
    }

}
