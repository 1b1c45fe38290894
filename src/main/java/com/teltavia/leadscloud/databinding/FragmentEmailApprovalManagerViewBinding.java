/*
 * Wraps the inflated fragment_email_approval_manager_view layout, whose root is a FrameLayout. Its
 * final typed fields hold a DragView, a top image, a list and a refresh layout. inflate creates
 * the tree without attaching it and hands its root to bind. bind finds the four views by id in
 * field order and throws naming the first missing one, so every field of a returned binding is
 * set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.welmetix.widget.DragView;

/**
 * Holds the views of fragment_email_approval_manager_view (one approval tab).
 */
public final class FragmentEmailApprovalManagerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragView dragview;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentEmailApprovalManagerViewBinding(@NonNull FrameLayout rootView, @NonNull DragView dragview, @NonNull AppCompatImageView ivTop, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.dragview = dragview;
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailApprovalManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailApprovalManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as the root. Attaching is done below when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_approval_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailApprovalManagerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the break leaves the failing id for the message.
    missingId: {
      id = R.id.dragview;
      DragView dragview = ViewBindings.findChildViewById(rootView, id);
      if (dragview == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // This list's id is recyclerView, not the recycler_view used by the other list layouts.
      // These are two distinct resources and must not be swapped.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four views are found.
      return new FragmentEmailApprovalManagerViewBinding((FrameLayout) rootView, dragview, ivTop, recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
