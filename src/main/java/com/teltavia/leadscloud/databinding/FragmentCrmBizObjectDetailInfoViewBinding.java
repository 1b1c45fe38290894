/*
 * Binds a layout whose root is a pull-to-refresh container around one recycler view. Both inflate
 * methods end in bind. bind looks up the recycler view by id, then uses the root for both rootView
 * and smartRefreshLayout, and throws an exception naming recycler_view if it cannot find it.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;

public final class FragmentCrmBizObjectDetailInfoViewBinding implements ViewBinding {
  /**
   * The same object as smartRefreshLayout, because bind fills both from one cast of the root.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentCrmBizObjectDetailInfoViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentCrmBizObjectDetailInfoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrmBizObjectDetailInfoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the next step.
    View root = inflater.inflate(R.layout.fragment_crm_biz_object_detail_info_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrmBizObjectDetailInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id still naming that view.
    int id;
    missingId: {
      // The only lookup, so recycler_view is the only id this method can report as missing.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as the refresh layout; a root of another type throws ClassCastException
      // rather than the missing-view exception.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentCrmBizObjectDetailInfoViewBinding((SmartRefreshLayout) rootView,
          recyclerView, smartRefreshLayout);
    }
    // Turns the id of the view that was not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
