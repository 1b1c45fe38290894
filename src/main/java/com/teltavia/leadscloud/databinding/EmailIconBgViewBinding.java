/*
 * Binds the email_icon_bg_view layout, a LinearLayout root holding two ImageViews, ivColor and
 * ivFlag. The inflate overloads inflate the layout and hand the root to bind. bind resolves both
 * children by id and stops on the first one it cannot find, so a binding never exists with a child
 * missing.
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

public final class EmailIconBgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivFlag;

  private EmailIconBgViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColor,
      @NonNull ImageView ivFlag) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivFlag = ivFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailIconBgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailIconBgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false only defers attaching; a non-null parent still supplies layout params, and the addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.email_icon_bg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailIconBgViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as iv_color, then iv_flag, with id set before each. A break leaves id on the
    // missing view, so the thrown message names it; if iv_color is missing, iv_flag is never
    // looked up.
    missingId: {
      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a LinearLayout
      // raises ClassCastException here.
      return new EmailIconBgViewBinding((LinearLayout) rootView, ivColor, ivFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
