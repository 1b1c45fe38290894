/*
 * Drives the message RecyclerView for one NetEase IM session. The constructor wires the adapter,
 * registers a message-status observer and loads the newest page ending at the anchor. The
 * adapter's fetch-more callback runs fetchOlder, which queries messages older than the first shown
 * item, and onMsgSend and onIncomingMessage append this session's messages to items and notify the
 * adapter. Query results arrive on SDK callbacks, and scrolls are posted to a main-looper handler,
 * which onDestroy clears together with the observer.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chatroom.audio.ChatMessageAudioControl;
import com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页聊天的消息列表：从云信加载本会话的历史(向上翻页取更早的)，接收、发送的消息追加到底部，消息状态变化时刷新
 */
public class ChatMessageListPanelEx {

    /**
     * 长按消息、首屏消息加载完成的回调
     */
    public interface ChatMessageClickListener {
        void clickListener(IMMessage item, View clickView, View viewHolderView);

        /**
         * Gets the first page once per load, either straight from the load callback or later, when
         * a listener is set.
         */
        void initData(List<IMMessage> messages);
    }

    /**
     * Page size. A query that yields fewer new messages than this ends fetch-more for the session.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;

    private ChatContainer container;
    private final View rootView;
    private final RecyclerView messageListView;
    /**
     * Passed to the adapter at construction, and the list this class appends to, searches and
     * updates by index.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final ChatMessageAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 只看记录(不收发)
     */
    private final boolean recordOnly;

    /**
     * 从服务器查询历史
     */
    private final boolean remote;

    /**
     * The first page is loaded from this message backwards. When it is null, an empty message for
     * the session with time 0 is used as the start instead.
     */
    private IMMessage anchor;
    private ChatMessageClickListener chatMessageClickListener;

