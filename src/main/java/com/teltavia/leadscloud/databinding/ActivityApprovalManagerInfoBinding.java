/*
 * Maps the approval-detail layout onto fifteen typed view fields plus its LinearLayout root,
 * including three AppCompatTextView fields. Either inflate overload produces the view tree and
 * passes it to bind. Bind resolves fourteen ids below the root in field order and stops at the
 * first one that is absent. The main field is not looked up at all; it is the root itself, so main
 * and getRoot return the same view. All fields are final and set once in the private constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityApprovalManagerInfoBinding implements ViewBinding {
  /**
   * Same object as main; kept private and exposed through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CardView cwBottomOptions;

  @NonNull
  public final ImageView ivStatus;

  /**
   * This field refers to the root view rather than a child, so it cannot be missing once bind
   * succeeds.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final TextView tvAttachContent;

  @NonNull
  public final TextView tvAttachContentLeft;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkLeft;

  @NonNull
  public final AppCompatTextView tvRevocation;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final AppCompatTextView tvTurnDown;

  /**
   * bind passes the arguments in field order, with the same view for both main and rootView.
   */
  private ActivityApprovalManagerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull CardView cwBottomOptions, @NonNull ImageView ivStatus, @NonNull LinearLayout main,
      @NonNull RecyclerView recyclerView, @NonNull TopBar topBar,
      @NonNull AppCompatTextView tvAgree, @NonNull TextView tvAttachContent,
      @NonNull TextView tvAttachContentLeft, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkLeft, @NonNull AppCompatTextView tvRevocation,
      @NonNull TextView tvTopTitle, @NonNull AppCompatTextView tvTurnDown) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.cwBottomOptions = cwBottomOptions;
    this.ivStatus = ivStatus;
    this.main = main;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvAgree = tvAgree;
    this.tvAttachContent = tvAttachContent;
    this.tvAttachContentLeft = tvAttachContentLeft;
    this.tvRemark = tvRemark;
    this.tvRemarkLeft = tvRemarkLeft;
    this.tvRevocation = tvRevocation;
    this.tvTopTitle = tvTopTitle;
    this.tvTurnDown = tvTurnDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalManagerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalManagerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the root pick up layout params suited
    // to that parent. The attach is done by hand below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_approval_manager_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalManagerInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      // When several views are missing, the message names only the first one checked. For example,
      // if app bar and tv_agree are both absent, the message names appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.cw_bottom_options;
      CardView cwBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (cwBottomOptions == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // No lookup or id update happens here; the root is cast directly. A root of another type
      // therefore fails at this point with ClassCastException, even if later children such as
      // recycler_view are also missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_attach_content;
      TextView tvAttachContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachContent == null) {
        break missingId;
      }

      id = R.id.tv_attach_content_left;
      TextView tvAttachContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachContentLeft == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_left;
      TextView tvRemarkLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLeft == null) {
        break missingId;
      }

      id = R.id.tv_revocation;
      AppCompatTextView tvRevocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRevocation == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all fourteen child views exist.
      id = R.id.tv_turn_down;
      AppCompatTextView tvTurnDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnDown == null) {
        break missingId;
      }

      // The root is cast a second time. It is the same view as main, so those two arguments are
      // identical.
      return new ActivityApprovalManagerInfoBinding((LinearLayout) rootView, appBarLayout,
          coordinator, cwBottomOptions, ivStatus, main, recyclerView, topBar, tvAgree,
          tvAttachContent, tvAttachContentLeft, tvRemark, tvRemarkLeft, tvRevocation, tvTopTitle,
          tvTurnDown);
    }
    // The resource name fills the message, e.g. "com.teltavia.leadscloud:id/tv_turn_down" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
