/*
 * Binds the marketing empty-view layout: a LinearLayout root holding an AppCompatImageView and an
 * AppCompatTextView. inflate builds the tree from R.layout.view_marketing_empty_view and passes
 * the root to bind. bind looks up both children and returns a binding only if both exist;
 * otherwise it throws NullPointerException naming the first missing id. Callers then use ivEmpty
 * and tvNoData directly to set the empty-state image and text.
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
public final class ViewMarketingEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvNoData;

  private ViewMarketingEmptyViewBinding(@NonNull LinearLayout rootView,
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
  public static ViewMarketingEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketingEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root correct LayoutParams without attaching it, so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_marketing_empty_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketingEmptyViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // iv_empty is checked before tv_no_data, so if both are missing the message names iv_empty.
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

      // The root must be a LinearLayout; another root type throws ClassCastException here after
      // both lookups succeed.
      return new ViewMarketingEmptyViewBinding((LinearLayout) rootView, ivEmpty, tvNoData);
    }
    // id still holds the value of the failed lookup, so a missing tv_no_data yields a message
    // ending in id/tv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
