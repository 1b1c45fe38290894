/*
 * Binds item_crm_filter_object_click_layout, whose whole layout is a single CrmFilterClickView, so
 * the root and filterClickView fields hold the same object. bind does no child lookup; it only
 * checks for null and casts the root.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.adapter.CrmFilterClickView;

public final class ItemCrmFilterObjectClickLayoutBinding implements ViewBinding {
  @NonNull
  private final CrmFilterClickView rootView;

  @NonNull
  public final CrmFilterClickView filterClickView;

  private ItemCrmFilterObjectClickLayoutBinding(@NonNull CrmFilterClickView rootView,
      @NonNull CrmFilterClickView filterClickView) {
    this.rootView = rootView;
    this.filterClickView = filterClickView;
  }

  @Override
  @NonNull
  public CrmFilterClickView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectClickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated CrmFilterClickView itself, which bind casts. Parent only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.item_crm_filter_object_click_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectClickLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a CrmFilterClickView, for
    // example when bind is called on an unrelated view.
    CrmFilterClickView filterClickView = (CrmFilterClickView) rootView;

    return new ItemCrmFilterObjectClickLayoutBinding((CrmFilterClickView) rootView,
        filterClickView);
  }
}
