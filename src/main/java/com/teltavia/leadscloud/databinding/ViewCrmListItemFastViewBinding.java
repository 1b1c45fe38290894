/*
 * Holds typed references to the root LinearLayout and three TextViews of the
 * view_crm_list_item_fast_view layout. The inflate methods build the view tree from that layout
 * and hand its root to bind. bind looks up each child by ID and either returns a new binding or
 * throws when one is missing. Callers read the public final fields directly, and nothing changes
 * after construction.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ViewCrmListItemFastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAssigned;

  @NonNull
  public final TextView tvChangeGroup;

  @NonNull
  public final TextView tvClaim;

  /**
   * Private, so every instance comes from bind, which has already checked that each child is
   * non-null.
   */
  private ViewCrmListItemFastViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAssigned,
      @NonNull TextView tvChangeGroup, @NonNull TextView tvClaim) {
    this.rootView = rootView;
    this.tvAssigned = tvAssigned;
    this.tvChangeGroup = tvChangeGroup;
    this.tvClaim = tvClaim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrmListItemFastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCrmListItemFastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means a given parent only supplies layout
    // params during inflation, and bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.view_crm_list_item_fast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrmListItemFastViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_assigned;
      TextView tvAssigned = ViewBindings.findChildViewById(rootView, id);
      if (tvAssigned == null) {
        break missingId;
      }

      id = R.id.tv_change_group;
      TextView tvChangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeGroup == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ViewCrmListItemFastViewBinding((LinearLayout) rootView, tvAssigned,
          tvChangeGroup, tvClaim);
    }
    // id still holds the ID tried last: if tv_assigned is found but tv_change_group is not, the
    // block was left at that check and the message names tv_change_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
