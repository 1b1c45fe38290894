/*
 * Binds the business-object detail screen's layout to typed view references under a LinearLayout
 * root. inflate builds the tree from R.layout.activity_crm_biz_object_info and gives its root to
 * bind. bind resolves nine required descendants in a fixed order, including an app bar, tab layout
 * and ViewPager2 that sit inside the coordinator. It then passes them to the private constructor.
 * bind throws if a view is missing or the root is not a LinearLayout, so a returned binding always
 * has every field set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

/**
 * Stores references only; callers configure the tabs, pager and list through these fields after
 * binding.
 */
public final class ActivityCrmBizObjectInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivChildPic;

  @NonNull
  public final LinearLayout llAddChildView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCrmBizObjectInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView ivChildPic, @NonNull LinearLayout llAddChildView,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull TopBar topBar,
      @NonNull TextView tvChildName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.ivChildPic = ivChildPic;
    this.llAddChildView = llAddChildView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvChildName = tvChildName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmBizObjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout parameters until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmBizObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; with true, inflate
    // would return the parent and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.activity_crm_biz_object_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmBizObjectInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing; its id is reported below.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      // Lookups search every descendant of the root, so views nested inside the coordinator, such
      // as this app bar, are still found; the root's own id is not matched.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_child_pic;
      ImageView ivChildPic = ViewBindings.findChildViewById(rootView, id);
      if (ivChildPic == null) {
        break missingId;
      }

      id = R.id.ll_add_child_view;
      LinearLayout llAddChildView = ViewBindings.findChildViewById(rootView, id);
      if (llAddChildView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivityCrmBizObjectInfoBinding((LinearLayout) rootView, appBarLayout, coordinator,
          ivChildPic, llAddChildView, recyclerView, tabLayout, topBar, tvChildName, viewPager);
    }
    // Example: if everything through tab_layout is found but top_bar is absent, id is
    // R.id.top_bar, and the message names package:id/top_bar; tv_child_name and viewPager are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
