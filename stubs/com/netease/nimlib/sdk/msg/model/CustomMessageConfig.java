// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** Whether the message counts towards its session's unread count. */
    public boolean enableUnreadCount = true;
}
