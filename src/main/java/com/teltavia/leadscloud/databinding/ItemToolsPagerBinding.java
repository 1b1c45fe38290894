/*
 * Wraps the item_tools_pager layout, whose only view is a FitGridView root. There are no child
 * fields to look up, so bind only checks for null and casts.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmetix.widget.fitgridview.FitGridView;
import com.teltavia.leadscloud.R;

public final class ItemToolsPagerBinding implements ViewBinding {
  @NonNull
  private final FitGridView rootView;

  private ItemToolsPagerBinding(@NonNull FitGridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FitGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so the returned view is the FitGridView root itself and not
    // the parent.
    View root = inflater.inflate(R.layout.item_tools_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsPagerBinding bind(@NonNull View rootView) {
    // With no children to search, this explicit check is the only place a null root is reported; a
    // root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemToolsPagerBinding((FitGridView) rootView);
  }
}
