/*
 * Binds the activity_has_select_account layout to typed references: a LinearLayout root holding a
 * list and a top bar. inflate builds the tree and passes it to bind, which finds both views before
 * calling the private constructor, so a binding is never built with either one missing.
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

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityHasSelectAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  private ActivityHasSelectAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHasSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHasSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The root is attached below only on request, and
    // a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_has_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHasSelectAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // recycler_view is checked before top_bar, so a layout lacking both reports recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityHasSelectAccountBinding((LinearLayout) rootView, recyclerView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
