/*
 * Binds the item_add_crm_common_map_location_view layout, whose root is a CrmMapLocationView and
 * is also exposed as mapLoationView, so both references point to one view. The inflate overloads
 * create it and pass it to bind, which checks for null and casts.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmMapLocationView;

public final class ItemAddCrmCommonMapLocationViewBinding implements ViewBinding {
  @NonNull
  private final CrmMapLocationView rootView;

  @NonNull
  public final CrmMapLocationView mapLoationView;

  private ItemAddCrmCommonMapLocationViewBinding(@NonNull CrmMapLocationView rootView,
      @NonNull CrmMapLocationView mapLoationView) {
    this.rootView = rootView;
    this.mapLoationView = mapLoationView;
  }

  @Override
  @NonNull
  public CrmMapLocationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonMapLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonMapLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root; attaching happens only through
    // addView when requested.
    View root = inflater.inflate(R.layout.item_add_crm_common_map_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonMapLocationViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Rejects any other view type with ClassCastException.
    CrmMapLocationView mapLoationView = (CrmMapLocationView) rootView;

    return new ItemAddCrmCommonMapLocationViewBinding((CrmMapLocationView) rootView, mapLoationView);
  }
}
