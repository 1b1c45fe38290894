/*
 * Base row for the web chat list. On each bind it picks up the recycled row's views, inflates the
 * subclass content layout once into the content frame and wires the clicks. It then sets time,
 * send status, avatar and left, right or centre alignment before the subclass binds its content.
 * Subclasses supply getContentResId, inflateContentView and bindContentView, and may change
 * isMiddleItem, isShowHeadImage, onItemClick and onItemLongClick. Time visibility and click events
 * go through ChatMessageAdapter when the adapter is one; otherwise times stay hidden and events
 * are dropped.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.chatadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.webchat.view.ChatHeadImageView;
import com.teltavia.leadscloud.lib.utils.ChatTimeUtil;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.BaseChatViewHolder;
import com.welmetix.im.RecyclerChatViewHolder;

/**
 * 网页聊天消息行的基类：时间、头像、气泡左右对齐、发送状态；子类提供并绑定内容布局
 */
public abstract class ChatMessageViewHolderBase extends RecyclerChatViewHolder<BaseChatMultiItemFetchLoadAdapter, BaseChatViewHolder, IMMessage> {

    /**
     * Kept typed as the base adapter; getMsgAdapter narrows it.
     */
    protected BaseChatMultiItemFetchLoadAdapter adapter;

    /**
     * Message of the current bind. The click listeners read this field at click time, so they act
     * on whatever message the row shows now.
     */
    protected IMMessage message;

    protected View view;
    protected Context context;

    protected TextView timeTextView;
    protected ChatHeadImageView avatarLeft;
    protected ChatHeadImageView avatarRight;
    protected LinearLayout nameLayout;
    protected FrameLayout contentContainer;
    protected ImageView alertButton;
    protected ProgressBar progressBar;

    protected View.OnLongClickListener longClickListener;

    public ChatMessageViewHolderBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Runs on every bind of a row that may be recycled. inflate must come first because
     * setClickListener and refresh use the views it finds.
     */
    @Override
    public void convert(BaseChatViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;
        inflate();
        setClickListener();
        refresh();
    }

    private void inflate() {
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        nameLayout = findViewById(R.id.message_item_name_layout);
        contentContainer = findViewById(R.id.message_item_content);
        alertButton = findViewById(R.id.message_item_alert);
        progressBar = findViewById(R.id.message_item_progress);

        // 内容布局只加载一次，复用的行里已经有了
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        // Called on every bind, reused rows included, so subclass view fields point at this row's
        // content.
        inflateContentView();
    }

    private void refresh() {
        // setStatus runs before bindContentView, so a subclass can still override the alert and
        // progress visibility it sets.
        setTimeTextView();
        setStatus();
        setHeadImageView();
        // The name row is hidden for every message in this base.
        nameLayout.setVisibility(View.GONE);
        setContent();
        bindContentView();
    }

    private void setTimeTextView() {
        ChatMessageAdapter msgAdapter = getMsgAdapter();
        // Rows under any other adapter never show a time.
        if (msgAdapter != null && msgAdapter.needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(ChatTimeUtil.getTimeShowString(message.getTime(), false));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 发送中显示进度，发送失败显示重发提示
     */
    private void setStatus() {
        MsgStatusEnum status = message.getStatus();
        // Failed messages show the alert in either direction. Progress shows only for outgoing
        // messages that are sending.
        if (status == MsgStatusEnum.fail) {
            alertButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (status == MsgStatusEnum.sending && !isReceivedMessage()) {
            alertButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            alertButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setHeadImageView() {
        ChatHeadImageView show = isReceivedMessage() ? avatarLeft : avatarRight;
        ChatHeadImageView hide = isReceivedMessage() ? avatarRight : avatarLeft;
        // The other side's avatar is hidden first, since a recycled row may have shown it for a
        // message going the opposite way.
        hide.setVisibility(View.GONE);
        // Centred rows and chat-room sessions show no avatar. Otherwise a fixed default image is
        // set.
        if (isMiddleItem() || !isShowHeadImage()) {
            show.setVisibility(View.GONE);
        } else {
            show.setVisibility(View.VISIBLE);
            show.setImageResource(R.drawable.default_head_chat);
        }
    }

    private void setContent() {
        // Both the body and the content frame move: centre for middle items, left for received,
        // right for sent.
        View body = findViewById(R.id.message_item_body);
        if (isMiddleItem()) {
            setGravity(body, Gravity.CENTER);
            setGravity(contentContainer, Gravity.CENTER);
        } else if (isReceivedMessage()) {
            setGravity(body, Gravity.LEFT);
            setGravity(contentContainer, Gravity.LEFT);
        } else {
            setGravity(body, Gravity.RIGHT);
            setGravity(contentContainer, Gravity.RIGHT);
        }
    }

    private void setClickListener() {
        // New listeners are created on every bind.
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatMessageAdapter msgAdapter = getMsgAdapter();
                // When onItemLongClick returns true, the adapter listener is skipped and false is
                // returned. Otherwise the event goes to the adapter's listener with the clicked
                // view and the row view, and is reported as consumed whatever the listener
                // returns.
                if (!onItemLongClick() && msgAdapter != null && msgAdapter.getEventListener() != null) {
                    msgAdapter.getEventListener().onViewHolderLongClick(v, view, message);
                    return true;
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMessageAdapter msgAdapter = getMsgAdapter();
                if (msgAdapter != null && msgAdapter.getEventListener() != null) {
                    // Passes the failed message to the host's onFailedBtnClick.
                    msgAdapter.getEventListener().onFailedBtnClick(message);
                }
            }
        });
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment. It searches the current row view, so it works only after convert has set view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public final ChatMessageAdapter getMsgAdapter() {
        // Returns null for any other adapter subclass; callers check for it.
        return adapter instanceof ChatMessageAdapter ? (ChatMessageAdapter) adapter : null;
    }

    public boolean isReceivedMessage() {
        // Only In counts as received; any other direction is laid out as sent.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * 居中显示(通知类消息)
     */
    public boolean isMiddleItem() {
        // Base returns false. A subclass returning true centres the row and hides both avatars.
        return false;
    }

    public boolean isShowHeadImage() {
        // Avatars show for every session type except ChatRoom.
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

    /**
     * 点击消息内容
     */
    public void onItemClick() {
    }

    /**
     * 长按由子类自己处理时返回 true
     */
    public boolean onItemLongClick() {
        return false;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    /**
     * Bubble backgrounds for received and sent messages, read from UiChatOptions; subclasses may
     * override them.
     */
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    /**
     * Applies the same width and height to each view. Each view must already have layout params.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams param = v.getLayoutParams();
            param.width = width;
            param.height = height;
            v.setLayoutParams(param);
        }
    }

    /**
     * Only FrameLayout, LinearLayout and RelativeLayout params are handled; for any other params
     * the call changes nothing.
     */
    public final void setGravity(View view, int gravity) {
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // RelativeLayout params have no gravity field, so the horizontal part is mapped to a
            // parent rule. Gravity.LEFT (3) stays 3 when masked and aligns left. Gravity.CENTER
            // (0x11) masked gives 1, which matches neither side, so it centres.
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            // Old rules are cleared first so a recycled row never holds two conflicting
            // alignments.
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            if (horizontal == Gravity.LEFT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (horizontal == Gravity.RIGHT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            view.setLayoutParams(params);
        }
    }
}
