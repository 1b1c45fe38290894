/*
 * Binds item_crm_list_view, whose LinearLayout root holds a CrmListItemFastView, an ImageView, a
 * RecyclerView and a DrawableTextView. inflate creates the tree, and bind resolves each child by
 * id one after another, stopping at the first one absent and throwing with its resource name.
 * Every field of a returned binding is final and non-null, so one binding stays tied to the one
 * tree it was built from.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmListItemFastView;

public final class ItemCrmListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CrmListItemFastView fastView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvName;

  private ItemCrmListViewBinding(@NonNull LinearLayout rootView,
      @NonNull CrmListItemFastView fastView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerView,
      @NonNull DrawableTextView tvName) {
    this.rootView = rootView;
    this.fastView = fastView;
    this.ivMore = ivMore;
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
  public static ItemCrmListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here for layout params because attach is false. The explicit addView
    // below is the only place the root joins the parent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_crm_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run fast_view, iv_more, recycler_view, tv_name. When several are absent, only the
      // first in this order is reported.
      id = R.id.fast_view;
      CrmListItemFastView fastView = ViewBindings.findChildViewById(rootView, id);
      if (fastView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // llParent is the root cast, not a searched child, so it adds no failure case between the
      // lookups.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The generic lookup returns whatever type the variable asks for. A view with this id that
      // is not a DrawableTextView fails with ClassCastException here, not with the missing-id
      // error.
      DrawableTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCrmListViewBinding((LinearLayout) rootView, fastView, ivMore, llParent,
          recyclerView, tvName);
    }
    // getResourceName turns the int id left by the failed lookup into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