    /**
     * 首屏消息(等点击监听设置后交给它)
     */
    private List<IMMessage> firstPage;

    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // The status observer gets events for every session, so only this session's messages
            // update rows.
            if (isMyMessage(message)) {
                onMessageStatusChange(message);
            }
        }
    };

    public ChatMessageListPanelEx(ChatContainer container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.rootView = rootView;
        this.anchor = anchor;
        this.recordOnly = recordOnly;
        this.remote = remote;

        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        adapter = new ChatMessageAdapter(messageListView, items);
        // Loading older history is driven by the adapter, which calls fetchOlder when it wants
        // more.
        adapter.setOnFetchMoreListener(this::fetchOlder);
        adapter.setEventListener(new ChatMessageAdapter.ViewHolderEventListener() {
            @Override
            public boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
                // The long click is consumed only when the proxy allows long clicks and a listener
                // is set. Otherwise false leaves the event to the view.
                if (ChatMessageListPanelEx.this.container.proxy.isLongClickEnabled() && chatMessageClickListener != null) {
                    chatMessageClickListener.clickListener(item, clickView, viewHolderView);
                    return true;
                }
                return false;
            }

            @Override
            public void onFailedBtnClick(IMMessage resendMessage) {
                // Only outgoing messages are resent. The status is set to sending and the row
                // updated before the send, so the row shows the new status before any send result
                // arrives.
                if (resendMessage.getDirect() == MsgDirectionEnum.Out) {
                    resendMessage.setStatus(com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.sending);
                    onMessageStatusChange(resendMessage);
                    ChatMessageListPanelEx.this.container.proxy.sendMessage(resendMessage);
                }
            }
        });
        messageListView.setAdapter(adapter);
        // The observer is registered here and removed only in onDestroy, so a panel that is never
        // destroyed keeps getting status events.
        registerObservers(true);
        loadFirstPage();
    }

    /**
     * Switches the panel to another session or anchor by clearing the shown data and loading
     * again. The observer stays registered and filters by the new container from then on.
     */
    public void reload(ChatContainer container, IMMessage anchor) {
        this.container = container;
        this.anchor = anchor;
        adapter.clearData();
        loadFirstPage();
    }

    public void setChatMessageClickListener(ChatMessageClickListener listener) {
        this.chatMessageClickListener = listener;
        // A first page that loaded before any listener existed is delivered now, then dropped so
        // it is handed over only once.
        if (listener != null && firstPage != null) {
            listener.initData(firstPage);
            firstPage = null;
        }
    }

    public List<IMMessage> getItems() {
        return items;
    }

    public ChatMessageAdapter getAdapter() {
        return adapter;
    }

    // ------------------------------------------------------------------ 加载

    private IMMessage anchorOrEmpty() {
        // Builds a fresh empty message on each call, so a null anchor never gets stored.
        return anchor != null ? anchor : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0L);
    }

    private void loadFirstPage() {
        final IMMessage start = anchorOrEmpty();
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(start, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        List<IMMessage> messages = new ArrayList<>();
                        // A failed or null result still goes on with an empty list, so the panel
                        // settles showing at most the anchor.
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            messages.addAll(result);
                        }
                        // The anchor is added at the end when the query did not return it, so the
                        // message the panel was opened on is shown either way.
                        if (anchor != null && !containsMessage(messages, anchor)) {
                            messages.add(anchor);
                        }
                        adapter.updateShowTimeItem(messages, true);
                        // A first page of 12 messages is below 20, so it goes through
                        // fetchMoreEnd; exactly 20 goes through fetchMoreComplete and leaves more
                        // loading possible.
                        if (messages.size() < LOAD_MESSAGE_COUNT) {
                            adapter.fetchMoreEnd(messages, true);
                        } else {
                            adapter.fetchMoreComplete(messages);
                        }
                        scrollToBottom();
                        // With no listener yet, the page is kept in firstPage until
                        // setChatMessageClickListener hands it over.
                        if (chatMessageClickListener != null) {
                            chatMessageClickListener.initData(messages);
                        } else {
                            firstPage = messages;
                        }
                    }
                });
    }

    private void fetchOlder() {
        // With nothing shown there is no message to query back from, so fetch-more is ended
        // straight away.
        if (items.isEmpty()) {
            adapter.fetchMoreEnd(null, true);
            return;
        }
        IMMessage first = items.get(0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(first, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        List<IMMessage> messages = new ArrayList<>();
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            for (IMMessage message : result) {
                                // Results already in items, matched by isTheSame, are dropped. For
                                // example, 20 results with 3 already shown leave 17, which is
                                // below 20 and so ends fetch-more.
                                if (!containsMessage(items, message)) {
                                    messages.add(message);
                                }
                            }
                        }
                        // The older messages are put ahead of the current items before
                        // updateShowTimeItem, matching where they sit at the top of the list.
                        List<IMMessage> all = new ArrayList<>(messages);
                        all.addAll(items);
                        adapter.updateShowTimeItem(all, true);
                        if (messages.size() < LOAD_MESSAGE_COUNT) {
                            adapter.fetchMoreEnd(messages, true);
                        } else {
                            adapter.fetchMoreComplete(messages);
                        }
                    }
                });
    }

    // ------------------------------------------------------------------ 收发

    public void onMsgSend(IMMessage message) {
        // A sent message from another session is ignored. One for this session is appended without
        // checking items.
        if (!isMyMessage(message)) {
            return;
        }
        List<IMMessage> added = new ArrayList<>();
        added.add(message);
        appendMessages(added);
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        List<IMMessage> added = new ArrayList<>();
        for (IMMessage message : messages) {
            // Drops messages for other sessions and any message already in items.
            if (isMyMessage(message) && !containsMessage(items, message)) {
                added.add(message);
            }
        }
        appendMessages(added);
    }

    private void appendMessages(List<IMMessage> added) {
        if (added.isEmpty()) {
            return;
        }
        // Adapter positions count header views, so with 1 header and 10 items the first new row
        // goes in at 11. The start is taken before addAll changes the size.
        int start = adapter.getHeaderLayoutCount() + items.size();
        items.addAll(added);
        adapter.updateShowTimeItem(added, false);
        adapter.notifyItemRangeInserted(start, added.size());
        scrollToBottom();
    }

    /**
     * 告诉对方已读到最后一条收到的消息
     */
    public void sendReceipt() {
        // No receipt is sent in record-only mode or when there is no account.
        if (recordOnly || container.account == null) {
            return;
        }
        IMMessage lastReceived = null;
        // Walks back from the newest item to the latest incoming message, skipping any outgoing
        // messages after it.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getDirect() == MsgDirectionEnum.In) {
                lastReceived = items.get(i);
                break;
            }
        }
        if (lastReceived != null) {
            NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, lastReceived);
        }
    }

    /**
     * 收到对方的已读回执
     */
    public void receiveReceipt() {
        refreshMessageList();
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void refreshCurrentData(int index) {
        if (index >= 0 && index < items.size()) {
            adapter.notifyDataItemChanged(index);
        }
    }

    public void scrollToBottom() {
        // The scroll runs later on the main thread and checks items again then. onDestroy removes
        // any scroll still queued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!items.isEmpty()) {
                    messageListView.scrollToPosition(adapter.getBottomDataPosition());
                }
            }
        });
    }

    private void onMessageStatusChange(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            // Matched by isTheSame, the stored object is replaced with the updated one and only
            // that row refreshed. Messages not shown are ignored.
            if (items.get(i).isTheSame(message)) {
                items.set(i, message);
                adapter.notifyDataItemChanged(i);
                return;
            }
        }
    }

    private boolean isMyMessage(IMMessage message) {
        // A message belongs here when both the session type and the session id match the
        // container. TextUtils.equals also handles a null id, and a null message never matches.
        return message != null && message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    private static boolean containsMessage(List<IMMessage> list, IMMessage message) {
        for (IMMessage item : list) {
            if (item.isTheSame(message)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ 生命周期

    private void registerObservers(boolean register) {
        // The same observer instance is passed to register and to unregister, which is why it is
        // kept in a final field.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, register);
    }

    public void onPause() {
        // The audio control is one global instance, so this stops any voice message that is
        // playing, from whichever panel started it.
        ChatMessageAudioControl.getInstance().stopAudio();
    }

    public void onDestroy() {
        registerObservers(false);
        // Drops queued scroll posts so none run after the panel is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 返回时停止播放语音
     */
    public boolean onBackPressed() {
        ChatMessageAudioControl.getInstance().stopAudio();
        // Returns false, so the back press is not consumed and still reaches the caller.
        return false;
    }
}
