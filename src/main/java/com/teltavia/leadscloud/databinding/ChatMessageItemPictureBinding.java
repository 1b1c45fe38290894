/*
 * Binds the chat_message_item_picture layout, a FrameLayout root around one
 * ChatMessageThumbImageView. inflate builds the tree, optionally adds it to a parent, and passes
 * the root to bind, which finds the thumbnail by id and returns a binding holding both. If the
 * thumbnail is absent, bind throws with the resource name of its id, so a returned binding always
 * has both fields set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.view.ChatMessageThumbImageView;

public final class ChatMessageItemPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatMessageThumbImageView messageItemThumbThumbnail;

  private ChatMessageItemPictureBinding(@NonNull FrameLayout rootView,
                                        @NonNull ChatMessageThumbImageView messageItemThumbThumbnail) {
    this.rootView = rootView;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemPictureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; attaching happens only when
    // asked, and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.chat_message_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before the search so the error path below can name the id that failed.
      id = R.id.message_item_thumb_thumbnail;
      ChatMessageThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      // bind expects a FrameLayout root; a root of another type fails this cast with
      // ClassCastException.
      return new ChatMessageItemPictureBinding((FrameLayout) rootView, messageItemThumbThumbnail);
    }
    // Turns the numeric id into its resource name so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
