package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.welmetix.widget.MergerStatus;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

/**
 * Binding for R.layout.activity_bd_follow_up_route, the Baidu twin of the Google route screen: its
 * root is a FrameLayout, and getRoot returns that type.
 */
public final class ActivityBdFollowUpRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnLeft;

  @NonNull
  public final AppCompatImageButton btnRight;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MergerStatus mergerStatus;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvIndex;

  private ActivityBdFollowUpRouteBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnLeft, @NonNull AppCompatImageButton btnRight,
      @NonNull MapView mapView, @NonNull MergerStatus mergerStatus,
      @NonNull TopBar topBar, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.mapView = mapView;
    this.mergerStatus = mergerStatus;
    this.topBar = topBar;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdFollowUpRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_ attributes have nothing to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdFollowUpRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct LayoutParams while still returning
    // the layout root itself.
    View root = inflater.inflate(R.layout.activity_bd_follow_up_route, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdFollowUpRouteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this order. When several views are missing, btn_left is reported before
    // tv_index.
    missingId: {
      id = R.id.btn_left;
      AppCompatImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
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

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityBdFollowUpRouteBinding((FrameLayout) rootView, btnLeft, btnRight,
          mapView, mergerStatus, topBar, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
