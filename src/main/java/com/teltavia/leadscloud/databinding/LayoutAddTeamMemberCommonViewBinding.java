/*
 * Holds typed references to the views of one ConstraintLayout-rooted layout: an edit field, a
 * right image, a left DrawableTextView, a select text view and a bottom line. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each child by id and
 * throws on the first one absent; otherwise it builds the holder through the private constructor.
 * The root itself also serves as csParent, so both fields name the same object.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class LayoutAddTeamMemberCommonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final DrawableTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final View viewLineBottom;

  private LayoutAddTeamMemberCommonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatEditText etInput,
      @NonNull ImageView ivRight, @NonNull DrawableTextView tvLeft,
      @NonNull AppCompatTextView tvSelect, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.etInput = etInput;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
    this.tvSelect = tvSelect;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout; any other type fails the cast with
   * ClassCastException before a single child lookup runs.
   */
  @NonNull
  public static LayoutAddTeamMemberCommonViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    ConstraintLayout csParent = (ConstraintLayout) rootView;

    int id;
    // Each step sets id before its lookup and leaves the block on null, so the checks run from
    // et_input to view_line_bottom and only the first absent id is reported; for example, a tree
    // lacking only iv_right gives a message ending in the resource name <package>:id/iv_right.
    missingId: {
      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      DrawableTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      return new LayoutAddTeamMemberCommonViewBinding((ConstraintLayout) rootView, csParent,
          etInput, ivRight, tvLeft, tvSelect, viewLineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAddTeamMemberCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddTeamMemberCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here and done by addView instead, because inflating with attach true
    // would return the parent, not the layout root that bind needs; passing parent still lets the
    // root take layout params from it.
    View root = inflater.inflate(R.layout.layout_add_team_member_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
