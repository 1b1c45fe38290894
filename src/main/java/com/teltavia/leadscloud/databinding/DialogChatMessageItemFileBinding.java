/*
 * Binds a chat file-message layout whose root is a ConstraintLayout holding a file-type image, a
 * LinearLayout and text views for the file name, the description and an edited marker. The inflate
 * overloads build the view tree from the layout resource and hand it to bind. bind takes the root
 * as csParent, resolves the five children in order and either builds the binding or throws, naming
 * the first id not found. The binding keeps only these references, and csParent is the same object
 * that getRoot() returns.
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

public final class DialogChatMessageItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivPicType;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final TextView tvEdited;

  @NonNull
  public final TextView tvFileDesc;

  @NonNull
  public final TextView tvFileName;

  private DialogChatMessageItemFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivPicType,
      @NonNull LinearLayout llFile, @NonNull TextView tvEdited, @NonNull TextView tvFileDesc,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPicType = ivPicType;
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

  @NonNull
  public static DialogChatMessageItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterward keeps root as the layout's ConstraintLayout
    // while still applying parent's layout params; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_chat_message_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageItemFileBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      // The root doubles as csParent because findChildViewById only searches children. This cast
      // comes first, so a root of another class throws a ClassCastException before any child is
      // checked.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_pic_type;
      // The generic result is cast to ImageView on assignment, so a child with this id of an
      // incompatible class throws a ClassCastException instead of returning null.
      ImageView ivPicType = ViewBindings.findChildViewById(rootView, id);
      if (ivPicType == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      // Lookups run in the order iv_pic_type, ll_file, tv_edited, tv_file_desc, tv_file_name. If
      // both tv_edited and tv_file_name are absent, for example, only tv_edited is reported.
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

      return new DialogChatMessageItemFileBinding((ConstraintLayout) rootView, csParent, ivPicType,
          llFile, tvEdited, tvFileDesc, tvFileName);
    }
    // id still holds the int of the failed lookup, and getResourceName converts it into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
