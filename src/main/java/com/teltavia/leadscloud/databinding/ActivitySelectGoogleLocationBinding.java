/*
 * Wraps activity_select_google_location, holding the root LinearLayout, eight children found
 * directly by id, and one nested binding for the in_local_view child. inflate creates the tree and
 * delegates to bind. bind walks the ids in a fixed order, stops at the first one that cannot be
 * found, and throws with its resource name; otherwise it builds the holder with all fields set.
 * inLocalView differs from the other fields: it stores the LocationIconViewBinding made from the
 * found view, not the view itself, so code reaches that part of the layout through the nested
 * binding.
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

public final class ActivitySelectGoogleLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of LocationIconViewBinding.bind applied to the in_local_view child, rather
   * than the child view.
   */
  @NonNull
  public final LocationIconViewBinding inLocalView;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout llSearch;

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
  public final TextView tvSearch;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivitySelectGoogleLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LocationIconViewBinding inLocalView, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayout llSearch, @NonNull FragmentContainerView mapContainer,
      @NonNull MergerStatus mergerStatus, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TopBar topBar,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.inLocalView = inLocalView;
    this.ivLocation = ivLocation;
    this.llSearch = llSearch;
    this.mapContainer = mapContainer;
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
  public static ActivitySelectGoogleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller is responsible for placing getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGoogleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater use its layout params without
    // attaching. The optional addView below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_select_google_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGoogleLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the child that was
    // absent.
    missingId: {
      id = R.id.in_local_view;
      // Fetched as a plain View because only its presence is checked here; the typed wrapper is
      // made from it next.
      View inLocalView = ViewBindings.findChildViewById(rootView, id);
      if (inLocalView == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind receives a non-null view. It also runs
      // before the remaining lookups, so the nested binding is built even when a later id is
      // missing and this method throws.
      LocationIconViewBinding binding_inLocalView = LocationIconViewBinding.bind(inLocalView);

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

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new ActivitySelectGoogleLocationBinding((LinearLayout) rootView, binding_inLocalView,
          ivLocation, llSearch, mapContainer, mergerStatus, recyclerView, smartRefreshLayout,
          topBar, tvSearch);
    }
    // Only reachable by a break; the message carries the full resource name of the first id, in
    // the order above, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
