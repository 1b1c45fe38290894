/*
 * Binds a one-view layout whose root AppCompatTextView doubles as tvTitle; the inflate overloads
 * defer to bind, which only null-checks and casts.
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

public final class ItemDialogOpenEmailRecordViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDialogOpenEmailRecordViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOpenEmailRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the view free to be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOpenEmailRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_open_email_record_view, parent, false);
    // Attaching through addView rather than inflate keeps the returned view the layout root for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOpenEmailRecordViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root changes to another view type.
    AppCompatTextView tvTitle = (AppCompatTextView) rootView;

    return new ItemDialogOpenEmailRecordViewBinding((AppCompatTextView) rootView, tvTitle);
  }
}
