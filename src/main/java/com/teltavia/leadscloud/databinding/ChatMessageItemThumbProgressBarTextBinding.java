/*
 * Binds the chat_message_item_thumb_progress_bar_text layout, a LinearLayout holding a ProgressBar
 * and a TextView. bind finds the bar, takes the root itself as the cover, then finds the text, and
 * returns a binding in which messageItemThumbProgressCover and getRoot() are the same object. If
 * the bar or the text is absent, bind throws a NullPointerException naming that id, so a returned
 * binding has every field set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ChatMessageItemThumbProgressBarTextBinding implements ViewBinding {
  /**
   * Same object as messageItemThumbProgressCover, so a change made through one field shows through
   * the other.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar messageItemThumbProgressBar;

  /**
   * Not found by searching: bind fills it from the root, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout messageItemThumbProgressCover;

  @NonNull
  public final TextView messageItemThumbProgressText;

  private ChatMessageItemThumbProgressBarTextBinding(@NonNull LinearLayout rootView,
                                                     @NonNull ProgressBar messageItemThumbProgressBar,
                                                     @NonNull LinearLayout messageItemThumbProgressCover,
                                                     @NonNull TextView messageItemThumbProgressText) {
    this.rootView = rootView;
    this.messageItemThumbProgressBar = messageItemThumbProgressBar;
    this.messageItemThumbProgressCover = messageItemThumbProgressCover;
    this.messageItemThumbProgressText = messageItemThumbProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemThumbProgressBarTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemThumbProgressBarTextBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; attaching is manual below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_item_thumb_progress_bar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemThumbProgressBarTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The bar is checked first, so if both it and the text are absent, the bar's id is the one
      // reported.
      id = R.id.message_item_thumb_progress_bar;
      ProgressBar messageItemThumbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbProgressBar == null) {
        break missingId;
      }

      // The cover is the root view itself, so it is taken by a cast instead of a child lookup, and
      // no id is written for it.
      LinearLayout messageItemThumbProgressCover = (LinearLayout) rootView;

      id = R.id.message_item_thumb_progress_text;
      TextView messageItemThumbProgressText = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbProgressText == null) {
        break missingId;
      }

      // rootView fills two slots here, once as the root and once as the cover.
      return new ChatMessageItemThumbProgressBarTextBinding((LinearLayout) rootView,
              messageItemThumbProgressBar, messageItemThumbProgressCover, messageItemThumbProgressText);
    }
    // For example, if only the text view is absent, id still holds
    // R.id.message_item_thumb_progress_text from just before its search, and that name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
