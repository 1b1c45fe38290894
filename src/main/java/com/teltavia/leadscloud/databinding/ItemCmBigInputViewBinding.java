/*
 * Gives typed access to a large text-input item: an EditText, a side label with drawables, and a
 * text-number label inside a FrameLayout root that is also exposed as flParent. Both inflate
 * overloads end in bind. bind looks up the three children in order, casts the root in between, and
 * throws naming the first id it cannot find.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCmBigInputViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final AppCompatTextView tvTextNumber;

  private ItemCmBigInputViewBinding(@NonNull FrameLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout flParent, @NonNull DrawableTextView tvLeftName,
      @NonNull AppCompatTextView tvTextNumber) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flParent = flParent;
    this.tvLeftName = tvLeftName;
    this.tvTextNumber = tvTextNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCmBigInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCmBigInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_cm_big_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCmBigInputViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.et_input;
      // et_input is checked first, so it is the id reported when several views are missing
      // together.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // flParent is the root itself, so it has no lookup. A non-FrameLayout root throws
      // ClassCastException here, after et_input is found but before the labels are checked.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      AppCompatTextView tvTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumber == null) {
        break missingId;
      }

      // rootView and flParent are passed as the same view, so both fields point at one
      // FrameLayout.
      return new ItemCmBigInputViewBinding((FrameLayout) rootView, etInput, flParent, tvLeftName,
          tvTextNumber);
    }
    // Reached only through a break, so the message names et_input, tv_left_name or tv_text_number
    // by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
