/*
 * Binds a layout formed by one AppCompatTextView that serves as both root and tvTitle; callers
 * reach bind through either inflate overload or directly.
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

public final class ItemEmailAddTemplateViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemEmailAddTemplateViewBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemEmailAddTemplateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller owns placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailAddTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_add_template_view, parent, false);
    // A true attachToParent requires a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailAddTemplateViewBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle and rootView are the same instance once this cast succeeds.
    AppCompatTextView tvTitle = (AppCompatTextView) rootView;

    return new ItemEmailAddTemplateViewBinding((AppCompatTextView) rootView, tvTitle);
  }
}
