/*
 * Binds the select-bd-location layout, whose root is a LinearLayout, to eight child views: a
 * MapView, a status view, a list inside a refresh container, a TopBar and the search row. Both
 * inflate overloads lead to bind, which finds each child by id in a fixed order. It builds the
 * binding only when all eight are present, and otherwise throws a NullPointerException naming the
 * first missing id.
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

public final class ActivitySelectBdLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout llSearch;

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
  public final TextView tvSearch;

  /**
   * Private, so instances exist only once bind has resolved every child.
   */
  private ActivitySelectBdLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLocation, @NonNull LinearLayout llSearch,
      @NonNull MapView mapView, @NonNull MergerStatus mergerStatus,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TopBar topBar, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.llSearch = llSearch;
    this.mapView = mapView;
    this.mergerStatus = mergerStatus;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBdLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBdLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. With attach fixed at false, the inflated root is
    // returned instead of the parent.
    View root = inflater.inflate(R.layout.activity_select_bd_location, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBdLocationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // The order of the checks fixes which id is blamed. If iv_location, ll_search and map_view are
    // found but mergerStatus is not, id equals R.id.mergerStatus when the block exits.
    missingId: {
      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The view under map_view must be this MapView class for the typed lookup to hold.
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

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new ActivitySelectBdLocationBinding((LinearLayout) rootView, ivLocation, llSearch,
          mapView, mergerStatus, recyclerView, smartRefreshLayout, topBar, tvSearch);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
