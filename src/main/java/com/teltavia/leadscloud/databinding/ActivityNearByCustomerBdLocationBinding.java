/*
 * Binds the activity_near_by_customer_bd_location layout. inflate builds the view tree and passes
 * its root to bind, which looks up nine required child views by id and stores them, with the
 * LinearLayout root, in final public fields. Lookups run in a fixed order and stop at the first
 * absent id, which bind reports in a NullPointerException rather than returning a binding with
 * empty fields. Callers then use the map view, list, refresh layout, top bar and sort controls
 * directly, with no further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.welmetix.widget.MergerStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityNearByCustomerBdLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final MapView mapView;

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
   * Private, so instances come only from bind, which has already found every argument before
   * calling it.
   */
  private ActivityNearByCustomerBdLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayout llSort, @NonNull MapView mapView,
      @NonNull MergerStatus mergerStatus, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TopBar topBar,
      @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.llSort = llSort;
    this.mapView = mapView;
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
  public static ActivityNearByCustomerBdLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearByCustomerBdLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params for the root. Attaching is left to the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_near_by_customer_bd_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearByCustomerBdLocationBinding bind(@NonNull View rootView) {
    // Each assignment to id happens just before its lookup, so after a break id names the view
    // that was not found. For example, if map_view is absent, id equals R.id.map_view and the five
    // later lookups are skipped.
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

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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

      // The cast to LinearLayout runs only after all nine lookups succeed. A root of another type
      // therefore throws ClassCastException only once every child has been found.
      return new ActivityNearByCustomerBdLocationBinding((LinearLayout) rootView, ivArrow,
          ivLocation, llSort, mapView, mergerStatus, recyclerView, smartRefreshLayout, topBar,
          tvSortName);
    }
    // Reached only through a break. It turns the id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
