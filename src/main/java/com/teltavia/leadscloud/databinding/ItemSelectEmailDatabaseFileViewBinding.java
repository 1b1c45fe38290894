/*
 * Binds item_select_email_database_file_view, a ConstraintLayout root with two AppCompatImageViews
 * and one TextView. Unlike the other ConstraintLayout rows shown, it has no csParent alias, so the
 * root is reached only through getRoot. All inflate paths end in bind, which throws if any child
 * is missing.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemSelectEmailDatabaseFileViewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, and only after every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEnter;

  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final TextView tvContent;

  private ItemSelectEmailDatabaseFileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEnter, @NonNull AppCompatImageView ivFile,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.ivFile = ivFile;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectEmailDatabaseFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectEmailDatabaseFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView below does it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_email_database_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectEmailDatabaseFileViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_enter, iv_file, tv_content. id is set before each one, so a
      // failed lookup stays recorded.
      id = R.id.iv_enter;
      AppCompatImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_file;
      AppCompatImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails with ClassCastException here, after all children
      // were found.
      return new ItemSelectEmailDatabaseFileViewBinding((ConstraintLayout) rootView, ivEnter, ivFile,
          tvContent);
    }
    // Example: a missing iv_file gives a message that names iv_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
