/*
 * Binds one chat message row for a RecyclerView adapter, with subclasses supplying the
 * message-type content. convert stores the row view, context and message in fields. inflate then
 * finds the shared views and fills contentContainer with the subclass layout, and bindHolder and
 * refreshChildView give subclasses hooks around refresh, which lays out the common parts and calls
 * bindContentView. Every step reads the message field, so convert must run before anything else
 * touches it, and getMsgAdapter assumes the adapter passed in is a DialogChatMsgAdapter. Direction
 * follows the message flow: "in" puts avatar, nickname and content on the left, and any other flow
 * puts them on the right.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmetix.glide.ImageLoader;
import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.im.BaseChatViewHolder;
import com.welmetix.im.RecyclerChatViewHolder;
import com.welmetix.utils.DateUtil;
import com.welmetix.utils.UtilsKt;
import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.whatsapp.util.WhatsAppEncryptUtil;
import com.teltavia.leadscloud.common.bean.ChatHistoryMessageItem;
import com.teltavia.leadscloud.lib.utils.ChatTimeUtil;

import java.util.ArrayList;

/**
 * 对话消息体父类，所有对话消息体都继承此类并实现抽象方法
 */
public abstract class DialogChatMsgViewHolderBase extends RecyclerChatViewHolder<BaseChatMultiItemFetchLoadAdapter, BaseChatViewHolder, ChatHistoryMessageItem> {

    /**
     * Rebuilt on each convert and set on contentContainer; it reads the view and message fields
     * when the press happens, so it acts on whatever row is bound at that moment.
     */
    protected View.OnLongClickListener longClickListener;

    protected TextView timeTextView;
    protected CircleImageView avatarLeft;
    protected CircleImageView avatarRight;

    protected LinearLayout messageItemNameLayout;
    protected TextView messageItemNickname;
    protected TextView tvDeleteMsg;

    protected FrameLayout contentContainer;
    protected View view;
    protected Context context;
    /**
     * Set in convert and null until the first bind, so the helpers below that read it must not run
     * earlier.
     */
    protected ChatHistoryMessageItem message;
    protected BaseChatMultiItemFetchLoadAdapter adapter;


    public DialogChatMsgViewHolderBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Hook for subclasses to take over a long press; returning true makes the shared listener skip
     * the adapter's event listener and report the press as not handled.
     */
    public boolean onItemLongClick() {
        return false;
    }

