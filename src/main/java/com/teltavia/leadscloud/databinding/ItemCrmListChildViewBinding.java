/*
 * Binds item_crm_list_child_view. inflate creates the tree and passes its root to bind, which
 * collects a RecyclerView and a TextView by id and stores them, with the root, in final fields.
 * llParent and the private root refer to the same LinearLayout object. A missing child makes bind
 * throw rather than return a partly filled holder.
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

public final class ItemCrmListChildViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ItemCrmListChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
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
  public static ItemCrmListChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmListChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it. Adding to
    // parent happens only afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crm_list_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmListChildViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llParent is the root itself, cast rather than searched for, so it needs no null check and
      // can never be the cause of a failure.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      // findChildViewById searches the root's descendants. Lookups run recycler_view first, then
      // tv_name.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCrmListChildViewBinding((LinearLayout) rootView, llParent, recyclerView,
          tvName);
    }
    // id still holds the id whose lookup failed. For example, if recycler_view is found but
    // tv_name is not, id was last set to R.id.tv_name, so the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
