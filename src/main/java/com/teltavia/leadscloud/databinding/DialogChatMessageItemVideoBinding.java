/*
 * Gives typed access to the views of the dialog_chat_message_item_video layout: two image views
 * and two text views under a ConstraintLayout root, which is also exposed as csParent. inflate
 * builds the root and hands it to bind. bind checks the four children in a fixed order and fails
 * with the name of the first one it cannot find.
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

public final class DialogChatMessageItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final TextView tvFileDesc;

  private DialogChatMessageItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView tvEdited,
      @NonNull TextView tvFileDesc) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.tvEdited = tvEdited;
    this.tvFileDesc = tvFileDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params. Attaching, when asked, is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_message_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageItemVideoBinding bind(@NonNull View rootView) {
    // For example, a layout with iv_pic and iv_play but no tv_edited leaves the block with id =
    // R.id.tv_edited, and tv_file_desc is never looked up.
    int id;
    missingId: {
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_edited;
      TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvEdited == null) {
        break missingId;
      }

      id = R.id.tv_file_desc;
      TextView tvFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDesc == null) {
        break missingId;
      }

      // Reached only when all four children are found. The root is passed as both rootView and
      // csParent.
      return new DialogChatMessageItemVideoBinding((ConstraintLayout) rootView, csParent, ivPic,
          ivPlay, tvEdited, tvFileDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
