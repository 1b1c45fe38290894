/*
 * Binds a layout consisting only of an AppCompatTextView, which bind stores both as the root and
 * in the tv field.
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

public final class ItemDialogSelectMapViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Holds the same object as rootView, as assigned in bind.
   */
  @NonNull
  public final AppCompatTextView tv;

  private ItemDialogSelectMapViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.item_dialog_select_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectMapViewBinding bind(@NonNull View rootView) {
    // Layouts with no child views get this explicit null check in place of an id lookup that would
    // fail with a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ItemDialogSelectMapViewBinding((AppCompatTextView) rootView, tv);
  }
}
