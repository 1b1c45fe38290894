/*
 * Binds the activity_crm_list layout, whose FrameLayout root holds thirteen required child views.
 * These are a DragView, filter and sort rows with their icons and texts, an extra icon, a
 * SwipeRecyclerView inside a SmartRefreshLayout, and a TopBar. Callers either inflate the layout
 * through the factories or pass an already inflated root to bind. bind checks the thirteen ids one
 * by one before constructing the holder. The holder's fields are final and set once, so the
 * references stay fixed for the binding's life.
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

import com.welmetix.widget.DragView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCrmListBinding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragView dragview;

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
   * Typed as SwipeRecyclerView, so the layout's recycler_view must be that class or a subclass; a
   * plain RecyclerView with this id would make bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * The field name follows the id tv_filter_slect as spelled in the layout; renaming it means
   * renaming the id as well.
   */
  @NonNull
  public final TextView tvFilterSlect;

  @NonNull
  public final TextView tvSortName;

  /**
   * Private constructor that only bind calls, after each of the thirteen lookups has returned a
   * non-null view.
   */
  private ActivityCrmListBinding(@NonNull FrameLayout rootView, @NonNull DragView dragview,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivSort,
      @NonNull AppCompatImageView ivTop, @NonNull AppCompatImageView ivTriangleDown,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llSortParent, @NonNull SwipeRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TopBar topBar,
      @NonNull TextView tvFilterSlect, @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.dragview = dragview;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.ivTop = ivTop;
    this.ivTriangleDown = ivTriangleDown;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.llSortParent = llSortParent;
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
  public static ActivityCrmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attach, so the caller gets a standalone root, for
    // example to pass to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when the caller wants attaching, because LayoutInflater would
    // otherwise return parent instead of the layout root. The following addView attaches it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_crm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns thirteen checks into one failure path. Every step writes id first,
    // so breaking out carries the failing id. For example, if ll_sort is missing, the first six
    // lookups pass, id becomes R.id.ll_sort, and the message names ll_sort rather than a later
    // view.
    missingId: {
      id = R.id.dragview;
      // Each lookup searches beneath rootView and is cast to the declared type, so both the id and
      // the view class must match the layout.
      DragView dragview = ViewBindings.findChildViewById(rootView, id);
      if (dragview == null) {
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

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id here is smartRefreshLayout; the filter screen's layout uses refreshLayout for its
      // container.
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

      // Requires the layout root to be a FrameLayout; otherwise ClassCastException is thrown after
      // all lookups succeeded.
      return new ActivityCrmListBinding((FrameLayout) rootView, dragview, ivFilter, ivSort, ivTop,
          ivTriangleDown, llFilter, llSort, llSortParent, recyclerView, smartRefreshLayout, topBar,
          tvFilterSlect, tvSortName);
    }
    // Converts the int id into its resource name for the message; id is always set by the step
    // that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
