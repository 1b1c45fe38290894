/*
 * Gives callers typed references to the whatsapp_im_top_title_view layout: a ConstraintLayout root
 * holding four image views and two text views. inflate creates the tree and passes it to bind.
 * bind takes the root itself as csParent, then looks up six children in a fixed order. The first
 * id it cannot find aborts with a NullPointerException carrying that id's resource name, so every
 * field of a returned binding is non-null. ivHead is typed as CircleImageView from an external
 * widget library, not as an AppCompat class.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;

public final class WhatsappImTopTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than searching for an id.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WhatsappImTopTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivFinish,
      @NonNull CircleImageView ivHead, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivFinish = ivFinish;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.ivStatus = ivStatus;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappImTopTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappImTopTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and the addView below attaches.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.whatsapp_im_top_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappImTopTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong class therefore fails with
      // ClassCastException even when all six children exist.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findChildViewById is generic, so a view with id iv_head that is not a CircleImageView
      // throws ClassCastException at this assignment, not a NullPointerException.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. Example: if only tv_remark is
      // missing, four lookups pass, the break skips this line, and the exception below names
      // tv_remark.
      return new WhatsappImTopTitleViewBinding((ConstraintLayout) rootView, csParent, ivFinish,
          ivHead, ivMore, ivStatus, tvRemark, tvTitle);
    }
    // Runs only on failure. getResourceName gives the package:type/entry form of the int id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
