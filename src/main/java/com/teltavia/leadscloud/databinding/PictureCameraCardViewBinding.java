/*
 * Binds picture_camera_card_view, whose views are inflated straight into a caller-supplied parent.
 * inflate attaches the layout to parent and then binds parent itself, so getRoot returns that
 * container. bind resolves seven children: the CameraX preview, the capture and scan custom views,
 * a cover image and its background view, a focus indicator, and a TextureView for video playback.
 * It throws as soon as one of them is absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.lib.camerax.widget.FocusImageView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.workbench.card.view.CardCaptureLayout;
import com.teltavia.leadscloud.workbench.card.view.CardScanView;

public final class PictureCameraCardViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PreviewView cameraPreviewView;

  @NonNull
  public final CardCaptureLayout captureLayout;

  @NonNull
  public final CardScanView cardUcrop;

  @NonNull
  public final ImageView coverPreview;

  @NonNull
  public final View coverPreviewBg;

  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final TextureView videoPlayPreview;

  private PictureCameraCardViewBinding(@NonNull View rootView,
      @NonNull PreviewView cameraPreviewView, @NonNull CardCaptureLayout captureLayout,
      @NonNull CardScanView cardUcrop, @NonNull ImageView coverPreview,
      @NonNull View coverPreviewBg, @NonNull FocusImageView focusView,
      @NonNull TextureView videoPlayPreview) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.captureLayout = captureLayout;
    this.cardUcrop = cardUcrop;
    this.coverPreview = coverPreview;
    this.coverPreviewBg = coverPreviewBg;
    this.focusView = focusView;
    this.videoPlayPreview = videoPlayPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists here because bind runs on parent itself, so a parent is
   * always required.
   */
  @NonNull
  public static PictureCameraCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, so a null parent fails here with the message parent
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
    // search under parent.
    inflater.inflate(R.layout.picture_camera_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PictureCameraCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is cameraPreviewView, capture_layout, card_ucrop, cover_preview, cover_preview_bg,
    // focus_view, video_play_preview. The first one missing stops the search, and its id is the
    // one reported.
    missingId: {
      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.capture_layout;
      CardCaptureLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.card_ucrop;
      CardScanView cardUcrop = ViewBindings.findChildViewById(rootView, id);
      if (cardUcrop == null) {
        break missingId;
      }

      id = R.id.cover_preview;
      ImageView coverPreview = ViewBindings.findChildViewById(rootView, id);
      if (coverPreview == null) {
        break missingId;
      }

      id = R.id.cover_preview_bg;
      View coverPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (coverPreviewBg == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FocusImageView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.video_play_preview;
      TextureView videoPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayPreview == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View passed to bind is accepted as the root.
      return new PictureCameraCardViewBinding(rootView, cameraPreviewView, captureLayout, cardUcrop,
          coverPreview, coverPreviewBg, focusView, videoPlayPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
