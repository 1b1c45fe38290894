/*
 * Binds the file message item layout to typed fields: a type icon, a read flag, a LinearLayout
 * container and three text views for the edited mark, the description and the name. inflate
 * creates the view tree and hands it to bind, and bind can also be called on a tree inflated
 * elsewhere. Lookups run in a fixed order, and any absent child stops binding with a
 * NullPointerException, so the constructor only ever sees non-null views.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class WhatsappMessageItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, kept under the layout's own name for it.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivPicType;

  @NonNull
  public final ImageView ivReadFlag;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final TextView tvFileDesc;

  @NonNull
  public final TextView tvFileName;

  private WhatsappMessageItemFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivPicType,
      @NonNull ImageView ivReadFlag, @NonNull LinearLayout llFile, @NonNull TextView tvEdited,
      @NonNull TextView tvFileDesc, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPicType = ivPicType;
    this.ivReadFlag = ivReadFlag;
    this.llFile = llFile;
    this.tvEdited = tvEdited;
    this.tvFileDesc = tvFileDesc;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root takes no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static WhatsappMessageItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation. The root is added to parent here only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static WhatsappMessageItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_message_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_pic_type, iv_read_flag, ll_file, tv_edited, tv_file_desc and tv_file_name in that
   * order, and reports only the first one that is absent.
   */
  @NonNull
  public static WhatsappMessageItemFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast first because the root is not searched by the child lookups. A root that is not a
      // ConstraintLayout fails here before any lookup runs.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_pic_type;
      ImageView ivPicType = ViewBindings.findChildViewById(rootView, id);
      if (ivPicType == null) {
        break missingId;
      }

      id = R.id.iv_read_flag;
      ImageView ivReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFlag == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.tv_edited;
      TextView tvEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvEdited == null) {
        break missingId;
      }

      id = R.id.tv_file_desc;
      TextView tvFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDesc == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new WhatsappMessageItemFileBinding((ConstraintLayout) rootView, csParent, ivPicType,
          ivReadFlag, llFile, tvEdited, tvFileDesc, tvFileName);
    }
    // Example: with tv_edited missing, four lookups run, id is R.id.tv_edited, and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
