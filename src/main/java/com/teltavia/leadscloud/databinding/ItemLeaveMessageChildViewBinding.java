/*
 * Binds item_leave_message_child_view, a layout made of one AppCompatTextView. bind casts that
 * root and exposes it both as tvDesc and through getRoot(), with no child lookups.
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

public final class ItemLeaveMessageChildViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Not a separate child: this is the same view object as rootView.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  private ItemLeaveMessageChildViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveMessageChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveMessageChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; the addView below is the only step that puts it under
    // parent.
    View root = inflater.inflate(R.layout.item_leave_message_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveMessageChildViewBinding bind(@NonNull View rootView) {
    // Casting null never throws, so this check is what stops a null root from producing a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvDesc = (AppCompatTextView) rootView;

    return new ItemLeaveMessageChildViewBinding((AppCompatTextView) rootView, tvDesc);
  }
}
