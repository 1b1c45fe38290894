/*
 * Binds the select-account-style1 layout, whose root is a LinearLayout, to nine typed child views,
 * including two nested LinearLayouts, a FrameLayout and a TopBar. Inflation goes through either
 * inflate overload and then bind, which resolves each child by id in a fixed order before it calls
 * the private constructor. The first child it cannot find stops the process with a
 * NullPointerException naming that id, so a binding returned by bind has every field set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

/**
 * The public fields are final and set once by the constructor, so they keep pointing at the views
 * found during bind for the life of the binding.
 */
public final class ActivitySelectAccountStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivSystemSelect;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvSelectNumber;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private ActivitySelectAccountStyle1Binding(@NonNull LinearLayout rootView,
      @NonNull CardView cwFollowUpRecords, @NonNull FrameLayout flContent,
      @NonNull ImageView ivSystemSelect, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSystem, @NonNull TopBar topBar, @NonNull TextView tvName,
      @NonNull DrawableTextView tvSelectNumber, @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.flContent = flContent;
    this.ivSystemSelect = ivSystemSelect;
    this.llSearch = llSearch;
    this.llSystem = llSystem;
    this.topBar = topBar;
    this.tvName = tvName;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAccountStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller has to add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAccountStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root, whose layout params
    // still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_select_account_style1, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAccountStyle1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // Each lookup searches under rootView for one id, and the first miss ends the block. If
    // ll_search is found but ll_system is not, id equals R.id.ll_system and that name appears in
    // the message.
    missingId: {
      id = R.id.cw_follow_up_records;
      CardView cwFollowUpRecords = ViewBindings.findChildViewById(rootView, id);
      if (cwFollowUpRecords == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_system_select;
      ImageView ivSystemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemSelect == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_system;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_select_number is bound as DrawableTextView, so the view in the layout under this id
      // must be of that type.
      id = R.id.tv_select_number;
      DrawableTextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast to LinearLayout relies on rootView being this layout's root. Another type throws
      // ClassCastException even after all nine lookups pass.
      return new ActivitySelectAccountStyle1Binding((LinearLayout) rootView, cwFollowUpRecords,
          flContent, ivSystemSelect, llSearch, llSystem, topBar, tvName, tvSelectNumber, tvSend);
    }
    // Only a break leads here, and id still names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
