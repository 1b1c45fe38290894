/*
 * Binds the chat layout, whose root is a custom linear layout, to its bottom view, its list
 * container and its message list. Both inflate methods build the view tree and hand it to bind.
 * bind finds the three children by id, in order, and throws an exception that names the first one
 * it cannot find.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chat.widget.ChatBottomView;
import com.teltavia.leadscloud.chat.webchat.chat.widget.MyLinearLayout;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Unlike the other fields, this is not found by id but cast from the view passed to bind.
   */
  @NonNull
  private final MyLinearLayout rootView;

  @NonNull
  public final ChatBottomView chatBottomView;

  @NonNull
  public final LinearLayout messageActivityListViewContainer;

  /**
   * Found under the camel-case id messageListView, unlike the snake-case ids of the other views,
   * so any edit to the layout must keep that spelling.
   */
  @NonNull
  public final RecyclerView messageListView;

  private FragmentChatBinding(@NonNull MyLinearLayout rootView,
      @NonNull ChatBottomView chatBottomView,
      @NonNull LinearLayout messageActivityListViewContainer,
      @NonNull RecyclerView messageListView) {
    this.rootView = rootView;
    this.chatBottomView = chatBottomView;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
  }

  @Override
  @NonNull
  public MyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by the step below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id still naming that view.
    int id;
    missingId: {
      id = R.id.chat_bottom_view;
      ChatBottomView chatBottomView = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomView == null) {
        break missingId;
      }

      id = R.id.message_activity_list_view_container;
      LinearLayout messageActivityListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point; the cast throws ClassCastException if the
      // root is not the custom linear layout.
      return new FragmentChatBinding((MyLinearLayout) rootView, chatBottomView,
          messageActivityListViewContainer, messageListView);
    }
    // Turns the id of the view that was not found into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
