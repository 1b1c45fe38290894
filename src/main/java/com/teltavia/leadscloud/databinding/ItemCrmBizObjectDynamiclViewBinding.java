/*
 * Binds the item_crm_biz_object_dynamicl_view layout, a ConstraintLayout root holding an image,
 * four AppCompatTextViews and a plain View named viewLine1. The inflate overloads inflate the
 * layout and hand its root to bind, which looks up six children by id in a fixed order and builds
 * the binding only when all are found. The first missing id stops the lookups and is reported by
 * resource name in the thrown exception.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmBizObjectDynamiclViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Held as a plain View, so any view type carrying id view_line1 satisfies the lookup.
   */
  @NonNull
  public final View viewLine1;

  private ItemCrmBizObjectDynamiclViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmBizObjectDynamiclViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmBizObjectDynamiclViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_crm_biz_object_dynamicl_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmBizObjectDynamiclViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order iv_pic, tv_content, tv_from, tv_name, tv_time, view_line1, and
      // each typed assignment fails with ClassCastException if the found view is of another class.
      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_from;
      AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a root
      // of another type fails with ClassCastException rather than a missing-id error.
      return new ItemCrmBizObjectDynamiclViewBinding((ConstraintLayout) rootView, ivPic, tvContent,
          tvFrom, tvName, tvTime, viewLine1);
    }
    // Reached only through a break, with id naming the failed lookup; for example, a layout
    // without both tv_name and tv_time reports tv_name, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
