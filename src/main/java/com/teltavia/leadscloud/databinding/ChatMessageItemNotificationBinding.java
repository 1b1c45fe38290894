/*
 * Binds the chat_message_item_notification layout, whose single TextView is found by id. Unlike
 * the other inflate methods here, this one adds the inflated views straight into the given parent
 * and binds against that parent, so getRoot returns the caller's container rather than a new view.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ChatMessageItemNotificationBinding implements ViewBinding {
  /**
   * Holds whichever view bind received; after inflate that is the parent container, so the type
   * stays plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageItemNotificationLabel;

  private ChatMessageItemNotificationBinding(@NonNull View rootView,
                                             @NonNull TextView messageItemNotificationLabel) {
    this.rootView = rootView;
    this.messageItemNotificationLabel = messageItemNotificationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime; this check fails early and names the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is handed
    // parent instead of an inflated root.
    inflater.inflate(R.layout.chat_message_item_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatMessageItemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.message_item_notification_label;
      TextView messageItemNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNotificationLabel == null) {
        break missingId;
      }

      // No cast is applied, so a root of any view type that contains the label will bind.
      return new ChatMessageItemNotificationBinding(rootView, messageItemNotificationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
