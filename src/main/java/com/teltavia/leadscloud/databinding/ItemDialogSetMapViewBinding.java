/*
 * Binds a layout whose sole view is an AppCompatTextView root, exposed again through the tv field;
 * inflation and binding follow the same inflate-then-bind path.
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

public final class ItemDialogSetMapViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  private ItemDialogSetMapViewBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemDialogSetMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against until the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSetMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_set_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSetMapViewBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root is cast directly, throwing ClassCastException for any other view
    // type.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ItemDialogSetMapViewBinding((AppCompatTextView) rootView, tv);
  }
}
