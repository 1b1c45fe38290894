/*
 * Binds item_select_database_folder_view, whose ConstraintLayout root carries three ImageViews and
 * three TextViews. inflate builds the tree without attaching it, adds it to parent when asked, and
 * calls bind. bind casts the root into csParent, then resolves six children in order and throws on
 * the first missing one, so a returned binding has every field set.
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

public final class ItemSelectDatabaseFolderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an alias of rootView produced by a cast in bind, with no id lookup behind it.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivFile;

  /**
   * This is the one view this binding has beyond the set in ItemSelectDatabaseFileViewBinding.
   */
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemSelectDatabaseFolderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivFile, @NonNull ImageView ivNext,
      @NonNull ImageView ivSelect, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivFile = ivFile;
    this.ivNext = ivNext;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDatabaseFolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDatabaseFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, addView runs on parent, which then
    // must be non-null.
    View root = inflater.inflate(R.layout.item_select_database_folder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDatabaseFolderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before id is ever
      // set.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Children are checked in the order iv_file, iv_next, iv_select, tv_desc, tv_name, tv_size,
      // and each step sets id before searching.
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemSelectDatabaseFolderViewBinding((ConstraintLayout) rootView, csParent, ivFile,
          ivNext, ivSelect, tvDesc, tvName, tvSize);
    }
    // Example: if every image is found but tv_name is absent, id holds tv_name and tv_size is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
