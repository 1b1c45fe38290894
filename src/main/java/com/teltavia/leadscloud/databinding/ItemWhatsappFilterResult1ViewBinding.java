/*
 * Gives typed access to the item_whatsapp_filter_result_1_view layout: a ConstraintLayout root
 * with content, date and name text views. inflate builds the tree and passes the root to bind,
 * which finds the three children by id. It returns a binding only when all exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemWhatsappFilterResult1ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as com.welmetix.widget.DrawableTextView, so the layout's tv_content must be that class
   * or bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemWhatsappFilterResult1ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView tvContent, @NonNull TextView tvDate,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsappFilterResult1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappFilterResult1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; with attachToParent true, addView attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_whatsapp_filter_result_1_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappFilterResult1ViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id falls through to the error below.
    int id;
    missingId: {
      // Lookup order is tv_content, tv_date, tv_name; a layout lacking both tv_date and tv_name
      // reports only tv_date.
      id = R.id.tv_content;
      DrawableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after every child was found.
      return new ItemWhatsappFilterResult1ViewBinding((ConstraintLayout) rootView, tvContent, tvDate,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
