/*
 * Binds the item_customer_dynamic_website_inter_action_trajectory_view layout, rooted at a
 * ConstraintLayout, to seven typed fields: a status icon, its LinearLayout row, a RecyclerView,
 * and content, status, time and website TextViews. Both inflate overloads end in bind, the sole
 * caller of the private constructor, so every instance has passed all seven id checks. bind throws
 * NullPointerException naming the first child it cannot find, checking them in the order the
 * fields are declared.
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

public final class ItemCustomerDynamicWebsiteInterActionTrajectoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llStatusTitle;

  /**
   * Only the view reference is held here; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView recyclerOrderView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Private, so an instance can only be obtained through bind or the inflate overloads that call
   * it; the arguments arrive already checked for null.
   */
  private ItemCustomerDynamicWebsiteInterActionTrajectoryViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout llStatusTitle, @NonNull RecyclerView recyclerOrderView,
      @NonNull TextView tvContent, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.llStatusTitle = llStatusTitle;
    this.recyclerOrderView = recyclerOrderView;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment, so the returned root
   * is not yet part of any hierarchy.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionTrajectoryViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added with addView
   * after inflating, which needs a non-null parent.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionTrajectoryViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_dynamic_website_inter_action_trajectory_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view from a layout that has the other six ids but lacks tv_website gets through six lookups
   * and then throws with the name of tv_website; a root that is not a ConstraintLayout passes all
   * lookups and fails at the cast instead.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionTrajectoryViewBinding bind(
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

      id = R.id.recycler_order_view;
      RecyclerView recyclerOrderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      return new ItemCustomerDynamicWebsiteInterActionTrajectoryViewBinding((ConstraintLayout) rootView,
          ivStatusIcon, llStatusTitle, recyclerOrderView, tvContent, tvStatus, tvTime, tvWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
