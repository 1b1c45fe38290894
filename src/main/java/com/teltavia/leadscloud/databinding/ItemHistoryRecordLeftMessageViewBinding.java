/*
 * Gives typed access to the views of the item_history_record_left_message_view layout: a
 * RelativeLayout root and eight children. The children are an ImageView, two LinearLayouts, three
 * TextViews, a ChatHeadImageView and a MsgThumbImageView. The inflate overloads create the layout
 * and pass it to bind. bind finds each child by id in a fixed order and returns the binding only
 * when all eight are present. If any is absent, it throws NullPointerException naming that id.
 * Every field is final and non-null, so code holding a binding can use any child without null
 * checks.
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

public final class ItemHistoryRecordLeftMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilePic;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  /**
   * The type comes from chat.webchat.view. The view found under message_item_portrait must be of
   * this class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChatHeadImageView messageItemPortrait;

  @NonNull
  public final TextView messageItemTextBody;

  /**
   * Like the portrait field, this must match the class of the view with id
   * message_item_thumb_thumbnail.
   */
  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView tvFileName;

  /**
   * The constructor is private. bind calls it only after checking all eight children, so no
   * argument is ever null.
   */
  private ItemHistoryRecordLeftMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFilePic, @NonNull LinearLayout llFile,
      @NonNull LinearLayout messageItemNameLayout, @NonNull ChatHeadImageView messageItemPortrait,
      @NonNull TextView messageItemTextBody, @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull TextView messageItemTime, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivFilePic = ivFilePic;
    this.llFile = llFile;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemPortrait = messageItemPortrait;
    this.messageItemTextBody = messageItemTextBody;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.messageItemTime = messageItemTime;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryRecordLeftMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryRecordLeftMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only provides LayoutParams. The root is
    // attached by the addView below, so attachToParent true requires a non-null parent or a
    // NullPointerException follows.
    View root = inflater.inflate(R.layout.item_history_record_left_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryRecordLeftMessageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // The lookups run in this order: iv_file_pic, ll_file, message_item_name_layout,
    // message_item_portrait, message_item_text_body, message_item_thumb_thumbnail,
    // message_item_time, tv_file_name. id is set before each one, so after a break it holds the
    // first absent id. For example, if the first five are found and message_item_thumb_thumbnail
    // is not, that id is reported and the last two are never searched.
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
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails here with ClassCastException, not a null result.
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

      // The constructor arguments follow the field order, not the lookup order. The root cast
      // throws ClassCastException if the root is not a RelativeLayout.
      return new ItemHistoryRecordLeftMessageViewBinding((RelativeLayout) rootView, ivFilePic,
          llFile, messageItemNameLayout, messageItemPortrait, messageItemTextBody,
          messageItemThumbThumbnail, messageItemTime, tvFileName);
    }
    // The numeric id is turned into its full resource name so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
