/*
 * Gives typed access to the item_whats_app_move_the_detail_view layout: a ConstraintLayout root
 * with seven text views for code, name, content, content info, read state, status and time.
 * inflate builds the tree and passes the root to bind. bind checks the root type first, then looks
 * up the seven children in a fixed order and builds the binding only when all are present. The
 * root is exposed twice, through getRoot and csParent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemWhatsAppMoveTheDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a nested layout: bind assigns the cast rootView here.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvContentInfo;

  @NonNull
  public final AppCompatTextView tvIsRead;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemWhatsAppMoveTheDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvContentInfo,
      @NonNull AppCompatTextView tvIsRead, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvContentInfo = tvContentInfo;
    this.tvIsRead = tvIsRead;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsAppMoveTheDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsAppMoveTheDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_whats_app_move_the_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsAppMoveTheDetailViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id falls through to the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any
      // missing child is reported.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Checks run in the order tv_code, tv_content, tv_content_info, tv_is_read, tv_name,
      // tv_status, tv_time. If tv_is_read and tv_time are both absent, the block exits at
      // tv_is_read and only that id is reported.
      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_info;
      AppCompatTextView tvContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_is_read;
      AppCompatTextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in csParent.
      return new ItemWhatsAppMoveTheDetailViewBinding((ConstraintLayout) rootView, csParent, tvCode,
          tvContent, tvContentInfo, tvIsRead, tvName, tvStatus, tvTime);
    }
    // Reads id as set by the failed lookup; getResourceName renders it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
