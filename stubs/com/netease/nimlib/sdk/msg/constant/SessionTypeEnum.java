// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): session type.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, ChatRoom
}
