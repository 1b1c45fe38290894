/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which casts the root to DrawerLayout, looks up four required child views by id in a
 * fixed order and passes them to the private constructor. Callers then read the public fields
 * instead of searching the tree again. A layout lacking any one of those ids makes bind throw
 * rather than return a partly filled binding.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * drawerLayout is the same object as rootView, because bind passes the cast root for both
   * constructor arguments.
   */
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

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root itself must be a DrawerLayout. Any other view type fails this cast with
    // ClassCastException before any child lookup runs.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup returned null. For example, if navigation_bar is absent, the view_pager lookup never
    // runs and the exception names navigation_bar.
    int id;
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

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, emailBottomView,
          mainEmailParent, navigationBar, viewPager);
    }
    // Reached only through a break. It resolves the numeric id to its resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
