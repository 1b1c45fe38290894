/*
 * Binds the activity_near_by_customer_google_location layout. inflate builds the tree and passes
 * the root to bind, which finds nine required child views by id in a fixed order and hands them,
 * with the LinearLayout root, to the private constructor. The map is reached only through its
 * FragmentContainerView. Lists, refresh, top bar and sort controls are exposed as final fields. A
 * missing id stops the lookups and surfaces as a NullPointerException naming that id, so no
 * binding with empty fields is ever returned.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.MergerStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityNearByCustomerGoogleLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final MergerStatus mergerStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvSortName;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * returned a view.
   */
  private ActivityNearByCustomerGoogleLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayout llSort, @NonNull FragmentContainerView mapContainer,
      @NonNull MergerStatus mergerStatus, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TopBar topBar,
      @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.llSort = llSort;
    this.mapContainer = mapContainer;
    this.mergerStatus = mergerStatus;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearByCustomerGoogleLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearByCustomerGoogleLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params. Attachment, if requested, is done
    // once by addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_near_by_customer_google_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearByCustomerGoogleLocationBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the break leaves it at the failing view. For example,
    // if recycler_view is missing, id is R.id.recycler_view and smartRefreshLayout, top_bar and
    // tv_sort_name are never searched.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      // The binding stores only this container view; anything placed inside it is not part of the
      // binding.
      id = R.id.map_container;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mergerStatus;
      MergerStatus mergerStatus = ViewBindings.findChildViewById(rootView, id);
      if (mergerStatus == null) {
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

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups succeeded. A root of
      // another type throws ClassCastException at this point.
      return new ActivityNearByCustomerGoogleLocationBinding((LinearLayout) rootView, ivArrow,
          ivLocation, llSort, mapContainer, mergerStatus, recyclerView, smartRefreshLayout, topBar,
          tvSortName);
    }
    // Only reached by a break. It resolves the recorded id to a resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
