/*
 * Binds the item_crm_biz_object_info_text_view layout, a FrameLayout root with two TextViews,
 * tv_content and tv_left_name. Both inflate overloads pass the inflated root to bind, which looks
 * both up by id and builds the binding only when both exist; otherwise it throws naming the first
 * missing one.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmBizObjectInfoTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeftName;

  private ItemCrmBizObjectInfoTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvLeftName) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLeftName = tvLeftName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmBizObjectInfoTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmBizObjectInfoTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_crm_biz_object_info_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmBizObjectInfoTextViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // tv_content is checked first, so when both views are missing the error names tv_content.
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

      // The root cast happens only here, so a root that is not a FrameLayout passes both lookups
      // and then fails with ClassCastException.
      return new ItemCrmBizObjectInfoTextViewBinding((FrameLayout) rootView, tvContent, tvLeftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
