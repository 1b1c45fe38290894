/*
 * Binds the marketing no-permission layout: a LinearLayout root with an AppCompatImageView and an
 * AppCompatTextView. Both inflate overloads inflate R.layout.view_marketing_no_permission_view and
 * hand the root to bind. bind requires both children and throws NullPointerException naming the
 * first missing one. It uses the same child ids as the empty view, but each binding searches only
 * its own tree, so the two never mix.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

@SuppressWarnings("CanBeFinal")
public final class ViewMarketingNoPermissionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvNoData;

  private ViewMarketingNoPermissionViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketingNoPermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketingNoPermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching happens below so that the value handed
    // to bind is always the layout root.
    View root = inflater.inflate(R.layout.view_marketing_no_permission_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketingNoPermissionViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in order, iv_empty then tv_no_data, which fixes which id the error reports
      // when both are absent.
      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than with
      // the missing-view message.
      return new ViewMarketingNoPermissionViewBinding((LinearLayout) rootView, ivEmpty, tvNoData);
    }
    // Reached only through a break, so id is the one whose lookup returned null, for example
    // giving a message ending in id/iv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
