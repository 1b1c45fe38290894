/*
 * Binds a layout whose root is a plain TextView, exposed both from getRoot and as tvTitle; bind
 * performs only a null check and a cast.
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

public final class ItemEmailAddTemplateMoreTabViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root view, not a child, so changes to it affect the whole item.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemEmailAddTemplateMoreTabViewBinding(@NonNull TextView rootView,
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
  public static ItemEmailAddTemplateMoreTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailAddTemplateMoreTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView below, so this call always returns the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_email_add_template_more_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailAddTemplateMoreTabViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any TextView subclass passes this cast; other view types throw ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemEmailAddTemplateMoreTabViewBinding((TextView) rootView, tvTitle);
  }
}
