/*
 * Binds the activity_ocr_result_card layout, a LinearLayout root holding a bottom frame, an image
 * view, a result list, a top bar and two text views. inflate builds the tree and passes the root
 * to bind, which finds those six views by id in a fixed order and gives them to the private
 * constructor. If any id is absent, bind stops at the first one missing and throws a
 * NullPointerException naming it, so callers can rely on every public field being non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityOcrResultCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBottomView;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private ActivityOcrResultCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBottomView, @NonNull ImageView resultImageView,
      @NonNull RecyclerView resultRecycler, @NonNull TopBar topBar, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flBottomView = flBottomView;
    this.resultImageView = resultImageView;
    this.resultRecycler = resultRecycler;
    this.topBar = topBar;
    this.tvOk = tvOk;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attachment is done once by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ocr_result_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrResultCardBinding bind(@NonNull View rootView) {
    // Each id is assigned just before its lookup, so after a break it names the missing view. For
    // example, if only tv_tips is absent, five lookups succeed and the message names tv_tips.
    int id;
    missingId: {
      id = R.id.fl_bottom_view;
      FrameLayout flBottomView = ViewBindings.findChildViewById(rootView, id);
      if (flBottomView == null) {
        break missingId;
      }

      id = R.id.resultImageView;
      ImageView resultImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      id = R.id.result_recycler;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new ActivityOcrResultCardBinding((LinearLayout) rootView, flBottomView, resultImageView,
          resultRecycler, topBar, tvOk, tvTips);
    }
    // Reached only through a break. It maps the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
