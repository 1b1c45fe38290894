/*
 * Gives typed access to the views of the item_wa_department_member_status layout. Both inflate
 * overloads build the view tree and pass its root to bind, which also works on a view inflated
 * elsewhere. bind finishes only once tv_select is found, so every instance has all fields set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemWaDepartmentMemberStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final AppCompatTextView tvSelect;

  private ItemWaDepartmentMemberStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelect, @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.llSelect = llSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaDepartmentMemberStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaDepartmentMemberStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching the view; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_wa_department_member_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaDepartmentMemberStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id falls through to the error below.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if tv_select exists.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemWaDepartmentMemberStatusBinding((LinearLayout) rootView, llSelect, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
