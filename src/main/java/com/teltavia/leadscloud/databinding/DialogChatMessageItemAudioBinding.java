/*
 * Binds a chat audio-message layout whose root is a ConstraintLayout holding a LinearLayout, two
 * duration text views and an image view for a playing animation. The inflate overloads build the
 * tree from the layout resource and pass its root to bind. bind resolves each child by id and
 * either returns the binding or throws, naming the first missing id. The root is exposed twice, as
 * getRoot() and as csParent, and both return the same object.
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

public final class DialogChatMessageItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final TextView messageItemAudioDuration;

  @NonNull
  public final TextView messageItemAudioDuration1;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  private DialogChatMessageItemAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull LinearLayout llAudio,
      @NonNull TextView messageItemAudioDuration, @NonNull TextView messageItemAudioDuration1,
      @NonNull ImageView messageItemAudioPlayingAnimation) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.llAudio = llAudio;
    this.messageItemAudioDuration = messageItemAudioDuration;
    this.messageItemAudioDuration1 = messageItemAudioDuration1;
    this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as this layout's ConstraintLayout; when
    // attachToParent is set, the view is added to parent afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_message_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageItemAudioBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      // csParent is the root itself and is never looked up, because findChildViewById searches
      // only the root's children and would not match the root's own id. This cast runs before any
      // lookup, so a root of another class fails with a ClassCastException before any
      // missing-child check.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Children are checked in the order ll_audio, message_item_audio_duration,
      // message_item_audio_duration1, message_item_audio_playing_animation, and the first absent
      // id is the one reported.
      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration;
      TextView messageItemAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioDuration == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration1;
      TextView messageItemAudioDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioDuration1 == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      // The generic result is cast to ImageView on assignment, so a child with this id but an
      // incompatible class throws a ClassCastException here rather than the missing-view error.
      ImageView messageItemAudioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      return new DialogChatMessageItemAudioBinding((ConstraintLayout) rootView, csParent, llAudio,
          messageItemAudioDuration, messageItemAudioDuration1, messageItemAudioPlayingAnimation);
    }
    // getResourceName turns the saved int id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
