/*
 * Binds the preview_bottom_download_view layout, whose FrameLayout root holds a download ImageView
 * and a position TextView. Either inflate method inflates the layout detached, adds it to the
 * parent when asked, and ends in bind. bind looks up both children by ID and builds the binding,
 * or throws naming the first ID it could not find.
 */
package com.welmetix.databinding;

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

import com.welmetix.R;

public final class PreviewBottomDownloadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDownLoad;

  @NonNull
  public final TextView tvPos;

  private PreviewBottomDownloadViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDownLoad, @NonNull TextView tvPos) {
    this.rootView = rootView;
    this.ivDownLoad = ivDownLoad;
    this.tvPos = tvPos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBottomDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBottomDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attachToRoot is false; adding to the
    // parent happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.preview_bottom_download_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBottomDownloadViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is iv_down_load, then tv_pos; the first one that is absent is the ID
    // reported in the exception.
    missingId: {
      id = R.id.iv_down_load;
      ImageView ivDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivDownLoad == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a FrameLayout.
      return new PreviewBottomDownloadViewBinding((FrameLayout) rootView, ivDownLoad, tvPos);
    }
    // Converts the failed numeric ID to its resource name for a readable NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
