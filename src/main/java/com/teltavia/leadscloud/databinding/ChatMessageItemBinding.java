/*
 * Wraps the chat_message_item layout so a message row's views can be used without repeated id
 * lookups. The inflate overloads build the view tree from that resource and pass its root to bind.
 * bind finds fourteen required child views by id and stores them, with the root, in final fields
 * of a new instance. The private constructor is called only from bind, so a built instance always
 * holds all fourteen views; if any is absent, bind throws instead of returning a partial object.
 * Callers then read the public fields directly.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.view.ChatHeadImageView;

public final class ChatMessageItemBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the root to that type; getRoot hands it back with
   * that narrowed type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once in the constructor from a lookup in bind that succeeded, so
   * none is null on a built instance.
   */
  @NonNull
  public final ImageView messageItemAlert;

  @NonNull
  public final LinearLayout messageItemBody;

  @NonNull
  public final FrameLayout messageItemBodyLayout;

  @NonNull
  public final LinearLayout messageItemContainerWithReplyTip;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final AppCompatCheckBox messageItemMultiCheckBox;

  @NonNull
  public final ImageView messageItemNameIcon;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  @NonNull
  public final TextView messageItemNickname;

  /**
   * The left and right portraits are separate views under different ids, and both are always
   * bound, whichever one a row makes use of.
   */
  @NonNull
  public final ChatHeadImageView messageItemPortraitLeft;

  @NonNull
  public final ChatHeadImageView messageItemPortraitRight;

  @NonNull
  public final ProgressBar messageItemProgress;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView teamAckMsg;

  /**
   * Parameters arrive in the fixed order bind passes them; several share a type (LinearLayout,
   * FrameLayout, TextView, ChatHeadImageView), so swapping two of the same type would still
   * compile but store views under the wrong fields.
   */
  private ChatMessageItemBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView messageItemAlert, @NonNull LinearLayout messageItemBody,
                                 @NonNull FrameLayout messageItemBodyLayout,
                                 @NonNull LinearLayout messageItemContainerWithReplyTip,
                                 @NonNull FrameLayout messageItemContent,
                                 @NonNull AppCompatCheckBox messageItemMultiCheckBox,
                                 @NonNull ImageView messageItemNameIcon,
                                 @NonNull LinearLayout messageItemNameLayout,
                                 @NonNull TextView messageItemNickname,
                                 @NonNull ChatHeadImageView messageItemPortraitLeft,
                                 @NonNull ChatHeadImageView messageItemPortraitRight,
                                 @NonNull ProgressBar messageItemProgress, @NonNull TextView messageItemTime,
                                 @NonNull TextView teamAckMsg) {
    this.rootView = rootView;
    this.messageItemAlert = messageItemAlert;
    this.messageItemBody = messageItemBody;
    this.messageItemBodyLayout = messageItemBodyLayout;
    this.messageItemContainerWithReplyTip = messageItemContainerWithReplyTip;
    this.messageItemContent = messageItemContent;
    this.messageItemMultiCheckBox = messageItemMultiCheckBox;
    this.messageItemNameIcon = messageItemNameIcon;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemNickname = messageItemNickname;
    this.messageItemPortraitLeft = messageItemPortraitLeft;
    this.messageItemPortraitRight = messageItemPortraitRight;
    this.messageItemProgress = messageItemProgress;
    this.messageItemTime = messageItemTime;
    this.teamAckMsg = teamAckMsg;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout so callers need no cast to use its
   * layout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while attachToRoot
    // false makes inflate return the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.chat_message_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is absent the exception comes after root
    // was already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view and checks for the ids in a fixed order; the first one not
   * found stops the search.
   */
  @NonNull
  public static ChatMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared error path. Each step writes id
    // before searching, so after a break id holds exactly the id that was not found. For example,
    // if message_item_body is absent, id equals R.id.message_item_body when the throw is reached,
    // and the twelve later ids are never tried.
    missingId: {
      id = R.id.message_item_alert;
      ImageView messageItemAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlert == null) {
        break missingId;
      }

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

      id = R.id.message_item_container_with_reply_tip;
      LinearLayout messageItemContainerWithReplyTip = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContainerWithReplyTip == null) {
        break missingId;
      }

      id = R.id.message_item_content;
      FrameLayout messageItemContent = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_multi_check_box;
      AppCompatCheckBox messageItemMultiCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (messageItemMultiCheckBox == null) {
        break missingId;
      }

      id = R.id.message_item_name_icon;
      ImageView messageItemNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameIcon == null) {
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
      ChatHeadImageView messageItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      ChatHeadImageView messageItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.message_item_progress;
      ProgressBar messageItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageItemProgress == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.team_ack_msg;
      TextView teamAckMsg = ViewBindings.findChildViewById(rootView, id);
      if (teamAckMsg == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a root of another type passed to bind fails here
      // with ClassCastException, after every lookup has already succeeded.
      return new ChatMessageItemBinding((RelativeLayout) rootView, messageItemAlert, messageItemBody,
              messageItemBodyLayout, messageItemContainerWithReplyTip, messageItemContent,
              messageItemMultiCheckBox, messageItemNameIcon, messageItemNameLayout, messageItemNickname,
              messageItemPortraitLeft, messageItemPortraitRight, messageItemProgress, messageItemTime,
              teamAckMsg);
    }
    // Turns the numeric id into its resource name, for example
    // com.teltavia.leadscloud:id/message_item_time, so the failure points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers either get a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
