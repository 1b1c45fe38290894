package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

/**
 * Binds the chat_message_item_unknown layout, a RelativeLayout holding an image, a LinearLayout
 * and a text view. bind finds the image and the LinearLayout, takes the root itself as
 * messageItemUnsupportContainer, then finds the text view. The returned binding therefore holds
 * the root twice, as getRoot() and as the container field, and any of the three searched views
 * being absent makes bind throw with that id's resource name.
 */
public final class ChatMessageItemUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPicType;

  @NonNull
  public final LinearLayout llFile;

  /**
   * Same object as the root returned by getRoot, filled by a cast in bind rather than a search.
   */
  @NonNull
  public final RelativeLayout messageItemUnsupportContainer;

  @NonNull
  public final TextView tvFileName;

  private ChatMessageItemUnknownBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ImageView ivPicType, @NonNull LinearLayout llFile,
                                        @NonNull RelativeLayout messageItemUnsupportContainer,
                                        @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivPicType = ivPicType;
    this.llFile = llFile;
    this.messageItemUnsupportContainer = messageItemUnsupportContainer;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; with attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.chat_message_item_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemUnknownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order iv_pic_type, ll_file, tv_file_name; when several are absent, the
      // first in that order is the one reported.
      id = R.id.iv_pic_type;
      ImageView ivPicType = ViewBindings.findChildViewById(rootView, id);
      if (ivPicType == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than searched for and cannot
      // cause the exception.
      RelativeLayout messageItemUnsupportContainer = (RelativeLayout) rootView;

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails the casts with ClassCastException, after the
      // lookups have succeeded.
      return new ChatMessageItemUnknownBinding((RelativeLayout) rootView, ivPicType, llFile,
              messageItemUnsupportContainer, tvFileName);
    }
    // id still holds the value written just before the failed search, so the name reported is that
    // of the view actually absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
