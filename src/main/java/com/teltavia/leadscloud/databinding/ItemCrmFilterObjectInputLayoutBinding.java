/*
 * Wraps the item_crm_filter_object_input_layout layout, whose root view is itself a
 * CrmFilterInputView, so the binding holds one view under two names: getRoot and filterInputView.
 * Both inflate overloads inflate the layout and pass the result to bind, which checks for null,
 * casts the root and builds the binding; bind can also wrap a view inflated elsewhere.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.adapter.CrmFilterInputView;

public final class ItemCrmFilterObjectInputLayoutBinding implements ViewBinding {
  @NonNull
  private final CrmFilterInputView rootView;

  @NonNull
  public final CrmFilterInputView filterInputView;

  private ItemCrmFilterObjectInputLayoutBinding(@NonNull CrmFilterInputView rootView,
      @NonNull CrmFilterInputView filterInputView) {
    this.rootView = rootView;
    this.filterInputView = filterInputView;
  }

  @Override
  @NonNull
  public CrmFilterInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectInputLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectInputLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, with parent only supplying layout parameters; attaching is
    // done afterwards by addView, so attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.item_crm_filter_object_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectInputLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CrmFilterInputView filterInputView = (CrmFilterInputView) rootView;

    return new ItemCrmFilterObjectInputLayoutBinding((CrmFilterInputView) rootView, filterInputView
    );
  }
}
