/*
 * Builds a typed holder for the six required views of the fragment_main_email layout, whose root
 * is a FrameLayout. Both inflate methods create the view tree from that layout and then hand its
 * root to bind. bind looks up each child by id in a fixed order and either returns a holder with
 * every field filled or throws, naming the first id it could not find. Instances come only from
 * bind and their fields are final, so a returned binding keeps pointing at the same view objects.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welmetix.widget.DragView;
import com.google.android.material.tabs.TabLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailTopTitleOptionView;
import com.teltavia.leadscloud.workbench.widget.MarketingNoPermissionView;

public final class FragmentMainEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragView createEmailDragview;

  @NonNull
  public final EmailTopTitleOptionView emailOptionView;

  @NonNull
  public final MarketingNoPermissionView noPermissionView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageView writeEmail;

  /**
   * Only stores references; bind has already checked every argument for null before calling this.
   */
  private FragmentMainEmailBinding(@NonNull FrameLayout rootView,
      @NonNull DragView createEmailDragview, @NonNull EmailTopTitleOptionView emailOptionView,
      @NonNull MarketingNoPermissionView noPermissionView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView writeEmail) {
    this.rootView = rootView;
    this.createEmailDragview = createEmailDragview;
    this.emailOptionView = emailOptionView;
    this.noPermissionView = noPermissionView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.writeEmail = writeEmail;
  }

  /**
   * Returning FrameLayout instead of View lets callers use the root's FrameLayout methods without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout_
    // attributes become LayoutParams of the parent's kind, and attaching is done below with
    // addView.
    View root = inflater.inflate(R.layout.fragment_main_email, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this order, so if both tab_layout and view_pager were absent the error
      // would name only tab_layout. findChildViewById is generic, so a view of the wrong class
      // under an id fails with ClassCastException at its assignment.
      id = R.id.create_email_dragview;
      DragView createEmailDragview = ViewBindings.findChildViewById(rootView, id);
      if (createEmailDragview == null) {
        break missingId;
      }

      id = R.id.email_option_view;
      EmailTopTitleOptionView emailOptionView = ViewBindings.findChildViewById(rootView, id);
      if (emailOptionView == null) {
        break missingId;
      }

      id = R.id.no_permission_view;
      MarketingNoPermissionView noPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.write_email;
      AppCompatImageView writeEmail = ViewBindings.findChildViewById(rootView, id);
      if (writeEmail == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other view type throws
      // ClassCastException here, even after every child was found.
      return new FragmentMainEmailBinding((FrameLayout) rootView, createEmailDragview,
          emailOptionView, noPermissionView, tabLayout, viewPager, writeEmail);
    }
    // The name has the form package:type/entry, for example com.teltavia.leadscloud:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
