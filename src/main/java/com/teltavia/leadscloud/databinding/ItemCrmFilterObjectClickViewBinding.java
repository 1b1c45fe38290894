/*
 * Binds item_crm_filter_object_click_view, a LinearLayout row exposing a DrawableTextView label,
 * two ImageViews, two inner LinearLayouts and a TextView as typed fields. inflate feeds the new
 * tree to bind, which fetches six children by id in field order. bind reuses the root as llParent,
 * so rootView and llParent are the same LinearLayout. Any missing child stops the lookups and
 * becomes a NullPointerException carrying that child's resource name.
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

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmFilterObjectClickViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptySelect;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llEmptySelect;

  /**
   * Same object as rootView, set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final TextView tvSelectName;

  private ItemCrmFilterObjectClickViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptySelect, @NonNull ImageView ivRight,
      @NonNull LinearLayout llEmptySelect, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSelect, @NonNull DrawableTextView tvLeftName,
      @NonNull TextView tvSelectName) {
    this.rootView = rootView;
    this.ivEmptySelect = ivEmptySelect;
    this.ivRight = ivRight;
    this.llEmptySelect = llEmptySelect;
    this.llParent = llParent;
    this.llSelect = llSelect;
    this.tvLeftName = tvLeftName;
    this.tvSelectName = tvSelectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectClickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmFilterObjectClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_object_click_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectClickViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block reports exactly that view.
    missingId: {
      id = R.id.iv_empty_select;
      ImageView ivEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySelect == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_empty_select;
      LinearLayout llEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySelect == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, since findChildViewById searches only
      // descendants and would never return rootView. This cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_select_name;
      TextView tvSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName == null) {
        break missingId;
      }

      return new ItemCrmFilterObjectClickViewBinding((LinearLayout) rootView, ivEmptySelect, ivRight,
          llEmptySelect, llParent, llSelect, tvLeftName, tvSelectName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
