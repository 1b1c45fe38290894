/*
 * Binds the item_add_crm_common_big_input_view layout, whose root is itself a CrmBigInputView, so
 * no child is looked up and rootView and bigInputView hold the same instance. inflate builds that
 * view and bind casts and wraps it.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmBigInputView;

public final class ItemAddCrmCommonBigInputViewBinding implements ViewBinding {
  @NonNull
  private final CrmBigInputView rootView;

  @NonNull
  public final CrmBigInputView bigInputView;

  private ItemAddCrmCommonBigInputViewBinding(@NonNull CrmBigInputView rootView,
      @NonNull CrmBigInputView bigInputView) {
    this.rootView = rootView;
    this.bigInputView = bigInputView;
  }

  @Override
  @NonNull
  public CrmBigInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonBigInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonBigInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CrmBigInputView itself rather than parent.
    View root = inflater.inflate(R.layout.item_add_crm_common_big_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonBigInputViewBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw, so a null root would otherwise yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when given any other view type.
    CrmBigInputView bigInputView = (CrmBigInputView) rootView;

    return new ItemAddCrmCommonBigInputViewBinding((CrmBigInputView) rootView, bigInputView);
  }
}
