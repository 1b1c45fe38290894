/*
 * Binds an item layout of a FrameLayout root with a RecyclerView, a DrawableTextView and a plain
 * TextView. inflate builds the tree from R.layout.crm_add_object_updata_picture_item and hands the
 * root to bind. bind reuses the root as flParent and then requires recycler_view, tv_left_name and
 * tv_no_edit, in that order. When one is absent, bind throws a NullPointerException with that
 * view's resource name rather than return a partly filled binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

/**
 * 创建对象页面上传图片item布局
 */

public final class CrmAddObjectUpdataPictureItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvLeftName;

  /**
   * A plain TextView, unlike the DrawableTextView at tv_left_name; the layout must declare a type
   * this cast accepts.
   */
  @NonNull
  public final TextView tvNoEdit;

  private CrmAddObjectUpdataPictureItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull RecyclerView recyclerView,
      @NonNull DrawableTextView tvLeftName, @NonNull TextView tvNoEdit) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.recyclerView = recyclerView;
    this.tvLeftName = tvLeftName;
    this.tvNoEdit = tvNoEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmAddObjectUpdataPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmAddObjectUpdataPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.crm_add_object_updata_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmAddObjectUpdataPictureItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run recycler_view, tv_left_name, tv_no_edit. A missing recycler_view is reported
    // even if the other two are also absent, because the first break skips the rest.
    missingId: {
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_no_edit;
      TextView tvNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEdit == null) {
        break missingId;
      }

      // The first argument and flParent are the same root, cast to FrameLayout.
      return new CrmAddObjectUpdataPictureItemBinding((FrameLayout) rootView, flParent,
          recyclerView, tvLeftName, tvNoEdit);
    }
    // Only reached after a break, so id is the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
