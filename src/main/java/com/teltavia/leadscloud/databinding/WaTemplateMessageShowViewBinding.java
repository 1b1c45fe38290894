/*
 * Binds a card-shaped message preview: a CardView root holding a ConstraintLayout, two image views
 * and six text views, all exposed as final typed fields. Either inflate overload creates the tree
 * and passes it to bind. Bind resolves nine ids one after another and builds the binding only when
 * all are present. The first null lookup exits the labeled block with its id kept, and that id is
 * turned into a resource name for the thrown NullPointerException.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class WaTemplateMessageShowViewBinding implements ViewBinding {
  /**
   * Kept separately from csParent, because csParent is a child looked up by id while this field is
   * the root itself, returned by getRoot().
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  private WaTemplateMessageShowViewBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvOne, @NonNull TextView tvThree, @NonNull TextView tvTitle,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaTemplateMessageShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent-based layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaTemplateMessageShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root passed to bind is always the CardView itself. addView
    // then attaches it only when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.wa_template_message_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaTemplateMessageShowViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names. If tv_desc and tv_two are both missing,
      // the exception names tv_desc, because it is checked first.
      id = R.id.cs_parent;
      ConstraintLayout csParent = ViewBindings.findChildViewById(rootView, id);
      if (csParent == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // ivPic and ivPlay are typed as AppCompatImageView, so an id matched by some other view
      // class fails with ClassCastException on this assignment.
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // The CardView cast happens only after all nine children are found, so a wrong root type
      // surfaces after the missing-view checks.
      return new WaTemplateMessageShowViewBinding((CardView) rootView, csParent, ivPic, ivPlay,
          tvContent, tvDesc, tvOne, tvThree, tvTitle, tvTwo);
    }
    // id still holds the last value assigned before the break, which is exactly the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
