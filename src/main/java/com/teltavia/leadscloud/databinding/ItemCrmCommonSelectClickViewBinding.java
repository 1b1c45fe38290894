/*
 * Binds the item_crm_common_select_click_view layout, a FrameLayout root with an ImageView, a
 * DrawableTextView and a TextView. Both inflate overloads feed the inflated root to bind, which
 * takes flParent from the root, then looks up iv_right, tv_left_name and tv_select_name in that
 * order and throws on the first one missing. flParent and getRoot() return the same object.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmCommonSelectClickViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as DrawableTextView, so the view with id tv_left_name must be that class or a subclass;
   * a plain TextView fails in bind with ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final TextView tvSelectName;

  private ItemCrmCommonSelectClickViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull ImageView ivRight,
      @NonNull DrawableTextView tvLeftName, @NonNull TextView tvSelectName) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivRight = ivRight;
    this.tvLeftName = tvLeftName;
    this.tvSelectName = tvSelectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmCommonSelectClickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmCommonSelectClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_crm_common_select_click_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmCommonSelectClickViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a FrameLayout fails with ClassCastException
      // before any id is checked.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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

      return new ItemCrmCommonSelectClickViewBinding((FrameLayout) rootView, flParent, ivRight,
          tvLeftName, tvSelectName);
    }
    // id names the failed lookup; with iv_right present but tv_left_name absent, the message names
    // tv_left_name and tv_select_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
