/*
 * Wraps one inflated layout in typed, non-null references to its root frame and five named child
 * views. Either inflate the layout through an inflate overload or pass an existing view to bind.
 * Both paths end in bind, which looks up each child id in a fixed order. The object is built only
 * when every lookup succeeds. The references are assigned once in the private constructor and
 * never change, so every field points into the same view tree.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltavia.leadscloud.R;

public final class ViewTranslationMoveViewBinding implements ViewBinding {
  /**
   * Holds the same object as flParent, because bind casts the single root view for both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final FrameLayout flTranslation;

  @NonNull
  public final ImageView ivTranslation;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LottieAnimationView translationAnimationView;

  @NonNull
  public final TextView tvLanguage;

  private ViewTranslationMoveViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull FrameLayout flTranslation,
      @NonNull ImageView ivTranslation, @NonNull LinearLayout llLanguage,
      @NonNull LottieAnimationView translationAnimationView, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.flTranslation = flTranslation;
    this.ivTranslation = ivTranslation;
    this.llLanguage = llLanguage;
    this.translationAnimationView = translationAnimationView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTranslationMoveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTranslationMoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated from it. Attaching is left to
    // the explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_translation_move_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTranslationMoveViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set.
    int id;
    missingId: {
      // The root itself is the flParent view, so a root that is not a FrameLayout fails here with
      // a ClassCastException before any child lookup runs.
      FrameLayout flParent = (FrameLayout) rootView;

      // The first missing id in this order is the one reported. For example, if both
      // iv_translation and tv_language are absent, the exception names only iv_translation.
      id = R.id.fl_translation;
      FrameLayout flTranslation = ViewBindings.findChildViewById(rootView, id);
      if (flTranslation == null) {
        break missingId;
      }

      id = R.id.iv_translation;
      ImageView ivTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.translation_animation_view;
      LottieAnimationView translationAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (translationAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new ViewTranslationMoveViewBinding((FrameLayout) rootView, flParent, flTranslation,
          ivTranslation, llLanguage, translationAnimationView, tvLanguage);
    }
    // Only reached through a break, so id still holds the lookup that returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
