/*
 * Wraps the activity_set_crm_object_filter_option layout: a search field with its container, two
 * SwipeRecyclerView lists, a TopBar, and the root exposed both by getRoot() and as main. inflate
 * creates the tree and hands its root to bind. bind looks each child up by id, in a fixed order,
 * and throws with the first missing id's resource name, so a returned binding has every field
 * non-null.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySetCrmObjectFilterOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final LinearLayout main;

  /**
   * A separate list from recyclerView, found by its own id recycler_search_view; both lists must
   * exist in the layout.
   */
  @NonNull
  public final SwipeRecyclerView recyclerSearchView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ActivitySetCrmObjectFilterOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull FrameLayout flSearch, @NonNull LinearLayout main,
      @NonNull SwipeRecyclerView recyclerSearchView, @NonNull SwipeRecyclerView recyclerView,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.main = main;
    this.recyclerSearchView = recyclerSearchView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetCrmObjectFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload that inflates detached, with no parent; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetCrmObjectFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the root the parent's layout params without
    // attaching. The explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_crm_object_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetCrmObjectFilterOptionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so on a break it names the child that was not found.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, not a looked-up child, so it has no null check and
      // is the same view getRoot() returns. Because id is not reassigned for it, a failure after
      // this point still reports the next looked-up id.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recycler_search_view;
      SwipeRecyclerView recyclerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one used for main; both need the root to be a
      // LinearLayout.
      return new ActivitySetCrmObjectFilterOptionBinding((LinearLayout) rootView, etSearch,
          flSearch, main, recyclerSearchView, recyclerView, topBar);
    }
    // Reached only by a break. For example, if fl_search is absent, the message ends with
    // id/fl_search and the later lists are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
