/*
 * Gives typed access to the text message item: iv_read_flag, message_item_text_body,
 * message_item_text_body_translation and tv_edited under a ConstraintLayout root. A binding is
 * created either through inflate, which builds the tree and calls bind, or by calling bind
 * directly on an existing view. bind resolves the four children in that order and throws on the
 * first one missing, so every field is non-null afterwards.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

/**
 * 文本消息
 */
public final class WhatsappMessageItemTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Alias of rootView, obtained by casting the root rather than by searching its children.
     */
    @NonNull
    public final ConstraintLayout csParent;

    @NonNull
    public final ImageView ivReadFlag;

    /**
     * Uses a different id from the quoted text layout's nim_message_item_text_body. Code that
     * handles both bindings must read a different field for the body in each.
     */
    @NonNull
    public final TextView messageItemTextBody;

    @NonNull
    public final TextView messageItemTextBodyTranslation;

    @NonNull
    public final TextView tvEdited;

    /**
     * Reached only from bind, once all four lookups succeed.
     */
    private WhatsappMessageItemTextBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout csParent, @NonNull ImageView ivReadFlag,
                                           @NonNull TextView messageItemTextBody,
                                           @NonNull TextView messageItemTextBodyTranslation,
                                           @NonNull TextView tvEdited) {
        this.rootView = rootView;
        this.csParent = csParent;
        this.ivReadFlag = ivReadFlag;
        this.messageItemTextBody = messageItemTextBody;
        this.messageItemTextBodyTranslation = messageItemTextBodyTranslation;
        this.tvEdited = tvEdited;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached root. With a null parent, the inflater does not turn the root's layout_
        // attributes into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false so that the returned view is the layout root that bind
        // expects.
        View root = inflater.inflate(R.layout.whatsapp_message_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappMessageItemTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast first, so a root of another type throws ClassCastException before any id is
            // checked.
            ConstraintLayout csParent = (ConstraintLayout) rootView;

            id = R.id.iv_read_flag;
            ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivReadFlag == null) {
                break missingId;
            }

            id = R.id.message_item_text_body;
            TextView messageItemTextBody = ViewBindings.findChildViewById(rootView, id);
            if (messageItemTextBody == null) {
                break missingId;
            }

            id = R.id.message_item_text_body_translation;
            TextView messageItemTextBodyTranslation = ViewBindings.findChildViewById(rootView, id);
            if (messageItemTextBodyTranslation == null) {
                break missingId;
            }

            id = R.id.tv_edited;
            TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
            if (tvEdited == null) {
                break missingId;
            }

            return new WhatsappMessageItemTextBinding((ConstraintLayout) rootView, csParent, ivReadFlag,
                    messageItemTextBody, messageItemTextBodyTranslation, tvEdited);
        }
        // id is the one whose lookup just returned null. For example, it is tv_edited when the
        // three earlier views exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
