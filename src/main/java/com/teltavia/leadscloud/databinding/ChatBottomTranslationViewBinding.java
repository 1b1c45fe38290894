/*
 * Wraps the chat_bottom_translation_view layout, whose root is a ChatTranslationView, and exposes
 * that root only through getRoot. inflate builds the view and bind checks and casts it; there are
 * no children to find.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chat.widget.ChatTranslationView;

/**
 * A view binding class for the {@code chat_bottom_translation_view.xml} layout.
 */
public final class ChatBottomTranslationViewBinding implements ViewBinding {
  /**
   * The sole field; unlike the tools binding, there is no public alias of the root.
   */
  @NonNull
  private final ChatTranslationView rootView;

  private ChatBottomTranslationViewBinding(@NonNull ChatTranslationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatTranslationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomTranslationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomTranslationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_bottom_translation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomTranslationViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a ChatTranslationView; null is already
    // excluded above.
    return new ChatBottomTranslationViewBinding((ChatTranslationView) rootView);
  }
}
