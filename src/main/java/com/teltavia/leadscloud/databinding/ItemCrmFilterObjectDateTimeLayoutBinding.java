/*
 * Binds item_crm_filter_object_date_time_layout, a layout consisting of one CrmFilterDateTimeView,
 * and exposes it both as the root and as filterDateTimeView. Neither inflate path nor bind looks
 * up any child; bind only rejects null and casts.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.adapter.CrmFilterDateTimeView;

public final class ItemCrmFilterObjectDateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final CrmFilterDateTimeView rootView;

  @NonNull
  public final CrmFilterDateTimeView filterDateTimeView;

  private ItemCrmFilterObjectDateTimeLayoutBinding(@NonNull CrmFilterDateTimeView rootView,
      @NonNull CrmFilterDateTimeView filterDateTimeView) {
    this.rootView = rootView;
    this.filterDateTimeView = filterDateTimeView;
  }

  @Override
  @NonNull
  public CrmFilterDateTimeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_object_date_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectDateTimeLayoutBinding bind(@NonNull View rootView) {
    // Casting null never fails in Java, so a null root would pass the casts below unchanged. This
    // check is what rejects it, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CrmFilterDateTimeView filterDateTimeView = (CrmFilterDateTimeView) rootView;

    return new ItemCrmFilterObjectDateTimeLayoutBinding((CrmFilterDateTimeView) rootView,
        filterDateTimeView);
  }
}
