/*
 * Holds typed references to the views of one chat-record message row, so callers use fields
 * instead of repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * hands the new root to bind, or by calling bind on a root they already inflated. bind looks up
 * twelve child views by ID in a fixed order and stops at the first one it cannot find, so any
 * binding it returns has every field set. The private constructor assigns each final field once
 * and is called only from bind.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;

public final class ItemBaseWhatsappChatRecordMessageViewBinding implements ViewBinding {
    /**
     * The root returned by getRoot; bind passes the same object for flParent, so both fields point
     * at one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a child view: bind fills it with the root itself cast to RelativeLayout, so changes made
     * through it affect the whole row.
     */
    @NonNull
    public final RelativeLayout flParent;

    @NonNull
    public final LinearLayout llMessageItemWithdraw;

    @NonNull
    public final LinearLayout messageItemBody;

    @NonNull
    public final FrameLayout messageItemBodyLayout;

    @NonNull
    public final FrameLayout messageItemContent;

    @NonNull
    public final LinearLayout messageItemNameLayout;

    @NonNull
    public final TextView messageItemNickname;

    @NonNull
    public final CircleImageView messageItemPortraitLeft;

    @NonNull
    public final CircleImageView messageItemPortraitRight;

    @NonNull
    public final TextView messageItemTime;

    @NonNull
    public final TextView tvDeleteMsg;

    @NonNull
    public final TextView tvMessageItemRecreate;

    @NonNull
    public final TextView tvMessageItemWithdraw;

    /**
     * Only bind calls this, after checking every view for null; the constructor stores references
     * and does no lookups.
     */
    private ItemBaseWhatsappChatRecordMessageViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout flParent, @NonNull LinearLayout llMessageItemWithdraw,
            @NonNull LinearLayout messageItemBody, @NonNull FrameLayout messageItemBodyLayout,
            @NonNull FrameLayout messageItemContent, @NonNull LinearLayout messageItemNameLayout,
            @NonNull TextView messageItemNickname, @NonNull CircleImageView messageItemPortraitLeft,
            @NonNull CircleImageView messageItemPortraitRight, @NonNull TextView messageItemTime,
            @NonNull TextView tvDeleteMsg, @NonNull TextView tvMessageItemRecreate,
            @NonNull TextView tvMessageItemWithdraw) {
        this.rootView = rootView;
        this.flParent = flParent;
        this.llMessageItemWithdraw = llMessageItemWithdraw;
        this.messageItemBody = messageItemBody;
        this.messageItemBodyLayout = messageItemBodyLayout;
        this.messageItemContent = messageItemContent;
        this.messageItemNameLayout = messageItemNameLayout;
        this.messageItemNickname = messageItemNickname;
        this.messageItemPortraitLeft = messageItemPortraitLeft;
        this.messageItemPortraitRight = messageItemPortraitRight;
        this.messageItemTime = messageItemTime;
        this.tvDeleteMsg = tvDeleteMsg;
        this.tvMessageItemRecreate = tvMessageItemRecreate;
        this.tvMessageItemWithdraw = tvMessageItemWithdraw;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
     * to build LayoutParams from.
     */
    @NonNull
    public static ItemBaseWhatsappChatRecordMessageViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the view afterwards, so the inflater
     * returns the item and not the parent, which bind needs; attachToParent true needs a non-null
     * parent because parent.addView is called directly.
     */
    @NonNull
    public static ItemBaseWhatsappChatRecordMessageViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_base_whatsapp_chat_record_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null lookup breaks out of the labelled block with id still holding the ID that failed. For
     * example, if message_item_body is absent, ll_message_item_withdraw resolves, id is set to
     * message_item_body, and the exception names that entry.
     */
    @NonNull
    public static ItemBaseWhatsappChatRecordMessageViewBinding bind(@NonNull View rootView) {
        // Declared outside the block so that its last value survives the break.
        int id;
        missingId: {
            // The root is cast, not looked up, so a root that is not a RelativeLayout throws
            // ClassCastException before any child lookup runs.
            RelativeLayout flParent = (RelativeLayout) rootView;

            id = R.id.ll_message_item_withdraw;
            // The generic result is cast on assignment, so a view with this ID but a different
            // class throws ClassCastException instead of taking the missing-ID path.
            LinearLayout llMessageItemWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (llMessageItemWithdraw == null) {
                break missingId;
            }

            id = R.id.message_item_body;
            LinearLayout messageItemBody = ViewBindings.findChildViewById(rootView, id);
            if (messageItemBody == null) {
                break missingId;
            }

            id = R.id.message_item_body_layout;
            FrameLayout messageItemBodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageItemBodyLayout == null) {
                break missingId;
            }

            id = R.id.message_item_content;
            FrameLayout messageItemContent = ViewBindings.findChildViewById(rootView, id);
            if (messageItemContent == null) {
                break missingId;
            }

            id = R.id.message_item_name_layout;
            LinearLayout messageItemNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageItemNameLayout == null) {
                break missingId;
            }

            id = R.id.message_item_nickname;
            TextView messageItemNickname = ViewBindings.findChildViewById(rootView, id);
            if (messageItemNickname == null) {
                break missingId;
            }

            id = R.id.message_item_portrait_left;
            CircleImageView messageItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
            if (messageItemPortraitLeft == null) {
                break missingId;
            }

            id = R.id.message_item_portrait_right;
            CircleImageView messageItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
            if (messageItemPortraitRight == null) {
                break missingId;
            }

            id = R.id.message_item_time;
            TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
            if (messageItemTime == null) {
                break missingId;
            }

            id = R.id.tv_delete_msg;
            TextView tvDeleteMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteMsg == null) {
                break missingId;
            }

            id = R.id.tv_message_item_recreate;
            TextView tvMessageItemRecreate = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageItemRecreate == null) {
                break missingId;
            }

            id = R.id.tv_message_item_withdraw;
            TextView tvMessageItemWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageItemWithdraw == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null.
            return new ItemBaseWhatsappChatRecordMessageViewBinding((RelativeLayout) rootView, flParent,
                    llMessageItemWithdraw, messageItemBody, messageItemBodyLayout, messageItemContent,
                    messageItemNameLayout, messageItemNickname, messageItemPortraitLeft,
                    messageItemPortraitRight, messageItemTime, tvDeleteMsg, tvMessageItemRecreate,
                    tvMessageItemWithdraw);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // identifies the absent layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
