/*
 * Binds the quoted audio message item: a ConstraintLayout root, also exposed as csParent, holding
 * iv_read_flag, ll_video, the message_item_audio_duration text, the
 * message_item_audio_playing_animation image and a QuoteMSgView. inflate creates the tree
 * detached, attaches it to a parent on request, and hands the root to bind. bind checks the five
 * children in that order and throws with the name of the first missing id, so every field of a
 * built binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.widget.QuoteMSgView;

/**
 * 音频消息
 */
public final class WhatsappMessageItemVideoQuotedAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout csParent;

    @NonNull
    public final ImageView ivReadFlag;

    /**
     * Typed as LinearLayout, so a view of another class under ll_video fails the cast in bind.
     */
    @NonNull
    public final LinearLayout llVideo;

    @NonNull
    public final TextView messageItemAudioDuration;

    @NonNull
    public final ImageView messageItemAudioPlayingAnimation;

    /**
     * Custom quote widget type. It is checked last, so a missing quote view is reported only after
     * the four other children are found.
     */
    @NonNull
    public final QuoteMSgView quoteMsgView;

    /**
     * Private, so only bind can create a binding, and only after its null checks.
     */
    private WhatsappMessageItemVideoQuotedAudioBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull ConstraintLayout csParent,
                                                       @NonNull ImageView ivReadFlag, @NonNull LinearLayout llVideo,
                                                       @NonNull TextView messageItemAudioDuration,
                                                       @NonNull ImageView messageItemAudioPlayingAnimation,
                                                       @NonNull QuoteMSgView quoteMsgView) {
        this.rootView = rootView;
        this.csParent = csParent;
        this.ivReadFlag = ivReadFlag;
        this.llVideo = llVideo;
        this.messageItemAudioDuration = messageItemAudioDuration;
        this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
        this.quoteMsgView = quoteMsgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsappMessageItemVideoQuotedAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root. Use the three-argument overload to supply a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsappMessageItemVideoQuotedAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is fixed at false so that bind receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.whatsapp_message_item_video_quoted_audio, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsappMessageItemVideoQuotedAudioBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block. Each failed lookup breaks out with id left on the view that was not
        // found, and a full pass returns from inside.
        missingId: {
            // Root cast first, so a root that is not a ConstraintLayout throws before any lookup.
            ConstraintLayout csParent = (ConstraintLayout) rootView;

            id = R.id.iv_read_flag;
            ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivReadFlag == null) {
                break missingId;
            }

            id = R.id.ll_video;
            LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
            if (llVideo == null) {
                break missingId;
            }

            id = R.id.message_item_audio_duration;
            TextView messageItemAudioDuration = ViewBindings.findChildViewById(rootView, id);
            if (messageItemAudioDuration == null) {
                break missingId;
            }

            id = R.id.message_item_audio_playing_animation;
            ImageView messageItemAudioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (messageItemAudioPlayingAnimation == null) {
                break missingId;
            }

            id = R.id.quote_msg_view;
            QuoteMSgView quoteMsgView = ViewBindings.findChildViewById(rootView, id);
            if (quoteMsgView == null) {
                break missingId;
            }

            return new WhatsappMessageItemVideoQuotedAudioBinding((ConstraintLayout) rootView, csParent, ivReadFlag,
                    llVideo, messageItemAudioDuration, messageItemAudioPlayingAnimation, quoteMsgView);
        }
        // Example: if iv_read_flag and ll_video are found but message_item_audio_duration is
        // absent, id still holds the duration id. The message then gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is thrown as NullPointerException, the same exception type every binding
        // in this package uses.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
