/*
 * Wraps the item_select_recipient_top_view layout, keeping its LinearLayout root and the
 * iv_recipient_right and tv_recipient_name views as fields. Both inflate overloads build the
 * hierarchy and pass it to bind. bind finds each child once and throws if any is absent, so the
 * fields are never null.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemSelectRecipientTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecipientRight;

  @NonNull
  public final TextView tvRecipientName;

  private ItemSelectRecipientTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecipientRight, @NonNull TextView tvRecipientName) {
    this.rootView = rootView;
    this.ivRecipientRight = ivRecipientRight;
    this.tvRecipientName = tvRecipientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRecipientTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRecipientTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards lets the parent supply layout parameters
    // without adding the view twice. If attachToParent is true, the parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_select_recipient_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRecipientTopViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, and the first absent child stops the search: if
    // iv_recipient_right is found but tv_recipient_name is not, the exception names
    // tv_recipient_name.
    missingId: {
      id = R.id.iv_recipient_right;
      ImageView ivRecipientRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipientRight == null) {
        break missingId;
      }

      id = R.id.tv_recipient_name;
      TextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      return new ItemSelectRecipientTopViewBinding((LinearLayout) rootView, ivRecipientRight,
          tvRecipientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
