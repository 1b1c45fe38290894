/*
 * Binds the activity_crm_rel_field_query_biz_list layout, which has a FrameLayout root. It exposes
 * a DragView, a ClearEditText search box, filter and sort rows with icons and texts, a
 * SwipeRecyclerView inside a SmartRefreshLayout, and a TopBar. Unlike the other list bindings, it
 * also exposes the root itself as main. The factories inflate the layout and call bind, which
 * checks each child id in order. bind throws with the first missing id, so every field of a
 * returned binding is non-null.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.welmetix.widget.DragView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCrmRelFieldQueryBizListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as main.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragView dragview;

  /**
   * Typed as ClearEditText, so the et_search view in the layout must be that class or the lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatImageView ivTriangleDown;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llSortParent;

  /**
   * Not found by id but taken from the root passed to bind, so main and getRoot() refer to one
   * view.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvFilterSlect;

  @NonNull
  public final TextView tvSortName;

  /**
   * Only bind constructs this, once every looked-up view is known to be non-null.
   */
  private ActivityCrmRelFieldQueryBizListBinding(@NonNull FrameLayout rootView,
      @NonNull DragView dragview, @NonNull ClearEditText etSearch,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivSort,
      @NonNull AppCompatImageView ivTop, @NonNull AppCompatImageView ivTriangleDown,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llSortParent, @NonNull FrameLayout main,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TopBar topBar, @NonNull TextView tvFilterSlect, @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.dragview = dragview;
    this.etSearch = etSearch;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.ivTop = ivTop;
    this.ivTriangleDown = ivTriangleDown;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.llSortParent = llSortParent;
    this.main = main;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvFilterSlect = tvFilterSlect;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmRelFieldQueryBizListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and carries no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmRelFieldQueryBizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout's root instead of parent. parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crm_rel_field_query_biz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmRelFieldQueryBizListBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so a break carries the failing id to the throw. For
    // example, if et_search is missing, dragview passes, id becomes R.id.et_search and the message
    // names it.
    missingId: {
      id = R.id.dragview;
      // findChildViewById looks only at views below rootView, so the root cannot be found this
      // way; that is why main is taken directly from rootView.
      DragView dragview = ViewBindings.findChildViewById(rootView, id);
      if (dragview == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_triangle_down;
      AppCompatImageView ivTriangleDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleDown == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_sort_parent;
      LinearLayout llSortParent = ViewBindings.findChildViewById(rootView, id);
      if (llSortParent == null) {
        break missingId;
      }

      // The root view itself is the "main" layout.
      FrameLayout main = (FrameLayout) rootView;

      // The FrameLayout cast for main runs before this step. If the root is another type,
      // ClassCastException is thrown after the first nine lookups pass and before recycler_view is
      // checked.
      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_filter_slect;
      TextView tvFilterSlect = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSlect == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main, both as the same FrameLayout.
      return new ActivityCrmRelFieldQueryBizListBinding((FrameLayout) rootView, dragview, etSearch,
          ivFilter, ivSort, ivTop, ivTriangleDown, llFilter, llSort, llSortParent, main,
          recyclerView, smartRefreshLayout, topBar, tvFilterSlect, tvSortName);
    }
    // Turns the failing id into its resource name. Only ids from the lookups can reach here,
    // because main has no lookup that could fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
