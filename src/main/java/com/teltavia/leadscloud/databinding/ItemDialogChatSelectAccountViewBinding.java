/*
 * Binds the item_dialog_chat_select_account_view layout, a LinearLayout root, to a CircleImageView
 * field and a TextView for the account. The inflate overloads build the tree and call bind, which
 * looks up both children by id and throws NullPointerException naming the first one absent, so a
 * returned binding never holds null fields.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;

public final class ItemDialogChatSelectAccountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id cv_head must be a CircleImageView or a subclass; findChildViewById returns it
   * through an unchecked generic cast, so a plain ImageView under that id would fail with
   * ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final TextView tvAccount;

  private ItemDialogChatSelectAccountViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cvHead, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.cvHead = cvHead;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is unattached and its layout_* attributes are not
   * applied.
   */
  @NonNull
  public static ItemDialogChatSelectAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChatSelectAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_chat_select_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cv_head is checked before tv_account, so if both are missing the message names cv_head.
   */
  @NonNull
  public static ItemDialogChatSelectAccountViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cv_head;
      CircleImageView cvHead = ViewBindings.findChildViewById(rootView, id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      return new ItemDialogChatSelectAccountViewBinding((LinearLayout) rootView, cvHead, tvAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
