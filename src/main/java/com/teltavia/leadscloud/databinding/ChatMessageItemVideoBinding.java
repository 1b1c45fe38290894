/*
 * Binds the chat_message_item_video layout, a FrameLayout root holding a ChatMessageThumbImageView
 * and a LinearLayout. inflate builds the tree, optionally adds it to a parent, and passes the root
 * to bind, which finds the thumbnail and then the LinearLayout by id. The binding is built only
 * when both are found; otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.view.ChatMessageThumbImageView;

public final class ChatMessageItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatMessageThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final LinearLayout messageItemVideoPlay;

  private ChatMessageItemVideoBinding(@NonNull FrameLayout rootView,
                                      @NonNull ChatMessageThumbImageView messageItemThumbThumbnail,
                                      @NonNull LinearLayout messageItemVideoPlay) {
    this.rootView = rootView;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.messageItemVideoPlay = messageItemVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, and the addView below then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The thumbnail is searched first, so if it and the play view are both absent, only the
      // thumbnail's id is reported.
      id = R.id.message_item_thumb_thumbnail;
      ChatMessageThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.message_item_video_play;
      LinearLayout messageItemVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (messageItemVideoPlay == null) {
        break missingId;
      }

      // bind expects a FrameLayout root; another root type fails this cast with
      // ClassCastException.
      return new ChatMessageItemVideoBinding((FrameLayout) rootView, messageItemThumbThumbnail,
              messageItemVideoPlay);
    }
    // Converts the id that was being searched when the block broke into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
