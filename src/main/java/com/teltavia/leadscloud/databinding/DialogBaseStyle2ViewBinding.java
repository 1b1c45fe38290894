/*
 * Binds a dialog layout whose root is a CardView holding a title, a message, two buttons inside a
 * LinearLayout, a FrameLayout and two divider views. The inflate overloads build the view tree
 * from the layout resource and always end in bind. bind looks up each of the eight children in a
 * fixed order and constructs the binding only when all of them are present; otherwise it throws
 * with the resource name of the missing id. The binding keeps no state beyond the references it is
 * given, and its root is the CardView passed to bind.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class DialogBaseStyle2ViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogBaseStyle2ViewBinding(@NonNull CardView rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull FrameLayout frameLayout, @NonNull View line,
      @NonNull View line1, @NonNull LinearLayout llBtn, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.frameLayout = frameLayout;
    this.line = line;
    this.line1 = line1;
    this.llBtn = llBtn;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseStyle2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseStyle2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that root is the CardView itself; when attachToParent is set,
    // the view is added to parent afterward, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_base_style2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseStyle2ViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // The lookups run in the fixed order btn_left, btn_right, frameLayout, line, line1, ll_btn,
    // tv_message, tv_title. If several children are absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.line;
      // line and line1 are typed as plain View, so a child of any widget class with these ids
      // satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is reached only after all eight lookups succeed, and it throws ClassCastException
      // if the root is not a CardView.
      return new DialogBaseStyle2ViewBinding((CardView) rootView, btnLeft, btnRight, frameLayout,
          line, line1, llBtn, tvMessage, tvTitle);
    }
    // The label and this local variable share the name missingId without clashing, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
