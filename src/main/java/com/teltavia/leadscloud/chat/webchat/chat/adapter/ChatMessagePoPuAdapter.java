/*
 * Binds each ChatMessageBean to an item_chat_message_popu row, showing its image resource and
 * name, and passes a tap on the row's content layout to the OnChatChildClickListener given to
 * setOnChildClickListener. The listener is looked up when the tap happens, not when the row is
 * bound, so a listener set after binding still gets clicks. With no listener set, taps do nothing.
 */
package com.teltavia.leadscloud.chat.webchat.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.common.OnChatChildClickListener;
import com.teltavia.leadscloud.common.bean.ChatMessageBean;

import java.util.List;

public class ChatMessagePoPuAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {
    private OnChatChildClickListener listener;
    public ChatMessagePoPuAdapter(@Nullable List<ChatMessageBean> data) {
        super(R.layout.item_chat_message_popu, data);
    }

    public static OnChatChildClickListener getChildClickListener(ChatMessagePoPuAdapter adapter) {
        return adapter.listener;
    }

    public void setOnChildClickListener(OnChatChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatMessageBean item) {
        LinearLayout layout = helper.getView(R.id.content);
        ImageView iv = helper.getView(R.id.iv_pic);
        TextView tv = helper.getView(R.id.tv_title);

        iv.setImageResource(item.getRes());
        tv.setText(item.getName());
        // The click handler captures this row's item. It sends the item with a null second
        // argument, so receivers must accept null there.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read again on every tap, so clearing it to null later stops the
                // callbacks without any crash.
                if (getChildClickListener(ChatMessagePoPuAdapter.this) != null) {
                    getChildClickListener(ChatMessagePoPuAdapter.this).clickChildListener(item, null);
                }
            }
        });
    }
}
