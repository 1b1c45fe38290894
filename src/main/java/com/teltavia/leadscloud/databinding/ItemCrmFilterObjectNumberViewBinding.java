/*
 * Binds the item_crm_filter_object_number_view layout: a LinearLayout root holding two EditText
 * fields, etMaxInput and etMinInput, an ImageView, a nested LinearLayout and a DrawableTextView.
 * inflate always inflates detached and attaches by addView afterwards, then delegates to bind,
 * which resolves every child by ID before constructing the binding and stops at the first one not
 * found.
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

public final class ItemCrmFilterObjectNumberViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMaxInput;

  @NonNull
  public final EditText etMinInput;

  @NonNull
  public final ImageView ivEmptySelect;

  @NonNull
  public final LinearLayout llEmptySelect;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  private ItemCrmFilterObjectNumberViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMaxInput, @NonNull EditText etMinInput,
      @NonNull ImageView ivEmptySelect, @NonNull LinearLayout llEmptySelect,
      @NonNull LinearLayout llParent, @NonNull DrawableTextView tvLeftName) {
    this.rootView = rootView;
    this.etMaxInput = etMaxInput;
    this.etMinInput = etMinInput;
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
  public static ItemCrmFilterObjectNumberViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectNumberViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent without attaching; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_crm_filter_object_number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectNumberViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it holds the ID that failed. For
    // example, if et_min_input is absent, the break fires with id equal to R.id.et_min_input and
    // the message becomes the prefix followed by that ID's resource name; et_max_input, checked
    // first, has already succeeded.
    missingId: {
      id = R.id.et_max_input;
      EditText etMaxInput = ViewBindings.findChildViewById(rootView, id);
      if (etMaxInput == null) {
        break missingId;
      }

      id = R.id.et_min_input;
      EditText etMinInput = ViewBindings.findChildViewById(rootView, id);
      if (etMinInput == null) {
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

      // The root doubles as llParent; it is cast, not searched, so it never triggers the
      // missing-ID path.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      return new ItemCrmFilterObjectNumberViewBinding((LinearLayout) rootView, etMaxInput,
          etMinInput, ivEmptySelect, llEmptySelect, llParent, tvLeftName);
    }
    // Reached only via a break, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
