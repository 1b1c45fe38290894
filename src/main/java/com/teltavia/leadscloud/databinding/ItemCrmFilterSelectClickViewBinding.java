/*
 * Binds the item_crm_filter_select_click_view layout, whose ConstraintLayout root holds an
 * ImageView and two TextViews. Both inflate overloads inflate the layout detached, attach it to
 * parent by addView when requested and then call bind, which resolves the children by ID and
 * throws naming the first absent one. The root is exposed both by getRoot and as csParent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmFilterSelectClickViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvClickLeft;

  @NonNull
  public final TextView tvClickSelect;

  private ItemCrmFilterSelectClickViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivRight,
      @NonNull TextView tvClickLeft, @NonNull TextView tvClickSelect) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivRight = ivRight;
    this.tvClickLeft = tvClickLeft;
    this.tvClickSelect = tvClickSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterSelectClickViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterSelectClickViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_select_click_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterSelectClickViewBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still holding the searched ID;
    // only when iv_right, tv_click_left and tv_click_select are all found does the block return.
    missingId: {
      // Cast before any lookup; if the root is not a ConstraintLayout this throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_click_left;
      TextView tvClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLeft == null) {
        break missingId;
      }

      id = R.id.tv_click_select;
      TextView tvClickSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSelect == null) {
        break missingId;
      }

      return new ItemCrmFilterSelectClickViewBinding((ConstraintLayout) rootView, csParent,
          ivRight, tvClickLeft, tvClickSelect);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
