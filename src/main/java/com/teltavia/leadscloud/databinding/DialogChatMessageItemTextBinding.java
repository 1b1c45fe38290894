/*
 * Gives typed access to the views of the dialog_chat_message_item_text layout, whose
 * ConstraintLayout root also serves as csParent. inflate creates the root and passes it to bind.
 * bind looks up the two text views by id and throws if either is absent.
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

import com.teltavia.leadscloud.R;

public final class DialogChatMessageItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final TextView messageItemTextBody;

  @NonNull
  public final TextView tvEdited;

  private DialogChatMessageItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull TextView messageItemTextBody,
      @NonNull TextView tvEdited) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.messageItemTextBody = messageItemTextBody;
    this.tvEdited = tvEdited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_chat_message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageItemTextBinding bind(@NonNull View rootView) {
    // Checks message_item_text_body before tv_edited. If the first is missing, id still holds its
    // id when the block is left, so the message names that view.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.message_item_text_body;
      TextView messageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTextBody == null) {
        break missingId;
      }

      id = R.id.tv_edited;
      TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvEdited == null) {
        break missingId;
      }

      return new DialogChatMessageItemTextBinding((ConstraintLayout) rootView, csParent,
          messageItemTextBody, tvEdited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
