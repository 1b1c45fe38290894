/*
 * Wraps the activity_whats_app_chat layout, a LinearLayout root holding a FrameLayout container
 * and a WhatsAppTopTitle bar. Both inflate overloads feed into bind, which finds the two children
 * in order, container first, and passes them with the root to the private constructor. The error
 * thrown when a child is missing names the first absent ID.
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
import com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppTopTitle;

public final class ActivityWhatsAppChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerWhatsappChat;

  @NonNull
  public final WhatsAppTopTitle topBar;

  private ActivityWhatsAppChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerWhatsappChat, @NonNull WhatsAppTopTitle topBar) {
    this.rootView = rootView;
    this.containerWhatsappChat = containerWhatsappChat;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsAppChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsAppChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of the parent. Attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whats_app_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsAppChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // Both lookups happen inside this block. Returning from it means success; a break leaves id on
    // the first missing view.
    missingId: {
      // The container is checked first, so if both views are absent the message names
      // container_whatsapp_chat.
      id = R.id.container_whatsapp_chat;
      FrameLayout containerWhatsappChat = ViewBindings.findChildViewById(rootView, id);
      if (containerWhatsappChat == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The result is assigned as a WhatsAppTopTitle, so a top_bar view of another class in this
      // layout throws ClassCastException rather than reaching the missing-view error.
      WhatsAppTopTitle topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityWhatsAppChatBinding((LinearLayout) rootView, containerWhatsappChat,
          topBar);
    }
    // Resolves id to its full resource name in package:type/entry form for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
