/*
 * Wraps the item_show_customer_xunpan_common_show_big_text_view layout: a ConstraintLayout root,
 * also exposed as csParent, with the tv_left and tv_select text views and the plain view_line
 * View. inflate creates the hierarchy and passes it to bind. bind resolves the three children in
 * order and either returns a binding with all fields set or throws NullPointerException for the
 * first missing one.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemShowCustomerXunpanCommonShowBigTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final View viewLine;

  private ItemShowCustomerXunpanCommonShowBigTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull TextView tvLeft,
      @NonNull AppCompatTextView tvSelect, @NonNull View viewLine) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.tvLeft = tvLeft;
    this.tvSelect = tvSelect;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonShowBigTextViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonShowBigTextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the return value as this layout's root; inflating
    // with true would return the parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.item_show_customer_xunpan_common_show_big_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowCustomerXunpanCommonShowBigTextViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // csParent is the root cast, not a lookup, so it is never missing, but it fails with
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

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

      // view_line is typed as a plain View, so a view of any class with that id passes this check.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemShowCustomerXunpanCommonShowBigTextViewBinding((ConstraintLayout) rootView,
          csParent, tvLeft, tvSelect, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
