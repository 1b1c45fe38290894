/*
 * Runs the pick-image flow for a chat action: a click asks for the storage-management permission,
 * then opens either the album picker or the camera depending on type. Control goes onClick,
 * showSelector, isNeedRequestPerm, the picker callback, onPickImageActivityResult,
 * sendImageAfterSelfImagePicker and finally the subclass's onPicked, once for each file the send
 * helper reports. Results come back through picker callbacks, not activity results. The type value
 * chosen at construction is the only state that decides which picker opens.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.actions;

import android.content.Intent;
import android.widget.Toast;

import com.welmetix.utils.LocalMedia;
import com.welmetix.utils.PictureSelectorManager;
import com.welmetix.utils.UtilsKt;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chat.chatHelper.ChatSendImageHelper;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.teltavia.leadscloud.common.util.PermissionDenialHandler;

/**
 * 底部图片  发送图片按钮  打开相册  "图片"按钮对应的ChatAction抽象基类
 */
public abstract class ChatPickImageAction extends BaseChatAction {

    /**
     * Upper limit on how many images the album picker lets the user choose in one pass.
     */
    private final static int PICK_IMAGE_COUNT = 9;
    private boolean multiSelect; // 是否多选
    /**
     * 1 opens the album and 2 opens the camera; any other value means a granted permission opens
     * nothing.
     */
    private int type;//type 1相册  2照相

    public ChatPickImageAction(boolean multiSelect,int type) {
        this.multiSelect = multiSelect;
        this.type = type;
    }

    /**
     * 会从本地路径集合中回调一个
     *
     * @param file
     */
    public abstract void onPicked(File file);

    //底部图片  发送图片按钮  点击之后的回调
    @Override
    public void onClick() {
        showSelector(multiSelect);
    }

    /**
     * A picker opens only inside onGranted, so nothing is shown until the permission request
     * finishes; the all flag is not checked, so a partial grant also proceeds.
     */
    private void isNeedRequestPerm(){
        XXPermissions.with(getActivity())
                // 申请文件管理权限
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if(type == 1){
                            // The album picker starts with an empty preselection and allows up to
                            // PICK_IMAGE_COUNT images.
                            PictureSelectorManager.Companion.getInstance().pictureSelect(getActivity(),
                                    new ArrayList<LocalMedia>(),
                                    new PictureSelectorManager.SelectPicCallBack() {
                                        @Override
                                        public void resultPicList(@NotNull List<LocalMedia> localMediaList) {
                                            onPickImageActivityResult(localMediaList);
                                        }
                                    },
                                    PICK_IMAGE_COUNT, true);
                        }
                        else
                        if( type == 2 ){
                            PictureSelectorManager.Companion.getInstance().openCamera(getActivity(), new PictureSelectorManager.SelectPicCallBack() {
                                @Override
                                public void resultPicList(@NotNull List<LocalMedia> localMediaList) {
                                    onPickImageActivityResult(localMediaList);
                                }
                            }, true);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Denial is passed to the shared handler along with the never flag, which
                        // marks permissions the user has refused for good.
                        PermissionDenialHandler.onDenied(this, permissions, never);
                    }
                });


    }

    /**
     * 打开相册
     *
     * @param needMultiSelected
     */
    private void showSelector(boolean needMultiSelected) {
        isNeedRequestPerm();
    }

    /**
     * 选择图片页结果回调
     *
     * @param selected
     */
    private void onPickImageActivityResult(List<LocalMedia> selected) {
        // Only a null list counts as a picker failure and shows a toast; an empty list still goes
        // on to the send helper.
        if (selected == null) {
            UtilsKt.toast(UtilsKt.id2String(R.string.picker_image_error), Toast.LENGTH_SHORT);
            return;
        }

        sendImageAfterSelfImagePicker(selected);
    }

    /**
     * 发送选择的图片
     *
     * @param selected
     */
    private void sendImageAfterSelfImagePicker(final List<LocalMedia> selected) {
        // Each file the helper hands to sendImage is forwarded to onPicked, so one selection can
        // trigger several sends; the isOrig flag is dropped here.
        ChatSendImageHelper.sendImageAfterSelfImagePicker(this.getActivity(), selected, new ChatSendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOrig) {
                onPicked(file);
            }
        });
    }

    /**
     * Left empty because picked images arrive through the picker callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
