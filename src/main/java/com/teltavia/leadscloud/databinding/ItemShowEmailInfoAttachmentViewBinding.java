/*
 * Wraps the item_show_email_info_attachment_view layout, holding its LinearLayout root, the
 * iv_array and iv_head ImageViews and the tv_title AppCompatTextView. The inflate overloads create
 * the views and hand them to bind. bind searches for each child once, so callers use the fields
 * instead of repeating lookups.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemShowEmailInfoAttachmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArray;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemShowEmailInfoAttachmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArray, @NonNull ImageView ivHead, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArray = ivArray;
    this.ivHead = ivHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowEmailInfoAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowEmailInfoAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_email_info_attachment_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException
      // from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowEmailInfoAttachmentViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The three lookups run as iv_array, iv_head, tv_title. The first null breaks out with id
    // still set to that view's id, so only one missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.iv_array;
      ImageView ivArray = ViewBindings.findChildViewById(rootView, id);
      if (ivArray == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here, after the children were found.
      return new ItemShowEmailInfoAttachmentViewBinding((LinearLayout) rootView, ivArray, ivHead,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
