/*
 * Binds a screen layout whose LinearLayout root holds the app's TopBar, a ShakeTextView and a
 * GestureCropImageView. inflate builds the tree from R.layout.crm_card_scan_view and passes it to
 * bind. bind finds top_bar, tv_tips and view_scan in that order. If one is missing, bind throws a
 * NullPointerException naming it, so the fields of a returned binding are never null.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ShakeTextView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * 名片扫描页面
 */

public final class CrmCardScanViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ShakeTextView tvTips;

  /**
   * Found by id view_scan; the view declared at that id must be a GestureCropImageView, or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final GestureCropImageView viewScan;

  private CrmCardScanViewBinding(@NonNull LinearLayout rootView, @NonNull TopBar topBar,
      @NonNull ShakeTextView tvTips, @NonNull GestureCropImageView viewScan) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvTips = tvTips;
    this.viewScan = viewScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmCardScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmCardScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in the addView below, and only when asked; a null parent there
    // throws.
    View root = inflater.inflate(R.layout.crm_card_scan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmCardScanViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first child not found. For
    // example, a missing tv_tips means view_scan is never searched.
    missingId: {
      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      ShakeTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_scan;
      GestureCropImageView viewScan = ViewBindings.findChildViewById(rootView, id);
      if (viewScan == null) {
        break missingId;
      }

      return new CrmCardScanViewBinding((LinearLayout) rootView, topBar, tvTips, viewScan);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
