/*
 * Binds the item_add_crm_common_select_view layout, whose only view is a CrmCommonSelectView root;
 * selectView and getRoot refer to that same instance. inflate builds it and bind null-checks and
 * casts it.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmCommonSelectView;

public final class ItemAddCrmCommonSelectViewBinding implements ViewBinding {
  @NonNull
  private final CrmCommonSelectView rootView;

  @NonNull
  public final CrmCommonSelectView selectView;

  private ItemAddCrmCommonSelectViewBinding(@NonNull CrmCommonSelectView rootView,
      @NonNull CrmCommonSelectView selectView) {
    this.rootView = rootView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public CrmCommonSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the layout root, which addView attaches when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_crm_common_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonSelectViewBinding bind(@NonNull View rootView) {
    // Required because a null cast does not throw; a null root would otherwise produce a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CrmCommonSelectView selectView = (CrmCommonSelectView) rootView;

    return new ItemAddCrmCommonSelectViewBinding((CrmCommonSelectView) rootView, selectView);
  }
}
