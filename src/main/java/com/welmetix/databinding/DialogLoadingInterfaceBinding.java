/*
 * Binds the dialog_loading_interface layout: a Lottie animation view, a description text and the
 * root LinearLayout. The inflate methods work as in the other bindings and end in bind. There,
 * only the animation and the text are looked up by ID, in that order. llParent is not searched for
 * at all; it is the root itself, so llParent and getRoot return the same object.
 */
package com.welmetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welmetix.R;

public final class DialogLoadingInterfaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Always the same object as rootView, because bind assigns it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDesc;

  private DialogLoadingInterfaceBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout llParent,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.llParent = llParent;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, is returned; a true attachToParent
    // with a null parent throws below.
    View root = inflater.inflate(R.layout.dialog_loading_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingInterfaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If animation_view is missing, tv_desc is never checked, and the exception names
    // animation_view.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Bound by casting the root, so it needs no lookup and cannot be the cause of a missing-view
      // exception; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogLoadingInterfaceBinding((LinearLayout) rootView, animationView, llParent,
          tvDesc);
    }
    // id holds whichever lookup failed last, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
