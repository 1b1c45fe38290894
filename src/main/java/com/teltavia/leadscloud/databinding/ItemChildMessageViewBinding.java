/*
 * Gives typed access to a message row in a ConstraintLayout root: a read-state icon, a picture, a
 * Space, and content, date and title labels. Both inflate overloads end in bind. bind checks each
 * child by id in a fixed order and throws naming the first one absent, so every field of a built
 * holder is non-null. The root must be a ConstraintLayout.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemChildMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageIsRead;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageTitle;

  /**
   * Private, so the only caller is bind, which passes only views it has already found.
   */
  private ItemChildMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageIsRead, @NonNull AppCompatImageView ivPic,
      @NonNull Space space, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivMessageIsRead = ivMessageIsRead;
    this.ivPic = ivPic;
    this.space = space;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container-generated layout params are attached to the root at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps adding under the caller's control via attachToParent, while still
    // letting parent produce layout params.
    View root = inflater.inflate(R.layout.item_child_message_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block below ends either in a return with every view found or in a break carrying
   * the missing id.
   */
  @NonNull
  public static ItemChildMessageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_message_is_read;
      ImageView ivMessageIsRead = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIsRead == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The Space is required like the visible views; a layout without it makes bind throw even
      // though it draws nothing.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after all
      // six lookups have passed.
      return new ItemChildMessageViewBinding((ConstraintLayout) rootView, ivMessageIsRead, ivPic,
          space, tvContent, tvDate, tvMessageTitle);
    }
    // Only the first missing id in lookup order is reported; a layout missing both iv_pic and
    // tv_date names iv_pic alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
