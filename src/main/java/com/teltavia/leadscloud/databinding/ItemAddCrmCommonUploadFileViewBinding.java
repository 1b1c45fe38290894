/*
 * Wraps the upload-file item layout, whose root view is itself a CrmUpLoadFile, so the root and
 * uploadFileView fields hold the same object. A holder comes from either inflate overload or from
 * bind on an existing view. bind does no child lookups: it checks the view for null, casts it and
 * stores it twice.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.crm.view.CrmUpLoadFile;

public final class ItemAddCrmCommonUploadFileViewBinding implements ViewBinding {
  @NonNull
  private final CrmUpLoadFile rootView;

  @NonNull
  public final CrmUpLoadFile uploadFileView;

  private ItemAddCrmCommonUploadFileViewBinding(@NonNull CrmUpLoadFile rootView,
      @NonNull CrmUpLoadFile uploadFileView) {
    this.rootView = rootView;
    this.uploadFileView = uploadFileView;
  }

  @Override
  @NonNull
  public CrmUpLoadFile getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCrmCommonUploadFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCrmCommonUploadFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, while
    // parent, when given, still supplies the layout params used for it.
    View root = inflater.inflate(R.layout.item_add_crm_common_upload_file_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCrmCommonUploadFileViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CrmUpLoadFile fails this cast with ClassCastException.
    CrmUpLoadFile uploadFileView = (CrmUpLoadFile) rootView;

    return new ItemAddCrmCommonUploadFileViewBinding((CrmUpLoadFile) rootView, uploadFileView);
  }
}
