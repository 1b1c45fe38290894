/*
 * Holds typed references to the thirteen id-bound children of email_top_title_option_view under a
 * FrameLayout root: three AppCompatImageViews, four LinearLayouts and six TextViews. The inflate
 * overloads inflate the layout without attaching, optionally add it to the parent, then call bind.
 * bind resolves every id in a fixed order and either returns a fully populated binding or throws,
 * naming the first id it could not find. No partially filled binding is ever returned, so callers
 * may use any field without null checks.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class EmailTopTitleOptionViewBinding implements ViewBinding {
  /**
   * Not looked up by id like the children; bind casts the view it receives.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  @NonNull
  public final AppCompatImageView ivTopRightSearch;

  @NonNull
  public final LinearLayout llInbox;

  @NonNull
  public final LinearLayout llTopParentOne;

  @NonNull
  public final LinearLayout llTopParentSecond;

  @NonNull
  public final LinearLayout llTopRight;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopLeftEmail;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTopSecondCancel;

  @NonNull
  public final TextView tvTopSecondSelectAll;

  @NonNull
  public final TextView tvTopSecondTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private EmailTopTitleOptionViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivTopRight,
      @NonNull AppCompatImageView ivTopRightSearch, @NonNull LinearLayout llInbox,
      @NonNull LinearLayout llTopParentOne, @NonNull LinearLayout llTopParentSecond,
      @NonNull LinearLayout llTopRight, @NonNull TextView tvTopLeft,
      @NonNull TextView tvTopLeftEmail, @NonNull TextView tvTopRight,
      @NonNull TextView tvTopSecondCancel, @NonNull TextView tvTopSecondSelectAll,
      @NonNull TextView tvTopSecondTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivTopRight = ivTopRight;
    this.ivTopRightSearch = ivTopRightSearch;
    this.llInbox = llInbox;
    this.llTopParentOne = llTopParentOne;
    this.llTopParentSecond = llTopParentSecond;
    this.llTopRight = llTopRight;
    this.tvTopLeft = tvTopLeft;
    this.tvTopLeftEmail = tvTopLeftEmail;
    this.tvTopRight = tvTopRight;
    this.tvTopSecondCancel = tvTopSecondCancel;
    this.tvTopSecondSelectAll = tvTopSecondSelectAll;
    this.tvTopSecondTitle = tvTopSecondTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailTopTitleOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailTopTitleOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching while a non-null parent still supplies layout params; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.email_top_title_option_view, parent, false);
    // attachToParent true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailTopTitleOptionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view. For
    // example, if iv_left through ll_top_right are all found but tv_top_left is missing, id stays
    // R.id.tv_top_left. The eight later ids are then never looked up.
    missingId: {
      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.iv_top_right_search;
      AppCompatImageView ivTopRightSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRightSearch == null) {
        break missingId;
      }

      id = R.id.ll_inbox;
      // findChildViewById is generic, so if the layout declares a different view class under this
      // id, the assignment throws ClassCastException rather than returning null.
      LinearLayout llInbox = ViewBindings.findChildViewById(rootView, id);
      if (llInbox == null) {
        break missingId;
      }

      id = R.id.ll_top_parent_one;
      LinearLayout llTopParentOne = ViewBindings.findChildViewById(rootView, id);
      if (llTopParentOne == null) {
        break missingId;
      }

      id = R.id.ll_top_parent_second;
      LinearLayout llTopParentSecond = ViewBindings.findChildViewById(rootView, id);
      if (llTopParentSecond == null) {
        break missingId;
      }

      id = R.id.ll_top_right;
      LinearLayout llTopRight = ViewBindings.findChildViewById(rootView, id);
      if (llTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      TextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_left_email;
      TextView tvTopLeftEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeftEmail == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_second_cancel;
      TextView tvTopSecondCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSecondCancel == null) {
        break missingId;
      }

      id = R.id.tv_top_second_select_all;
      TextView tvTopSecondSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSecondSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_top_second_title;
      TextView tvTopSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSecondTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many parameters share a type (four
      // LinearLayouts, six TextViews), so swapped arguments would still compile and bind the wrong
      // views.
      return new EmailTopTitleOptionViewBinding((FrameLayout) rootView, ivLeft, ivTopRight,
          ivTopRightSearch, llInbox, llTopParentOne, llTopParentSecond, llTopRight, tvTopLeft,
          tvTopLeftEmail, tvTopRight, tvTopSecondCancel, tvTopSecondSelectAll, tvTopSecondTitle);
    }
    // Only reached through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
