/*
 * Binds the template message item, whose root is a LinearLayout, to eleven child views plus
 * llParent. inflate creates the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up the children in alphabetical id order and throws on the first one
 * missing, so a finished binding has no null field. llParent and the private root refer to the
 * same view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

/**
 * 模版消息
 */
public final class WhatsappMessageItemTemplageBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, so bind fails with a cast error if the layout's top element
     * is any other type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout csButton;

    @NonNull
    public final ConstraintLayout csHeader;

    /**
     * ivPic and ivPlay are typed AppCompatImageView. If the inflated view under either id is not
     * that class, the assignment in bind throws a cast error.
     */
    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final ImageView ivReadFlag;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvFooter;

    /**
     * tvOne, tvTwo and tvThree are separate fields. bind finds them in alphabetical id order (one,
     * three, title, two), not in numeric order.
     */
    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTwo;

    /**
     * Arguments follow the field order. Swapping two TextView arguments would still compile but
     * would bind views to the wrong fields.
     */
    private WhatsappMessageItemTemplageBinding(@NonNull LinearLayout rootView,
                                               @NonNull ConstraintLayout csButton, @NonNull ConstraintLayout csHeader,
                                               @NonNull AppCompatImageView ivPic, @NonNull AppCompatImageView ivPlay,
                                               @NonNull ImageView ivReadFlag, @NonNull LinearLayout llParent,
                                               @NonNull TextView tvBody, @NonNull TextView tvFooter,
                                               @NonNull TextView tvOne, @NonNull TextView tvThree,
                                               @NonNull TextView tvTitle, @NonNull TextView tvTwo) {
        this.rootView = rootView;
        this.csButton = csButton;
        this.csHeader = csHeader;
        this.ivPic = ivPic;
        this.ivPlay = ivPlay;
        this.ivReadFlag = ivReadFlag;
        this.llParent = llParent;
        this.tvBody = tvBody;
        this.tvFooter = tvFooter;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTwo = tvTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappMessageItemTemplageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappMessageItemTemplageBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root rather than the parent. addView below
        // attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.whatsapp_message_item_templage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappMessageItemTemplageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in alphabetical id order. The first null exits the block with id naming
            // that view.
            id = R.id.cs_button;
            ConstraintLayout csButton = ViewBindings.findChildViewById(rootView, id);
            if (csButton == null) {
                break missingId;
            }

            id = R.id.cs_header;
            ConstraintLayout csHeader = ViewBindings.findChildViewById(rootView, id);
            if (csHeader == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_read_flag;
            ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivReadFlag == null) {
                break missingId;
            }

            // Here the root cast comes after five lookups, not first. A wrong root type therefore
            // throws a cast error only when those five children exist.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.tv_body;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_footer;
            TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvFooter == null) {
                break missingId;
            }

            id = R.id.tv_one;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_three;
            TextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_two;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside llParent, so both fields hold the same
            // LinearLayout.
            return new WhatsappMessageItemTemplageBinding((LinearLayout) rootView, csButton, csHeader, ivPic, ivPlay,
                    ivReadFlag, llParent, tvBody, tvFooter, tvOne, tvThree, tvTitle, tvTwo);
        }
        // Example: if cs_button and cs_header are present but iv_pic is absent, id is still
        // R.id.iv_pic and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
