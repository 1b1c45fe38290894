/*
 * Wraps the recipient line layout, whose ConstraintLayout root has no bound children, so the
 * binding holds only the root. inflate creates the view and hands it to bind, which checks for
 * null and casts the root.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;

public final class ItemEmailRecipientLineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemEmailRecipientLineViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailRecipientLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailRecipientLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_email_recipient_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailRecipientLineViewBinding bind(@NonNull View rootView) {
    // Explicit check, because no child lookup exists here that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemEmailRecipientLineViewBinding((ConstraintLayout) rootView);
  }
}
