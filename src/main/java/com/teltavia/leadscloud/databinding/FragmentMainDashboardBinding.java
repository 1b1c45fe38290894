/*
 * Wraps the inflated fragment_main_dashboard layout, exposing only its FrameLayout root. inflate
 * creates the tree without attaching it and passes it to bind, which looks up no ids and just
 * wraps the root.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;

/**
 * Views of fragment_main_dashboard: an empty container; the dashboard tab reads nothing from it.
 */
public final class FragmentMainDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMainDashboardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root, not parent, is returned. Attaching happens below when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentMainDashboardBinding((FrameLayout) rootView);
  }
}
