/*
 * Wraps item_near_by_customer_location_view, a ConstraintLayout row with index, title, description
 * and navigation texts. bind casts the root into csParent, then looks up tv_desc, tv_index,
 * tv_navigation and tv_title in that order. It builds the binding only when all four exist. A
 * missing view ends the search and becomes a NullPointerException that carries the view's resource
 * name.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemNearByCustomerLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: both csParent and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIndex;

  /**
   * Typed as AppCompatTextView while the other three texts are plain TextView. Each view's class
   * in the layout must be assignable to its field's type, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvNavigation;

  @NonNull
  public final TextView tvTitle;

  private ItemNearByCustomerLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull TextView tvDesc, @NonNull TextView tvIndex,
      @NonNull AppCompatTextView tvNavigation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.tvDesc = tvDesc;
    this.tvIndex = tvIndex;
    this.tvNavigation = tvNavigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearByCustomerLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearByCustomerLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_near_by_customer_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearByCustomerLocationViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type is reported as ClassCastException
      // even when children are also missing.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      AppCompatTextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNearByCustomerLocationViewBinding((ConstraintLayout) rootView, csParent, tvDesc,
          tvIndex, tvNavigation, tvTitle);
    }
    // If tv_desc exists but tv_index does not, id holds the tv_index id here and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
