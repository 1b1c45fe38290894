/*
 * Shows a file message. The body is the file name, from which EmailFileUtilKt picks a type icon,
 * and an optional caption comes from the message's extended JSON. Each bind sets the backgrounds
 * by direction and fills the name, caption and edited label. It then installs a click listener
 * that passes the attachment to WpsUtil.requestWpsPermission.
 */
package com.teltavia.leadscloud.chat.webchat.baseadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.im.BaseChatMultiItemFetchLoadAdapter;
import com.welmetix.utils.GsonUtil;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.bean.WhatsAppFileAttachment;
import com.teltavia.leadscloud.common.util.EmailFileUtilKt;
import com.teltavia.leadscloud.lib.wps.WpsUtil;

public class DialogChatMsgViewHolderFile extends DialogChatMsgViewHolderBase {

    private ConstraintLayout csParent;
    private ImageView ivPicType;
    private TextView tvFileName;
    private TextView tvFileDesc;
    private LinearLayout llFile;
    protected TextView tvEdited;


    public DialogChatMsgViewHolderFile(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_file;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        llFile = findViewById(R.id.ll_file);
        ivPicType = findViewById(R.id.iv_pic_type);
        tvFileName = findViewById(R.id.tv_file_name);
        tvFileDesc = findViewById(R.id.tv_file_desc);
        tvEdited = findViewById(R.id.tv_edited);
    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            // The inner file strip and the outer bubble both change drawable with direction.
            llFile.setBackgroundResource(R.drawable.chat_bottom_topright_6_c3_5_shape);
            csParent.setBackgroundResource(leftBackground());
        } else {
            llFile.setBackgroundResource(R.drawable.chat_bottom_topleft_6_d1daf5_shape);
            csParent.setBackgroundResource(rightBackground());
        }
        // An empty body gets the unknown-type icon and a blank name, and no icon lookup is made.
        if (TextUtils.isEmpty(getDisplayText())) {
            ivPicType.setImageResource(R.drawable.detail_type_unknow);
            tvFileName.setText("");
        } else {
            int fileResImage = EmailFileUtilKt.getFileResImage(getDisplayText());
            ivPicType.setImageResource(fileResImage);
            tvFileName.setText(getDisplayText());
        }
        String desc = getDesc();
        // isEmpty also covers a null caption; when hidden, the text is cleared so no earlier
        // caption stays in the view.
        if (!TextUtils.isEmpty(desc)) {
            tvFileDesc.setVisibility(View.VISIBLE);
            tvFileDesc.setText(desc);
        } else {
            tvFileDesc.setVisibility(View.GONE);
            tvFileDesc.setText("");
        }
        // Edited means deleteFlag "100", as checked by isEditedMsg in the base class.
        if (isEditedMsg()) {
            tvEdited.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }

    public String getDesc() {
        // Returns the caption parsed from the extended JSON, or an empty string when there is no
        // JSON or GsonUtil returns null.
        String extendedData = message.getExtendedJson();
        if (!TextUtils.isEmpty(extendedData)) {
            WhatsAppFileAttachment fileAttachment = GsonUtil.fromJson(extendedData, WhatsAppFileAttachment.class);
            if (fileAttachment != null) {
                return fileAttachment.getCaption();
            }
        }
        return "";
    }

    public String getDisplayText() {
        return message.getBody();
    }

    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String attach = message.getAttach();
                // Messages with no attachment value ignore the click.
                if (TextUtils.isEmpty(attach)) {
                    return;
                }
                WpsUtil.INSTANCE.requestWpsPermission(context, attach);
            }
        });
    }
}
