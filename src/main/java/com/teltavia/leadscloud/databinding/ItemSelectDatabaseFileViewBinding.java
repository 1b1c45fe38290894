/*
 * Binds item_select_database_file_view, a ConstraintLayout root with two ImageViews and three
 * TextViews for a description, a name and a size. The inflate overloads build the tree and
 * delegate to bind. bind casts the root, looks up the five children in a fixed order, and stops at
 * the first one that is absent. The binding's fields are final once it is returned.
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

public final class ItemSelectDatabaseFileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout csParent;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemSelectDatabaseFileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull ImageView ivFile, @NonNull ImageView ivSelect,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivFile = ivFile;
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
  public static ItemSelectDatabaseFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDatabaseFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, the root is added to parent
    // here, so parent must not be null.
    View root = inflater.inflate(R.layout.item_select_database_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDatabaseFileViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child id is checked.
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      // Children are checked in the order iv_file, iv_select, tv_desc, tv_name, tv_size. id is
      // assigned before each lookup, so a break reports the current one.
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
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

      return new ItemSelectDatabaseFileViewBinding((ConstraintLayout) rootView, csParent, ivFile,
          ivSelect, tvDesc, tvName, tvSize);
    }
    // Example: if iv_file and iv_select are present and tv_desc is missing, the message names
    // tv_desc and the two later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
