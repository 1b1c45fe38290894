/*
 * Binds the email_bottom_attachment_view layout, whose root is itself an EmailBottomMoreView and
 * which exposes no child views. bind only checks for null and casts, so the binding is a typed
 * handle on that root, and getRoot returns it as EmailBottomMoreView.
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

public final class EmailBottomAttachmentViewBinding implements ViewBinding {
  @NonNull
  private final EmailBottomMoreView rootView;

  private EmailBottomAttachmentViewBinding(@NonNull EmailBottomMoreView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmailBottomMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBottomAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBottomAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the EmailBottomMoreView root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.email_bottom_attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBottomAttachmentViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check gives a named exception
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an EmailBottomMoreView.
    return new EmailBottomAttachmentViewBinding((EmailBottomMoreView) rootView);
  }
}
