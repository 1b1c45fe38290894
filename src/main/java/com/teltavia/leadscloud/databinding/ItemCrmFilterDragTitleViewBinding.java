/*
 * Wraps the item_crm_filter_drag_title_view layout, whose root is a single TextView, in a
 * ViewBinding. The inflate overloads end in bind, which casts the root without any child lookup,
 * so getRoot() and tvDragTitle are the same view.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;

public final class ItemCrmFilterDragTitleViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDragTitle;

  private ItemCrmFilterDragTitleViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvDragTitle) {
    this.rootView = rootView;
    this.tvDragTitle = tvDragTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterDragTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterDragTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_crm_filter_drag_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterDragTitleViewBinding bind(@NonNull View rootView) {
    // The parameter is only annotated non-null, so this check makes a null root throw with the
    // message rootView instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemCrmFilterDragTitleViewBinding((TextView) rootView, textView);
  }
}
