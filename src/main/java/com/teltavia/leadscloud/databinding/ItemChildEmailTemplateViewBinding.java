/*
 * Gives typed access to an email template card: a ConstraintLayout root exposed as csParent, plus
 * a cover image, a second image and a title label. Both inflate overloads end in bind. bind casts
 * the root first, then looks up the three children in order, and throws naming the first id that
 * is not found.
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

public final class ItemChildEmailTemplateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivProView;

  @NonNull
  public final TextView tvTitle;

  private ItemChildEmailTemplateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivCover,
      @NonNull ImageView ivProView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivCover = ivCover;
    this.ivProView = ivProView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildEmailTemplateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildEmailTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only provides layout params; the view is added below
    // only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_email_template_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written to id just before its lookup, so the throw after the block always names the
   * view that was missing.
   */
  @NonNull
  public static ItemChildEmailTemplateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // csParent is the root itself, not a child, so it needs no id; the cast runs before any
      // lookup, so a root of the wrong type fails at once with ClassCastException.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The id is looked up exactly as declared, in mixed case, and must match the layout's id.
      id = R.id.iv_proView;
      ImageView ivProView = ViewBindings.findChildViewById(rootView, id);
      if (ivProView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the ViewBinding root and once as csParent; both fields
      // refer to one view.
      return new ItemChildEmailTemplateViewBinding((ConstraintLayout) rootView, csParent, ivCover,
          ivProView, tvTitle);
    }
    // Reached only by a break, so id holds one of the three looked-up ids, never one for csParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
