/*
 * Binds one chat message row. convert stores the holder's root view, context and message, and
 * looks up the shared child views. It inflates the subclass's content layout into the content
 * container, wires the click listeners, then calls refresh to set the time, withdraw notice,
 * avatar, group nickname, body alignment, content and deletion label. Subclasses supply the layout
 * id, their view lookups and their binding through three abstract methods. The message's
 * deleteFlag drives most branches, and isSuperAdminUnder switches to a mode that always shows
 * content and labels flags 2 and 3 instead of hiding the row. Clicks are forwarded to the
 * WhatsAppChatAdapter's event listener.
 */
package com.teltavia.leadscloud.chat.basechat.viewholder;

import android.content.Context;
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
import com.welmetix.utils.UtilsKt;
import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.UiChatOptions;
import com.teltavia.leadscloud.chat.basechat.adapter.WhatsAppChatAdapter;
import com.teltavia.leadscloud.chat.basechat.model.IMChatMessage;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatDirectionEnum;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum;
import com.teltavia.leadscloud.chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.leadscloud.chat.whatsapp.util.Util;
import com.teltavia.leadscloud.lib.utils.ChatTimeUtil;

/**
 * All state lives in fields that convert overwrites on every bind, so a reused holder always works
 * on its latest message.
 */
public abstract class MsgWhatsAppViewHolderBase extends RecyclerChatViewHolder<BaseChatMultiItemFetchLoadAdapter, BaseChatViewHolder, IMChatMessage> {

    /**
     * Kept separately from the superclass copy so getMsgAdapter can downcast it.
     */
    protected BaseChatMultiItemFetchLoadAdapter adapter;

    /**
     * Set in convert and read by every setter below, so none of them may run before convert.
     */
    protected IMChatMessage message;

    // view holder
    protected View view;
    protected Context context;

    protected TextView timeTextView;
    protected CircleImageView avatarLeft;
    protected CircleImageView avatarRight;
    protected LinearLayout messageItemNameLayout;
    protected TextView messageItemNickname;
    protected LinearLayout llMessageItemWithdraw;
    private TextView tv_message_item_withdraw;
    private TextView tv_message_item_recreate;

    /**
     * Hosts the subclass layout; it receives the long-click listener and is passed as the anchor
     * in every listener callback.
     */
    protected FrameLayout contentContainer;
    /**
     * Only ever made visible in the isSuperAdminUnder mode, by showDeleteMsg.
     */
    protected TextView tvDeleteMsg;

    /**
     * Rebuilt on every bind by setClickListener.
     */
    protected View.OnLongClickListener longClickListener;
    protected View.OnClickListener onClickListener;

    public MsgWhatsAppViewHolderBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Runs on every bind, so the field lookups always match the current convert view.
     */
    private void inflate() {
        timeTextView = findViewById(R.id.message_item_time);

        llMessageItemWithdraw = findViewById(R.id.ll_message_item_withdraw);
        tv_message_item_withdraw = findViewById(R.id.tv_message_item_withdraw);
        tv_message_item_recreate = findViewById(R.id.tv_message_item_recreate);


        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        messageItemNameLayout = findViewById(R.id.message_item_name_layout);
        messageItemNickname = findViewById(R.id.message_item_nickname);

        contentContainer = findViewById(R.id.message_item_content);
        tvDeleteMsg = findViewById(R.id.tv_delete_msg);

        // An empty container means the subclass layout has not been added yet; without this check
        // each rebind of a recycled row would append another copy.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }

        // Runs after the content layout is inflated, so the subclass's findViewById calls can find
        // its views.
        inflateContentView();
    }

    /**
     * Withdrawn messages (flag 3) skip subclass binding unless isSuperAdminUnder is set, in which
     * case the content is bound anyway.
     */
    private void isBindContentView(){
        //考虑到超管可以看到所有的消息内容，防止拦截
        if (message.isSuperAdminUnder()) {
            bindContentView();
        } else {
            //接收方没有撤回说明中，添加拦截器
            if (!isUndoMsg()){
                bindContentView();
            }else{
                //只需要处理撤回和已删除的消息样式更改，不用处理消息内容样式更改
            }
        }
    }

