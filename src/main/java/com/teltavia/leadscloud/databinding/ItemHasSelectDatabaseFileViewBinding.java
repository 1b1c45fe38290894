/*
 * Gives typed access to the views of the item_has_select_database_file_view layout: a FrameLayout
 * root holding two ImageViews and three TextViews. The inflate overloads produce the layout and
 * call bind. bind resolves the five children in a fixed order: iv_file, iv_remove, tv_desc,
 * tv_name, tv_size. It builds the instance only when every child is found. Otherwise it throws
 * NullPointerException with the name of the first absent id. The fields are final, so they stay
 * tied to one inflated view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemHasSelectDatabaseFileViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * The constructor is private, so instances come only from bind, after all five children have
   * been checked.
   */
  private ItemHasSelectDatabaseFileViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFile, @NonNull ImageView ivRemove, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.ivRemove = ivRemove;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHasSelectDatabaseFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach. The root is returned detached, and its XML layout
    // attributes have no parent to produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHasSelectDatabaseFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the parent only shapes LayoutParams. When
    // attachToParent is true, the root is added below, and a null parent then makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_has_select_database_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHasSelectDatabaseFileViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // id records the lookup in progress, so breaking out leaves the failing id behind. For
    // example, if iv_file, iv_remove and tv_desc are found but tv_name is missing, the exception
    // names tv_name and tv_size is never searched.
    missingId: {
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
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

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ItemHasSelectDatabaseFileViewBinding((FrameLayout) rootView, ivFile, ivRemove,
          tvDesc, tvName, tvSize);
    }
    // getResourceName yields the full resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
