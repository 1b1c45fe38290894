/*
 * Gives typed access to the follow-up location layout: a LinearLayout root with a ClearEditText
 * search field, a MapView, a MergerStatus, a RecyclerView, a SmartRefreshLayout and a top bar.
 * Either inflate overload inflates the layout and delegates to bind. Bind resolves the six
 * children by id in field order and constructs the object only when all are found. The first
 * missing id ends the search and is named in the thrown exception. The binding holds references
 * only and calls no MapView lifecycle methods.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.welmetix.widget.ClearEditText;
import com.welmetix.widget.MergerStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityBdFollowUpLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  /**
   * This field is held by reference only; the binding never calls any of its methods.
   */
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

  private ActivityBdFollowUpLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull MapView mapView, @NonNull MergerStatus mergerStatus,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.mapView = mapView;
    this.mergerStatus = mergerStatus;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdFollowUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives layout params suited to the parent
    // without attaching. The addView below then attaches once, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bd_follow_up_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdFollowUpLocationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The ids mix camelCase, as here, with snake_case elsewhere and are used as they stand. Each
      // must match the layout exactly, or this lookup returns null and bind throws.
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

      // The root is cast, not looked up, so a root of any other type throws ClassCastException
      // even after all six children are found.
      return new ActivityBdFollowUpLocationBinding((LinearLayout) rootView, etSearch, mapView,
          mergerStatus, recyclerView, smartRefreshLayout, topBar);
    }
    // The message names the absent view by full resource name, e.g.
    // "com.teltavia.leadscloud:id/map_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
