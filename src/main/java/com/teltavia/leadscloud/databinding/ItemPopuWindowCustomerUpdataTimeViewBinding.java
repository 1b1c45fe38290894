/*
 * Binds item_popu_window_customer_updata_time_view, a LinearLayout row, to two select icons and a
 * name text view, and exposes the root again as llItemParent. The inflate overloads create the
 * tree and pass it to bind. bind checks the three children in the order iv_right_select,
 * iv_select, tv_name, and throws at the first absent one, reporting its resource name.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemPopuWindowCustomerUpdataTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightSelect;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * bind fills this with the root itself, so it and getRoot refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemPopuWindowCustomerUpdataTimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightSelect, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout llItemParent, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivRightSelect = ivRightSelect;
    this.ivSelect = ivSelect;
    this.llItemParent = llItemParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopuWindowCustomerUpdataTimeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopuWindowCustomerUpdataTimeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attachment happens below, and it requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_popu_window_customer_updata_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopuWindowCustomerUpdataTimeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the lookup that failed. For example, if iv_right_select is found but
    // iv_select is not, the thrown message names iv_select, and tv_name is never looked up.
    missingId: {
      id = R.id.iv_right_select;
      ImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is taken directly with no lookup or null check. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPopuWindowCustomerUpdataTimeViewBinding((LinearLayout) rootView, ivRightSelect,
          ivSelect, llItemParent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
