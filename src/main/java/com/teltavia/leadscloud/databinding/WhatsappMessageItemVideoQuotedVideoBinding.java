/*
 * Wraps one inflated quoted-video chat item layout and gives typed references to its views, so
 * callers avoid repeated id lookups. Either inflate method builds the view tree from the layout
 * resource and passes it to bind. bind finds the three child views by id and throws if any of them
 * is absent. The root is a ConstraintLayout and is exposed twice, privately through getRoot and
 * publicly as csParent, both holding the same object.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.widget.QuoteMSgView;

public final class WhatsappMessageItemVideoQuotedVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same instance as the root view: bind assigns it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout csParent;

    @NonNull
    public final AppCompatImageView ivPic;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final QuoteMSgView quoteMsgView;

    private WhatsappMessageItemVideoQuotedVideoBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
                                                       @NonNull AppCompatImageView ivPlay, @NonNull QuoteMSgView quoteMsgView) {
        this.rootView = rootView;
        this.csParent = csParent;
        this.ivPic = ivPic;
        this.ivPlay = ivPlay;
        this.quoteMsgView = quoteMsgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappMessageItemVideoQuotedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the layout's root gets no parent-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappMessageItemVideoQuotedVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent can still supply layout params, then
        // attaches by hand below; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.whatsapp_message_item_video_quoted_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappMessageItemVideoQuotedVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout csParent = (ConstraintLayout) rootView;
            // id is set before each lookup so that a break out of the block leaves it holding the
            // first missing id, which the code after the block turns into a resource name for the
            // exception message. Lookups run in the order iv_pic, iv_play, quote_msg_view, so only
            // the first absent view is reported.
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

            id = R.id.quote_msg_view;
            QuoteMSgView quoteMsgView = ViewBindings.findChildViewById(rootView, id);
            if (quoteMsgView == null) {
                break missingId;
            }

            return new WhatsappMessageItemVideoQuotedVideoBinding((ConstraintLayout) rootView, csParent, ivPic,
                    ivPlay, quoteMsgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
