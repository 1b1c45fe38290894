// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): message type.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, file, notification, tip
}
