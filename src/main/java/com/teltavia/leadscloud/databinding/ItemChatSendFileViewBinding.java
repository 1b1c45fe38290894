/*
 * Binds the file-send message item: a FrameLayout root holding a progress indicator, a file
 * container, two frame layouts, a record image, a tag icon, and name and size texts. inflate
 * creates the root and always hands it to bind. bind looks up the eight children by ID in field
 * order and builds the binding only if every one is found. A missing child makes bind throw a
 * NullPointerException carrying the resource name of the first ID not found, so IDs after it are
 * never checked.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleProgressbar;
import com.teltavia.leadscloud.R;

public final class ItemChatSendFileViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleProgressbar circleProgress;

    @NonNull
    public final ConstraintLayout csFile;

    @NonNull
    public final FrameLayout flImage;

    @NonNull
    public final FrameLayout flProgressBg;

    @NonNull
    public final AppCompatImageView ivRecordImage;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSize;

    /**
     * Private so that instances come only from bind, which has already confirmed that all eight
     * children exist.
     */
    private ItemChatSendFileViewBinding(@NonNull FrameLayout rootView,
            @NonNull CircleProgressbar circleProgress, @NonNull ConstraintLayout csFile,
            @NonNull FrameLayout flImage, @NonNull FrameLayout flProgressBg,
            @NonNull AppCompatImageView ivRecordImage, @NonNull ImageView ivTag,
            @NonNull TextView tvName, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.csFile = csFile;
        this.flImage = flImage;
        this.flProgressBg = flProgressBg;
        this.ivRecordImage = ivRecordImage;
        this.ivTag = ivTag;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSendFileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the inflated item, not the parent, is the view passed to bind;
     * the parent only shapes the LayoutParams.
     */
    @NonNull
    public static ItemChatSendFileViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_send_file_view, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is never looked up; it is cast to FrameLayout only at construction, so a wrong root
     * type surfaces after every child lookup has passed.
     */
    @NonNull
    public static ItemChatSendFileViewBinding bind(@NonNull View rootView) {
        // Carries the ID of the lookup in progress; after a break it holds the ID that returned
        // null, for example cs_file when circle_progress resolves but cs_file does not.
        int id;
        missingId: {
            id = R.id.circle_progress;
            CircleProgressbar circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.cs_file;
            ConstraintLayout csFile = ViewBindings.findChildViewById(rootView, id);
            if (csFile == null) {
                break missingId;
            }

            id = R.id.fl_image;
            FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
            if (flImage == null) {
                break missingId;
            }

            id = R.id.fl_progress_bg;
            FrameLayout flProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (flProgressBg == null) {
                break missingId;
            }

            id = R.id.iv_record_image;
            // The AppCompatImageView type is enforced by the cast on assignment; an ImageView of
            // another class with this ID throws ClassCastException rather than taking the
            // missing-ID path.
            AppCompatImageView ivRecordImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordImage == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null.
            return new ItemChatSendFileViewBinding((FrameLayout) rootView, circleProgress, csFile,
                    flImage, flProgressBg, ivRecordImage, ivTag, tvName, tvSize);
        }
        // getResourceName gives the package:type/entry form of the failing ID, which the exception
        // message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
