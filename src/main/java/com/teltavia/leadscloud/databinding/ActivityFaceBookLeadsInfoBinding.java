/*
 * Binds a leads detail layout to typed references: a LinearLayout root with an app bar, a
 * coordinator, a list, a refresh layout, a top bar, four AppCompatTextViews and a
 * DrawableTextView. Both inflate methods end in bind, which finds ten views in a fixed order and
 * only then calls the private constructor. A single missing view aborts the whole binding with an
 * exception, so an instance is never half filled. The fields are final, so a binding belongs to
 * the one tree it was made from and must be rebuilt for a new one.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityFaceBookLeadsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvLeaveBz;

  @NonNull
  public final AppCompatTextView tvLeaveMessageMore;

  @NonNull
  public final AppCompatTextView tvLeaveName;

  @NonNull
  public final AppCompatTextView tvLeaveStartTime;

  @NonNull
  public final DrawableTextView tvStatus;

  /**
   * Private, so bind is the only way to create a binding, and only after all ten lookups succeed.
   * The argument order matches the field order.
   */
  private ActivityFaceBookLeadsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TopBar topBar, @NonNull AppCompatTextView tvLeaveBz,
      @NonNull AppCompatTextView tvLeaveMessageMore, @NonNull AppCompatTextView tvLeaveName,
      @NonNull AppCompatTextView tvLeaveStartTime, @NonNull DrawableTextView tvStatus) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvLeaveBz = tvLeaveBz;
    this.tvLeaveMessageMore = tvLeaveMessageMore;
    this.tvLeaveName = tvLeaveName;
    this.tvLeaveStartTime = tvLeaveStartTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceBookLeadsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceBookLeadsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below when asked. A true
    // attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_face_book_leads_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityFaceBookLeadsInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run from appBarLayout to tv_status. If several views are missing, only the first in
    // that order is reported, so fixing it may reveal the next.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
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

      id = R.id.tv_leave_bz;
      AppCompatTextView tvLeaveBz = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveBz == null) {
        break missingId;
      }

      id = R.id.tv_leave_message_more;
      AppCompatTextView tvLeaveMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveMessageMore == null) {
        break missingId;
      }

      id = R.id.tv_leave_name;
      AppCompatTextView tvLeaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveName == null) {
        break missingId;
      }

      id = R.id.tv_leave_start_time;
      AppCompatTextView tvLeaveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      DrawableTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFaceBookLeadsInfoBinding((LinearLayout) rootView, appBarLayout,
          coordinator, recyclerView, smartRefreshLayout, topBar, tvLeaveBz, tvLeaveMessageMore,
          tvLeaveName, tvLeaveStartTime, tvStatus);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in
    // id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
