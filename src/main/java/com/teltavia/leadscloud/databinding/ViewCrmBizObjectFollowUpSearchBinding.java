/*
 * Gives typed access to the eight required children of the view_crm_biz_object_follow_up_search
 * layout, whose root is a ConstraintLayout. Inflation always ends in bind, which finds the
 * children by ID in the order the fields are declared. A complete set produces a binding whose
 * fields are all non-null; the first missing ID stops the search and is reported in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ViewCrmBizObjectFollowUpSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvTime;

  @NonNull
  public final DrawableTextView dtvType;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llLeftParent;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  /**
   * Arguments are positional with repeated types (two DrawableTextView, two LinearLayout and two
   * TextView), so the order must match the call in bind exactly or fields point at the wrong
   * views.
   */
  private ViewCrmBizObjectFollowUpSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvTime, @NonNull DrawableTextView dtvType,
      @NonNull ClearEditText etSearch, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llLeftParent, @NonNull LinearLayout llSearch,
      @NonNull TextView tvCancel, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.dtvTime = dtvTime;
    this.dtvType = dtvType;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llLeftParent = llLeftParent;
    this.llSearch = llSearch;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrmBizObjectFollowUpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, leaving the root detached for the caller to place later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCrmBizObjectFollowUpSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand if asked, so bind works on the
    // layout root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_crm_biz_object_follow_up_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrmBizObjectFollowUpSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing ID; for example, if
    // only tv_cancel is absent, the six lookups before it succeed and the message names tv_cancel.
    missingId: {
      id = R.id.dtv_time;
      DrawableTextView dtvTime = ViewBindings.findChildViewById(rootView, id);
      if (dtvTime == null) {
        break missingId;
      }

      id = R.id.dtv_type;
      DrawableTextView dtvType = ViewBindings.findChildViewById(rootView, id);
      if (dtvType == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_left_parent;
      LinearLayout llLeftParent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftParent == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // All eight children were found; the root is cast to ConstraintLayout, so another root type
      // throws ClassCastException here.
      return new ViewCrmBizObjectFollowUpSearchBinding((ConstraintLayout) rootView, dtvTime, dtvType,
          etSearch, ivSearch, llLeftParent, llSearch, tvCancel, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
