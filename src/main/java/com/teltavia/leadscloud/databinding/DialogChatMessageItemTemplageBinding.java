/*
 * Gives typed access to the views of the dialog_chat_message_item_templage layout. Callers either
 * inflate the layout, which hands the new root to bind, or call bind on a root they already have.
 * bind resolves the ten child views by id in a fixed order and builds the binding only when every
 * one is found. The root also serves as llParent, so that field and getRoot return the same
 * LinearLayout.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class DialogChatMessageItemTemplageBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires it to be a LinearLayout, or its cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csButton;

  @NonNull
  public final ConstraintLayout csHeader;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Same object as rootView, because bind casts the root itself into this field rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  private DialogChatMessageItemTemplageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csButton, @NonNull ConstraintLayout csHeader,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout llParent, @NonNull TextView tvBody, @NonNull TextView tvFooter,
      @NonNull TextView tvOne, @NonNull TextView tvThree, @NonNull TextView tvTitle,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.csButton = csButton;
    this.csHeader = csHeader;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.llParent = llParent;
    this.tvBody = tvBody;
    this.tvFooter = tvFooter;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogChatMessageItemTemplageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageItemTemplageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent without adding it. addView then attaches it only when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialog_chat_message_item_templage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants in field order, and each step sets id before its lookup. For
   * example, if cs_button and cs_header are found but iv_pic is not, the block is left with id =
   * R.id.iv_pic, and the later lookups never run.
   */
  @NonNull
  public static DialogChatMessageItemTemplageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cs_button;
      ConstraintLayout csButton = ViewBindings.findChildViewById(rootView, id);
      if (csButton == null) {
        break missingId;
      }

      id = R.id.cs_header;
      ConstraintLayout csHeader = ViewBindings.findChildViewById(rootView, id);
      if (csHeader == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // No lookup is needed here, since this is the root itself.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      return new DialogChatMessageItemTemplageBinding((LinearLayout) rootView, csButton, csHeader,
          ivPic, ivPlay, llParent, tvBody, tvFooter, tvOne, tvThree, tvTitle, tvTwo);
    }
    // Turns the id into its resource name for the message, such as "com.teltavia.leadscloud:id/tv_two".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that names only the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
