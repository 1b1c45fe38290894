/*
 * Binds a chat card-message layout whose root is a ConstraintLayout holding a circular head image,
 * a title, a send text view and a divider view. The inflate overloads build the tree from the
 * layout resource and end in bind. bind resolves the children in a fixed order and either builds
 * the binding or throws with the name of the first missing id. csParent and getRoot() both hold
 * the same root object.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;

public final class DialogChatMessageItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleHead;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final TextView tvCardSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogChatMessageItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleHead, @NonNull ConstraintLayout csParent,
      @NonNull TextView tvCardSend, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.circleHead = circleHead;
    this.csParent = csParent;
    this.tvCardSend = tvCardSend;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that root is the inflated ConstraintLayout; a true
    // attachToParent then adds it to parent and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_message_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageItemCardBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.circle_head;
      // circle_head is checked before the root cast below, so a root missing this child reports
      // the missing id even when the root is not a ConstraintLayout.
      CircleImageView circleHead = ViewBindings.findChildViewById(rootView, id);
      if (circleHead == null) {
        break missingId;
      }

      // The root is used directly as csParent because findChildViewById examines only the children
      // and never the root view itself.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.tv_card_send;
      TextView tvCardSend = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as plain View, so a child of any widget class with id view_line
      // satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogChatMessageItemCardBinding((ConstraintLayout) rootView, circleHead, csParent,
          tvCardSend, tvTitle, viewLine);
    }
    // The message names the first id found missing in the order circle_head, tv_card_send,
    // tv_title, view_line; any later absent ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
