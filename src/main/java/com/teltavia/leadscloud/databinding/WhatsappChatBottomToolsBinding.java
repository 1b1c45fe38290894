/*
 * Wraps the whatsapp_chat_bottom_tools layout, whose root is itself a WhatsAppChatToolsView. The
 * binding holds that one view twice, as rootView and as chatToolsView. bind does no child lookups,
 * so it cannot fail because an id is missing.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppChatToolsView;

public final class WhatsappChatBottomToolsBinding implements ViewBinding {
  @NonNull
  private final WhatsAppChatToolsView rootView;

  @NonNull
  public final WhatsAppChatToolsView chatToolsView;

  private WhatsappChatBottomToolsBinding(@NonNull WhatsAppChatToolsView rootView,
      @NonNull WhatsAppChatToolsView chatToolsView) {
    this.rootView = rootView;
    this.chatToolsView = chatToolsView;
  }

  @Override
  @NonNull
  public WhatsAppChatToolsView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappChatBottomToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappChatBottomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_chat_bottom_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappChatBottomToolsBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds. Without this guard, a null root would yield a binding with
    // two null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException. The same object fills both fields.
    WhatsAppChatToolsView chatToolsView = (WhatsAppChatToolsView) rootView;

    return new WhatsappChatBottomToolsBinding((WhatsAppChatToolsView) rootView, chatToolsView);
  }
}
