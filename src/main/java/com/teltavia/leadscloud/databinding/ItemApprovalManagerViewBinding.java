/*
 * Binds the approval-manager item, a ConstraintLayout with two buttons, a button row, two divider
 * views and five text views. inflate creates the view unattached, optionally adds it to parent,
 * and calls bind. bind resolves each child by id in a fixed order and stops at the first absent
 * one, reporting its resource name. csParent is not looked up: it is the root itself, so it and
 * getRoot return the same object. The resulting twelve final fields are filled once and never
 * change.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemApprovalManagerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * Same object as the root view, not a separate child layout.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvApprovalMark;

  @NonNull
  public final TextView tvApprovalTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ItemApprovalManagerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull ConstraintLayout csParent,
      @NonNull View line1, @NonNull LinearLayout llBtn, @NonNull TextView tvApprovalMark,
      @NonNull TextView tvApprovalTime, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.csParent = csParent;
    this.line1 = line1;
    this.llBtn = llBtn;
    this.tvApprovalMark = tvApprovalMark;
    this.tvApprovalTime = tvApprovalTime;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the ConstraintLayout itself comes back for bind.
    View root = inflater.inflate(R.layout.item_approval_manager_view, parent, false);
    if (attachToParent) {
      // Calls addView on parent, which therefore must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalManagerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups follow the order written here. For example, if btn_left, btn_right, line1 and ll_btn
    // exist but tv_approval_mark does not, id still holds tv_approval_mark at the break, the
    // message names it, and the remaining five ids are never searched.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The csParent slot is filled by casting the root instead of by a lookup. findChildViewById
      // searches only the root's children, so the root itself could not be found that way. Because
      // the cast comes after both button lookups, a wrong root type with both buttons present
      // throws ClassCastException. If a button is absent, the missing-id error comes first.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_approval_mark;
      TextView tvApprovalMark = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalMark == null) {
        break missingId;
      }

      id = R.id.tv_approval_time;
      TextView tvApprovalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again here. It is the same reference already held as csParent.
      return new ItemApprovalManagerViewBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          csParent, line1, llBtn, tvApprovalMark, tvApprovalTime, tvName, tvStatus, tvTitle,
          viewLine);
    }
    // Resolves the failing numeric id to its resource name so the exception identifies which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
