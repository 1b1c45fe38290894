/*
 * Collects the eleven required child views of the fragment_main_facebook_leads layout, whose root
 * is a FrameLayout: a TopBar, a DragView, image, text and linear views for filter and sort, and a
 * SmartRefreshLayout next to a SwipeRecyclerView. Either inflate overload builds the tree and
 * forwards the root to bind. bind resolves every id in a fixed order and returns a holder only
 * when all eleven are present; otherwise it throws, naming the first one missing. The fields are
 * public and final, so callers read the views directly and the binding never swaps them.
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

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class FragmentMainFacebookLeadsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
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
  public final AppCompatImageView ivTriangleDown;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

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
   * The argument order matches the order in which bind looks up the views.
   */
  private FragmentMainFacebookLeadsBinding(@NonNull FrameLayout rootView,
      @NonNull DragView dragview, @NonNull AppCompatImageView ivFilter,
      @NonNull AppCompatImageView ivSort, @NonNull AppCompatImageView ivTriangleDown,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llSort,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TopBar topBar, @NonNull TextView tvFilterSlect, @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.dragview = dragview;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.ivTriangleDown = ivTriangleDown;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvFilterSlect = tvFilterSlect;
    this.tvSortName = tvSortName;
  }

  /**
   * The FrameLayout return type narrows ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFacebookLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from the XML and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFacebookLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added with addView
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_facebook_leads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks whether the root was attached or not.
    return bind(root);
  }

  @NonNull
  public static FragmentMainFacebookLeadsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id on the failing view; with
      // dragview present but iv_filter absent, the error names iv_filter.
      id = R.id.dragview;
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

      // Reached only after all eleven lookups succeed; the cast still requires rootView to be a
      // FrameLayout.
      return new FragmentMainFacebookLeadsBinding((FrameLayout) rootView, dragview, ivFilter,
          ivSort, ivTriangleDown, llFilter, llSort, recyclerView, smartRefreshLayout, topBar,
          tvFilterSlect, tvSortName);
    }
    // A missing tv_sort_name gives "Missing required view with ID:
    // com.teltavia.leadscloud:id/tv_sort_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
