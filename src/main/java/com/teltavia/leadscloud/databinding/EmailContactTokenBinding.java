/*
 * Binds the email_contact_token layout, whose root is itself an EmailTokenTextView, so the one
 * view is exposed both by getRoot() and as name; bind needs no child lookups.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailTokenTextView;

public final class EmailContactTokenBinding implements ViewBinding {
  @NonNull
  private final EmailTokenTextView rootView;

  /**
   * Same object as rootView; the layout has no separate child for it.
   */
  @NonNull
  public final EmailTokenTextView name;

  private EmailContactTokenBinding(@NonNull EmailTokenTextView rootView,
      @NonNull EmailTokenTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public EmailTokenTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailContactTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailContactTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching while a non-null parent still supplies layout params; attaching with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.email_contact_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailContactTokenBinding bind(@NonNull View rootView) {
    // Checks explicitly so a null root fails with the message "rootView" before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type raises ClassCastException here.
    EmailTokenTextView name = (EmailTokenTextView) rootView;

    return new EmailContactTokenBinding((EmailTokenTextView) rootView, name);
  }
}
