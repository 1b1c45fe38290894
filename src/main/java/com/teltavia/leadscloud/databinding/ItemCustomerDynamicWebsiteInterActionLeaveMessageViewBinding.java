/*
 * Binds the item_customer_dynamic_website_inter_action_leave_message_view layout, a
 * ConstraintLayout root, to five typed fields: a status icon and its LinearLayout row, a
 * RecyclerView for messages, and status and time TextViews. The inflate overloads build the tree
 * and pass it to bind, which resolves each child by id and either returns a fully populated
 * binding or throws naming the first missing view. The RecyclerView field is only a reference;
 * nothing here sets its adapter or layout manager.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCustomerDynamicWebsiteInterActionLeaveMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llStatusTitle;

  @NonNull
  public final RecyclerView recyclerMessageView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemCustomerDynamicWebsiteInterActionLeaveMessageViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout llStatusTitle, @NonNull RecyclerView recyclerMessageView,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.llStatusTitle = llStatusTitle;
    this.recyclerMessageView = recyclerMessageView;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root is detached and its own layout_* attributes are not
   * turned into layout params.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionLeaveMessageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while attachToRoot is false lets the inflater build layout params suited to
   * that parent without adding the view; adding happens only when attachToParent is true, and then
   * a null parent fails at addView.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionLeaveMessageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_dynamic_website_inter_action_leave_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go status icon, status row, recycler, status text, time text; the first null breaks
   * out with id still holding that view's id, and the cast to ConstraintLayout runs only once all
   * five are found.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionLeaveMessageViewBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.ll_status_title;
      LinearLayout llStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTitle == null) {
        break missingId;
      }

      id = R.id.recycler_message_view;
      RecyclerView recyclerMessageView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessageView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCustomerDynamicWebsiteInterActionLeaveMessageViewBinding((ConstraintLayout) rootView,
          ivStatusIcon, llStatusTitle, recyclerMessageView, tvStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
