/*
 * Binds item_workbench_application_view, exposing its ConstraintLayout root both through getRoot
 * and as csParent, along with an ImageView and two TextViews. inflate hands the new root to bind,
 * which looks up the three child ids in order and either builds the binding or throws a
 * NullPointerException naming the first missing one.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemWorkbenchApplicationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child view; bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemWorkbenchApplicationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivPic, @NonNull TextView tvBadge,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkbenchApplicationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkbenchApplicationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes LayoutInflater return the root, which bind needs. Attaching is
    // done manually below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_workbench_application_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkbenchApplicationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // csParent needs no lookup, because it is the root cast to ConstraintLayout, so it can never
      // cause the missing-view error. A root of another type fails here with ClassCastException
      // before any id is checked.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves id naming the failing view;
      // for example, with iv_pic present and tv_badge absent, the message names tv_badge.
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemWorkbenchApplicationViewBinding((ConstraintLayout) rootView, csParent, ivPic,
          tvBadge, tvName);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
