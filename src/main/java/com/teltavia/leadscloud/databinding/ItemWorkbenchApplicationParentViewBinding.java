/*
 * Binds item_workbench_application_parent_view, whose LinearLayout root must contain a
 * RecyclerView with id recycler_view. inflate creates the layout and hands it to bind, which
 * either returns a binding holding the root and that RecyclerView or throws a NullPointerException
 * naming the missing id.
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

public final class ItemWorkbenchApplicationParentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only caller, and it passes a RecyclerView it has already checked for
   * null.
   */
  private ItemWorkbenchApplicationParentViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkbenchApplicationParentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the returned root is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkbenchApplicationParentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself; the addView below attaches it, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_workbench_application_parent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkbenchApplicationParentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so a break can only mean recycler_view was not found, and id holds
    // that id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemWorkbenchApplicationParentViewBinding((LinearLayout) rootView, recyclerView);
    }
    // Only reachable through a break; turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
