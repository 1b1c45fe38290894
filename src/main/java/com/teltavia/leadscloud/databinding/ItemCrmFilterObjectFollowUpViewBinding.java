/*
 * Binds item_crm_filter_object_follow_up_view, a LinearLayout row exposing a DrawableTextView
 * label, an empty-select container and image, left and right container LinearLayouts, and name
 * TextViews and arrow ImageViews for each side. inflate passes the new tree to bind, which
 * resolves nine children by id under the root and uses the root itself as llParent. The lookups
 * stop at the first missing id, and bind then throws a NullPointerException naming it, so a
 * partially filled binding is never returned.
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

public final class ItemCrmFilterObjectFollowUpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptySelect;

  @NonNull
  public final ImageView ivSelectLeftArrow;

  @NonNull
  public final ImageView ivSelectRightArrow;

  @NonNull
  public final LinearLayout llEmptySelect;

  @NonNull
  public final LinearLayout llLeftParent;

  /**
   * Same LinearLayout as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llRightParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final TextView tvSelectLeftName;

  @NonNull
  public final TextView tvSelectRightName;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * is non-null and was found under the same root.
   */
  private ItemCrmFilterObjectFollowUpViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptySelect, @NonNull ImageView ivSelectLeftArrow,
      @NonNull ImageView ivSelectRightArrow, @NonNull LinearLayout llEmptySelect,
      @NonNull LinearLayout llLeftParent, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llRightParent, @NonNull DrawableTextView tvLeftName,
      @NonNull TextView tvSelectLeftName, @NonNull TextView tvSelectRightName) {
    this.rootView = rootView;
    this.ivEmptySelect = ivEmptySelect;
    this.ivSelectLeftArrow = ivSelectLeftArrow;
    this.ivSelectRightArrow = ivSelectRightArrow;
    this.llEmptySelect = llEmptySelect;
    this.llLeftParent = llLeftParent;
    this.llParent = llParent;
    this.llRightParent = llRightParent;
    this.tvLeftName = tvLeftName;
    this.tvSelectLeftName = tvSelectLeftName;
    this.tvSelectRightName = tvSelectRightName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmFilterObjectFollowUpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating with attachToRoot false keeps
   * the returned view equal to the layout root that bind expects.
   */
  @NonNull
  public static ItemCrmFilterObjectFollowUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_filter_object_follow_up_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmFilterObjectFollowUpViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Order matters only for error reporting. If ll_left_parent and tv_select_right_name are both
    // absent, id is R.id.ll_left_parent when the block exits, and that is the name reported.
    missingId: {
      id = R.id.iv_empty_select;
      ImageView ivEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySelect == null) {
        break missingId;
      }

      id = R.id.iv_select_left_arrow;
      ImageView ivSelectLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_select_right_arrow;
      ImageView ivSelectRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_empty_select;
      LinearLayout llEmptySelect = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySelect == null) {
        break missingId;
      }

      id = R.id.ll_left_parent;
      LinearLayout llLeftParent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftParent == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root cannot be found by id and is cast
      // instead. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_right_parent;
      LinearLayout llRightParent = ViewBindings.findChildViewById(rootView, id);
      if (llRightParent == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_select_left_name;
      TextView tvSelectLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLeftName == null) {
        break missingId;
      }

      id = R.id.tv_select_right_name;
      TextView tvSelectRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRightName == null) {
        break missingId;
      }

      // All nine lookups succeeded, so this is the only path that returns. rootView is cast again
      // and ends up the same object as llParent.
      return new ItemCrmFilterObjectFollowUpViewBinding((LinearLayout) rootView, ivEmptySelect,
          ivSelectLeftArrow, ivSelectRightArrow, llEmptySelect, llLeftParent, llParent,
          llRightParent, tvLeftName, tvSelectLeftName, tvSelectRightName);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName
    // converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
