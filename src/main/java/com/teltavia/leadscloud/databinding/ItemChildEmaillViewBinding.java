/*
 * Gives typed access to an email row in a LinearLayout root. The row has a type label with
 * drawables, read-state and selection icons, and content, tag, title and date labels. The root is
 * also exposed as llParent. Both inflate overloads end in bind, which checks the children in a
 * fixed order and throws naming the first id that is missing. A holder exists only when all seven
 * child views were found and the root is a LinearLayout.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemChildEmaillViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvEmailType;

  @NonNull
  public final ImageView ivMessageIsRead;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvEmailContent;

  @NonNull
  public final TextView tvEmailIvTag;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailTypeDate;

  private ItemChildEmaillViewBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvEmailType, @NonNull ImageView ivMessageIsRead,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llParent,
      @NonNull TextView tvEmailContent, @NonNull TextView tvEmailIvTag,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvEmailTypeDate) {
    this.rootView = rootView;
    this.dtvEmailType = dtvEmailType;
    this.ivMessageIsRead = ivMessageIsRead;
    this.ivSelect = ivSelect;
    this.llParent = llParent;
    this.tvEmailContent = tvEmailContent;
    this.tvEmailIvTag = tvEmailIvTag;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailTypeDate = tvEmailTypeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildEmaillViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container-generated layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildEmaillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_child_emaill_view, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported: if both dtv_email_type and tv_email_title are
   * absent, only dtv_email_type is named.
   */
  @NonNull
  public static ItemChildEmaillViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dtv_email_type;
      DrawableTextView dtvEmailType = ViewBindings.findChildViewById(rootView, id);
      if (dtvEmailType == null) {
        break missingId;
      }

      id = R.id.iv_message_is_read;
      ImageView ivMessageIsRead = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIsRead == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llParent is the root itself and needs no lookup. The cast sits between lookups, so a
      // non-LinearLayout root throws ClassCastException only after the first three views are
      // found. id still holds iv_select here, but no break can follow before it is reassigned.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_email_content;
      TextView tvEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = R.id.tv_email_iv_tag;
      TextView tvEmailIvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailIvTag == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_type_date;
      TextView tvEmailTypeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTypeDate == null) {
        break missingId;
      }

      // rootView and llParent are the same view, passed into two fields.
      return new ItemChildEmaillViewBinding((LinearLayout) rootView, dtvEmailType, ivMessageIsRead,
          ivSelect, llParent, tvEmailContent, tvEmailIvTag, tvEmailTitle, tvEmailTypeDate);
    }
    // The message uses the resource name of the failing id, so it shows something like the
    // tv_email_type_date entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
