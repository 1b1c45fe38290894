/*
 * Wraps the item_add_crm_common_multi_currency_view layout, made of one CrmMultiCurrencyView root
 * that doubles as the multiCurrencyView field. Inflation goes through bind, which turns a null
 * root into a NullPointerException and casts the rest.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmMultiCurrencyView;

public final class ItemAddCrmCommonMultiCurrencyViewBinding implements ViewBinding {
  @NonNull
  private final CrmMultiCurrencyView rootView;

  @NonNull
  public final CrmMultiCurrencyView multiCurrencyView;

  private ItemAddCrmCommonMultiCurrencyViewBinding(@NonNull CrmMultiCurrencyView rootView,
      @NonNull CrmMultiCurrencyView multiCurrencyView) {
    this.rootView = rootView;
    this.multiCurrencyView = multiCurrencyView;
  }

  @Override
  @NonNull
  public CrmMultiCurrencyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonMultiCurrencyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonMultiCurrencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the CrmMultiCurrencyView rather than
    // parent, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_add_crm_common_multi_currency_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonMultiCurrencyViewBinding bind(@NonNull View rootView) {
    // The cast alone would accept null, so this check is the only guard against a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is some other view type.
    CrmMultiCurrencyView multiCurrencyView = (CrmMultiCurrencyView) rootView;

    return new ItemAddCrmCommonMultiCurrencyViewBinding((CrmMultiCurrencyView) rootView, multiCurrencyView);
  }
}
