/*
 * Holds direct references to the views of the audio message item layout so callers can skip
 * repeated lookups. Callers get an instance from either inflate method, both of which end in bind,
 * or by passing an already inflated root to bind. bind checks every required child before the
 * private constructor runs, so each public field of a returned instance is non-null. csParent is
 * the same object as the root.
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

public final class WhatsappMessageItemAudioBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivReadFlag;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final TextView messageItemAudioDuration;

  @NonNull
  public final TextView messageItemAudioDuration1;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private WhatsappMessageItemAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivReadFlag,
      @NonNull LinearLayout llAudio, @NonNull TextView messageItemAudioDuration,
      @NonNull TextView messageItemAudioDuration1,
      @NonNull ImageView messageItemAudioPlayingAnimation) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivReadFlag = ivReadFlag;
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
  public static WhatsappMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent only to take its layout parameters, and the inflater never
   * attaches it. When attachToParent is true the root is added here, so parent must not be null in
   * that case.
   */
  @NonNull
  public static WhatsappMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_message_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException
   * naming the first required child it cannot find.
   */
  @NonNull
  public static WhatsappMessageItemAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the one that failed. The order is iv_read_flag, ll_audio, message_item_audio_duration,
    // message_item_audio_duration1, then message_item_audio_playing_animation.
    missingId: {
      // csParent is the root view itself, so it comes from a cast rather than a child lookup.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_read_flag;
      ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFlag == null) {
        break missingId;
      }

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
      ImageView messageItemAudioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      return new WhatsappMessageItemAudioBinding((ConstraintLayout) rootView, csParent, ivReadFlag,
          llAudio, messageItemAudioDuration, messageItemAudioDuration1,
          messageItemAudioPlayingAnimation);
    }
    // Example: if iv_read_flag is found but ll_audio is not, id is R.id.ll_audio here, and the
    // message ends with the resource name in the form package:id/ll_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
