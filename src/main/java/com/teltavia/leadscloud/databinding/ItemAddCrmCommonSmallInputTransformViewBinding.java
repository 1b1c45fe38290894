/*
 * Binds the item_add_crm_common_small_input_transform_view layout, whose root is a
 * CrmSmallInputTransFormView that is also exposed as smallInputTransformView, so both fields share
 * one instance. The inflate overloads create it and route it through bind, which rejects null and
 * casts the view.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmSmallInputTransFormView;

public final class ItemAddCrmCommonSmallInputTransformViewBinding implements ViewBinding {
  @NonNull
  private final CrmSmallInputTransFormView rootView;

  @NonNull
  public final CrmSmallInputTransFormView smallInputTransformView;

  private ItemAddCrmCommonSmallInputTransformViewBinding(
      @NonNull CrmSmallInputTransFormView rootView,
      @NonNull CrmSmallInputTransFormView smallInputTransformView) {
    this.rootView = rootView;
    this.smallInputTransformView = smallInputTransformView;
  }

  @Override
  @NonNull
  public CrmSmallInputTransFormView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonSmallInputTransformViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonSmallInputTransformViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching to parent is a
    // separate addView step done only on request.
    View root = inflater.inflate(R.layout.item_add_crm_common_small_input_transform_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonSmallInputTransformViewBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a null root from yielding a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    CrmSmallInputTransFormView smallInputTransformView = (CrmSmallInputTransFormView) rootView;

    return new ItemAddCrmCommonSmallInputTransformViewBinding((CrmSmallInputTransFormView) rootView, smallInputTransformView);
  }
}
