/*
 * Opens an image viewer when a picture message is tapped. A click queries the session's image
 * messages through the NIM MsgService and reverses the returned order. It then finds the tapped
 * message by UUID and passes the list and that position to showChatPicture. firstDisplayImageIndex
 * is state set inside the success callback just before showImages reads it. The source path itself
 * serves as the thumbnail.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.viewholder;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.whatsapp.util.ChatUtilKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgViewHolderPicture extends ChatMessageViewHolderThumbBase {

    private int firstDisplayImageIndex = 0;

    public MsgViewHolderPicture(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_picture;
    }

    @Override
    public String thumbFromSourceFile(String path) {
        return path;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
        showPicture();
    }

    private void showPicture() {
        queryImageMessages();
    }

    private void queryImageMessages() {
        final List<IMMessage> imageMessages = new ArrayList<>();
        // An empty message in the tapped message's session, with timestamp 0L, is the anchor for
        // the type query, and Integer.MAX_VALUE puts no practical cap on the result count.
        IMMessage anchor = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0L);
        NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.image, anchor, Integer.MAX_VALUE)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // Results are copied into the final list declared outside the callback,
                        // because the anonymous class can only use effectively final locals.
                        for (IMMessage msg : param) {
                            imageMessages.add(msg);
                        }
                        // Reversing flips the SDK's order, so [A, B, C] becomes [C, B, A], and the
                        // display index is computed against this reversed list.
                        Collections.reverse(imageMessages);

                        // If the clicked message is not in the list, the index is 0. The viewer
                        // then opens on that image.
                        setDisplayIndex(imageMessages);
                        showImages(imageMessages);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * Linear search that resets the index to 0 first, so a value from an earlier click is never
     * reused. If the tapped message sits third in the reversed list, the index becomes 2. The
     * first UUID match wins.
     */
    private void setDisplayIndex(List<IMMessage> imageMessages) {
        firstDisplayImageIndex = 0;
        for (int i = 0; i < imageMessages.size(); i++) {
            IMMessage imMessage = imageMessages.get(i);
            if (compareObjects(message, imMessage)) {
                firstDisplayImageIndex = i;
                break;
            }
        }
    }

    public boolean compareObjects(IMMessage imMessage0, IMMessage imMessage1) {
        // Messages are matched by UUID alone, and imMessage0 must have a non-null UUID for equals
        // to be called.
        return imMessage0.getUuid().equals(imMessage1.getUuid());
    }


    private void showImages(List<IMMessage> imageMessages) {
        // Relies on setDisplayIndex having just run on the same list, since it reads the shared
        // field rather than taking the index as a parameter.
        ChatUtilKt.showChatPicture(context, imageMessages, firstDisplayImageIndex);
    }
}
