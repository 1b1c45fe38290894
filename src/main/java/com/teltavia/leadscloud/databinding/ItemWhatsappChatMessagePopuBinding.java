/*
 * Gives typed access to the item_whatsapp_chat_message_popu layout, a LinearLayout root with a
 * title text view. inflate builds the tree and passes the root to bind, which returns a binding
 * only if tv_title is found.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemWhatsappChatMessagePopuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the root: bind assigns the cast rootView here instead of finding a child by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvTitle;

  private ItemWhatsappChatMessagePopuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsappChatMessagePopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappChatMessagePopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true then adds the view and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_whatsapp_chat_message_popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappChatMessagePopuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id falls through to the error below.
    int id;
    missingId: {
      // Cast first, so a root that is not a LinearLayout throws ClassCastException before tv_title
      // is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWhatsappChatMessagePopuBinding((LinearLayout) rootView, content, tvTitle);
    }
    // A missing tv_title yields a message ending in package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
