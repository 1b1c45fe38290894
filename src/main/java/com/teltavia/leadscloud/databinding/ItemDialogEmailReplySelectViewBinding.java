/*
 * Binds a layout made of one AppCompatTextView, exposed as tvTitle and as the root; callers either
 * inflate it, optionally adding it to a parent, or bind an existing view.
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

public final class ItemDialogEmailReplySelectViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Never a separate child: bind stores the root itself in this field.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDialogEmailReplySelectViewBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemDialogEmailReplySelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogEmailReplySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_email_reply_select_view, parent, false);
    // When attachToParent is true, parent is required; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogEmailReplySelectViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails this cast with ClassCastException rather than a
    // missing-view error.
    AppCompatTextView tvTitle = (AppCompatTextView) rootView;

    return new ItemDialogEmailReplySelectViewBinding((AppCompatTextView) rootView, tvTitle);
  }
}
