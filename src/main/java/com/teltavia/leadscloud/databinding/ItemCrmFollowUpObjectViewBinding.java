/*
 * Binds the item_crm_follow_up_object_view layout, a FrameLayout root holding two LinearLayouts,
 * two ImageViews, two TextViews and a DrawableTextView. inflate inflates the layout detached,
 * optionally attaches it to parent, and passes it to bind; bind resolves all seven children by ID
 * and builds the binding only when every one is present. Any instance is therefore fully
 * populated, and flParent is the same object as the root.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmFollowUpObjectViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivSelectLeftArrow;

  @NonNull
  public final ImageView ivSelectRightArrow;

  @NonNull
  public final LinearLayout llLeftParent;

  @NonNull
  public final LinearLayout llRightParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final TextView tvSelectLeftName;

  @NonNull
  public final TextView tvSelectRightName;

  /**
   * Private and called only from bind, after every lookup has succeeded.
   */
  private ItemCrmFollowUpObjectViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull ImageView ivSelectLeftArrow,
      @NonNull ImageView ivSelectRightArrow, @NonNull LinearLayout llLeftParent,
      @NonNull LinearLayout llRightParent, @NonNull DrawableTextView tvLeftName,
      @NonNull TextView tvSelectLeftName, @NonNull TextView tvSelectRightName) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivSelectLeftArrow = ivSelectLeftArrow;
    this.ivSelectRightArrow = ivSelectRightArrow;
    this.llLeftParent = llLeftParent;
    this.llRightParent = llRightParent;
    this.tvLeftName = tvLeftName;
    this.tvSelectLeftName = tvSelectLeftName;
    this.tvSelectRightName = tvSelectRightName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFollowUpObjectViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFollowUpObjectViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching; parent only shapes the layout
    // parameters, and attaching is a separate addView step.
    View root = inflater.inflate(R.layout.item_crm_follow_up_object_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFollowUpObjectViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, leaving id set to the ID that failed;
    // if all seven succeed, the return inside the block is the only exit and the throw below is
    // skipped.
    missingId: {
      // Cast from the root rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here, before id is ever set.
      FrameLayout flParent = (FrameLayout) rootView;

      // Lookups follow the order of the checks below; if, say, both ll_right_parent and
      // tv_select_right_name are missing, only ll_right_parent is named, because it is checked
      // first.
      id = R.id.iv_select_left_arrow;
      ImageView ivSelectLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_select_right_arrow;
      ImageView ivSelectRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRightArrow == null) {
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

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_select_left_name;
      TextView tvSelectLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLeftName == null) {
        break missingId;
      }

      id = R.id.tv_select_right_name;
      TextView tvSelectRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRightName == null) {
        break missingId;
      }

      return new ItemCrmFollowUpObjectViewBinding((FrameLayout) rootView, flParent,
          ivSelectLeftArrow, ivSelectRightArrow, llLeftParent, llRightParent, tvLeftName,
          tvSelectLeftName, tvSelectRightName);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null; the message is
    // the fixed prefix followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
