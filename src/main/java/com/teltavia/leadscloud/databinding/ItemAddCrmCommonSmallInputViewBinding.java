/*
 * Binds the item_add_crm_common_small_input_view layout, which is a single CrmSmallInputView root
 * also published as smallInputView. inflate builds it and bind checks, casts and wraps it, doing
 * no child lookup.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmSmallInputView;

public final class ItemAddCrmCommonSmallInputViewBinding implements ViewBinding {
  @NonNull
  private final CrmSmallInputView rootView;

  @NonNull
  public final CrmSmallInputView smallInputView;

  private ItemAddCrmCommonSmallInputViewBinding(@NonNull CrmSmallInputView rootView,
      @NonNull CrmSmallInputView smallInputView) {
    this.rootView = rootView;
    this.smallInputView = smallInputView;
  }

  @Override
  @NonNull
  public CrmSmallInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonSmallInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonSmallInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_crm_common_small_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonSmallInputViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, since the cast below
    // would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CrmSmallInputView.
    CrmSmallInputView smallInputView = (CrmSmallInputView) rootView;

    return new ItemAddCrmCommonSmallInputViewBinding((CrmSmallInputView) rootView, smallInputView);
  }
}
