/*
 * Binds the activity_crm_filter layout: a RecyclerView, a SmartRefreshLayout, a TopBar and the
 * tv_ok and tv_reset views, all under a LinearLayout root. inflate creates the view tree and hands
 * it to bind. bind resolves every child in a fixed order, so a caller either gets a holder with
 * all five views present or an exception naming the missing one.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityCrmFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvReset;

  /**
   * Reached only through bind after all five lookups succeed, so no field is ever stored as null.
   */
  private ActivityCrmFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TopBar topBar, @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. The manual
    // addView below does the attaching, and it requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_crm_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null ends the block with id still holding that
    // view's id. For a layout lacking refreshLayout, recycler_view is found, id is set to
    // R.id.refreshLayout, the lookup returns null and the throw below names it.
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches the views under rootView; the result is cast to the variable's
      // type, so a view with this id but another class fails with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This layout's refresh container uses the id refreshLayout, not smartRefreshLayout as in
      // the other list screens.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must have a LinearLayout at its top.
      return new ActivityCrmFilterBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          topBar, tvOk, tvReset);
    }
    // The resource name makes the error readable; the exception stops the caller from using a
    // half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
