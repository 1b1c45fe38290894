/*
 * Binds the read-flag layout to typed fields. inflate builds the view tree and hands its root to
 * bind. bind checks two required children in order, iv_read_flag then tv_edited, and throws naming
 * whichever is missing first. csReadFlag and the private root are one ConstraintLayout.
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

public final class WhatsappMessageItemReadFlagBgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout csReadFlag;

    @NonNull
    public final ImageView ivReadFlag;

    @NonNull
    public final TextView tvEdited;

    /**
     * Only bind calls this, after each child has been found non-null.
     */
    private WhatsappMessageItemReadFlagBgBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ConstraintLayout csReadFlag, @NonNull ImageView ivReadFlag,
                                                 @NonNull TextView tvEdited) {
        this.rootView = rootView;
        this.csReadFlag = csReadFlag;
        this.ivReadFlag = ivReadFlag;
        this.tvEdited = tvEdited;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappMessageItemReadFlagBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappMessageItemReadFlagBgBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root. Attachment happens below and
        // needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.whatsapp_message_item_read_flag_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappMessageItemReadFlagBgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast without a lookup, so the root must be a ConstraintLayout. Otherwise this throws
            // before either child is checked.
            ConstraintLayout csReadFlag = (ConstraintLayout) rootView;

            id = R.id.iv_read_flag;
            ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivReadFlag == null) {
                break missingId;
            }

            // Reached only when iv_read_flag was found, so each failure reports exactly one id.
            id = R.id.tv_edited;
            TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
            if (tvEdited == null) {
                break missingId;
            }

            return new WhatsappMessageItemReadFlagBgBinding((ConstraintLayout) rootView, csReadFlag, ivReadFlag,
                    tvEdited);
        }
        // id holds the last id searched. For example, a missing tv_edited produces its full
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
