/*
 * Ties the activity_search_account layout, rooted in a LinearLayout, to typed references for its
 * ten required children. These include a ClearEditText, a RecyclerView inside a
 * SmartRefreshLayout, a CardView and several text and image views. inflate builds the tree and
 * hands its root to bind. bind resolves each child by id in declaration order and constructs the
 * binding only when every lookup succeeds. A single missing id ends binding with an exception that
 * names it, so callers never see a partly filled instance.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;

public final class ActivitySearchAccountBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout before storing it, so a different top view type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Reachable only through bind, after all ten lookups returned non-null views from one tree.
   */
  private ActivitySearchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cwFollowUpRecords, @NonNull ClearEditText etSearch,
      @NonNull ImageView ivAllSelect, @NonNull LinearLayout llAll,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvNoData,
      @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.etSearch = etSearch;
    this.ivAllSelect = ivAllSelect;
    this.llAll = llAll;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind searches the layout's own root. When attaching, the
    // inflater returns the parent instead.
    View root = inflater.inflate(R.layout.activity_search_account, parent, false);
    // When this is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAccountBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out keeps id at the lookup that failed, and the constructor call is skipped. The
    // first absent view in this order is the only one reported.
    missingId: {
      id = R.id.cw_follow_up_records;
      CardView cwFollowUpRecords = ViewBindings.findChildViewById(rootView, id);
      if (cwFollowUpRecords == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      // The recycler_view id is looked up only within this tree and typed as RecyclerView here.
      // Its view in the layout must therefore be a RecyclerView or a subclass.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all ten children were found.
      return new ActivitySearchAccountBinding((LinearLayout) rootView, cwFollowUpRecords, etSearch,
          ivAllSelect, llAll, recyclerView, smartRefreshLayout, tvCancel, tvName, tvNoData,
          tvSend);
    }
    // For example, with cw_follow_up_records through ll_all present but recycler_view absent, id
    // is R.id.recycler_view. Its package:type/entry name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
