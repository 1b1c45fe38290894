/*
 * A message action menu shown as a RecyclerView inside the base popup. setMessageItem stores the
 * message and fills the entries: only copy when the message is marked translated, otherwise copy
 * plus the two translate options. A tap on an entry is forwarded to the listener given through
 * setOnChildClickListener, together with the stored message rather than the adapter's item.
 */
package com.teltavia.leadscloud.chat.webchat.chat.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chat.adapter.ChatMessagePoPuAdapter;
import com.teltavia.leadscloud.chat.webchat.common.OnChatChildClickListener;
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem;
import com.teltavia.leadscloud.common.bean.ChatMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMessagePoPuWindow extends ChatBasePopuWindow {
    private RecyclerView recycler_view;

    private ChatMessagePoPuAdapter adapter;

    private List<ChatMessageBean> mlist = new ArrayList<>();

    /**
     * Either an IMMessage or a ChatHistoryMessageItem. The entries are chosen by its type.
     */
    private Object messageItem;

    private OnChatChildClickListener listener;


    public ChatMessagePoPuWindow(int width, int height, int layoutId, float alpha, Context context) {
        super(width, height, layoutId, alpha, context);
    }

    @Override
    public void initView() {
        recycler_view = getView(R.id.recycler_view);
        adapter = new ChatMessagePoPuAdapter(mlist);
        recycler_view.setAdapter(adapter);

        adapter.setOnChildClickListener(new OnChatChildClickListener() {
            @Override
            public void clickChildListener(ChatMessageBean bean, Object item) {
                // Passes the stored messageItem instead of the adapter's item argument.
                // setOnChildClickListener must be called before the first tap, since listener
                // starts as null.
                listener.clickChildListener(bean, messageItem);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    public void setMessageItem(Object item){
        messageItem = item;
        mlist.clear();
        if (item instanceof IMMessage){
            Map<String, Object> localExtension = ((IMMessage) item).getLocalExtension();
            // Only the presence of the key counts, not its value. A message with no local
            // extension gets the full menu.
            if (localExtension != null && localExtension.containsKey("isTranslated")){
                mlist.addAll(getCopyData());
            }else{
                mlist.addAll(getData());
            }

        }else if (item instanceof ChatHistoryMessageItem){
            ChatHistoryMessageItem history = (ChatHistoryMessageItem) item;
            if (history != null && history.isTranslated()){
                mlist.addAll(getCopyData());
            }else{
                mlist.addAll(getData());
            }
        }

        // Hands the rebuilt list to the adapter so it redraws. Calling setMessageItem again
        // replaces the entries rather than adding to them, because the list is cleared first.
        adapter.setNewData(mlist);
    }


    public void setOnChildClickListener(OnChatChildClickListener listener){
        this.listener = listener;
    }
}
