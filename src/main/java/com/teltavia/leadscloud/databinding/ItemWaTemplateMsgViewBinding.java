/*
 * Gives typed access to the item_wa_template_msg_view layout: two image views and a text view
 * under a LinearLayout root. inflate builds the tree and hands the root to bind, which looks up
 * the three children by id. It returns a binding only when all three are found; otherwise it
 * throws, naming the first id that failed.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemWaTemplateMsgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final TextView tvContent;

  private ItemWaTemplateMsgViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPreview, @NonNull AppCompatImageView ivSend,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivSend = ivSend;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaTemplateMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaTemplateMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wa_template_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaTemplateMsgViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id falls through to the error below.
    int id;
    missingId: {
      // Lookups go iv_preview, iv_send, tv_content; if iv_send and tv_content are both absent, id
      // is left at iv_send and the error names it.
      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a root that is not a
      // LinearLayout.
      return new ItemWaTemplateMsgViewBinding((LinearLayout) rootView, ivPreview, ivSend,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
