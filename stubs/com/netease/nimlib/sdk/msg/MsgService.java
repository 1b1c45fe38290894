// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): message and recent-contact service; NimStandIn implements it.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Chatting account meaning "no session on screen". */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /** Sends a message; resend is true when sending a failed message again. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores a message on this device only; notify also updates the recent contacts. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    void updateIMMessageStatus(IMMessage message);

    /** Checks content against the local word list; matches are replaced with replacement. */
    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);

    /** The session on screen: its unread count is cleared and kept at 0. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * Creates an empty session (no message yet) with the given tag and time; saveToDB keeps it in
     * the recent-contact list, linkToLastMessage fills it from the session's last stored message.
     */
    RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time,
                                           boolean saveToDB, boolean linkToLastMessage);

    /** Stores the session and tells the recent-contact observers. */
    void updateRecentAndNotify(RecentContact recent);

    void deleteRecentContact(RecentContact recent);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    /** History of anchor's session from anchor's time on, in direction, at most limit messages. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                          boolean asc);

    /** Messages of one type in anchor's session older than anchor (time 0: all), newest first. */
    InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit);

    /** Tells the peer that the messages up to message have been read. */
    InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message);

    /** Fetches the attachment (thumb: its thumbnail). */
    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);
}
