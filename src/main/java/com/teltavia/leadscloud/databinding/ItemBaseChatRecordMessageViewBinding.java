/*
 * Binds the chat-record message row: a RelativeLayout containing body and content containers, a
 * name row with nickname, portraits on both left and right, a time label and a deleted-message
 * label. inflate builds the view unattached, optionally adds it to parent, and passes it to bind.
 * bind casts the root into flParent, then finds nine children by id in a fixed order. It throws on
 * the first one absent. All eleven fields are final and set once, so a holder always carries every
 * view.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.teltavia.leadscloud.R;

public final class ItemBaseChatRecordMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind fills it by casting, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout flParent;

  @NonNull
  public final LinearLayout messageItemBody;

  @NonNull
  public final FrameLayout messageItemBodyLayout;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  @NonNull
  public final TextView messageItemNickname;

  /**
   * Both portrait views are required: bind fails if either the left or the right id is absent from
   * the layout.
   */
  @NonNull
  public final CircleImageView messageItemPortraitLeft;

  @NonNull
  public final CircleImageView messageItemPortraitRight;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView tvDeleteMsg;

  /**
   * Private; instances come only from bind once all nine lookups have succeeded.
   */
  private ItemBaseChatRecordMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flParent, @NonNull LinearLayout messageItemBody,
      @NonNull FrameLayout messageItemBodyLayout, @NonNull FrameLayout messageItemContent,
      @NonNull LinearLayout messageItemNameLayout, @NonNull TextView messageItemNickname,
      @NonNull CircleImageView messageItemPortraitLeft,
      @NonNull CircleImageView messageItemPortraitRight, @NonNull TextView messageItemTime,
      @NonNull TextView tvDeleteMsg) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.messageItemBody = messageItemBody;
    this.messageItemBodyLayout = messageItemBodyLayout;
    this.messageItemContent = messageItemContent;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemNickname = messageItemNickname;
    this.messageItemPortraitLeft = messageItemPortraitLeft;
    this.messageItemPortraitRight = messageItemPortraitRight;
    this.messageItemTime = messageItemTime;
    this.tvDeleteMsg = tvDeleteMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseChatRecordMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseChatRecordMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the RelativeLayout root itself, which is what bind expects;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_base_chat_record_message_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseChatRecordMessageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Nine lookups follow in the written order. If the seven ids from message_item_body through
    // message_item_portrait_right are found but message_item_time is not, id stays at
    // message_item_time. The message names it, and tv_delete_msg is never searched.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked. findChildViewById searches only the root's
      // children, so the root is taken directly.
      RelativeLayout flParent = (RelativeLayout) rootView;

      id = R.id.message_item_body;
      LinearLayout messageItemBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBody == null) {
        break missingId;
      }

      id = R.id.message_item_body_layout;
      FrameLayout messageItemBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBodyLayout == null) {
        break missingId;
      }

      id = R.id.message_item_content;
      FrameLayout messageItemContent = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_name_layout;
      LinearLayout messageItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameLayout == null) {
        break missingId;
      }

      id = R.id.message_item_nickname;
      TextView messageItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNickname == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_left;
      CircleImageView messageItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      CircleImageView messageItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.tv_delete_msg;
      TextView tvDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMsg == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as flParent; both fields then hold the
      // same reference.
      return new ItemBaseChatRecordMessageViewBinding((RelativeLayout) rootView, flParent,
          messageItemBody, messageItemBodyLayout, messageItemContent, messageItemNameLayout,
          messageItemNickname, messageItemPortraitLeft, messageItemPortraitRight, messageItemTime,
          tvDeleteMsg);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
