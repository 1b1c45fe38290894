/*
 * Wraps item_leave_message_dynamicl_view, a ConstraintLayout entry with a picture, name, time,
 * source text, content text and a divider. inflate builds the tree and passes the root to bind.
 * bind casts the root into csParent and then resolves six children in a fixed order: iv_pic,
 * tv_content, tv_from, tv_name, tv_time, view_line1. The first child it cannot find stops the
 * search and becomes a NullPointerException naming that child, so callers never receive a partly
 * filled binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemLeaveMessageDynamiclViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a nested container; getRoot() returns the same object.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * If the layout declares tv_from as a class other than DrawableTextView, the assignment in bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final DrawableTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewLine1;

  private ItemLeaveMessageDynamiclViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatTextView tvContent, @NonNull DrawableTextView tvFrom,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveMessageDynamiclViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveMessageDynamiclViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leave_message_dynamicl_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveMessageDynamiclViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails before any child
      // lookup.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported when several are absent: if both tv_name and
      // view_line1 are missing, only tv_name is named.
      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_from;
      DrawableTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new ItemLeaveMessageDynamiclViewBinding((ConstraintLayout) rootView, csParent, ivPic,
          tvContent, tvFrom, tvName, tvTime, viewLine1);
    }
    // getResourceName maps the int back to a readable name, so the exception text reads like
    // Missing required view with ID: com.teltavia.leadscloud:id/iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
