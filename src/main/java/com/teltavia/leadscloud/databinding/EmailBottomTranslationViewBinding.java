/*
 * Binds the email_bottom_translation_view layout, whose root is an EmailBottomTranslationView and
 * which exposes no child views. inflate passes the new root to bind, which only rejects null and
 * casts, so the binding is a typed handle that getRoot returns.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailBottomTranslationView;

public final class EmailBottomTranslationViewBinding implements ViewBinding {
  @NonNull
  private final EmailBottomTranslationView rootView;

  private EmailBottomTranslationViewBinding(@NonNull EmailBottomTranslationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmailBottomTranslationView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBottomTranslationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBottomTranslationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the EmailBottomTranslationView root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.email_bottom_translation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBottomTranslationViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an EmailBottomTranslationView.
    return new EmailBottomTranslationViewBinding((EmailBottomTranslationView) rootView);
  }
}
