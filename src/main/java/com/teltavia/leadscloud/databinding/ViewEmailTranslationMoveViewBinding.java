/*
 * Binds the view_email_translation_move_view layout, whose root is a DragView, to typed fields:
 * three FrameLayouts, a LinearLayout and two TextViews. inflate creates the tree and passes its
 * root to bind. bind treats the root itself as the dragView field, then resolves the six children
 * by ID in order. The first missing child stops the lookups and raises a NullPointerException with
 * its resource name; otherwise the private constructor receives every view.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DragView;
import com.teltavia.leadscloud.R;

public final class ViewEmailTranslationMoveViewBinding implements ViewBinding {
  @NonNull
  private final DragView rootView;

  /**
   * The same object that getRoot returns, because bind fills both from the one root view.
   */
  @NonNull
  public final DragView dragView;

  @NonNull
  public final FrameLayout flDefault;

  @NonNull
  public final FrameLayout flShowYw;

  @NonNull
  public final FrameLayout flTranslation;

  @NonNull
  public final LinearLayout llShowTranslation;

  @NonNull
  public final TextView tvShowTranslation;

  @NonNull
  public final TextView tvShowYw;

  private ViewEmailTranslationMoveViewBinding(@NonNull DragView rootView,
      @NonNull DragView dragView, @NonNull FrameLayout flDefault, @NonNull FrameLayout flShowYw,
      @NonNull FrameLayout flTranslation, @NonNull LinearLayout llShowTranslation,
      @NonNull TextView tvShowTranslation, @NonNull TextView tvShowYw) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.flDefault = flDefault;
    this.flShowYw = flShowYw;
    this.flTranslation = flTranslation;
    this.llShowTranslation = llShowTranslation;
    this.tvShowTranslation = tvShowTranslation;
    this.tvShowYw = tvShowYw;
  }

  @Override
  @NonNull
  public DragView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailTranslationMoveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailTranslationMoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the DragView root that bind casts; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_email_translation_move_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailTranslationMoveViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The root is used directly instead of being looked up by ID. If the root is not a DragView,
      // this cast throws ClassCastException, not the NullPointerException below.
      DragView dragView = (DragView) rootView;

      // From here on, each lookup assigns id first, so every break leaves id set for the message
      // below.
      id = R.id.fl_default;
      FrameLayout flDefault = ViewBindings.findChildViewById(rootView, id);
      if (flDefault == null) {
        break missingId;
      }

      id = R.id.fl_show_yw;
      FrameLayout flShowYw = ViewBindings.findChildViewById(rootView, id);
      if (flShowYw == null) {
        break missingId;
      }

      id = R.id.fl_translation;
      FrameLayout flTranslation = ViewBindings.findChildViewById(rootView, id);
      if (flTranslation == null) {
        break missingId;
      }

      id = R.id.ll_show_translation;
      LinearLayout llShowTranslation = ViewBindings.findChildViewById(rootView, id);
      if (llShowTranslation == null) {
        break missingId;
      }

      id = R.id.tv_show_translation;
      TextView tvShowTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTranslation == null) {
        break missingId;
      }

      id = R.id.tv_show_yw;
      TextView tvShowYw = ViewBindings.findChildViewById(rootView, id);
      if (tvShowYw == null) {
        break missingId;
      }

      // rootView and dragView are passed the same cast object.
      return new ViewEmailTranslationMoveViewBinding((DragView) rootView, dragView, flDefault,
          flShowYw, flTranslation, llShowTranslation, tvShowTranslation, tvShowYw);
    }
    // For example, if fl_default and fl_show_yw are found but fl_translation is not, the message
    // names fl_translation, and the three later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
