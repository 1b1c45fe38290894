/*
 * Wraps the upload-picture item layout, whose root is a ShowAddPictureView that doubles as the
 * only bound child, so getRoot and uploadPictureView return one object. Either inflate overload
 * builds the view and passes it to bind. bind only rejects null and casts, so the layout's root
 * type is its single requirement.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.ShowAddPictureView;

public final class ItemAddCrmCommonUploadPictureViewBinding implements ViewBinding {
  @NonNull
  private final ShowAddPictureView rootView;

  @NonNull
  public final ShowAddPictureView uploadPictureView;

  private ItemAddCrmCommonUploadPictureViewBinding(@NonNull ShowAddPictureView rootView,
      @NonNull ShowAddPictureView uploadPictureView) {
    this.rootView = rootView;
    this.uploadPictureView = uploadPictureView;
  }

  @Override
  @NonNull
  public ShowAddPictureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonUploadPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonUploadPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the inflater hands back the inflated root itself
    // and not the parent group.
    View root = inflater.inflate(R.layout.item_add_crm_common_upload_picture_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonUploadPictureViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException here; the same reference is passed twice to
    // the constructor below.
    ShowAddPictureView uploadPictureView = (ShowAddPictureView) rootView;

    return new ItemAddCrmCommonUploadPictureViewBinding((ShowAddPictureView) rootView, uploadPictureView);
  }
}
