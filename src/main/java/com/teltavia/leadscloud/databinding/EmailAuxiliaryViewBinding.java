/*
 * Binds the email_auxiliary_view layout, whose FrameLayout root holds the TextView tvFlag and the
 * EmailColorView viewColor. inflate creates the layout and defers to bind, which looks up both
 * views and throws NullPointerException naming the first one missing. A binding therefore exists
 * only with both fields set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailColorView;

public final class EmailAuxiliaryViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final EmailColorView viewColor;

  private EmailAuxiliaryViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFlag,
      @NonNull EmailColorView viewColor) {
    this.rootView = rootView;
    this.tvFlag = tvFlag;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAuxiliaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailAuxiliaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the FrameLayout root, not the parent, reaches bind;
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.email_auxiliary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAuxiliaryViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break here means the lookup for the id currently held in id failed; tv_flag is checked
    // before view_color, so when both are absent the message names tv_flag.
    missingId: {
      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.view_color;
      EmailColorView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is given a root of another type.
      return new EmailAuxiliaryViewBinding((FrameLayout) rootView, tvFlag, viewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
