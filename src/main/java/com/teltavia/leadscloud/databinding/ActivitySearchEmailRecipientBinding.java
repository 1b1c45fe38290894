/*
 * Turns the search-email-recipient layout, whose root is a LinearLayout, into a binding with typed
 * references to seven child views. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only after
 * every lookup has succeeded. If any child is missing, binding stops with a NullPointerException
 * that names that id, so a caller gets either a fully populated binding or no binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivitySearchEmailRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Called only from bind, after each lookup has returned non-null, so none of these fields is
   * ever null.
   */
  private ActivitySearchEmailRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cwFollowUpRecords, @NonNull ClearEditText etSearch,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvNoData,
      @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvNoData = tvNoData;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchEmailRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root has no parent and the
    // caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchEmailRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve the root's layout params, and attachToParent is
    // fixed at false. This makes the inflater return the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_search_email_recipient, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchEmailRecipientBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // The lookups stop at the first miss. If cw_follow_up_records is found but et_search is not,
    // id still holds R.id.et_search when the block exits, and only that name is reported.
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

      // The cast assumes the given view is the layout's LinearLayout root. Any other type throws
      // ClassCastException here, even though every child lookup succeeded.
      return new ActivitySearchEmailRecipientBinding((LinearLayout) rootView, cwFollowUpRecords,
          etSearch, recyclerView, smartRefreshLayout, tvCancel, tvNoData, tvSend);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
