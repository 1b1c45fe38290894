/*
 * Wraps a layout whose root is itself a single TextView and exposes that one view both as the root
 * and as tvEmoji. Both inflate overloads end in bind, which does no child lookups and only checks
 * and casts the root.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;

public final class ItemChatWhatsappEmojiViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEmoji;

  private ItemChatWhatsappEmojiViewBinding(@NonNull TextView rootView, @NonNull TextView tvEmoji) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatWhatsappEmojiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatWhatsappEmojiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_whatsapp_emoji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatWhatsappEmojiViewBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail on a null root, so this check gives that case its
    // own message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvEmoji and rootView are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView tvEmoji = (TextView) rootView;

    return new ItemChatWhatsappEmojiViewBinding((TextView) rootView, tvEmoji);
  }
}
