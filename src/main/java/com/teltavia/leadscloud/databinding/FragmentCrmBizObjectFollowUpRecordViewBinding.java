/*
 * Wraps the inflated fragment_crm_biz_object_follow_up_record_view layout in final typed fields
 * for its list, its follow-up search view and its refresh layout. inflate creates the tree without
 * attaching it and passes the root to bind. bind checks the three ids in the order recycler_view,
 * search_view, smartRefreshLayout and throws for the first absent one. A returned binding
 * therefore always has all three views.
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
import com.teltavia.leadscloud.crm.view.CrmBizObjectFollowUpSearchView;

/**
 * Views of fragment_crm_biz_object_follow_up_record_view: the search bar above a pull-to-refresh list.
 */
public final class FragmentCrmBizObjectFollowUpRecordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CrmBizObjectFollowUpSearchView searchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentCrmBizObjectFollowUpRecordViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CrmBizObjectFollowUpSearchView searchView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrmBizObjectFollowUpRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrmBizObjectFollowUpRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. inflate is told not to attach, so it
    // returns the layout root, which is added below if requested; that step requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_crm_biz_object_follow_up_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrmBizObjectFollowUpRecordViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The lookup result is cast to the declared type, so a view of any other type under
      // search_view fails with a ClassCastException.
      CrmBizObjectFollowUpSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentCrmBizObjectFollowUpRecordViewBinding((LinearLayout) rootView, recyclerView, searchView, smartRefreshLayout);
    }
    // Reached only by a break, with id naming the missing view. The resource name makes the
    // message readable, for example a name ending in id/smartRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
