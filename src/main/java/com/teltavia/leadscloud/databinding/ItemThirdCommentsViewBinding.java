/*
 * Wraps the item_third_comments_view layout, holding its LinearLayout root and five children: the
 * cv_head CircleImageView, the iv_pic image and the tv_content, tv_date and tv_name TextViews.
 * inflate builds the tree and calls bind. bind resolves the five ids once, in that order, and
 * either returns a fully filled binding or throws NullPointerException for the first id it cannot
 * find.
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

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;

public final class ItemThirdCommentsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so a cv_head view of any other class makes bind throw
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemThirdCommentsViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cvHead, @NonNull AppCompatImageView ivPic,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvHead = cvHead;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdCommentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdCommentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the call returns this layout's root, which bind needs; a true
    // value would return the parent instead.
    View root = inflater.inflate(R.layout.item_third_comments_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdCommentsViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break from any check skips the constructor and lands on the throw below, with id naming
    // that view. For example, a layout that lacks tv_date but has the others reports tv_date.
    missingId: {
      id = R.id.cv_head;
      CircleImageView cvHead = ViewBindings.findChildViewById(rootView, id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemThirdCommentsViewBinding((LinearLayout) rootView, cvHead, ivPic, tvContent,
          tvDate, tvName);
    }
    // The message carries the resource name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
