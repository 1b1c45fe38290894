/*
 * Exposes the views of a LinearLayout-rooted layout: a DrawableTextView, an EditText and two
 * TextViews, with the root itself kept as llParent. inflate produces the tree and hands it to
 * bind. bind resolves four ids in a fixed order and either builds the holder or throws an
 * exception naming the first absent id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

/**
 * Every reference is final and assigned only by the private constructor, so a binding keeps
 * pointing at the same views for its whole lifetime.
 */
public final class LayoutEmailBottomTranslationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvTranslation;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTranslation;

  private LayoutEmailBottomTranslationViewBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvTranslation, @NonNull EditText etInput,
      @NonNull LinearLayout llParent, @NonNull TextView tvCancel, @NonNull TextView tvTranslation) {
    this.rootView = rootView;
    this.dtvTranslation = dtvTranslation;
    this.etInput = etInput;
    this.llParent = llParent;
    this.tvCancel = tvCancel;
    this.tvTranslation = tvTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailBottomTranslationViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run dtv_translation, et_input, tv_cancel, tv_translation; for example, if both
    // tv_cancel and tv_translation are absent, the break at tv_cancel fires first and only that
    // name reaches the message.
    missingId: {
      id = R.id.dtv_translation;
      DrawableTextView dtvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (dtvTranslation == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, so a root that is not a LinearLayout throws
      // ClassCastException only after the first two lookups succeeded.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_translation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      return new LayoutEmailBottomTranslationViewBinding((LinearLayout) rootView, dtvTranslation,
          etInput, llParent, tvCancel, tvTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEmailBottomTranslationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailBottomTranslationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_email_bottom_translation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
