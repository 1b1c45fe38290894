/*
 * Backs the web chat message list. Each view-holder class from ChatMessageViewHolderFactory gets
 * its own view type, and all of them share the chat_message_item frame. Items are keyed by message
 * UUID. updateShowTimeItem decides which messages carry a timestamp and stores their UUIDs, and
 * each row reads that back through needShowTime when it binds. Rows reach the host through the
 * ViewHolderEventListener set here.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.webchat.chatroom.viewholder.ChatMessageViewHolderFactory;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.BaseChatViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网页聊天消息列表的 adapter：每种消息行共用 chat_message_item 外框，按 ChatMessageViewHolderFactory 选行
 */
public class ChatMessageAdapter extends BaseChatMultiItemFetchLoadAdapter<IMMessage, BaseChatViewHolder> {

    public interface ViewHolderEventListener {
        /**
         * 长按消息内容
         */
        boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);

        /**
         * 点击发送失败提示
         */
        void onFailedBtnClick(IMMessage resendMessage);
    }

    /**
     * Maps each holder class to its view type. getViewType expects the factory to pick a class
     * that is a key here.
     */
    private final Map<Class<? extends ChatMessageViewHolderBase>, Integer> holder2ViewType = new HashMap<>();

    /**
     * UUIDs of the messages that show a time above them.
     */
    private final Set<String> timedItems = new HashSet<>();

    /**
     * Last message that got a time in a non-fetch update. Later appended batches measure their
     * gaps from it.
     */
    private IMMessage lastShowTimeItem;

    private ViewHolderEventListener eventListener;

    public ChatMessageAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
        int type = 0;
        for (Class<? extends ChatMessageViewHolderBase> clz : ChatMessageViewHolderFactory.getAllViewHolders()) {
            if (holder2ViewType.containsKey(clz)) {
                continue;
            }
            // Types start at 1 because type is incremented before use. A class listed twice keeps
            // its first type.
            ++type;
            addItemType(type, R.layout.chat_message_item, clz);
            holder2ViewType.put(clz, type);
        }
    }

    @Override
    public String getItemKey(IMMessage item) {
        return item.getUuid();
    }

    @Override
    public int getViewType(IMMessage item) {
        return holder2ViewType.get(ChatMessageViewHolderFactory.getViewHolderByType(item));
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    /**
     * 与上一条显示时间的消息相隔超过设定间隔时显示时间
     *
     * @param fetchMore 是否是向上加载的更早消息(此时从头重新计算)
     */
    public void updateShowTimeItem(List<IMMessage> items, boolean fetchMore) {
        // Older messages start with no anchor, so the first of them always gets a time. Example
        // with an interval of 300: times 1000, 1100 and 1400 give a time on 1000, none on 1100
        // (gap 100), and a time on 1400 (gap 400 from the anchor 1000).
        IMMessage anchor = fetchMore ? null : lastShowTimeItem;
        for (IMMessage message : items) {
            if (anchor == null || message.getTime() - anchor.getTime() >= UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
                timedItems.add(message.getUuid());
                anchor = message;
            } else {
                // Removed so that a message re-run after its anchor changed loses a stale time.
                timedItems.remove(message.getUuid());
            }
        }
        // After older messages are loaded, the anchor for new ones is kept, unless none was set
        // yet.
        if (!fetchMore || lastShowTimeItem == null) {
            lastShowTimeItem = anchor;
        }
    }
}
