/*
 * Binds the item_crm_filter_drag_content_view layout, a LinearLayout root holding two ImageViews
 * and a TextView. Both inflate overloads pass the inflated root to bind, which looks up iv_drag,
 * iv_select and tv_drag_name in that order and returns a binding only if all three exist; the
 * first absent id is named in the thrown exception.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmFilterDragContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDragName;

  private ItemCrmFilterDragContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDrag, @NonNull ImageView ivSelect, @NonNull TextView tvDragName) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivSelect = ivSelect;
    this.tvDragName = tvDragName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterDragContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterDragContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_crm_filter_drag_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterDragContentViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The order sets which id is reported: a layout missing both iv_drag and tv_drag_name
      // reports iv_drag.
      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_drag_name;
      TextView tvDragName = ViewBindings.findChildViewById(rootView, id);
      if (tvDragName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so any other root
      // type fails here with ClassCastException.
      return new ItemCrmFilterDragContentViewBinding((LinearLayout) rootView, ivDrag, ivSelect,
          tvDragName);
    }
    // id is the lookup that broke out of the block, turned into a full name of the form
    // package:id/iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
