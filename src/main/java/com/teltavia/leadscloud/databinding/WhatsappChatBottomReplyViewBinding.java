/*
 * Gives callers typed references to the five children of the whatsapp_chat_bottom_reply_view
 * layout: two ImageViews, two TextViews and one plain View, under a ConstraintLayout root. inflate
 * builds the tree and delegates to bind. bind resolves the children by id in declaration order and
 * either builds the binding or throws a NullPointerException naming the first id it did not find.
 * The root is reachable only through getRoot.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class WhatsappChatBottomReplyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivQuotedPic;

  @NonNull
  public final TextView tvReplyQuotedFileName;

  @NonNull
  public final TextView tvReplyQuotedName;

  /**
   * Typed as plain View, so a widget of any class carrying view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private WhatsappChatBottomReplyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClosed, @NonNull ImageView ivQuotedPic,
      @NonNull TextView tvReplyQuotedFileName, @NonNull TextView tvReplyQuotedName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClosed = ivClosed;
    this.ivQuotedPic = ivQuotedPic;
    this.tvReplyQuotedFileName = tvReplyQuotedFileName;
    this.tvReplyQuotedName = tvReplyQuotedName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappChatBottomReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappChatBottomReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The conditional addView attaches, so bind
    // always gets the layout's root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.whatsapp_chat_bottom_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappChatBottomReplyViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: if only tv_reply_quoted_name is absent, three lookups pass, id becomes
    // R.id.tv_reply_quoted_name, and the break skips the constructor. The thrown message then
    // names that id.
    missingId: {
      id = R.id.iv_closed;
      ImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_quoted_pic;
      ImageView ivQuotedPic = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotedPic == null) {
        break missingId;
      }

      id = R.id.tv_reply_quoted_file_name;
      TextView tvReplyQuotedFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyQuotedFileName == null) {
        break missingId;
      }

      id = R.id.tv_reply_quoted_name;
      TextView tvReplyQuotedName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyQuotedName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all five children were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WhatsappChatBottomReplyViewBinding((ConstraintLayout) rootView, ivClosed,
          ivQuotedPic, tvReplyQuotedFileName, tvReplyQuotedName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
