/*
 * Binds picture_camera_card_bottom_view, a LinearLayout bar holding three ImageViews for flash,
 * preview and take. inflate creates the tree, and bind resolves the three images by id. It either
 * returns a holder whose fields stay fixed or throws when any image is absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class PictureCameraCardBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivTake;

  private PictureCameraCardBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlash, @NonNull ImageView ivPreview, @NonNull ImageView ivTake) {
    this.rootView = rootView;
    this.ivFlash = ivFlash;
    this.ivPreview = ivPreview;
    this.ivTake = ivTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureCameraCardBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureCameraCardBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to it below just when attachToParent
    // is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.picture_camera_card_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureCameraCardBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_flash, iv_preview, iv_take, and id keeps the last one tried. For example, if
    // iv_preview is missing, the exception names iv_preview and iv_take is never searched.
    missingId: {
      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      // All three images were found; the root must be a LinearLayout for this cast to succeed.
      return new PictureCameraCardBottomViewBinding((LinearLayout) rootView, ivFlash, ivPreview,
          ivTake);
    }
    // Reached only through a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
