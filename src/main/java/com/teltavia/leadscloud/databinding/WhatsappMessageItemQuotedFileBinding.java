/*
 * Binds the quoted file message item layout to typed fields: a QuoteMSgView, a second
 * ConstraintLayout csFile, a FrameLayout and an ImageView for the read flag, a type icon and a
 * file name text. inflate creates the tree and bind resolves every child, throwing on the first
 * one that is absent, so the private constructor always receives non-null views. csParent is the
 * root itself, while csFile is a separate child found by lookup.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.widget.QuoteMSgView;

public final class WhatsappMessageItemQuotedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, unlike csParent, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout csFile;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final FrameLayout flReadFlag;

  @NonNull
  public final ImageView ivPicType;

  @NonNull
  public final ImageView ivReadFlag;

  /**
   * The element with id quote_msg_view must be a QuoteMSgView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final QuoteMSgView quoteMsgView;

  @NonNull
  public final TextView tvFileName;

  private WhatsappMessageItemQuotedFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csFile, @NonNull ConstraintLayout csParent,
      @NonNull FrameLayout flReadFlag, @NonNull ImageView ivPicType, @NonNull ImageView ivReadFlag,
      @NonNull QuoteMSgView quoteMsgView, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.csFile = csFile;
    this.csParent = csParent;
    this.flReadFlag = flReadFlag;
    this.ivPicType = ivPicType;
    this.ivReadFlag = ivReadFlag;
    this.quoteMsgView = quoteMsgView;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappMessageItemQuotedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. The root joins parent here only
   * when attachToParent is true, and that case needs parent to be non-null.
   */
  @NonNull
  public static WhatsappMessageItemQuotedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_message_item_quoted_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappMessageItemQuotedFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in the order cs_file, fl_read_flag, iv_pic_type, iv_read_flag,
    // quote_msg_view, tv_file_name. The root cast sits after cs_file, so a missing cs_file is
    // reported before the cast to ConstraintLayout is tried.
    missingId: {
      id = R.id.cs_file;
      ConstraintLayout csFile = ViewBindings.findChildViewById(rootView, id);
      if (csFile == null) {
        break missingId;
      }

      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.fl_read_flag;
      FrameLayout flReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (flReadFlag == null) {
        break missingId;
      }

      id = R.id.iv_pic_type;
      ImageView ivPicType = ViewBindings.findChildViewById(rootView, id);
      if (ivPicType == null) {
        break missingId;
      }

      // fl_read_flag and iv_read_flag are both required, and either one absent stops binding.
      id = R.id.iv_read_flag;
      ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFlag == null) {
        break missingId;
      }

      id = R.id.quote_msg_view;
      QuoteMSgView quoteMsgView = ViewBindings.findChildViewById(rootView, id);
      if (quoteMsgView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new WhatsappMessageItemQuotedFileBinding((ConstraintLayout) rootView, csFile, csParent,
          flReadFlag, ivPicType, ivReadFlag, quoteMsgView, tvFileName);
    }
    // Example: with every child present except tv_file_name, all six lookups run and only the last
    // returns null, so the exception names tv_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
