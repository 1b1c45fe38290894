/*
 * Binds a chat-reminder layout whose LinearLayout root holds an arrow image, two inner
 * LinearLayouts, two texts and a plain online-marker view. The inflate overloads create the tree
 * and then call bind. Bind checks six ids in a fixed order and stops at the first that is missing,
 * so a binding only exists when all six children are present. The fields are final and point into
 * the one tree returned by getRoot().
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ViewWorkBenchChatRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArray;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOnlineStatus;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewOnline;

  private ViewWorkBenchChatRemindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArray,
      @NonNull LinearLayout llChat, @NonNull LinearLayout llPop, @NonNull TextView tvCount,
      @NonNull TextView tvOnlineStatus, @NonNull View viewOnline) {
    this.rootView = rootView;
    this.ivArray = ivArray;
    this.llChat = llChat;
    this.llPop = llPop;
    this.tvCount = tvCount;
    this.tvOnlineStatus = tvOnlineStatus;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkBenchChatRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkBenchChatRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater just for layout params; attaching happens in the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_work_bench_chat_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkBenchChatRemindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set.
    int id;
    missingId: {
      // The order is iv_array, ll_chat, ll_pop, tv_count, tv_online_status, view_online. If ll_pop
      // and tv_count are both absent, only ll_pop is reported.
      id = R.id.iv_array;
      ImageView ivArray = ViewBindings.findChildViewById(rootView, id);
      if (ivArray == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.view_online;
      View viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // All six lookups succeeded before this point, and the root cast is the last step that can
      // still fail.
      return new ViewWorkBenchChatRemindBinding((LinearLayout) rootView, ivArray, llChat, llPop,
          tvCount, tvOnlineStatus, viewOnline);
    }
    // Builds the message from the id left by the break, giving the resource name of the first
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
