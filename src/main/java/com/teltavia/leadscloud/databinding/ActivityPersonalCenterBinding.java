/*
 * Ties the activity_personal_center layout to typed view references. Either inflate method builds
 * the view tree and hands its top view to bind. bind looks up the eleven required children by id,
 * in a fixed order, and passes them with the ConstraintLayout root to the private constructor.
 * Every field is final and set once, so a binding returned from any entry point exposes the
 * complete set, and a layout missing any of these ids never yields a binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout whose top view is another type
   * fails there with ClassCastException rather than later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final LinearLayout llPc;

  @NonNull
  public final LinearLayout llSelectEnterprise;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPc;

  @NonNull
  public final TextView tvSelectEnterprise;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View viewHeadBg;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so all fields refer to
   * views of the same inflated tree.
   */
  private ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cvHead, @NonNull LinearLayout llPc,
      @NonNull LinearLayout llSelectEnterprise, @NonNull LinearLayout llSetting,
      @NonNull TopBar topbar, @NonNull TextView tvCompany, @NonNull TextView tvName,
      @NonNull TextView tvPc, @NonNull TextView tvSelectEnterprise, @NonNull TextView tvSetting,
      @NonNull View viewHeadBg) {
    this.rootView = rootView;
    this.cvHead = cvHead;
    this.llPc = llPc;
    this.llSelectEnterprise = llSelectEnterprise;
    this.llSetting = llSetting;
    this.topbar = topbar;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvPc = tvPc;
    this.tvSelectEnterprise = tvSelectEnterprise;
    this.tvSetting = tvSetting;
    this.viewHeadBg = viewHeadBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When it attaches, it returns the parent, so bind
    // would search the wrong view. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for all failures. A null lookup breaks out with id still
    // holding that view's id and skips the constructor. Because lookups run top to bottom, only
    // the first absent view is reported.
    missingId: {
      id = R.id.cv_head;
      CircleImageView cvHead = ViewBindings.findChildViewById(rootView, id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.ll_pc;
      LinearLayout llPc = ViewBindings.findChildViewById(rootView, id);
      if (llPc == null) {
        break missingId;
      }

      id = R.id.ll_select_enterprise;
      LinearLayout llSelectEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (llSelectEnterprise == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pc;
      TextView tvPc = ViewBindings.findChildViewById(rootView, id);
      if (tvPc == null) {
        break missingId;
      }

      id = R.id.tv_select_enterprise;
      TextView tvSelectEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.view_head_bg;
      View viewHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their view.
      return new ActivityPersonalCenterBinding((ConstraintLayout) rootView, cvHead, llPc,
          llSelectEnterprise, llSetting, topbar, tvCompany, tvName, tvPc, tvSelectEnterprise,
          tvSetting, viewHeadBg);
    }
    // For example, if cv_head resolves but ll_pc does not, id equals R.id.ll_pc here, and
    // getResourceName gives its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails at bind time, instead of leaving a null field to
    // fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
