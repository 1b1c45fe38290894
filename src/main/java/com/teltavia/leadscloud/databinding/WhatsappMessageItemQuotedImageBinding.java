/*
 * Binds the quoted image message item layout, a ConstraintLayout root holding a picture view and a
 * QuoteMSgView. Either inflate method produces the view tree and passes it to bind. bind checks
 * both children and throws a NullPointerException naming the first absent one, so the returned
 * binding has no null field.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.widget.QuoteMSgView;

public final class WhatsappMessageItemQuotedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it by cast because it is the root, not a child.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final QuoteMSgView quoteMsgView;

  private WhatsappMessageItemQuotedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
      @NonNull QuoteMSgView quoteMsgView) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.quoteMsgView = quoteMsgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
   */
  @NonNull
  public static WhatsappMessageItemQuotedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls parent.addView only when attachToParent is true. A null
   * parent with true therefore fails there.
   */
  @NonNull
  public static WhatsappMessageItemQuotedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_message_item_quoted_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappMessageItemQuotedImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // iv_pic is looked up before quote_msg_view, so if both are absent only iv_pic is reported.
    missingId: {
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.quote_msg_view;
      QuoteMSgView quoteMsgView = ViewBindings.findChildViewById(rootView, id);
      if (quoteMsgView == null) {
        break missingId;
      }

      return new WhatsappMessageItemQuotedImageBinding((ConstraintLayout) rootView, csParent, ivPic,
          quoteMsgView);
    }
    // id still holds the lookup that returned null, and getResourceName resolves it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
