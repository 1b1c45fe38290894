/*
 * Binds the email_bottom_more_view layout, whose root is an EmailBottomMoreView and which exposes
 * no child views. Both inflate overloads end in bind, which only rejects null and casts, so the
 * binding just holds that root.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailBottomMoreView;

public final class EmailBottomMoreViewBinding implements ViewBinding {
  @NonNull
  private final EmailBottomMoreView rootView;

  private EmailBottomMoreViewBinding(@NonNull EmailBottomMoreView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmailBottomMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBottomMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBottomMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.email_bottom_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBottomMoreViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, since the annotation
    // alone does not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new EmailBottomMoreViewBinding((EmailBottomMoreView) rootView);
  }
}
