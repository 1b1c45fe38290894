/*
 * Binds the video message item's three children, iv_pic, iv_play and tv_file_desc, under a
 * ConstraintLayout root. The root is exposed both by getRoot and as csParent. inflate builds the
 * layout unattached, adds it to a parent only when asked, and delegates to bind, which throws
 * naming the first child it cannot find.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class WhatsappMessageItemVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout csParent;

    /**
     * If the view inflated under iv_pic or iv_play is not an AppCompatImageView, the assignment in
     * bind throws a cast error.
     */
    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final TextView tvFileDesc;

    private WhatsappMessageItemVideoBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
                                            @NonNull AppCompatImageView ivPlay,
                                            @NonNull TextView tvFileDesc) {
        this.rootView = rootView;
        this.csParent = csParent;
        this.ivPic = ivPic;
        this.ivPlay = ivPlay;
        this.tvFileDesc = tvFileDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root. Attachment, if requested, needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.whatsapp_message_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappMessageItemVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as csParent, so it must be a ConstraintLayout or this cast throws.
            ConstraintLayout csParent = (ConstraintLayout) rootView;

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

            // Last lookup. Reaching the return below means all three children were found.
            id = R.id.tv_file_desc;
            TextView tvFileDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFileDesc == null) {
                break missingId;
            }

            return new WhatsappMessageItemVideoBinding((ConstraintLayout) rootView, csParent, ivPic, ivPlay,
                    tvFileDesc);
        }
        // Builds the error text from id. For example, it gives the full name of iv_play when
        // iv_pic exists but iv_play does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
