/*
 * Binds an item layout made of a FrameLayout root that holds an upload row, a RecyclerView and two
 * DrawableTextViews. inflate builds the tree from R.layout.crm_add_object_updata_file_item and
 * passes it to bind. bind takes the root as flParent and then looks up the four children in a
 * fixed order. The first missing child ends binding with a NullPointerException naming its id, so
 * a returned binding has every field set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

/**
 * 创建对象页面上传文件item布局
 */

public final class CrmAddObjectUpdataFileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of rootView: bind passes the same FrameLayout for both.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final LinearLayout llUpLoadFile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final DrawableTextView tvUploadFile;

  private CrmAddObjectUpdataFileItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull LinearLayout llUpLoadFile,
      @NonNull RecyclerView recyclerView, @NonNull DrawableTextView tvLeftName,
      @NonNull DrawableTextView tvUploadFile) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.llUpLoadFile = llUpLoadFile;
    this.recyclerView = recyclerView;
    this.tvLeftName = tvLeftName;
    this.tvUploadFile = tvUploadFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmAddObjectUpdataFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmAddObjectUpdataFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflation never attaches. Attaching happens only through addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.crm_add_object_updata_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmAddObjectUpdataFileItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken from the root without a lookup, so this step cannot break out; it only needs the
      // root to be a FrameLayout.
      FrameLayout flParent = (FrameLayout) rootView;

      // Checks run in this order: ll_up_load_file, recycler_view, tv_left_name, tv_upload_file.
      // For example, if tv_left_name is missing, id holds it at the break and tv_upload_file is
      // never looked up.
      id = R.id.ll_up_load_file;
      LinearLayout llUpLoadFile = ViewBindings.findChildViewById(rootView, id);
      if (llUpLoadFile == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_upload_file;
      DrawableTextView tvUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFile == null) {
        break missingId;
      }

      return new CrmAddObjectUpdataFileItemBinding((FrameLayout) rootView, flParent, llUpLoadFile,
          recyclerView, tvLeftName, tvUploadFile);
    }
    // id still holds the lookup that returned null, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
