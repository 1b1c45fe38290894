/*
 * Wraps one inflated item_crm_filter_input_range_view tree in final typed fields: a LinearLayout
 * root holding a title TextView and minimum and maximum EditText inputs. Both inflate overloads
 * end in bind. bind finds each child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmFilterInputRangeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMaxInput;

  @NonNull
  public final EditText etMinInput;

  @NonNull
  public final TextView tvTitle;

  private ItemCrmFilterInputRangeViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMaxInput, @NonNull EditText etMinInput, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMaxInput = etMaxInput;
    this.etMinInput = etMinInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterInputRangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterInputRangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the call return the layout's own root rather than
    // parent, and bind needs that root. Parent is still passed so the root's layout params are
    // built for it.
    View root = inflater.inflate(R.layout.item_crm_filter_input_range_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterInputRangeViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Checks run max, then min, then title. If both et_min_input and tv_title are absent, only
    // et_min_input is reported.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCrmFilterInputRangeViewBinding((LinearLayout) rootView, etMaxInput,
          etMinInput, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
