/*
 * Collects the views of the activity_leave_message_info layout into one object under a
 * LinearLayout root: an app bar, a coordinator, a tab layout, a top bar, a ViewPager2, a
 * DrawableTextView and ten AppCompatTextView fields. inflate produces the tree and passes it to
 * bind. bind resolves all sixteen ids in a fixed order and calls the private constructor only if
 * every one is found. A single absent id makes bind throw, so code holding an instance can use
 * every field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welmetix.widget.DrawableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityLeaveMessageInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvLeaveBz;

  @NonNull
  public final AppCompatTextView tvLeaveCode;

  @NonNull
  public final AppCompatTextView tvLeaveEndTime;

  @NonNull
  public final AppCompatTextView tvLeaveFwcs;

  @NonNull
  public final AppCompatTextView tvLeaveFwxxzs;

  @NonNull
  public final AppCompatTextView tvLeaveKfxxzs;

  @NonNull
  public final AppCompatTextView tvLeaveMessageMore;

  @NonNull
  public final AppCompatTextView tvLeaveName;

  @NonNull
  public final AppCompatTextView tvLeaveNumber;

  @NonNull
  public final AppCompatTextView tvLeaveStartTime;

  /**
   * Unlike the other tv fields, this one is typed DrawableTextView, so the view with id tv_status
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final DrawableTextView tvStatus;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Seventeen positional parameters, ten of them the same AppCompatTextView type: swapping two in
   * the bind call would still compile but wire each field to the other's view, so the argument
   * order there must match this list.
   */
  private ActivityLeaveMessageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull TabLayout tabLayout, @NonNull TopBar topBar,
      @NonNull AppCompatTextView tvLeaveBz, @NonNull AppCompatTextView tvLeaveCode,
      @NonNull AppCompatTextView tvLeaveEndTime, @NonNull AppCompatTextView tvLeaveFwcs,
      @NonNull AppCompatTextView tvLeaveFwxxzs, @NonNull AppCompatTextView tvLeaveKfxxzs,
      @NonNull AppCompatTextView tvLeaveMessageMore, @NonNull AppCompatTextView tvLeaveName,
      @NonNull AppCompatTextView tvLeaveNumber, @NonNull AppCompatTextView tvLeaveStartTime,
      @NonNull DrawableTextView tvStatus, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvLeaveBz = tvLeaveBz;
    this.tvLeaveCode = tvLeaveCode;
    this.tvLeaveEndTime = tvLeaveEndTime;
    this.tvLeaveFwcs = tvLeaveFwcs;
    this.tvLeaveFwxxzs = tvLeaveFwxxzs;
    this.tvLeaveKfxxzs = tvLeaveKfxxzs;
    this.tvLeaveMessageMore = tvLeaveMessageMore;
    this.tvLeaveName = tvLeaveName;
    this.tvLeaveNumber = tvLeaveNumber;
    this.tvLeaveStartTime = tvLeaveStartTime;
    this.tvStatus = tvStatus;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only serves to derive layout parameters; attachToRoot stays false so that inflate
    // returns the layout's own root, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_leave_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveMessageInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks it up; a null result breaks out of the labeled block,
    // skipping the constructor call, with id still holding the failed id. If tab_layout and
    // view_pager are both absent, the error names tab_layout, since it comes first.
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

      id = R.id.tv_leave_bz;
      // findChildViewById is generic, so this assignment casts to AppCompatTextView; a view with
      // this id of another class throws ClassCastException here instead of reaching the
      // missing-view message.
      AppCompatTextView tvLeaveBz = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveBz == null) {
        break missingId;
      }

      id = R.id.tv_leave_code;
      AppCompatTextView tvLeaveCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveCode == null) {
        break missingId;
      }

      id = R.id.tv_leave_end_time;
      AppCompatTextView tvLeaveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEndTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_fwcs;
      AppCompatTextView tvLeaveFwcs = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveFwcs == null) {
        break missingId;
      }

      id = R.id.tv_leave_fwxxzs;
      AppCompatTextView tvLeaveFwxxzs = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveFwxxzs == null) {
        break missingId;
      }

      id = R.id.tv_leave_kfxxzs;
      AppCompatTextView tvLeaveKfxxzs = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveKfxxzs == null) {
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

      id = R.id.tv_leave_number;
      AppCompatTextView tvLeaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveNumber == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root cast is the last point
      // that can fail, with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLeaveMessageInfoBinding((LinearLayout) rootView, appBarLayout,
          coordinator, tabLayout, topBar, tvLeaveBz, tvLeaveCode, tvLeaveEndTime, tvLeaveFwcs,
          tvLeaveFwxxzs, tvLeaveKfxxzs, tvLeaveMessageMore, tvLeaveName, tvLeaveNumber,
          tvLeaveStartTime, tvStatus, viewPager);
    }
    // Reached only after a break. The message carries the full resource name, for example
    // com.teltavia.leadscloud:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
