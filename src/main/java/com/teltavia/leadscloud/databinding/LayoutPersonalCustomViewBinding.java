/*
 * Maps a ConstraintLayout-rooted layout to seven child views: two images, a text view, two
 * right-side text views, and top and bottom line views. inflate builds the tree and passes the
 * root to bind. bind finds every child by id in order and builds the holder only when all seven
 * exist; otherwise it throws with the name of the first one missing. The root is reachable only
 * through getRoot, not through a separate public field.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

/**
 * The public fields are final and set only by the private constructor, so the holder cannot be
 * repointed after bind returns.
 */
public final class LayoutPersonalCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tv;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvSmallRight;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  private LayoutPersonalCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tv,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvSmallRight,
      @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tv = tv;
    this.tvRight = tvRight;
    this.tvSmallRight = tvSmallRight;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalCustomViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Seven lookups run in the order iv_left, iv_right, tv_, tv_right, tv_small_right,
    // view_line_bottom, view_line_top; each assigns id first, so a break leaves the failing id in
    // place for the message.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The view is looked up under the id tv_ and stored in the field tv.
      id = R.id.tv_;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_small_right;
      AppCompatTextView tvSmallRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallRight == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all seven lookups, so a
      // root of another type passes every check and then throws ClassCastException.
      return new LayoutPersonalCustomViewBinding((ConstraintLayout) rootView, ivLeft, ivRight, tv,
          tvRight, tvSmallRight, viewLineBottom, viewLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonalCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_personal_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
