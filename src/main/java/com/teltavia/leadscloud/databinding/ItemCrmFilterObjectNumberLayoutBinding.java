/*
 * Wraps the item_crm_filter_object_number_layout layout, whose root view is itself a
 * CrmFilterNumberView, so getRoot and filterNumberView return the same object. The inflate
 * overloads inflate the layout detached, add it to parent only when attachToParent is true, and
 * pass it to bind, which rejects null, casts and builds the binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.adapter.CrmFilterNumberView;

public final class ItemCrmFilterObjectNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final CrmFilterNumberView rootView;

  @NonNull
  public final CrmFilterNumberView filterNumberView;

  private ItemCrmFilterObjectNumberLayoutBinding(@NonNull CrmFilterNumberView rootView,
      @NonNull CrmFilterNumberView filterNumberView) {
    this.rootView = rootView;
    this.filterNumberView = filterNumberView;
  }

  @Override
  @NonNull
  public CrmFilterNumberView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectNumberLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectNumberLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_object_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectNumberLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the only bound view; a root of any other type
    // throws ClassCastException rather than the missing-view error used where children are looked
    // up.
    CrmFilterNumberView filterNumberView = (CrmFilterNumberView) rootView;

    return new ItemCrmFilterObjectNumberLayoutBinding((CrmFilterNumberView) rootView, filterNumberView
    );
  }
}
