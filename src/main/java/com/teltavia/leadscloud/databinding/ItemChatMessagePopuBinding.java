/*
 * Binds a popup item layout whose LinearLayout root also serves as the content field, plus an
 * image and a title found by ID. inflate creates the root and forwards it to bind. bind checks
 * both children, throws naming the first absent ID, and otherwise passes them to the private
 * constructor.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemChatMessagePopuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root; bind casts the root instead of searching for it.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvTitle;

    private ItemChatMessagePopuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull ImageView ivPic, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.content = content;
        this.ivPic = ivPic;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessagePopuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessagePopuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item itself; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_chat_message_popu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessagePopuBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup so the code after the block can name it. With iv_pic present
        // and tv_title absent, the message names tv_title.
        int id;
        missingId: {
            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemChatMessagePopuBinding((LinearLayout) rootView, content, ivPic, tvTitle);
        }
        // Reached only through a break, so id is always the ID of the first child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
