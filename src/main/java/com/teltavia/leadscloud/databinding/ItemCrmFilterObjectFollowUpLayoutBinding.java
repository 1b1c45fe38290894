/*
 * Binds item_crm_filter_object_follow_up_layout, a layout made of one CrmFilterFollowUpView, so
 * rootView and filterFollowUpView reference the same view. bind skips any id lookup and just
 * null-checks and casts the root it is given.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.adapter.CrmFilterFollowUpView;

public final class ItemCrmFilterObjectFollowUpLayoutBinding implements ViewBinding {
  @NonNull
  private final CrmFilterFollowUpView rootView;

  @NonNull
  public final CrmFilterFollowUpView filterFollowUpView;

  private ItemCrmFilterObjectFollowUpLayoutBinding(@NonNull CrmFilterFollowUpView rootView,
      @NonNull CrmFilterFollowUpView filterFollowUpView) {
    this.rootView = rootView;
    this.filterFollowUpView = filterFollowUpView;
  }

  @Override
  @NonNull
  public CrmFilterFollowUpView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectFollowUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectFollowUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CrmFilterFollowUpView, not parent. Attaching is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crm_filter_object_follow_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectFollowUpLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CrmFilterFollowUpView filterFollowUpView = (CrmFilterFollowUpView) rootView;

    return new ItemCrmFilterObjectFollowUpLayoutBinding((CrmFilterFollowUpView) rootView,
        filterFollowUpView);
  }
}
