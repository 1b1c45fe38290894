/*
 * Wraps the chat_bottom_emoticon_picker_view layout, whose root is itself a
 * ChatEmoticonPickerView, so there are no child lookups and bind can only fail on a null or
 * wrongly typed root. inflate builds the view and hands it to bind, which casts it once for both
 * fields.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.emoji.ChatEmoticonPickerView;

/**
 * A view binding class for the {@code chat_bottom_emoticon_picker_view.xml} layout.
 */
public final class ChatBottomEmoticonPickerViewBinding implements ViewBinding {
  @NonNull
  private final ChatEmoticonPickerView rootView;

  /**
   * The same object as the root; bind assigns both from one cast.
   */
  @NonNull
  public final ChatEmoticonPickerView emoticonPickerView;

  private ChatBottomEmoticonPickerViewBinding(@NonNull ChatEmoticonPickerView rootView,
      @NonNull ChatEmoticonPickerView emoticonPickerView) {
    this.rootView = rootView;
    this.emoticonPickerView = emoticonPickerView;
  }

  @Override
  @NonNull
  public ChatEmoticonPickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomEmoticonPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomEmoticonPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_bottom_emoticon_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomEmoticonPickerViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding holding null, so a null root is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ChatEmoticonPickerView.
    ChatEmoticonPickerView emoticonPickerView = (ChatEmoticonPickerView) rootView;

    return new ChatBottomEmoticonPickerViewBinding((ChatEmoticonPickerView) rootView,
        emoticonPickerView);
  }
}
