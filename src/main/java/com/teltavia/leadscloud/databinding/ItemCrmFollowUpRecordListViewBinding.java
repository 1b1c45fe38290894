/*
 * Binds the item_crm_follow_up_record_list_view layout: a LinearLayout root holding two
 * ImageViews, a RecyclerView and a DrawableTextView. inflate always inflates detached, attaches by
 * addView when attachToParent is true, and hands the view to bind, which looks up each child by ID
 * and either returns a fully populated binding or throws naming the first missing ID. llParent is
 * the root view itself.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmFollowUpRecordListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvName;

  private ItemCrmFollowUpRecordListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHead, @NonNull ImageView ivMore, @NonNull LinearLayout llParent,
      @NonNull RecyclerView recyclerView, @NonNull DrawableTextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFollowUpRecordListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFollowUpRecordListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_follow_up_record_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFollowUpRecordListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id set to the ID being searched; the return
    // inside the block is reached only when iv_head, iv_more, recycler_view and tv_name all exist.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Obtained by casting the root, so it cannot be missing, though a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      DrawableTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCrmFollowUpRecordListViewBinding((LinearLayout) rootView, ivHead, ivMore,
          llParent, recyclerView, tvName);
    }
    // For example, if recycler_view is absent, iv_head and iv_more have already been found, id
    // equals R.id.recycler_view, and its resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
