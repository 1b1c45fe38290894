/*
 * Binds one ConstraintLayout-rooted layout to named fields: an AppCompatEditText input, a right
 * ImageView, a plain TextView on the left, a select AppCompatTextView and a bottom line view.
 * Callers reach it through inflate, which builds the view tree and calls bind. bind resolves the
 * five children by id in a fixed order and either returns the filled holder or throws naming the
 * first missing id. csParent and rootView refer to the same root object.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

/**
 * Instances are immutable: each field is final and assigned once, and the constructor is private,
 * so only bind creates them.
 */
public final class LayoutCreateEmailCommonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final View viewLineBottom;

  private LayoutCreateEmailCommonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatEditText etInput,
      @NonNull ImageView ivRight, @NonNull TextView tvLeft, @NonNull AppCompatTextView tvSelect,
      @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.tvSelect = tvSelect;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEmailCommonViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    ConstraintLayout csParent = (ConstraintLayout) rootView;

    int id;
    // The labeled block acts as an early exit: a null lookup jumps past the return to the throw,
    // with id still naming the view that failed; for example, if only tv_select is absent, the
    // first three lookups succeed and the message names tv_select.
    missingId: {
      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      return new LayoutCreateEmailCommonViewBinding((ConstraintLayout) rootView, csParent, etInput,
          ivRight, tvLeft, tvSelect, viewLineBottom);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, which the
    // exception message then ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCreateEmailCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateEmailCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument overload, the root gets no layout params from a
    // parent; when attachToParent is true, the root is added after inflation so bind still
    // receives the layout root.
    View root = inflater.inflate(R.layout.layout_create_email_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
