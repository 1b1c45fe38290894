/*
 * Inflates the dialog_transfer_confirmation_view layout, or wraps an existing one, whose root is a
 * CardView. It holds typed references to ten children: two buttons, an image view, two plain
 * views, two LinearLayouts and three text views. Both inflate overloads inflate without attaching,
 * optionally add the root to a parent, then pass it to bind. bind searches for every child in a
 * fixed order and builds the binding only if all ten are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The references never change after
 * construction.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class DialogTransferConfirmationViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView. bind casts to that type, so any other root element fails
   * with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed only as View, so no widget-specific methods are available through this field or line1
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvNewHead;

  @NonNull
  public final TextView tvSelectName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, with eleven non-null parameters. Instances come only from bind, after every lookup
   * has succeeded.
   */
  private DialogTransferConfirmationViewBinding(@NonNull CardView rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull ImageView ivSelect, @NonNull View line,
      @NonNull View line1, @NonNull LinearLayout llBtn, @NonNull LinearLayout llSelect,
      @NonNull TextView tvNewHead, @NonNull TextView tvSelectName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivSelect = ivSelect;
    this.line = line;
    this.line1 = line1;
    this.llBtn = llBtn;
    this.llSelect = llSelect;
    this.tvNewHead = tvNewHead;
    this.tvSelectName = tvSelectName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferConfirmationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferConfirmationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the CardView itself. With true it
    // would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.dialog_transfer_confirmation_view, parent, false);
    // Attachment happens here instead. A null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferConfirmationViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set for the error below.
    int id;
    // The ten lookups follow field order. For example, if the first seven succeed and tv_new_head
    // is missing, id holds R.id.tv_new_head, tv_select_name and tv_title are never searched, and
    // the exception names tv_new_head.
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The generic View type means any widget with this id satisfies the lookup.
      id = R.id.line;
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

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_new_head;
      TextView tvNewHead = ViewBindings.findChildViewById(rootView, id);
      if (tvNewHead == null) {
        break missingId;
      }

      id = R.id.tv_select_name;
      TextView tvSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten children resolved, so every field of the new binding is
      // non-null.
      return new DialogTransferConfirmationViewBinding((CardView) rootView, btnLeft, btnRight,
          ivSelect, line, line1, llBtn, llSelect, tvNewHead, tvSelectName, tvTitle);
    }
    // The id still set when the block was left is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
