/*
 * Gives typed access to the ten required children of the view_crm_biz_object_dynamic_search
 * layout, whose root is a ConstraintLayout. Both inflate overloads pass the inflated root to bind,
 * which looks the children up by ID in declaration order. If every lookup succeeds, bind builds
 * the binding through the private constructor. Otherwise it throws a NullPointerException naming
 * the first ID that was not found, so a returned binding never has a null field.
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

public final class ViewCrmBizObjectDynamicSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvMember;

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
  public final LinearLayout llRightParent;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  /**
   * Arguments are positional and several share a type: three DrawableTextView, three LinearLayout
   * and two TextView. A swap here or in bind's call therefore compiles yet wires fields to the
   * wrong views.
   */
  private ViewCrmBizObjectDynamicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvMember, @NonNull DrawableTextView dtvTime,
      @NonNull DrawableTextView dtvType, @NonNull ClearEditText etSearch,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llLeftParent,
      @NonNull LinearLayout llRightParent, @NonNull LinearLayout llSearch,
      @NonNull TextView tvCancel, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.dtvMember = dtvMember;
    this.dtvTime = dtvTime;
    this.dtvType = dtvType;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llLeftParent = llLeftParent;
    this.llRightParent = llRightParent;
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
  public static ViewCrmBizObjectDynamicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCrmBizObjectDynamicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so bind always receives the
    // ConstraintLayout root rather than the parent; a true attachToParent requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.view_crm_biz_object_dynamic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrmBizObjectDynamicSearchBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // Lookups stop at the first null: with both dtv_member and tv_search absent, the message
      // names dtv_member.
      id = R.id.dtv_member;
      DrawableTextView dtvMember = ViewBindings.findChildViewById(rootView, id);
      if (dtvMember == null) {
        break missingId;
      }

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
      // The generic lookup casts at this assignment, so a view of another class under et_search
      // throws ClassCastException instead of reaching the missing-ID path.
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

      id = R.id.ll_right_parent;
      LinearLayout llRightParent = ViewBindings.findChildViewById(rootView, id);
      if (llRightParent == null) {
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

      // Reached only when all ten lookups returned views; the cast makes a root other than
      // ConstraintLayout fail with ClassCastException.
      return new ViewCrmBizObjectDynamicSearchBinding((ConstraintLayout) rootView, dtvMember,
          dtvTime, dtvType, etSearch, ivSearch, llLeftParent, llRightParent, llSearch, tvCancel,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
