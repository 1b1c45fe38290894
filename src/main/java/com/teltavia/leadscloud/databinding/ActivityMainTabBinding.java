/*
 * Wraps the inflated activity_main_tab layout, whose root is itself a DrawerLayout. Its final
 * typed fields hold the drawer, the mail operation bar, the mail navigation view, the bottom
 * navigation and the pager. inflate creates the tree without attaching it and passes its root to
 * bind. bind takes the drawer from the root by a cast, then finds the other four views by id and
 * throws naming the first one that is missing.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailBottomOperationView;
import com.teltavia.leadscloud.email.view.MainEmailNavigationView;

/**
 * Holds the views of activity_main_tab, the home screen: the tab pager, the bottom navigation, the
 * mail tab's batch bar and its folder drawer.
 */
public final class ActivityMainTabBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, since both come from the one cast of the root in
   * bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EmailBottomOperationView emailBottomView;

  @NonNull
  public final MainEmailNavigationView mainEmailParent;

  @NonNull
  public final BottomNavigationView navigationBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainTabBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull EmailBottomOperationView emailBottomView,
      @NonNull MainEmailNavigationView mainEmailParent,
      @NonNull BottomNavigationView navigationBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.emailBottomView = emailBottomView;
    this.mainEmailParent = mainEmailParent;
    this.navigationBar = navigationBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the drawer root. When attachToParent is set,
    // the root is added to parent below, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBinding bind(@NonNull View rootView) {
    // The drawer is the root, not a child, so it is not looked up by id and can never be reported
    // missing. A root of another type fails this cast before any lookup runs.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    // id is set before each lookup, so leaving this block by break means id holds the view that
    // was not found.
    missingId: {
      id = R.id.email_bottom_view;
      EmailBottomOperationView emailBottomView = ViewBindings.findChildViewById(rootView, id);
      if (emailBottomView == null) {
        break missingId;
      }

      id = R.id.main_email_parent;
      MainEmailNavigationView mainEmailParent = ViewBindings.findChildViewById(rootView, id);
      if (mainEmailParent == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BottomNavigationView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainTabBinding((DrawerLayout) rootView, drawerLayout, emailBottomView,
          mainEmailParent, navigationBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
