/*
 * Binds the dialog_show_copy_email_text_view layout: four text views for cancel, copy, copied
 * email and copied nickname, plus two plain views, all under a LinearLayout root. Both inflate
 * variants lead into bind, which looks up the six children in a fixed order. bind constructs the
 * holder only when all six exist. The first missing child ends the search and is named in the
 * thrown exception.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class DialogShowCopyEmailTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvCopyEmail;

  @NonNull
  public final AppCompatTextView tvCopyNickName;

  /**
   * This field is typed only as View, so it exposes just the generic View API. Any view class
   * placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewNickName;

  private DialogShowCopyEmailTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvCopyEmail, @NonNull AppCompatTextView tvCopyNickName,
      @NonNull View viewEmail, @NonNull View viewNickName) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvCopyEmail = tvCopyEmail;
    this.tvCopyNickName = tvCopyNickName;
    this.viewEmail = viewEmail;
    this.viewNickName = viewNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowCopyEmailTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowCopyEmailTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but is not attached; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.dialog_show_copy_email_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowCopyEmailTextViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Six lookups in a row share one id variable, so the assignment that ran last before a break
    // identifies the missing view. For example, a layout lacking only view_nickName reaches the
    // throw with id set to R.id.view_nickName.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_email;
      AppCompatTextView tvCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tv_copy_nickName;
      AppCompatTextView tvCopyNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyNickName == null) {
        break missingId;
      }

      id = R.id.view_email;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_nickName;
      View viewNickName = ViewBindings.findChildViewById(rootView, id);
      if (viewNickName == null) {
        break missingId;
      }

      // Every reference passed here has passed its null check, which is what lets the fields carry
      // @NonNull.
      return new DialogShowCopyEmailTextViewBinding((LinearLayout) rootView, tvCancel, tvCopy,
          tvCopyEmail, tvCopyNickName, viewEmail, viewNickName);
    }
    // The ID is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
