/*
 * Wraps the near_by_marker_view layout, whose root is a single TextView, so the root and tvIndex
 * are the same object. inflate builds the view and hands it to bind, which checks for null and
 * casts. bind does no child lookup, so it never reports a missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;

public final class NearByMarkerViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvIndex;

  private NearByMarkerViewBinding(@NonNull TextView rootView, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NearByMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearByMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false defers attaching to the addView
    // below. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.near_by_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearByMarkerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast; a root that is not a TextView throws ClassCastException here.
    TextView tvIndex = (TextView) rootView;

    return new NearByMarkerViewBinding((TextView) rootView, tvIndex);
  }
}
