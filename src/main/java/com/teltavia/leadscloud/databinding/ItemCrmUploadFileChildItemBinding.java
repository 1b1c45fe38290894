/*
 * Ties the views of one inflated item_crm_upload_file_child_item layout to typed fields: a
 * LinearLayout root holding two ImageViews and a TextView. Both inflate overloads create the view
 * tree and hand it to bind, which looks up each child by id in a fixed order and either builds the
 * binding or throws if a child is absent. The public fields are final and set once, in the private
 * constructor that only bind calls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmUploadFileChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final TextView tvFileName;

  private ItemCrmUploadFileChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClosed, @NonNull ImageView ivFileType, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivClosed = ivClosed;
    this.ivFileType = ivFileType;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemCrmUploadFileChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so layout params can be built, and attaching is done
   * afterwards by addView; with attachToParent true the parent must be non-null, or addView fails.
   */
  @NonNull
  public static ItemCrmUploadFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crm_upload_file_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView must be a LinearLayout, or the cast at construction throws ClassCastException
   * after all three lookups have already succeeded.
   */
  @NonNull
  public static ItemCrmUploadFileChildItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_closed;
      ImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemCrmUploadFileChildItemBinding((LinearLayout) rootView, ivClosed, ivFileType,
          tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
