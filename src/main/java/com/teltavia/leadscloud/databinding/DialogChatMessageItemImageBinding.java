/*
 * Binds a chat image-message layout whose root is a ConstraintLayout holding an image view, a name
 * text view and an edited marker. The inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind resolves the three children in order and either returns the
 * binding or throws, naming the first id that is missing. csParent and getRoot() refer to the same
 * root object.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class DialogChatMessageItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView messageItemTextName;

  @NonNull
  public final TextView tvEdited;

  private DialogChatMessageItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
      @NonNull TextView messageItemTextName, @NonNull TextView tvEdited) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.messageItemTextName = messageItemTextName;
    this.tvEdited = tvEdited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that root is this layout's ConstraintLayout; when
    // attachToParent is true, the view is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.dialog_chat_message_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageItemImageBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      // The root serves as csParent because findChildViewById looks only at the children, and the
      // cast fails with a ClassCastException before any lookup if the root is another class.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      // ivPic must be an AppCompatImageView; a child with this id of another class throws a
      // ClassCastException on assignment.
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.message_item_text_name;
      TextView messageItemTextName = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTextName == null) {
        break missingId;
      }

      id = R.id.tv_edited;
      TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvEdited == null) {
        break missingId;
      }

      return new DialogChatMessageItemImageBinding((ConstraintLayout) rootView, csParent, ivPic,
          messageItemTextName, tvEdited);
    }
    // The reported id is the first missing one in the order iv_pic, message_item_text_name,
    // tv_edited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
