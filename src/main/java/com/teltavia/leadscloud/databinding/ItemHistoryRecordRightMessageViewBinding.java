/*
 * Gives typed access to the views of the item_history_record_right_message_view layout: a
 * RelativeLayout root and nine children. This is the same set of children as
 * item_history_record_left_message_view plus a TextView with id tv_right_name. Both inflate
 * overloads build the layout and hand it to bind. bind looks each child up by id in a fixed order
 * and constructs the binding only if all nine exist. If any is absent, it throws
 * NullPointerException naming the first one not found. All fields are final and non-null once
 * construction succeeds.
 */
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
import com.teltavia.leadscloud.chat.webchat.view.ChatHeadImageView;
import com.teltavia.leadscloud.chat.webchat.view.MsgThumbImageView;

public final class ItemHistoryRecordRightMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilePic;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  /**
   * The view with id message_item_portrait must be a ChatHeadImageView, otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ChatHeadImageView messageItemPortrait;

  @NonNull
  public final TextView messageItemTextBody;

  /**
   * The view with id message_item_thumb_thumbnail must be a MsgThumbImageView, for the same reason
   * as the portrait field.
   */
  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView tvFileName;

  /**
   * This field has no counterpart in the left-side binding. Its id is checked last in bind, so a
   * layout lacking it fails only after the other eight are found.
   */
  @NonNull
  public final TextView tvRightName;

  /**
   * The constructor is private, so every instance comes from bind with all nine views already
   * confirmed non-null.
   */
  private ItemHistoryRecordRightMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFilePic, @NonNull LinearLayout llFile,
      @NonNull LinearLayout messageItemNameLayout, @NonNull ChatHeadImageView messageItemPortrait,
      @NonNull TextView messageItemTextBody, @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull TextView messageItemTime, @NonNull TextView tvFileName,
      @NonNull TextView tvRightName) {
    this.rootView = rootView;
    this.ivFilePic = ivFilePic;
    this.llFile = llFile;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemPortrait = messageItemPortrait;
    this.messageItemTextBody = messageItemTextBody;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.messageItemTime = messageItemTime;
    this.tvFileName = tvFileName;
    this.tvRightName = tvRightName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryRecordRightMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryRecordRightMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the explicit addView below does that instead. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_history_record_right_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryRecordRightMessageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // id is assigned before each of the nine lookups, so after a break it holds the first absent
    // id. For example, a layout with every child except tv_file_name reports tv_file_name, and
    // tv_right_name is not searched.
    missingId: {
      id = R.id.iv_file_pic;
      ImageView ivFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.message_item_name_layout;
      LinearLayout messageItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameLayout == null) {
        break missingId;
      }

      id = R.id.message_item_portrait;
      // Because findChildViewById is generic, a view with this id but a different class raises
      // ClassCastException on assignment rather than returning null.
      ChatHeadImageView messageItemPortrait = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortrait == null) {
        break missingId;
      }

      id = R.id.message_item_text_body;
      TextView messageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTextBody == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      // The constructor arguments are passed in field order. The root cast throws
      // ClassCastException when the root is not a RelativeLayout.
      return new ItemHistoryRecordRightMessageViewBinding((RelativeLayout) rootView, ivFilePic,
          llFile, messageItemNameLayout, messageItemPortrait, messageItemTextBody,
          messageItemThumbThumbnail, messageItemTime, tvFileName, tvRightName);
    }
    // getResourceName supplies the full resource name of the absent id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
