/*
 * Binds the item_add_crm_common_follow_up_object_view layout, which consists of a single
 * CrmFollowUpObjectView root, so getRoot and followUpView return the same view. inflate creates it
 * from the layout and bind checks, casts and wraps it without any ID lookup.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmFollowUpObjectView;

public final class ItemAddCrmCommonFollowUpObjectViewBinding implements ViewBinding {
  @NonNull
  private final CrmFollowUpObjectView rootView;

  @NonNull
  public final CrmFollowUpObjectView followUpView;

  private ItemAddCrmCommonFollowUpObjectViewBinding(@NonNull CrmFollowUpObjectView rootView,
      @NonNull CrmFollowUpObjectView followUpView) {
    this.rootView = rootView;
    this.followUpView = followUpView;
  }

  @Override
  @NonNull
  public CrmFollowUpObjectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonFollowUpObjectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonFollowUpObjectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_crm_common_follow_up_object_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonFollowUpObjectViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CrmFollowUpObjectView.
    CrmFollowUpObjectView followUpView = (CrmFollowUpObjectView) rootView;

    return new ItemAddCrmCommonFollowUpObjectViewBinding((CrmFollowUpObjectView) rootView, followUpView);
  }
}
