/*
 * Binds the card message item layout, whose root is a ConstraintLayout, to typed fields for a
 * round head image, a read flag, two text views and a line view. Both inflate methods lead into
 * bind, which looks up each child and only then calls the private constructor. A returned binding
 * therefore never holds a null field.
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

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;

public final class WhatsappMessageItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * circleHead is the first lookup in bind, so a layout without circle_head fails before any other
   * child is checked.
   */
  @NonNull
  public final CircleImageView circleHead;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivReadFlag;

  @NonNull
  public final TextView tvCardSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private WhatsappMessageItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleHead, @NonNull ConstraintLayout csParent,
      @NonNull ImageView ivReadFlag, @NonNull TextView tvCardSend, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.circleHead = circleHead;
    this.csParent = csParent;
    this.ivReadFlag = ivReadFlag;
    this.tvCardSend = tvCardSend;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappMessageItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root itself only when attachToParent
   * is true. A null parent with true fails at addView.
   */
  @NonNull
  public static WhatsappMessageItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_message_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappMessageItemCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first null lookup the block is left with id still naming that view, and the code
    // after the block turns it into the exception.
    missingId: {
      id = R.id.circle_head;
      CircleImageView circleHead = ViewBindings.findChildViewById(rootView, id);
      if (circleHead == null) {
        break missingId;
      }

      // The root doubles as csParent and is cast, not searched for. A root of any other type
      // throws ClassCastException here, after circle_head has already been found.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_read_flag;
      ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFlag == null) {
        break missingId;
      }

      id = R.id.tv_card_send;
      TextView tvCardSend = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as a plain View, so a view of any kind with id view_line satisfies the
      // check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new WhatsappMessageItemCardBinding((ConstraintLayout) rootView, circleHead, csParent,
          ivReadFlag, tvCardSend, tvTitle, viewLine);
    }
    // getResourceName turns the numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
