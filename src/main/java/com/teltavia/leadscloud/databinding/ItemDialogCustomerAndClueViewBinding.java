/*
 * Binds a single-view layout: the root AppCompatTextView is the only view, so getRoot and tvTitle
 * return the same object after bind.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;

public final class ItemDialogCustomerAndClueViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDialogCustomerAndClueViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    // Same reference as rootView, so setting text here changes the root view itself.
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCustomerAndClueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCustomerAndClueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters from it even though the view is
    // not attached yet.
    View root = inflater.inflate(R.layout.item_dialog_customer_and_clue_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCustomerAndClueViewBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the id lookup used by layouts with children, since
    // there is nothing to find below the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvTitle = (AppCompatTextView) rootView;

    return new ItemDialogCustomerAndClueViewBinding((AppCompatTextView) rootView, tvTitle);
  }
}
