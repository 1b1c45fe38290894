/*
 * Holds the two text views of a FrameLayout-rooted layout, an AppCompatTextView and a TextView;
 * inflate creates the tree and bind resolves both ids, returning the holder or throwing on the
 * first one absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class LayoutTabChatMsgCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  @NonNull
  public final TextView tvText;

  private LayoutTabChatMsgCountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvMessageCount, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvMessageCount = tvMessageCount;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * tv_message_count is checked before tv_text, so when both are absent the message names
   * tv_message_count; the root is cast to FrameLayout only after both lookups succeed.
   */
  @NonNull
  public static LayoutTabChatMsgCountBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tv_message_count;
      AppCompatTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which matches the @NonNull fields the
      // constructor fills.
      return new LayoutTabChatMsgCountBinding((FrameLayout) rootView, tvMessageCount, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutTabChatMsgCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabChatMsgCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while bind
    // still gets the layout root; the manual addView performs the attach when it is requested.
    View root = inflater.inflate(R.layout.layout_tab_chat_msg_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
