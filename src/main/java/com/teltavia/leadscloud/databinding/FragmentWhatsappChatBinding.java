/*
 * Gives typed access to the root and five child views of the fragment_whatsapp_chat layout. Both
 * inflate overloads build the view tree and pass its root to bind, which finds each required child
 * by ID and constructs the binding only when all are present, otherwise throwing with the first
 * absent ID. Fields are final and set once in the private constructor.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DragView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.whatsapp.view.TranslationMoveView;
import com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppChatBottomView;

public final class FragmentWhatsappChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WhatsAppChatBottomView chatBottomView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TranslationMoveView tmPageTranslation;

  @NonNull
  public final DragView translationDragview;

  @NonNull
  public final TextView tvNoChat;

  private FragmentWhatsappChatBinding(@NonNull FrameLayout rootView,
      @NonNull WhatsAppChatBottomView chatBottomView, @NonNull RecyclerView recyclerView,
      @NonNull TranslationMoveView tmPageTranslation, @NonNull DragView translationDragview,
      @NonNull TextView tvNoChat) {
    this.rootView = rootView;
    this.chatBottomView = chatBottomView;
    this.recyclerView = recyclerView;
    this.tmPageTranslation = tmPageTranslation;
    this.translationDragview = translationDragview;
    this.tvNoChat = tvNoChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so inflate returns the layout root, not the parent;
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_whatsapp_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break carries the first absent view's ID to
    // the throw; if chat_bottom_view is found but recycler_view is not, the message names
    // recycler_view.
    missingId: {
      id = R.id.chat_bottom_view;
      WhatsAppChatBottomView chatBottomView = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tm_page_translation;
      TranslationMoveView tmPageTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tmPageTranslation == null) {
        break missingId;
      }

      id = R.id.translation_dragview;
      DragView translationDragview = ViewBindings.findChildViewById(rootView, id);
      if (translationDragview == null) {
        break missingId;
      }

      id = R.id.tv_no_chat;
      TextView tvNoChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChat == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new FragmentWhatsappChatBinding((FrameLayout) rootView, chatBottomView, recyclerView,
          tmPageTranslation, translationDragview, tvNoChat);
    }
    // Turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
