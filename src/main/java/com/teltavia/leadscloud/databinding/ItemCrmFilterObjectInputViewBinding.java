/*
 * Binds the item_crm_filter_object_input_view layout, a LinearLayout root holding an EditText, an
 * ImageView, a nested LinearLayout and a DrawableTextView. Either inflate overload inflates the
 * layout detached, adds it to parent when asked, then hands it to bind, which finds each child by
 * ID and fails at the first missing one. The root is exposed twice, through getRoot and as
 * llParent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmFilterObjectInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEmptySelect;

  @NonNull
  public final LinearLayout llEmptySelect;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  /**
   * Private, so only bind builds instances, and bind passes only views it has checked to be
   * non-null.
   */
  private ItemCrmFilterObjectInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivEmptySelect,
      @NonNull LinearLayout llEmptySelect, @NonNull LinearLayout llParent,
      @NonNull DrawableTextView tvLeftName) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivEmptySelect = ivEmptySelect;
    this.llEmptySelect = llEmptySelect;
    this.llParent = llParent;
    this.tvLeftName = tvLeftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectInputViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectInputViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_object_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID it was
    // searching for, so the throw below can name it; a full pass returns from inside the block and
    // never reaches the throw. Lookups run in this order, so if both et_input and tv_left_name are
    // missing, only et_input is reported.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_empty_select;
      ImageView ivEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySelect == null) {
        break missingId;
      }

      id = R.id.ll_empty_select;
      LinearLayout llEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySelect == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it cannot be missing; a root of
      // another type throws ClassCastException here.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      return new ItemCrmFilterObjectInputViewBinding((LinearLayout) rootView, etInput,
          ivEmptySelect, llEmptySelect, llParent, tvLeftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
