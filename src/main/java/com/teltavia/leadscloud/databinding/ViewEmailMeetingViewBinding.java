/*
 * Wraps the view_email_meeting_view layout in one object with a final field per child: a
 * ConstraintLayout root holding an ImageView, a LinearLayout, a Space and six TextViews. inflate
 * creates the tree and delegates to bind. bind finds the nine children by ID one after another and
 * stops at the first that is absent, throwing a NullPointerException whose message carries that
 * ID's resource name. When every child is present it casts the root and passes all ten views to
 * the private constructor, so a binding exists only with every field set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ViewEmailMeetingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llBottomParent;

  /**
   * Although a Space draws nothing, bind still requires the space ID to be present, like any other
   * child.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnDown;

  /**
   * The parameter order must match the argument order in bind. Six TextViews sit in a row, so
   * swapping two of those arguments would still compile and would silently mislabel the fields.
   */
  private ViewEmailMeetingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull LinearLayout llBottomParent, @NonNull Space space,
      @NonNull TextView tvAccept, @NonNull TextView tvPending, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTurnDown) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llBottomParent = llBottomParent;
    this.space = space;
    this.tvAccept = tvAccept;
    this.tvPending = tvPending;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTurnDown = tvTurnDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailMeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is unattached, and its layout_ attributes
    // are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the call returns the inflated root rather than the parent, which is what
    // bind needs. The optional parent only provides layout params.
    View root = inflater.inflate(R.layout.view_email_meeting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailMeetingViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that failed. For
    // example, if only tv_turn_down is missing, eight lookups succeed and the message names
    // tv_turn_down.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_bottom_parent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_turn_down;
      TextView tvTurnDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnDown == null) {
        break missingId;
      }

      // All nine children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ViewEmailMeetingViewBinding((ConstraintLayout) rootView, ivHead, llBottomParent,
          space, tvAccept, tvPending, tvStatus, tvTime, tvTitle, tvTurnDown);
    }
    // Turns the numeric id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
