/*
 * Binds item_crm_filter_object_date_time_view, a LinearLayout row whose fields cover a
 * DrawableTextView label, minimum and maximum TextViews, and an empty-select LinearLayout and
 * ImageView. inflate delegates to bind, which resolves five children by id under the root and
 * reuses the root itself as llParent. bind returns the binding only if all five are found. Unlike
 * the input range binding, the min and max fields here are typed as TextView rather than EditText.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmFilterObjectDateTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptySelect;

  @NonNull
  public final LinearLayout llEmptySelect;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final TextView tvMaxInput;

  @NonNull
  public final TextView tvMinInput;

  private ItemCrmFilterObjectDateTimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptySelect, @NonNull LinearLayout llEmptySelect,
      @NonNull LinearLayout llParent, @NonNull DrawableTextView tvLeftName,
      @NonNull TextView tvMaxInput, @NonNull TextView tvMinInput) {
    this.rootView = rootView;
    this.ivEmptySelect = ivEmptySelect;
    this.llEmptySelect = llEmptySelect;
    this.llParent = llParent;
    this.tvLeftName = tvLeftName;
    this.tvMaxInput = tvMaxInput;
    this.tvMinInput = tvMinInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectDateTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectDateTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_object_date_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectDateTimeViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Lookups follow field order, so when several ids are absent the message names the earliest,
    // e.g. iv_empty_select before tv_max_input.
    missingId: {
      id = R.id.iv_empty_select;
      ImageView ivEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySelect == null) {
        break missingId;
      }

      id = R.id.ll_empty_select;
      LinearLayout llEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySelect == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so the root is cast directly. A root that is not
      // a LinearLayout throws ClassCastException here, before the remaining ids are checked.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_max_input;
      TextView tvMaxInput = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxInput == null) {
        break missingId;
      }

      id = R.id.tv_min_input;
      TextView tvMinInput = ViewBindings.findChildViewById(rootView, id);
      if (tvMinInput == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same object, so rootView and
      // llParent stay identical.
      return new ItemCrmFilterObjectDateTimeViewBinding((LinearLayout) rootView, ivEmptySelect,
          llEmptySelect, llParent, tvLeftName, tvMaxInput, tvMinInput);
    }
    // This point is reached only through a break. getResourceName resolves the value left in id to
    // its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
