/*
 * Binds the approval-info title row: a LinearLayout root holding a status image and a content text
 * view. inflate builds the view unattached, optionally adds it to parent, and passes it to bind.
 * bind finds both children by id, or throws naming the missing one, and stores them with the root
 * in final fields.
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

public final class ItemApprovalManagerInfoItemTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvContent;

  private ItemApprovalManagerInfoItemTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalManagerInfoItemTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalManagerInfoItemTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on passing false here; parent still
    // sets the layout params.
    View root = inflater.inflate(R.layout.item_approval_manager_info_item_title_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalManagerInfoItemTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Checks run in the order iv_status then tv_content. If iv_status is absent, the break leaves
    // id at iv_status, tv_content is never looked up, and the message names iv_status.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups but fails this cast.
      return new ItemApprovalManagerInfoItemTitleViewBinding((LinearLayout) rootView, ivStatus,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
