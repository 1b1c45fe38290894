/*
 * Wraps the inflated fragment_crm_suspected_duplication_view layout, exposing its LinearLayout
 * root and one list. inflate creates the tree without attaching it and passes its root to bind.
 * bind finds recycler_view by id and either returns the binding or throws naming that id.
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

/**
 * Views of fragment_crm_suspected_duplication_view: one list of duplicate records.
 */
public final class FragmentCrmSuspectedDuplicationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCrmSuspectedDuplicationViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrmSuspectedDuplicationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrmSuspectedDuplicationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root, not parent, comes back. It is added to parent below only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_crm_suspected_duplication_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrmSuspectedDuplicationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCrmSuspectedDuplicationViewBinding((LinearLayout) rootView, recyclerView);
    }
    // Reached only when recycler_view is absent. getResourceName turns the int id into its
    // package:id/recycler_view name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
