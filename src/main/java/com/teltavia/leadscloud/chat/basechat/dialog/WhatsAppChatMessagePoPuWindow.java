/*
 * Shows the action menu for a chat message as a list in a popup. setMessageItem rebuilds the
 * option list for the given message and hands it, with the click listener, to the adapter. Each
 * option carries a fixed index (0 reply, 1 revocation, 2 copy) that the listener receives to tell
 * the actions apart.
 */
package com.teltavia.leadscloud.chat.basechat.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.basechat.adapter.WhatsAppChatMessagePoPuAdapter;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatDirectionEnum;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息操作弹出窗
 */
public class WhatsAppChatMessagePoPuWindow extends BaseWhatsAppPoPuWindow {


    private RecyclerView recycler_view;
    private WhatsAppChatMessagePoPuAdapter adapter;

    /**
     * initView runs from the base constructor before this initializer runs, so the adapter is
     * built with the field's earlier value; setMessageItem passes the current list with
     * setNewInstance.
     */
    private List<ChatMessageBean> mList = new ArrayList<>();
    private IMChatMessage messageItem;

    public WhatsAppChatMessagePoPuWindow(int Width, int mHeight, int mLayoutId, float alpha, Context context) {
        super(Width, mHeight, mLayoutId, alpha, context);

    }

    @Override
    public void initView() {
        recycler_view = getView(R.id.recycler_view);
        adapter = new WhatsAppChatMessagePoPuAdapter(mList);
        recycler_view.setAdapter(adapter);
    }


    private List<ChatMessageBean> getData(IMChatMessage messageItem) {
        List<ChatMessageBean> list = new ArrayList<>();
        // Reply is always offered first.
        ChatMessageBean item = new ChatMessageBean(UtilsKt.id2String(R.string.reply), 0);
        list.add(item);
        if (messageItem.getDirect() == MsgChatDirectionEnum.Out) {
            long time = messageItem.getTime();
            // Revocation appears only for outgoing messages no older than the configured limit in
            // milliseconds; with a limit of 120000, a message sent 60000 ms ago qualifies and one
            // sent 180000 ms ago does not.
            if ((System.currentTimeMillis() - time) <= UiChatOptions.INSTANCE.getReplyMsgMaxTime()) {
                ChatMessageBean item1 = new ChatMessageBean(UtilsKt.id2String(R.string.revocation), 1);
                list.add(item1);
            }
        }
        // Copy is offered only for text messages.
        if (messageItem.getMsgType() == MsgChatTypeEnum.text) {
            ChatMessageBean item2 = new ChatMessageBean(UtilsKt.id2String(R.string.copy), 2);
            list.add(item2);
        }
        return list;
    }


    @Override
    public void initData() {

    }

    public void setMessageItem(IMChatMessage messageItem, OnViewClickListener listener) {
        this.messageItem = messageItem;
        mList.clear();
        mList.addAll(getData(messageItem));
        adapter.setNewInstance(mList);
        adapter.setOnViewClickListener(listener);
    }


    /**
     * As a non-static inner class, each option holds a reference to its popup window.
     */
    public class ChatMessageBean {
        private String name;

        private int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public ChatMessageBean(String name, int index) {
            this.name = name;
            this.index = index;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }


    @Override
    public void setListener() {

    }


    public interface OnViewClickListener {

        void clickChildListener(ChatMessageBean bean);

    }


}
