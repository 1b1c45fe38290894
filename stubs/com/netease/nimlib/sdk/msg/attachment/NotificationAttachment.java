// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): attachment of a notification message.
package com.netease.nimlib.sdk.msg.attachment;

public class NotificationAttachment implements MsgAttachment {
}
