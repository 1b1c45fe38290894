/*
 * Binds the image message item layout: a ConstraintLayout root, an AppCompatImageView for the
 * picture and a text view for a name. bind finds both children under the root and throws if either
 * is absent, so the returned object has every field set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class WhatsappMessageItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csParent;

  /**
   * Typed as AppCompatImageView, so the element with id iv_pic must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView messageItemTextName;

  private WhatsappMessageItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csParent, @NonNull AppCompatImageView ivPic,
      @NonNull TextView messageItemTextName) {
    this.rootView = rootView;
    this.csParent = csParent;
    this.ivPic = ivPic;
    this.messageItemTextName = messageItemTextName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappMessageItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout parameters only, then adds the root to parent when
   * attachToParent is true. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static WhatsappMessageItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsapp_message_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappMessageItemImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only two lookups run, iv_pic then message_item_text_name. When the block is left, id holds
    // whichever one failed.
    missingId: {
      ConstraintLayout csParent = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.message_item_text_name;
      TextView messageItemTextName = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTextName == null) {
        break missingId;
      }

      return new WhatsappMessageItemImageBinding((ConstraintLayout) rootView, csParent, ivPic,
          messageItemTextName);
    }
    // The name is resolved through the root's resources, so the message shows the id name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
