/*
 * Wraps the inflated chat_bottom layout and holds typed references to its root and fourteen named
 * views, one of which is the root itself, so callers skip repeated lookups. Callers get an
 * instance from one of the two inflate methods, which both end in bind, or by calling bind on a
 * view that is already inflated. bind resolves each required child by id under the root and either
 * builds the holder or throws, naming the first id it could not find. All fields are final and set
 * once in the private constructor, so the referenced views stay fixed for the binding's life.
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
import com.teltavia.leadscloud.chat.view.ChatBottomUpFileView;

/**
 * A view binding class for the {@code chat_bottom.xml} layout.
 */
public final class ChatBottomBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout; getRoot returns it, and it is the same object as llParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the two other ViewStub fields keep referring to the stub objects; an inflated
   * stub is removed from the hierarchy, so the inflated content must be reached through the view
   * its inflate returns, not through these fields.
   */
  @NonNull
  public final ViewStub chatBottomProductWordsViewStub;

  @NonNull
  public final EditText chatEdit;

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
  public final AppCompatImageView ivLanguageWords;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivTranslation;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Not a child lookup: bind assigns the root view here, so llParent == getRoot().
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RelativeLayout rlChatMeun;

  @NonNull
  public final FrameLayout vBottomPanel;

  /**
   * Only bind calls this, after every required view has been found, so no field is ever null.
   */
  private ChatBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub chatBottomProductWordsViewStub, @NonNull EditText chatEdit,
      @NonNull ViewStub chatToolsViewStub, @NonNull ViewStub chatTranslationViewStub,
      @NonNull ChatBottomUpFileView chatUpFile, @NonNull FrameLayout flProductWordsMenu,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivLanguageWords,
      @NonNull AppCompatImageView ivSend, @NonNull AppCompatImageView ivTranslation,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout llParent,
      @NonNull RelativeLayout rlChatMeun, @NonNull FrameLayout vBottomPanel) {
    this.rootView = rootView;
    this.chatBottomProductWordsViewStub = chatBottomProductWordsViewStub;
    this.chatEdit = chatEdit;
    this.chatToolsViewStub = chatToolsViewStub;
    this.chatTranslationViewStub = chatTranslationViewStub;
    this.chatUpFile = chatUpFile;
    this.flProductWordsMenu = flProductWordsMenu;
    this.ivAdd = ivAdd;
    this.ivLanguageWords = ivLanguageWords;
    this.ivSend = ivSend;
    this.ivTranslation = ivTranslation;
    this.leftLayout = leftLayout;
    this.llParent = llParent;
    this.rlChatMeun = rlChatMeun;
    this.vBottomPanel = vBottomPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container and the view is left detached.
   */
  @NonNull
  public static ChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // while still returning the inflated root rather than the parent; attaching is done by hand
    // below so bind always receives the layout root.
    View root = inflater.inflate(R.layout.chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is absent, and
   * ClassCastException if the root is not a LinearLayout or a found view has a different type than
   * its field.
   */
  @NonNull
  public static ChatBottomBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order: if both chat_edit and iv_send are missing, id holds chat_edit
    // when the break fires, so only the first gap is reported.
    missingId: {
      id = R.id.chat_bottom_product_words_view_stub;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches.
      ViewStub chatBottomProductWordsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomProductWordsViewStub == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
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

      // The root serves as llParent directly, so this step sets no id and cannot fail; the lookups
      // before and after it are unaffected.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.rl_chat_meun;
      RelativeLayout rlChatMeun = ViewBindings.findChildViewById(rootView, id);
      if (rlChatMeun == null) {
        break missingId;
      }

      id = R.id.vBottomPanel;
      FrameLayout vBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPanel == null) {
        break missingId;
      }

      return new ChatBottomBinding((LinearLayout) rootView, chatBottomProductWordsViewStub,
          chatEdit, chatToolsViewStub, chatTranslationViewStub, chatUpFile, flProductWordsMenu,
          ivAdd, ivLanguageWords, ivSend, ivTranslation, leftLayout, llParent, rlChatMeun,
          vBottomPanel);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
