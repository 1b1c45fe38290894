/*
 * Holds typed references to the views of the quoted text message item, so callers do not have to
 * look views up again. A binding is created in one of two ways: inflate builds the layout and
 * passes its root to bind, or bind is called directly on a root that already exists. bind finds
 * each required child in a fixed order and throws an exception naming the first id it cannot find,
 * so every public field is non-null once a binding exists. The root and csParent are the same
 * ConstraintLayout.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.widget.QuoteMSgView;

/**
 * 文本消息
 */
public final class WhatsappMessageItemQuotedTextBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView. It comes from the cast in bind, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout csParent;

    @NonNull
    public final ImageView ivReadFlag;

    @NonNull
    public final TextView messageItemTextBodyTranslation;

    @NonNull
    public final TextView nimMessageItemTextBody;

    /**
     * Custom chat widget type. If the view under quote_msg_view is another class, the assignment
     * in bind fails with a cast error rather than a missing-id error.
     */
    @NonNull
    public final QuoteMSgView quoteMsgView;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvEdited;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private WhatsappMessageItemQuotedTextBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ConstraintLayout csParent, @NonNull ImageView ivReadFlag,
                                                 @NonNull TextView messageItemTextBodyTranslation,
                                                 @NonNull TextView nimMessageItemTextBody,
                                                 @NonNull QuoteMSgView quoteMsgView, @NonNull Space space,
                                                 @NonNull TextView tvEdited, @NonNull View viewLine) {
        this.rootView = rootView;
        this.csParent = csParent;
        this.ivReadFlag = ivReadFlag;
        this.messageItemTextBodyTranslation = messageItemTextBodyTranslation;
        this.nimMessageItemTextBody = nimMessageItemTextBody;
        this.quoteMsgView = quoteMsgView;
        this.space = space;
        this.tvEdited = tvEdited;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappMessageItemQuotedTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappMessageItemQuotedTextBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so the inflater returns the layout root rather
        // than the parent. The parent only lends layout parameters, and attachment is done by
        // addView below.
        View root = inflater.inflate(R.layout.whatsapp_message_item_quoted_text, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappMessageItemQuotedTextBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block. A failed lookup breaks out with id still set to the view just searched,
        // so the code after the block can report it. A full pass returns from inside the block.
        missingId: {
            // The root itself serves as csParent, so a root that is not a ConstraintLayout throws
            // a cast error here, before any child lookup.
            ConstraintLayout csParent = (ConstraintLayout) rootView;

            id = R.id.iv_read_flag;
            ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivReadFlag == null) {
                break missingId;
            }

            id = R.id.message_item_text_body_translation;
            TextView messageItemTextBodyTranslation = ViewBindings.findChildViewById(rootView, id);
            if (messageItemTextBodyTranslation == null) {
                break missingId;
            }

            id = R.id.nim_message_item_text_body;
            TextView nimMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
            if (nimMessageItemTextBody == null) {
                break missingId;
            }

            id = R.id.quote_msg_view;
            QuoteMSgView quoteMsgView = ViewBindings.findChildViewById(rootView, id);
            if (quoteMsgView == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_edited;
            TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
            if (tvEdited == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new WhatsappMessageItemQuotedTextBinding((ConstraintLayout) rootView, csParent, ivReadFlag,
                    messageItemTextBodyTranslation, nimMessageItemTextBody, quoteMsgView, space, tvEdited, viewLine);
        }
        // Example: if iv_read_flag is found but message_item_text_body_translation is not, id
        // still holds the translation id. The message then names it in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, the same exception type as any
        // null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
