/*
 * Binds item_popu_chat_whatsapp_select_view, a LinearLayout row, to its right-hand select icon,
 * its name and number text views, and to the root itself under a second name. The inflate
 * overloads build the tree and pass it to bind. bind looks up three children by id in a fixed
 * order and throws, naming the first one that is absent, before any binding object exists.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemPopuChatWhatsappSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightSelect;

  /**
   * This is not a child view: bind assigns the root here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemPopuChatWhatsappSelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightSelect, @NonNull LinearLayout llSelect,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.ivRightSelect = ivRightSelect;
    this.llSelect = llSelect;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopuChatWhatsappSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopuChatWhatsappSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape the layout params. Attaching
    // is then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_popu_chat_whatsapp_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopuChatWhatsappSelectViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups decides which id is reported. With iv_right_select present and tv_name
    // absent, id is left at R.id.tv_name when the block breaks, so the thrown message names
    // tv_name even if tv_number is also missing.
    missingId: {
      id = R.id.iv_right_select;
      ImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      // The root is taken as is rather than looked up, so it needs no null check. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemPopuChatWhatsappSelectViewBinding((LinearLayout) rootView, ivRightSelect,
          llSelect, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
