/*
 * Inflates the dialog_show_tel_view layout, or wraps an existing one, exposing a LinearLayout
 * root, a nested LinearLayout and two text views. Both inflate paths end in bind. bind checks the
 * children in a fixed order and throws, naming the first missing id, before any binding is
 * constructed.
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

public final class DialogShowTelViewBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it is given. Another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTel;

  /**
   * Private, so a binding only exists once bind has verified all three children.
   */
  private DialogShowTelViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTel,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvTel) {
    this.rootView = rootView;
    this.llTel = llTel;
    this.tvCancel = tvCancel;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowTelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowTelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. When a parent is
    // given, it only provides layout params.
    View root = inflater.inflate(R.layout.dialog_show_tel_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowTelViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set for the error below.
    int id;
    // Order is ll_tel, tv_cancel, tv_tel. For example, a layout lacking tv_cancel stops at the
    // second lookup, id holds R.id.tv_cancel, and tv_tel is skipped.
    missingId: {
      id = R.id.ll_tel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      AppCompatTextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      return new DialogShowTelViewBinding((LinearLayout) rootView, llTel, tvCancel, tvTel);
    }
    // Looks up the resource name of the id held when the block was left, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
