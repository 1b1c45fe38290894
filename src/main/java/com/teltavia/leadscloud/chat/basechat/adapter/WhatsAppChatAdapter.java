/*
 * Adapter for the chat message list. Each message gets a view type through the holder class that
 * MsgWhatsAppViewHolderFactory chooses for it, using the numbers fixed in the constructor. Two
 * stores are keyed by message uuid: upload progress and whether a timestamp is shown. These are
 * filled by putProgress and updateShowTimeItem and read through getProgress and needShowTime.
 * Click events go to the listener set with setEventListener.
 */
package com.teltavia.leadscloud.chat.basechat.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.BaseChatViewHolder;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.viewholder.MsgWhatsAppViewHolderBase;
import com.teltavia.leadscloud.chat.basechat.viewholder.MsgWhatsAppViewHolderFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WhatsAppChatAdapter extends BaseChatMultiItemFetchLoadAdapter<IMChatMessage, BaseChatViewHolder> {

    /**
     * Anchor left after the last reverse pass; the next pass without fetchMore starts comparing
     * from it.
     */
    private IMChatMessage lastShowTimeItem;

    /**
     * Uuids of messages that show a time; being a set, flagging one uuid twice keeps a single
     * entry.
     */
    private Set<String> timedItems = new HashSet<>();

    private ViewHolderEventListener eventListener;

    /**
     * Values are boxed, so a missing uuid yields null, which getProgress turns into 0.
     */
    private Map<String, Float> progresses = new HashMap<>();

    private Map<Class<? extends MsgWhatsAppViewHolderBase>, Integer> holder2ViewType;

    public interface ViewHolderEventListener {

        boolean onViewHolderLongClick(View clickView, View view, IMChatMessage item);


        void onViewHolderOnChildViewClick(View clickView, View view, int position, IMChatMessage item);

    }

    /**
     * Listener that does nothing: long clicks return false so they are not consumed, and child
     * clicks are ignored. Subclass it to override one method.
     */
    public static class BaseViewHolderEventListener implements ViewHolderEventListener {

        @Override
        public boolean onViewHolderLongClick(View clickView, View view, IMChatMessage item) {
            return false;
        }

        @Override
        public void onViewHolderOnChildViewClick(View clickView, View view, int position, IMChatMessage item) {

        }

    }

    private void setShowTime(IMChatMessage item, boolean isShown) {
        if (isShown) {
            timedItems.add(item.getUuid());
        } else {
            timedItems.remove(item.getUuid());
        }
    }

    /**
     * Shows the time when there is no anchor, or when current and anchor differ by at least the
     * interval either way. With an interval of 300: a gap of 120 hides the time, 300 shows it, and
     * -400 shows it. It always returns true, so each message becomes the next anchor.
     */
    private boolean setShowTimeFlag(IMChatMessage current, IMChatMessage next) {
        if (next == null) {
            setShowTime(current, true);
        } else {
            long time = current.getTime() - next.getTime();
            if (time < UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
                if (time < -UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
                    setShowTime(current, true);
                } else {
                    setShowTime(current, false);
                }
            } else {
                setShowTime(current, true);
            }
        }
        return true;
    }

    /**
     * 构造函数
     */
    public WhatsAppChatAdapter(RecyclerView recyclerView, @Nullable List<IMChatMessage> data) {
        super(recyclerView, data);
        holder2ViewType = new HashMap<>();
        // View types are numbered from 1 in the list's order. All types share one layout
        // and differ only by holder class.
        List<Class<? extends MsgWhatsAppViewHolderBase>> residentTypes = MsgWhatsAppViewHolderFactory.getAllViewHolders();
        // Starts at 0 and is incremented before use, so the first holder class gets type 1.
        int type = 0;
        for (Class<? extends MsgWhatsAppViewHolderBase> clz : residentTypes) {
            ++type;
            addItemType(type, R.layout.item_base_whatsapp_chat_record_message_view, clz);
            holder2ViewType.put(clz, type);
        }
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    @Nullable
    @Override
    public String getItemKey(IMChatMessage data) {
        return data.getUuid();
    }

    @Override
    public int getViewType(IMChatMessage item) {
        // The factory must return a class listed by getAllViewHolders. Otherwise get returns null
        // and unboxing it to int throws a NullPointerException.
        return holder2ViewType.get(MsgWhatsAppViewHolderFactory.getViewHolderByType(item));
    }

    public float getProgress(IMChatMessage message) {
        Float p = progresses.get(message.getUuid());
        return p == null ? 0 : p;
    }

    public boolean needShowTime(IMChatMessage message) {
        return timedItems.contains(message.getUuid());
    }

    public void putProgress(IMChatMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }


    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * With fetchMore, the pass starts without an anchor, so the first item always shows its time.
     * Otherwise it continues from lastShowTimeItem. Each item then serves as the anchor for the
     * next, and the final anchor is kept only when reverse is true.
     */
    public void updateShowTimeItem(List<IMChatMessage> items, boolean fetchMore, boolean reverse) {
        IMChatMessage anchor = fetchMore ? null : lastShowTimeItem;
        for (int i = 0; i < items.size(); i++) {
            IMChatMessage message = items.get(i);
            if (setShowTimeFlag(message, anchor)) {
                anchor = message;
            }
        }
        if (reverse) {
            lastShowTimeItem = anchor;
        }
    }

}
