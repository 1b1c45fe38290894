/*
 * Binds popuwindow_all_customer_layout: a LinearLayout root with a search FrameLayout, a
 * ClearEditText and a RecyclerView list. bind resolves the search box, the frame and the list by
 * id, and aliases llParent to the root. It then passes all four, plus the root, to the
 * constructor. Any failed lookup ends in a NullPointerException naming that id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.teltavia.leadscloud.R;

public final class PopuwindowAllCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final FrameLayout flSearch;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  private PopuwindowAllCustomerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull FrameLayout flSearch,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowAllCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowAllCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens through addView when asked, and parent
    // must be non-null then.
    View root = inflater.inflate(R.layout.popuwindow_all_customer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowAllCustomerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is et_search, fl_search, the root alias, then recycler_view. For example, if fl_search
    // is absent, id is left at R.id.fl_search, the break skips the rest, and the message names
    // fl_search.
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

      // No lookup happens here, so id keeps fl_search's value. No break follows before id is
      // reset, so that stale value is never reported.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopuwindowAllCustomerLayoutBinding((LinearLayout) rootView, etSearch, flSearch,
          llParent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
