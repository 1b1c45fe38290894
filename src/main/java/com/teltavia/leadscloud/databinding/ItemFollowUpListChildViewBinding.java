/*
 * Gives typed access to the views of the item_follow_up_list_child_view layout: a LinearLayout
 * root, a RecyclerView and a TextView. The inflate overloads create the layout and pass it to
 * bind, which casts the root, looks up the two children and throws NullPointerException if either
 * is absent. The root is stored twice, as rootView and as llParent, so both names refer to one
 * object.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemFollowUpListChildViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ItemFollowUpListChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowUpListChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUpListChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false and adds the root afterwards when asked. In that
    // case a non-null parent is required, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_follow_up_list_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUpListChildViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    LinearLayout llParent = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any child id is checked.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and llParent receive the same object here.
      return new ItemFollowUpListChildViewBinding((LinearLayout) rootView, llParent, recyclerView,
          tvName);
    }
    // The text reports the full resource name of the first child id that was not found,
    // recycler_view before tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
