/*
 * Supplies the chat history list to a RecyclerView. Each message gets a view type from the holder
 * class that DialogChatViewHolderFactory picks for it. The adapter also decides which messages
 * show a time header: updateShowTimeItem walks a batch in order, and the state it carries between
 * batches lives in timedItems and lastShowTimeItem. Per-message progress values are kept by uuid,
 * and click events go to a ViewHolderEventListener that holders fetch through getEventListener.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.BaseChatViewHolder;
import com.welmetix.utils.DateUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DialogChatMsgAdapter extends BaseChatMultiItemFetchLoadAdapter<ChatHistoryMessageItem, BaseChatViewHolder> {
    /**
     * Client ids of the items that should show a time header; needShowTime only checks membership
     * here.
     */
    private Set<String> timedItems = new HashSet();
    /**
     * Last item of the previous batch, used as the predecessor of the next batch's first item.
     */
    private ChatHistoryMessageItem lastShowTimeItem;
    private Map<String, Float> progresses = new HashMap();
    private ViewHolderEventListener eventListener;
    private String messageId;
    private Map<Class<? extends DialogChatMsgViewHolderBase>, Integer> holder2ViewType = new HashMap();

    public boolean needShowTime(ChatHistoryMessageItem item) {
        return this.timedItems.contains(item.getIdClient());
    }

    private void setShowTime(ChatHistoryMessageItem item, boolean show) {
        if (show) {
            this.timedItems.add(item.getIdClient());
        } else {
            this.timedItems.remove(item.getIdClient());
        }
    }

    /**
     * An item with no predecessor always shows the time. Otherwise the time shows when the gap is
     * at least the interval or below minus the interval. Example: with an interval of 300000, gaps
     * of 120000 or -120000 hide it, while 400000 or -400000 show it. The method always returns
     * true, so every item becomes the next predecessor.
     */
    private boolean setShowTimeFlag(ChatHistoryMessageItem item, ChatHistoryMessageItem preItem) {
        if (preItem == null) {
            setShowTime(item, true);
        } else {
            long preTime,curTime;
            // The previous item's timestamp type decides how both timestamps are parsed. For type
            // 10, Long.parseLong throws NumberFormatException if either string is not a plain
            // number.
            if (preItem.getMsgTimestampTyoe() == 10){
                preTime = Long.parseLong(preItem.getMsgTimestamp());
                curTime = Long.parseLong(item.getMsgTimestamp());
            }else {
                preTime = DateUtil.parseTimeToMillis(preItem.getMsgTimestamp());
                curTime = DateUtil.parseTimeToMillis(item.getMsgTimestamp());
            }

            long time = curTime - preTime;
            if (time < UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
                if (time < -UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
                    setShowTime(item, true);
                } else {
                    setShowTime(item, false);
                }
            } else {
                setShowTime(item, true);
            }
        }

        return true;
    }

    public void updateShowTimeItem(List<ChatHistoryMessageItem> items, boolean needClear, boolean updateLastItem) {
        // needClear starts the batch with no predecessor, so its first item always shows the time.
        ChatHistoryMessageItem preItem = !needClear ? this.lastShowTimeItem : null;

        for (ChatHistoryMessageItem item : items) {
            if (this.setShowTimeFlag(item, preItem)) {
                preItem = item;
            }
        }

        // With updateLastItem false, this batch leaves the carried-over predecessor unchanged.
        if (updateLastItem) {
            this.lastShowTimeItem = preItem;
        }

    }

    /**
     * Linear scan comparing ids with ==. When nothing matches it returns 0, the same value as a
     * match at the first position.
     */
    public int getCurrentPosition(ChatHistoryMessageItem item) {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getId() == item.getId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    public DialogChatMsgAdapter(RecyclerView hostRecyclerView, List<ChatHistoryMessageItem> data) {
        super(hostRecyclerView, data);

        // View types are numbered from 1 in the factory's order. All of them share one outer
        // layout, and the registered holder class fills its content.
        int viewType = 0;
        for (Class h : DialogChatViewHolderFactory.getAllViewHolders()) {
            viewType++;
            addItemType(viewType, R.layout.item_base_chat_record_message_view, h);
            holder2ViewType.put((Class<? extends DialogChatMsgViewHolderBase>) h, viewType);
        }
    }

    @Override
    public String getItemKey(ChatHistoryMessageItem item) {
        return item.getIdClient();
    }

    @Override
    public int getViewType(ChatHistoryMessageItem item) {
        // The factory's holder must be one of getAllViewHolders. Otherwise get returns null, and
        // unboxing it to int throws.
        return holder2ViewType.get(DialogChatViewHolderFactory.getViewHolderByType(item));
    }

    public float getProgress(IMMessage message) {
        Float progress = this.progresses.get(message.getUuid());
        // A message with no stored progress reports 0.
        return progress == null ? 0.0F : progress;
    }

    public void putProgress(IMMessage message, float value) {
        this.progresses.put(message.getUuid(), value);
    }

    public ViewHolderEventListener getEventListener() {
        return this.eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public String getUuid() {
        return this.messageId;
    }

    public void setUuid(String uuid) {
        this.messageId = uuid;
    }


    /**
     * No-op listener: child clicks do nothing and long clicks return false. Subclasses override
     * only what they need.
     */
    public static class BaseViewHolderEventListener implements ViewHolderEventListener {
        public void onViewHolderOnChildViewClick(View view, View childView, int position, ChatHistoryMessageItem data) {
        }

        public boolean onViewHolderLongClick(View clickView, View viewHolderView, ChatHistoryMessageItem item) {
            return false;
        }

    }

    public interface ViewHolderEventListener {
        void onViewHolderOnChildViewClick(View view, View childView, int position, ChatHistoryMessageItem data);

        boolean onViewHolderLongClick(View clickView, View viewHolderView, ChatHistoryMessageItem item);
    }
}
