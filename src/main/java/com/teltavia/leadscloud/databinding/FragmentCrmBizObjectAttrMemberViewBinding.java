/*
 * Binds a layout whose root is a plain linear layout holding a refresh container and a recycler
 * view. Unlike the other bindings shown, the refresh container here is a child found by its own id
 * rather than the root. bind therefore makes two lookups and throws an exception naming whichever
 * id it cannot find first.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;

public final class FragmentCrmBizObjectAttrMemberViewBinding implements ViewBinding {
  /**
   * A different object from smartRefreshLayout, because the root here is a linear layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under the camel-case id smartRefreshLayout, not cast from the root.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentCrmBizObjectAttrMemberViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentCrmBizObjectAttrMemberViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrmBizObjectAttrMemberViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the next step.
    View root = inflater.inflate(R.layout.fragment_crm_biz_object_attr_member_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrmBizObjectAttrMemberViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id still naming that view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A missing refresh container is reported only after recycler_view has been found.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after both
      // lookups have succeeded.
      return new FragmentCrmBizObjectAttrMemberViewBinding((LinearLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // Turns the id of the view that was not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