    private void setTimeTextView() {
        if (getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            String timeString = ChatTimeUtil.getTimeShowString(message.getTime(), false);
            timeTextView.setText(timeString);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the withdraw row only for flag 3 outside the isSuperAdminUnder mode, and picks the
     * text by direction and session type.
     */
    private void setWithdrawTextView() {
        if (message.isSuperAdminUnder()) {
            llMessageItemWithdraw.setVisibility(View.GONE);
        }else{
            //接受撤回说明方是自己撤回还是对方撤回
            if (isUndoMsg()){
                llMessageItemWithdraw.setVisibility(View.VISIBLE);
                tv_message_item_recreate.setVisibility(View.GONE);
                if (isReceivedMessage()) {
                    if (message.getSessionType() == SessionChatTypeEnum.P2P) {
                        tv_message_item_withdraw.setText(UtilsKt.id2String(R.string.the_other_party_withdrew_a_message));
                    } else {
                        String showNickname = message.getFromNick();
                        // For a group message whose sender nick has 20 characters, the first 15
                        // are kept and "..." is added before the withdrawn suffix.
                        if (message.getFromNick().length() >= 15) {
                            showNickname = message.getFromNick().substring(0, 15) + "...";
                        }
                        tv_message_item_withdraw.setText(showNickname + UtilsKt.id2String(R.string.message_was_withdrawn));
                    }
                } else {
                    tv_message_item_withdraw.setText(UtilsKt.id2String(R.string.you_withdrew_a_message));
                    // The re-edit link appears only for your own withdrawn text messages; tapping
                    // it reports tv_message_item_recreate through onClickListener.
                    if (message.getMsgType() == MsgChatTypeEnum.text) {
                        tv_message_item_recreate.setVisibility(View.VISIBLE);
                        tv_message_item_recreate.setText(UtilsKt.id2String(R.string.re_edit));
                    }
                }
            }else{
                llMessageItemWithdraw.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the avatar by direction: left for received, right for sent. A withdrawn message hides
     * it and returns early. Otherwise isShowHeadImage decides, and the placeholder differs between
     * P2P and group sessions.
     */
    private void setHeadImageView() {
        CircleImageView headImageView;
        // head image
        if (isReceivedMessage()) {
            headImageView = avatarLeft;
        } else {
            headImageView = avatarRight;
        }
        if (message.isSuperAdminUnder()) {

        } else {
            if (isUndoMsg()) {
                headImageView.setVisibility(View.GONE);
                return;
            }
        }

        if (!isShowHeadImage()) {
            headImageView.setVisibility(View.GONE);
        } else {
            headImageView.setVisibility(View.VISIBLE);
            if (message.getSessionType() == SessionChatTypeEnum.P2P) {
                ImageLoader.Companion.getInstance().loadImage(message.getAvatar(), headImageView, R.drawable.default_head_chat);
            } else {
                ImageLoader.Companion.getInstance().loadImage(message.getAvatar(), headImageView, R.drawable.default_head_group_chat);
            }
        }
    }

    /**
     * 判断是否显示头像
     */
    public boolean isShowHeadImage() {
        // Subclasses override this to show the avatar; the base default keeps it hidden.
        return false;
    }

    /**
     * The nickname row is shown only for received messages in non-P2P sessions, with the text
     * taken from getGroupName. It is hidden for withdrawn messages outside the isSuperAdminUnder
     * mode.
     */
    private void setTitleName() {
        if (message.isSuperAdminUnder()) {

        } else {
            if (isUndoMsg()) {
                messageItemNameLayout.setVisibility(View.GONE);
                return;
            }
        }
        if (message.getSessionType() == SessionChatTypeEnum.P2P) {
            messageItemNameLayout.setVisibility(View.GONE);
        } else {
            if (isReceivedMessage()) {
                // The boolean setGravity overload casts to RelativeLayout.LayoutParams, so this
                // row must sit in a RelativeLayout.
                setGravity(messageItemNameLayout, true);
                messageItemNameLayout.setVisibility(View.VISIBLE);
                messageItemNickname.setText(message.getGroupName());
            } else {
                setGravity(messageItemNameLayout, false);
                messageItemNameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unchecked cast: the assigned field type must match the real view class, or a
     * ClassCastException is thrown at the assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Returns null when the adapter is not a WhatsAppChatAdapter.
     */
    public final WhatsAppChatAdapter getMsgAdapter() {
        if (adapter instanceof WhatsAppChatAdapter) {
            return (WhatsAppChatAdapter) adapter;
        } else {
            return null;
        }
    }

    /**
     * ****************************** 界面绘制 **********************************
     */

    // 刷新界面气泡等视图信息，用于在刷新整个消息条目是调用。
    public void refresh() {
        // Each step reads only the current message. Content binding runs after the body's
        // visibility and gravity are set, and showDeleteMsg runs last to align the container.
        setTimeTextView();
        setWithdrawTextView();
        setHeadImageView();
        setTitleName();
        setContent();
        isBindContentView();
        showDeleteMsg();
    }

    /**
     * The body is hidden for withdrawn messages outside the isSuperAdminUnder mode; otherwise it
     * is shown and aligned left for received messages, right for sent ones.
     */
    private void setContent() {
        View body = view.findViewById(R.id.message_item_body);
        if (message.isSuperAdminUnder()) {
            body.setVisibility(View.VISIBLE);
        } else {
            if (isUndoMsg()) {
                body.setVisibility(View.GONE);
                return;
            }
            body.setVisibility(View.VISIBLE);
        }
        if (isReceivedMessage()) {
            setGravity(body, Gravity.LEFT);
        } else {
            setGravity(body, Gravity.RIGHT);
        }
    }


    /**
     * Only in the isSuperAdminUnder mode, flag 2 shows the deleted label and flag 3 the withdrawn
     * label, each aligned by direction; any other flag, or the normal mode, hides the label.
     */
    private void showDeleteMsg() {
        if (message.isSuperAdminUnder()) {
            switch (message.deleteFlag()) {
                case 2:
                    tvDeleteMsg.setVisibility(View.VISIBLE);
                    tvDeleteMsg.setText(UtilsKt.id2String(R.string.this_message_has_been_deleted));
                    if (isReceivedMessage()) {
                        setGravity(contentContainer, Gravity.LEFT);
                    } else {
                        setGravity(contentContainer, Gravity.RIGHT);
                    }
                    break;
                case 3:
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
        } else {
            tvDeleteMsg.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否撤回
     */
    public boolean isUndoMsg() {
        return message.deleteFlag() == 3 ? true : false;
    }

    /**
     * 判断是否删除
     */
    public boolean isDeleteMsg() {
        return message.deleteFlag() == 2 ? true : false;
    }

    /**
     * 判断是否修改
     */
    public boolean isEditedMsg() {
        // Edited, deleted and withdrawn states all share the single deleteFlag field, so a message
        // can be in only one of them at a time.
        return message.deleteFlag() == Util.EDIT_MSG_TYPE ? true : false;
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgChatDirectionEnum.In;
    }


    /**
     * ***********************************  其他 ***************************************************
     */

    /**
     * 触发到view holder点击事件响应
     */
    public boolean onItemLongClick() {
        // An override that returns true stops the long-click listener from calling the adapter's
        // listener and makes it return false.
        return false;
    }


    /**
     * Layout resource inflated into contentContainer the first time the row is bound.
     */
    public abstract int getContentResId();


    /**
     * Called on every bind after the content layout exists; subclasses look up their views here.
     */
    public abstract void inflateContentView();


    /**
     * Called from refresh only when isBindContentView allows it.
     */
    public abstract void bindContentView();

    /**
     * Defaults come from UiChatOptions; subclasses may override them, as the card holder does for
     * the right bubble.
     */
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    /**
     * Changes each view's existing LayoutParams in place, so every view passed must already have
     * params.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams param = view.getLayoutParams();
            param.width = width;
            param.height = height;
            view.setLayoutParams(param);
        }
    }

    /**
     * Forwards the container, root view, the given view id and the current message to the
     * adapter's listener, if one is set.
     */
    public void setOnChildClickListener(int viewId) {
        if (getMsgAdapter().getEventListener() != null)
            getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, viewId, message);
    }

    /**
     * Only FrameLayout and LinearLayout params are handled; views with any other params type are
     * left unchanged.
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
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams and adds a parent-alignment rule for the chosen side.
     */
    public final void setGravity(View view, boolean isLeft) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isLeft) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Hook called after the views are looked up and before the listeners and refresh; the default
     * does nothing.
     */
    public void bindHolder(BaseChatViewHolder holder) {
    }

    @Override
    public void convert(BaseChatViewHolder holder, IMChatMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;
        // Must come before setClickListener and refresh, because both use the views looked up
        // here.
        inflate();
        bindHolder(holder);
        setClickListener();
        refresh();
    }

    /**
     * The anonymous listeners read the holder's fields when clicked, so after a rebind they report
     * the new message and views.
     */
    private void setClickListener() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The event is consumed only when onItemLongClick returns false and a listener
                // exists; otherwise returning false leaves the long press unhandled.
                if (!onItemLongClick() && getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);
                    return true;
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, R.id.tv_message_item_recreate, message);
                }
            }
        };
        tv_message_item_recreate.setOnClickListener(onClickListener);
        messageItemNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getEventListener() != null)
                    getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, R.id.message_item_nickname, message);
            }
        });
    }
}
