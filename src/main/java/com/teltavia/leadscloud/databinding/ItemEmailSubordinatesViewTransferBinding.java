/*
 * Binds the subordinate transfer row, a LinearLayout root that doubles as llParent, plus two
 * AppCompatTextViews for name and description. inflate creates the view and always calls bind.
 * bind checks both text views exist before constructing the binding, and fails with the missing id
 * otherwise.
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

public final class ItemEmailSubordinatesViewTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemEmailSubordinatesViewTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailSubordinatesViewTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailSubordinatesViewTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching happens only through
    // addView.
    View root = inflater.inflate(R.layout.item_email_subordinates_view_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailSubordinatesViewTransferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any id is set; a non-LinearLayout root throws ClassCastException here instead
      // of the missing-view error, which only follows a break made after id is assigned.
      LinearLayout llParent = (LinearLayout) rootView;

      // If tv_desc is missing, tv_name is never looked up and the message names tv_desc.
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and llParent are the same object, passed twice.
      return new ItemEmailSubordinatesViewTransferBinding((LinearLayout) rootView, llParent, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
