/*
 * Wraps a layout that consists of one TextView, which serves both as the root and as tvTitle. Both
 * inflate overloads end in bind, which only checks the root for null and casts it, so no lookup
 * can fail by id.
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

public final class ItemChildEmailTemplateTabViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemChildEmailTemplateTabViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildEmailTemplateTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildEmailTemplateTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape layout params; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_child_email_template_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildEmailTemplateTabViewBinding bind(@NonNull View rootView) {
    // No child lookup runs that would fail on null, so this check gives a null root its own
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so changes through tvTitle and getRoot() affect one view; a
    // non-TextView root throws ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemChildEmailTemplateTabViewBinding((TextView) rootView, tvTitle);
  }
}
