/*
 * Binds a layout made of a LinearLayout root with status views (an ImageView, a LinearLayout and a
 * TextView) and a RecyclerView. inflate builds the tree from R.layout.crm_ocr_bottom_move_view and
 * passes it to bind. bind looks up the four children in a fixed order and stores them with the
 * root. The first missing child makes bind throw a NullPointerException naming its id, so a
 * returned binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

/**
 * ocr底部上下滑动视图
 */

public final class CrmOcrBottomMoveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * A child found by ll_status, distinct from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvStatus;

  private CrmOcrBottomMoveViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llStatus, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.recyclerView = recyclerView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmOcrBottomMoveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmOcrBottomMoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the explicit addView below does, and only when attachToParent
    // is true with a non-null parent.
    View root = inflater.inflate(R.layout.crm_ocr_bottom_move_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmOcrBottomMoveViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked in order iv_status, ll_status, recycler_view, tv_status. For example, if ll_status
      // is absent, the exception names ll_status and the last two ids are never searched.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails after all four
      // children were found.
      return new CrmOcrBottomMoveViewBinding((LinearLayout) rootView, ivStatus, llStatus,
          recyclerView, tvStatus);
    }
    // Only reached through a break, with id still holding the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