    private void setClickListener() {
        this.longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClick()) {
                    return false;
                }
                // Without an event listener on the adapter, the press is reported as not handled.
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);

                    return true;
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(this.longClickListener);
    }

    private void setTimeTextView() {
        // The adapter decides per message whether a time row is shown; a hidden time uses GONE so
        // it takes no space.
        if (getMsgAdapter().needShowTime(this.message)) {
            timeTextView.setVisibility(View.VISIBLE);
            long time;
            // With timestamp type 10 the string is parsed as a plain long of milliseconds, and a
            // non-numeric string would throw NumberFormatException; any other type goes through
            // DateUtil.parseTimeToMillis.
            if (message.getMsgTimestampTyoe() == 10) {
                time = Long.parseLong(this.message.getMsgTimestamp());
            } else {
                time = DateUtil.parseTimeToMillis(message.getMsgTimestamp());
            }
            String timeString = ChatTimeUtil.getTimeShowString(time, false);
            timeTextView.setText(timeString);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示头像，子类重写
     */
    public boolean isShowHeadImage() {
        return true;
    }

    private void setHeadImageView() {
        // At most one avatar is visible: received messages use the left one with the online
        // placeholder, sent ones the right one with the service placeholder, and subclasses
        // returning false from isShowHeadImage hide both.
        if (isShowHeadImage()) {
            /**
             * 设置客户或者客服头像
             */
            String fromAvatar = message.getFromAvatar();
            if (isReceivedMessage()) {
                avatarLeft.setVisibility(View.VISIBLE);
                avatarRight.setVisibility(View.GONE);
                ImageLoader.Companion.getInstance().loadImage(fromAvatar, avatarLeft, R.drawable.chat_icon_ima_online);
            } else {
                avatarLeft.setVisibility(View.GONE);
                avatarRight.setVisibility(View.VISIBLE);
                ImageLoader.Companion.getInstance().loadImage(fromAvatar, avatarRight, R.drawable.icon_chat_service);
            }
        } else {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
        }
    }

    private void setTitleName() {
        if (message.isTeam()) {
            // 群聊显示
            messageItemNameLayout.setVisibility(View.VISIBLE);
        } else {
            if (isReceivedMessage()) {
                // 收到的消息，不显示名字栏
                messageItemNameLayout.setVisibility(View.GONE);
            } else {
                // 发出的消息，显示名字栏
                messageItemNameLayout.setVisibility(View.VISIBLE);
            }
        }
        // Nickname alignment is set whether or not the name bar is visible.
        if (isReceivedMessage()) {
            messageItemNickname.setGravity(Gravity.LEFT);
        } else {
            messageItemNickname.setGravity(Gravity.RIGHT);
        }
        // Group-chat nicknames pass through encryptWhatsAppNumber along with the user's bound
        // account, while one-to-one nicknames are shown as they are.
        if (message.isTeam()) {
            String encryptNickname = WhatsAppEncryptUtil.INSTANCE.encryptWhatsAppNumber(
                    message.getFromNick(),
                    message.getUserBindWaAccount(),
                    true
            );
            messageItemNickname.setText(encryptNickname);
        } else {
            messageItemNickname.setText(message.getFromNick());
        }
    }

    private void setContent() {
        // The body container is looked up on every bind; setGravity only changes it when its
        // layout params are FrameLayout or LinearLayout params.
        LinearLayout msgContainer = view.findViewById(R.id.message_item_body);
        if (isReceivedMessage()) {
            setGravity(msgContainer, Gravity.LEFT);
        } else {
            setGravity(msgContainer, Gravity.RIGHT);
        }
    }

    /**
     * 已删除提示
     */
    private void showDeleteMsg() {
        // Flag "2" shows the deleted notice and "3" the withdrawn notice, each aligning
        // contentContainer to the message's side, while any other value hides it. The flag must
        // not be null, because a switch on a String dereferences it.
        switch (message.getDeleteFlag()) {
            case "2":
                tvDeleteMsg.setVisibility(View.VISIBLE);
                tvDeleteMsg.setText(UtilsKt.id2String(R.string.this_message_has_been_deleted));
                if (isReceivedMessage()) {
                    setGravity(contentContainer, Gravity.LEFT);
                } else {
                    setGravity(contentContainer, Gravity.RIGHT);
                }
                break;
            case "3":
                tvDeleteMsg.setVisibility(View.VISIBLE);
                tvDeleteMsg.setText(UtilsKt.id2String(R.string.this_message_has_been_withdrawn));
                if (isReceivedMessage()) {
                    setGravity(contentContainer, Gravity.LEFT);
                } else {
                    setGravity(contentContainer, Gravity.RIGHT);
                }
                break;
            default:
                tvDeleteMsg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 是否是非自己发的消息
     *
     * @return boolean true 代表别人
     */
    public boolean isReceivedMessage() {
        // TextUtils.equals accepts null, so a message with no flow counts as sent and is drawn on
        // the right.
        if (TextUtils.equals(message.getFlow(), "in")) {
            return true;
        }
        return false;
    }

    /**
     * These three checks read the same deleteFlag, so a message is at most one of withdrawn ("3"),
     * deleted ("2") or edited ("100").
     */
    public boolean isUndoMsg() {
        return TextUtils.equals(message.getDeleteFlag(), "3");
    }


    public boolean isDeleteMsg() {
        return TextUtils.equals(message.getDeleteFlag(), "2");
    }

    public boolean isEditedMsg() {
        return TextUtils.equals(message.getDeleteFlag(), "100");
    }

    @Override
    public void convert(BaseChatViewHolder holder, ChatHistoryMessageItem data, int position, boolean isScrolling) {
        // The fields are set first because every later step reads them; inflate has to run before
        // setClickListener, which attaches to the contentContainer that inflate looks up.
        this.view = holder.getConvertView();
        this.context = holder.getContext();
        this.message = data;

        inflate();
        bindHolder(holder);
        setClickListener();
        refresh();
        refreshChildView();
    }

    /**
     * Searches only inside the current row view, so it works only after convert has set view.
     */
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * 左边背景,子类可重写
     */
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    /**
     * 右边背景，子类可重写
     */
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    /**
     * 加载布局
     */
    public final void inflate() {
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        messageItemNameLayout = findViewById(R.id.message_item_name_layout);
        messageItemNickname = findViewById(R.id.message_item_nickname);
        contentContainer = findViewById(R.id.message_item_content);
        tvDeleteMsg = (TextView) findViewById(R.id.tv_delete_msg);
        // The content layout is inflated only into an empty container, so a reused row keeps its
        // existing content instead of gaining a second copy; inflateContentView still runs each
        // time so the subclass fields are looked up again.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        inflateContentView();
    }

    public final DialogChatMsgAdapter getMsgAdapter() {
        // Unchecked cast: an adapter of any other type throws ClassCastException here, whereas
        // getAdapterImages checks the type first.
        return ((DialogChatMsgAdapter) adapter);
    }


    /**
     * The common parts are laid out before bindContentView, and the delete notice is applied last,
     * after the subclass has bound its content.
     */
    public final void refresh() {
        setTimeTextView();
        setHeadImageView();
        setTitleName();
        setContent();
        bindContentView();
        showDeleteMsg();
    }

    public void setLayoutParams(int width, int height, View... views) {
        ViewGroup.LayoutParams params;
        for (View view : views) {
            // Each view must already have layout params, and the same width and height values are
            // written to all of them.
            params = view.getLayoutParams();
            params.width = width;
            params.height = height;

            view.setLayoutParams(params);
        }
    }

    public final void setGravity(View view, boolean isLeft) {
        // The view must have RelativeLayout params, or the cast throws ClassCastException; addRule
        // only adds the chosen alignment rule.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isLeft) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(params);
    }

    public final void setGravity(View view, int gravity) {
        // Only FrameLayout and LinearLayout params get the gravity; with any other params type the
        // view is left unchanged.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        }
    }


    /**
     * 获取图片列表
     */
    public ArrayList<String> getAdapterImages() {
        ArrayList<String> images = new ArrayList<>();
        // Falls back to an empty list when the adapter is missing or of another type.
        if (adapter != null && ((adapter) instanceof DialogChatMsgAdapter)) {
            images = ((DialogChatMsgAdapter) adapter).getImageList();
        }
        return images;
    }

    /**
     * 消息内容区域的布局
     */
    public abstract int getContentResId();

    /**
     * inflate Content View
     */
    public abstract void inflateContentView();

    /**
     * 绑定内容区域的数据
     */
    public abstract void bindContentView();

    /**
     * 把整条消息绑定到holder
     */
    public void bindHolder(BaseChatViewHolder holderBase) {
    }

    public void refreshChildView() {
    }


    public void setOnChildClickListener(int childId) {
        // Reports the click with contentContainer, the row view, the child id and the current
        // message; without an event listener it is dropped.
        if (getMsgAdapter().getEventListener() != null) {
            getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, childId, message);
        }

    }
}
