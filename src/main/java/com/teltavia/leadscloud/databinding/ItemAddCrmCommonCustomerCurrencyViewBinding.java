/*
 * Wraps the item_add_crm_common_customer_currency_view layout, whose single root view is a
 * CrmCustomerCurrencyView; rootView and customerCurrencyView are the same object, set once by the
 * private constructor. Both inflate overloads create the view and route it through bind, which
 * validates and casts it.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmCustomerCurrencyView;

public final class ItemAddCrmCommonCustomerCurrencyViewBinding implements ViewBinding {
  @NonNull
  private final CrmCustomerCurrencyView rootView;

  @NonNull
  public final CrmCustomerCurrencyView customerCurrencyView;

  private ItemAddCrmCommonCustomerCurrencyViewBinding(@NonNull CrmCustomerCurrencyView rootView,
      @NonNull CrmCustomerCurrencyView customerCurrencyView) {
    this.rootView = rootView;
    this.customerCurrencyView = customerCurrencyView;
  }

  @Override
  @NonNull
  public CrmCustomerCurrencyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonCustomerCurrencyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonCustomerCurrencyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root; addView attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_crm_common_customer_currency_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonCustomerCurrencyViewBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException naming rootView, since the cast below
    // would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CrmCustomerCurrencyView fails here with ClassCastException.
    CrmCustomerCurrencyView customerCurrencyView = (CrmCustomerCurrencyView) rootView;

    return new ItemAddCrmCommonCustomerCurrencyViewBinding((CrmCustomerCurrencyView) rootView, customerCurrencyView);
  }
}
