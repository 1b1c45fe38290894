/*
 * Integer request codes that tag each picker, capture or receipt request so result handlers can
 * tell which one came back.
 */
package com.teltavia.leadscloud.chat.basechat;

public class RequestCode {
    public static final int CAPTURE_VIDEO = 1;//录制视频
    public static final int GET_LOCAL_VIDEO = 2;//本地视频
    //本地文件
    public static final int GET_LOCAL_FILE = 3;
    public static final int PICK_IMAGE = 4;//本地图片
    public static final int PICKER_IMAGE_PREVIEW = 5;//图片确认
    public static final int PREVIEW_IMAGE_FROM_CAMERA = 6;//查看图片（拍照）
    public static final int GET_LOCAL_IMAGE = 7;//查看图片（来源）
    public static final int SEND_ACK_MESSAGE = 8;//服务器回执已读消息
    /**
     * Kept apart from the 1 to 8 range so it cannot clash with the other codes.
     */
    public static final int SELECT_DATABASE_FILE = 200;//选择资料库文件
}
