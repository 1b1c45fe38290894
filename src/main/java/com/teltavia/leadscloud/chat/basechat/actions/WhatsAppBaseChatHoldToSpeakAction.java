/*
 * Starts voice message recording from the chat. onClick works out a panel height, asks for storage
 * access, then asks for audio read and record permissions. Only when both audio permissions are
 * granted does it open a bottom recording dialog. When the dialog reports a recorded file path,
 * the action wraps it as an audio multipart body and sends it through the proxy.
 */
package com.teltavia.leadscloud.chat.basechat.actions;

import android.Manifest;
import android.view.Gravity;

import com.welmetix.input.KeyboardPanelUtil;
import com.welmetix.utils.MarketUtils;
import com.welmetix.utils.UtilsKt;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.teltavia.leadscloud.chat.basechat.dialog.RecordAudioDialog;
import com.teltavia.leadscloud.chat.basechat.model.MsgChatTypeEnum;
import com.teltavia.leadscloud.chat.basechat.widget.RecordAudioView;
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint;

import java.util.List;

import okhttp3.MultipartBody;

public class WhatsAppBaseChatHoldToSpeakAction extends ImBaseAction {

    public WhatsAppBaseChatHoldToSpeakAction() {
    }

    @Override
    public void onClick() {
        int keyboardHeight = KeyboardPanelUtil.getKeyboardHeight(getActivity());
        // With no known keyboard height the panel is a fixed 343dp. Otherwise it is the keyboard
        // height plus 60dp, so a 700px keyboard yields 700px plus 60dp converted to pixels.
        int height = keyboardHeight == 0 ? UtilsKt.getDp(343) : keyboardHeight + UtilsKt.getDp(60);
        // The audio permissions are requested only inside this grant callback, so nothing further
        // happens here unless storage access is granted first.
        XXPermissions.with(getActivity()).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // 申请读取音频和录音权限
                String[] permission = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO};
                XXPermissions.with(getActivity())
                        .permission(permission)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                //判断权限
                                if (all) {
                                    // 显示发送语音的Dialog
                                    new RecordAudioDialog(getActivity(), new RecordAudioView.RecordAudioStatus() {
                                        @Override
                                        public void getServerUrl(String localUrl, LoadFileListener fileListener) {
                                            //创建录音文件对象发送消息


                                            BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送语音");
                                            // The dialog's listener is passed straight into the
                                            // upload, so it receives this audio file's progress.
                                            // The body is sent with true, as a single file.
                                            MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(localUrl, MsgChatTypeEnum.audio, fileListener);
                                            getProxy().sendFileMessage(builder, true);
                                        }

                                    })
                                            .setWidth(1f)
                                            .setMaxHeight(height)
                                            .setGravity(Gravity.BOTTOM)
                                            .show();
                                } else {
                                    MarketUtils.goIntentSetting( getContainer().activity, 100);
                                }
                            }
                        });
            }
        });
    }
}
