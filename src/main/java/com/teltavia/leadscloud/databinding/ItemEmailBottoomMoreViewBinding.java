/*
 * Binds a LinearLayout item holding an AppCompatImageView, iv_pic, and a TextView, tv_name, both
 * required and found by id. bind checks iv_pic first, so when both are absent the error names
 * iv_pic; callers reach bind through either inflate overload.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemEmailBottoomMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView tvName;

  private ItemEmailBottoomMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailBottoomMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailBottoomMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes inflate return this layout's root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_email_bottoom_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailBottoomMoreViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // findChildViewById is generic, so the result is typed by this assignment; a view of another
      // type under this id throws ClassCastException here.
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEmailBottoomMoreViewBinding((LinearLayout) rootView, ivPic, tvName);
    }
    // For example, if only tv_name is missing, id holds R.id.tv_name and the message ends with its
    // resource name, such as package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
