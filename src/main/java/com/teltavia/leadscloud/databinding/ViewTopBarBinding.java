/*
 * Binds the top bar layout: a ConstraintLayout root with a title, left and right text views, five
 * image views and a FrameLayout for center content. inflate builds the tree and hands its root to
 * bind. bind takes the root itself as csParent and looks up the nine other children by id before
 * constructing the binding. Once built, every field is non-null and fixed, so callers set text,
 * icons or center content directly through the fields.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

@SuppressWarnings("CanBeFinal")
public final class ViewTopBarBinding implements ViewBinding {
  /**
   * The root returned by getRoot, also stored publicly as csParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final FrameLayout flCenterContent;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivRightThird;

  @NonNull
  public final AppCompatImageView ivRightTwo;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ViewTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull FrameLayout flCenterContent,
      @NonNull AppCompatImageView ivFinish, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivRightThird,
      @NonNull AppCompatImageView ivRightTwo, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.flCenterContent = flCenterContent;
    this.ivFinish = ivFinish;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRightThird = ivRightThird;
    this.ivRightTwo = ivRightTwo;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but not attaching gives the root the parent's LayoutParams and
    // returns the root, which bind needs; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken from rootView without a lookup, so it can never be the missing id reported. This
      // cast also runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Children are checked in declaration order from fl_center_content to tv_title, and the
      // first one missing is the one named in the error.
      id = R.id.fl_center_content;
      FrameLayout flCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (flCenterContent == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_third;
      AppCompatImageView ivRightThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRightThird == null) {
        break missingId;
      }

      id = R.id.iv_right_two;
      AppCompatImageView ivRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTwo == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; this cannot fail here because
      // the same cast already succeeded for csParent.
      return new ViewTopBarBinding((ConstraintLayout) rootView, csParent, flCenterContent, ivFinish,
          ivLeft, ivRight, ivRightThird, ivRightTwo, tvLeft, tvRight, tvTitle);
    }
    // id holds the last value assigned before the break, so a missing tv_title gives a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
