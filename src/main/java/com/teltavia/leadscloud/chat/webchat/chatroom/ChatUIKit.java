/*
 * Keeps web chat state in static fields: the application context and SDK options set by init, and
 * three observable registries created when the class loads. init has to run before getContext is
 * read, since ChatMessageAudioControl.getInstance builds its one instance from that context. init
 * also registers MsgViewHolderNotification as the view holder for tip messages.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.teltavia.leadscloud.chat.webchat.chatroom.onlinestaus.OnlineStateChangeObservable;
import com.teltavia.leadscloud.chat.webchat.chatroom.userobserver.ContactChangedObservable;
import com.teltavia.leadscloud.chat.webchat.chatroom.userobserver.UserInfoObservable;
import com.teltavia.leadscloud.chat.webchat.chatroom.viewholder.ChatMessageViewHolderFactory;
import com.teltavia.leadscloud.chat.webchat.chatroom.viewholder.MsgViewHolderNotification;

/**
 * 网页聊天界面的入口：保存应用上下文和 SDK 参数，持有用户资料、好友、在线状态的监听者列表
 */
public final class ChatUIKit {

    private static Context context;
    private static SDKOptions options;

    /**
     * Created eagerly and never replaced, so each getter returns the same instance for the whole
     * process.
     */
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();

    private ChatUIKit() {
    }

    public static void init(Context context, SDKOptions options) {
        // Only the application context is kept, so no activity is held by this static field.
        ChatUIKit.context = context.getApplicationContext();
        ChatUIKit.options = options;
        // Tip messages (a refused send, a message the visitor blocked) show as a centred label.
        ChatMessageViewHolderFactory.registerTipMsgViewHolder(MsgViewHolderNotification.class);
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }
}
