/*
 * Gives callers typed references to the views of the whatsapp_chat_bottom layout: an EditText,
 * five image buttons, four ViewStub placeholders and several custom panels and containers. Callers
 * either call inflate, which builds the tree and then calls bind, or pass an existing root
 * straight to bind. bind looks up each child by id in a fixed order. The first id it cannot find
 * stops it with a NullPointerException naming that id, so a binding object exists only when every
 * field is non-null. The root LinearLayout is stored twice, as rootView and as llParent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.view.ChatBottomSendFileView;
import com.teltavia.leadscloud.chat.view.ChatBottomUpFileView;
import com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppChatBottomReplyView;
import com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppCustomerServiceView;

public final class WhatsappChatBottomBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as llParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * After ViewStub.inflate() the stub removes itself from its parent, so this field and the other
   * three stubs then point at a detached stub. Callers need to keep the view that inflate()
   * returns.
   */
  @NonNull
  public final ViewStub chatBottomPickerView;

  @NonNull
  public final ViewStub chatBottomProductWordsViewStub;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final ChatBottomSendFileView chatSendFile;

  @NonNull
  public final ViewStub chatToolsViewStub;

  @NonNull
  public final ViewStub chatTranslationViewStub;

  @NonNull
  public final ChatBottomUpFileView chatUpFile;

  @NonNull
  public final FrameLayout flProductWordsMenu;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivExpression;

  @NonNull
  public final AppCompatImageView ivLanguageWords;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivTranslation;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Not looked up by id: bind casts the root into this field, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final WhatsAppChatBottomReplyView replyView;

  @NonNull
  public final RelativeLayout rlChatMeun;

  @NonNull
  public final WhatsAppCustomerServiceView serverView;

  @NonNull
  public final FrameLayout vBottomPanel;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private WhatsappChatBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub chatBottomPickerView, @NonNull ViewStub chatBottomProductWordsViewStub,
      @NonNull EditText chatEdit, @NonNull ChatBottomSendFileView chatSendFile,
      @NonNull ViewStub chatToolsViewStub, @NonNull ViewStub chatTranslationViewStub,
      @NonNull ChatBottomUpFileView chatUpFile, @NonNull FrameLayout flProductWordsMenu,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivExpression,
      @NonNull AppCompatImageView ivLanguageWords, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivTranslation, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout llParent, @NonNull WhatsAppChatBottomReplyView replyView,
      @NonNull RelativeLayout rlChatMeun, @NonNull WhatsAppCustomerServiceView serverView,
      @NonNull FrameLayout vBottomPanel) {
    this.rootView = rootView;
    this.chatBottomPickerView = chatBottomPickerView;
    this.chatBottomProductWordsViewStub = chatBottomProductWordsViewStub;
    this.chatEdit = chatEdit;
    this.chatSendFile = chatSendFile;
    this.chatToolsViewStub = chatToolsViewStub;
    this.chatTranslationViewStub = chatTranslationViewStub;
    this.chatUpFile = chatUpFile;
    this.flProductWordsMenu = flProductWordsMenu;
    this.ivAdd = ivAdd;
    this.ivExpression = ivExpression;
    this.ivLanguageWords = ivLanguageWords;
    this.ivSend = ivSend;
    this.ivTranslation = ivTranslation;
    this.leftLayout = leftLayout;
    this.llParent = llParent;
    this.replyView = replyView;
    this.rlChatMeun = rlChatMeun;
    this.serverView = serverView;
    this.vBottomPanel = vBottomPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static WhatsappChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // the addView below does the attaching, so bind always receives the layout's own root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.whatsapp_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static WhatsappChatBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: if chat_edit is absent, the two stub lookups succeed, id becomes R.id.chat_edit,
    // and the break skips the constructor. The exception then names chat_edit. When several ids
    // are missing, the order of these checks decides which one is reported.
    missingId: {
      id = R.id.chat_bottom_picker_view;
      ViewStub chatBottomPickerView = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomPickerView == null) {
        break missingId;
      }

      id = R.id.chat_bottom_product_words_view_stub;
      ViewStub chatBottomProductWordsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomProductWordsViewStub == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_send_file;
      ChatBottomSendFileView chatSendFile = ViewBindings.findChildViewById(rootView, id);
      if (chatSendFile == null) {
        break missingId;
      }

      id = R.id.chat_tools_view_stub;
      ViewStub chatToolsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (chatToolsViewStub == null) {
        break missingId;
      }

      id = R.id.chat_translation_view_stub;
      ViewStub chatTranslationViewStub = ViewBindings.findChildViewById(rootView, id);
      if (chatTranslationViewStub == null) {
        break missingId;
      }

      id = R.id.chat_up_file;
      ChatBottomUpFileView chatUpFile = ViewBindings.findChildViewById(rootView, id);
      if (chatUpFile == null) {
        break missingId;
      }

      id = R.id.fl_product_words_menu;
      FrameLayout flProductWordsMenu = ViewBindings.findChildViewById(rootView, id);
      if (flProductWordsMenu == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_expression;
      AppCompatImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      id = R.id.iv_language_words;
      AppCompatImageView ivLanguageWords = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageWords == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_translation;
      AppCompatImageView ivTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // This cast sits inside the block, so a root that is not a LinearLayout throws
      // ClassCastException before reply_view, rl_chat_meun, server_view and vBottomPanel are
      // checked.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.reply_view;
      WhatsAppChatBottomReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.rl_chat_meun;
      RelativeLayout rlChatMeun = ViewBindings.findChildViewById(rootView, id);
      if (rlChatMeun == null) {
        break missingId;
      }

      id = R.id.server_view;
      WhatsAppCustomerServiceView serverView = ViewBindings.findChildViewById(rootView, id);
      if (serverView == null) {
        break missingId;
      }

      id = R.id.vBottomPanel;
      FrameLayout vBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPanel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root is cast again for the
      // private rootView field.
      return new WhatsappChatBottomBinding((LinearLayout) rootView, chatBottomPickerView,
          chatBottomProductWordsViewStub, chatEdit, chatSendFile, chatToolsViewStub,
          chatTranslationViewStub, chatUpFile, flProductWordsMenu, ivAdd, ivExpression,
          ivLanguageWords, ivSend, ivTranslation, leftLayout, llParent, replyView, rlChatMeun,
          serverView, vBottomPanel);
    }
    // Runs only on failure. getResourceName turns the int id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
