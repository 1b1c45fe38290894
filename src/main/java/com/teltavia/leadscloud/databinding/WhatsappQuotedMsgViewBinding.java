/*
 * Binds the quoted-message layout, a LinearLayout holding a picture, a divider line and two text
 * views, to typed fields. inflate creates the tree and delegates to bind. bind looks up each child
 * by id and throws NullPointerException naming the first one it cannot find. llQuoted and the
 * private root refer to the same LinearLayout, so changes made through llQuoted affect what
 * getRoot returns.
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

public final class WhatsappQuotedMsgViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivQuotedPic;

    /**
     * Not a child view: bind sets it to the root itself.
     */
    @NonNull
    public final LinearLayout llQuoted;

    @NonNull
    public final TextView tvQuotedFileName;

    @NonNull
    public final TextView tvQuotedName;

    @NonNull
    public final View viewLine;

    private WhatsappQuotedMsgViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuotedPic,
                                         @NonNull LinearLayout llQuoted, @NonNull TextView tvQuotedFileName,
                                         @NonNull TextView tvQuotedName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivQuotedPic = ivQuotedPic;
        this.llQuoted = llQuoted;
        this.tvQuotedFileName = tvQuotedFileName;
        this.tvQuotedName = tvQuotedName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappQuotedMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappQuotedMsgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToParent is applied by hand after inflation; when it is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.whatsapp_quoted_msg_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappQuotedMsgViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // id is updated before each lookup, so a break leaves it on the first missing view;
            // the order is iv_quoted_pic, tv_quoted_file_name, tv_quoted_name, view_line.
            id = R.id.iv_quoted_pic;
            ImageView ivQuotedPic = ViewBindings.findChildViewById(rootView, id);
            if (ivQuotedPic == null) {
                break missingId;
            }

            // The cast happens only after the picture was found, so a non-LinearLayout root that
            // lacks iv_quoted_pic reports the missing id rather than a ClassCastException.
            LinearLayout llQuoted = (LinearLayout) rootView;

            id = R.id.tv_quoted_file_name;
            TextView tvQuotedFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvQuotedFileName == null) {
                break missingId;
            }

            id = R.id.tv_quoted_name;
            TextView tvQuotedName = ViewBindings.findChildViewById(rootView, id);
            if (tvQuotedName == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new WhatsappQuotedMsgViewBinding((LinearLayout) rootView, ivQuotedPic, llQuoted, tvQuotedFileName,
                    tvQuotedName, viewLine);
        }
        // Converts the numeric id into its resource name so the message identifies the view in
        // readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
