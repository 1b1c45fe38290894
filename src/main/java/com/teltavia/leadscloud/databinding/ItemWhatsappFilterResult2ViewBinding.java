/*
 * Gives typed access to the nine child views of item_whatsapp_filter_result_2_view and its
 * ConstraintLayout root, so callers use fields instead of repeated id lookups. Both inflate
 * overloads end in bind, which looks up each required id once under the root and either builds the
 * binding or throws, naming the first id it could not find. All fields are final and set only by
 * the private constructor, so any instance holds every view, none of them null.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemWhatsappFilterResult2ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView headPic;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final DrawableTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final DrawableTextView tvStatus;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemWhatsappFilterResult2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView headPic, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llName, @NonNull DrawableTextView tvContent,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvMessageCount,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRemark,
      @NonNull DrawableTextView tvStatus) {
    this.rootView = rootView;
    this.headPic = headPic;
    this.llLabel = llLabel;
    this.llName = llName;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvMessageCount = tvMessageCount;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsappFilterResult2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappFilterResult2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater then returns the new root rather
    // than the parent, and bind needs the root; giving parent still lets the root's layout params
    // be built for that container.
    View root = inflater.inflate(R.layout.item_whatsapp_filter_result_2_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappFilterResult2ViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the break
    // leaves the block, id holds exactly that view's id. Lookups run in field order, so if both
    // tv_date and tv_name are absent, the error reports tv_date.
    missingId: {
      id = R.id.head_pic;
      CircleImageView headPic = ViewBindings.findChildViewById(rootView, id);
      if (headPic == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      DrawableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      AppCompatTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      DrawableTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type would throw
      // ClassCastException here rather than the missing-view error.
      return new ItemWhatsappFilterResult2ViewBinding((ConstraintLayout) rootView, headPic,
          llLabel, llName, tvContent, tvDate, tvMessageCount, tvName, tvRemark, tvStatus);
    }
    // Reached only through a break. getResourceName turns the int id into its readable
    // package:type/entry form, for example a name ending in id/tv_remark when that view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
