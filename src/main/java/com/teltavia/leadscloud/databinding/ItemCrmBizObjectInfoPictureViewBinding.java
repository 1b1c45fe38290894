/*
 * Binds the item_crm_biz_object_info_picture_view layout, a FrameLayout root containing a
 * RecyclerView and two TextViews. Both inflate overloads pass the inflated root to bind, which
 * takes flParent from the root and looks up recycler_view, tv_content and tv_left_name by id,
 * throwing on the first one absent. getRoot() and flParent return the same FrameLayout.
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

import com.teltavia.leadscloud.R;

public final class ItemCrmBizObjectInfoPictureViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private rootView, exposed as a public field.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeftName;

  private ItemCrmBizObjectInfoPictureViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContent, @NonNull TextView tvLeftName) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvLeftName = tvLeftName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmBizObjectInfoPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmBizObjectInfoPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_crm_biz_object_info_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmBizObjectInfoPictureViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.recycler_view;
      // The found view must be a RecyclerView; a view of another class with this id fails at this
      // assignment with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      return new ItemCrmBizObjectInfoPictureViewBinding((FrameLayout) rootView, flParent, recyclerView,
          tvContent, tvLeftName);
    }
    // id is the lookup that failed; with recycler_view absent, the message names recycler_view
    // even if the TextViews are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
