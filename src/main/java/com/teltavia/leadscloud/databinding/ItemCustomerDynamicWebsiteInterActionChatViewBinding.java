/*
 * Binds the views of the item_customer_dynamic_website_inter_action_chat_view layout, whose root
 * is a ConstraintLayout, to nine typed public fields: three images, two LinearLayouts and four
 * TextViews. Each inflate overload inflates the layout and delegates to bind, the only path to the
 * private constructor. bind resolves the children one by one in the order of the constructor's
 * parameters and stops at the first absent id, so a returned binding has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCustomerDynamicWebsiteInterActionChatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilePic;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llStatusTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemCustomerDynamicWebsiteInterActionChatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFilePic, @NonNull ImageView ivPic, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llStatusTitle,
      @NonNull TextView tvContent, @NonNull TextView tvFileName, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivFilePic = ivFilePic;
    this.ivPic = ivPic;
    this.ivStatusIcon = ivStatusIcon;
    this.llFile = llFile;
    this.llStatusTitle = llStatusTitle;
    this.tvContent = tvContent;
    this.tvFileName = tvFileName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_* attributes on the layout's root
   * have nothing to resolve against and are dropped by the inflater.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionChatViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call so that the returned value is the inflated
   * view itself rather than the parent; attaching, when requested, is a separate addView, which
   * throws NullPointerException if parent is null.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionChatViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_dynamic_website_inter_action_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in a fixed order; if, say, both ll_file and tv_time are absent, only ll_file
   * is reported, because the block exits at the fifth lookup before the ninth runs.
   */
  @NonNull
  public static ItemCustomerDynamicWebsiteInterActionChatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_file_pic;
      ImageView ivFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_status_title;
      LinearLayout llStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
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

      return new ItemCustomerDynamicWebsiteInterActionChatViewBinding((ConstraintLayout) rootView,
          ivFilePic, ivPic, ivStatusIcon, llFile, llStatusTitle, tvContent, tvFileName, tvStatus,
          tvTime);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the
    // message; it throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
