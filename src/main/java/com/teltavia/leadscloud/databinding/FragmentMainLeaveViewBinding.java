/*
 * Binds the ten required child views of the fragment_main_leave_view layout, rooted in a
 * FrameLayout, to public final fields. The inflate overloads build the tree from that layout and
 * pass the root to bind. bind resolves the ids one after another and either returns a complete
 * holder or throws a NullPointerException naming the first absent id. The views are the same as in
 * the Facebook leads binding, minus its drag view.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * A binding stays tied to the view objects found at bind time; nothing reads the layout again
 * later.
 */
public final class FragmentMainLeaveViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private FragmentMainLeaveViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivSort,
      @NonNull AppCompatImageView ivTriangleDown, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llSort, @NonNull SwipeRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TopBar topBar,
      @NonNull TextView tvFilterSlect, @NonNull TextView tvSortName) {
    this.rootView = rootView;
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
   * Returns the same root object bind received, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLeaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching: the root is inflated detached, without
    // LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLeaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its type generate the root's LayoutParams, while
    // the step below does the attaching.
    View root = inflater.inflate(R.layout.fragment_main_leave_view, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLeaveViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The first lookup that returns null stops the chain. For a layout lacking both iv_sort and
      // top_bar, only iv_sort is reported, since it is checked first and the later lookups never
      // run.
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

      // The cast to FrameLayout throws ClassCastException for a root of another type, even though
      // all ten children were found.
      return new FragmentMainLeaveViewBinding((FrameLayout) rootView, ivFilter, ivSort,
          ivTriangleDown, llFilter, llSort, recyclerView, smartRefreshLayout, topBar,
          tvFilterSlect, tvSortName);
    }
    // A missing ll_sort gives "Missing required view with ID: com.teltavia.leadscloud:id/ll_sort".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
