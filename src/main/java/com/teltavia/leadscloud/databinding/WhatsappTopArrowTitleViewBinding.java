/*
 * Holds typed references to the views of a title bar layout. Its LinearLayout root contains an
 * arrow icon, a title text and a message-status ConstraintLayout with an inner status view.
 * inflate produces the view tree, and bind resolves all four children by id, throwing if one is
 * absent. The root is reachable only through getRoot; no public field points at it.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class WhatsappTopArrowTitleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id among the root's descendants, so it is a separate view from the root.
     */
    @NonNull
    public final ConstraintLayout csMsgStatus;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewMsgStatus;

    private WhatsappTopArrowTitleViewBinding(@NonNull LinearLayout rootView,
                                             @NonNull ConstraintLayout csMsgStatus, @NonNull AppCompatImageView ivArrow,
                                             @NonNull AppCompatTextView tvTitle, @NonNull View viewMsgStatus) {
        this.rootView = rootView;
        this.csMsgStatus = csMsgStatus;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.viewMsgStatus = viewMsgStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappTopArrowTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappTopArrowTitleViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the view is added to parent
        // afterwards, so parent must not be null.
        View root = inflater.inflate(R.layout.whatsapp_top_arrow_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappTopArrowTitleViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Each id is stored before its lookup, so a failed lookup leaves that view's id for
            // the error message; cs_msg_status is checked first and view_msg_status last.
            id = R.id.cs_msg_status;
            ConstraintLayout csMsgStatus = ViewBindings.findChildViewById(rootView, id);
            if (csMsgStatus == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_msg_status;
            View viewMsgStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewMsgStatus == null) {
                break missingId;
            }

            // The LinearLayout cast is deferred until every child is found, so a wrong root type
            // surfaces only when the layout is otherwise complete.
            return new WhatsappTopArrowTitleViewBinding((LinearLayout) rootView, csMsgStatus, ivArrow, tvTitle,
                    viewMsgStatus);
        }
        // getResourceName turns the stored id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
