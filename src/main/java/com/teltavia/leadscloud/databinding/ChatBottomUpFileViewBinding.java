/*
 * Wraps the chat_bottom_up_file_view layout: a root LinearLayout with a RecyclerView, a
 * NestedScrollView and two TextViews. bind takes the root as llParent, then looks up four children
 * in a fixed order, and either returns a binding with every field set or throws, naming the first
 * id not found. Its ids recycler_view, scrollView and tv_file_num match those bound by
 * ChatBottomSendFileViewBinding; tv_send_file is the one extra.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

/**
 * A view binding class for the {@code chat_bottom_up_file_view.xml} layout.
 */
public final class ChatBottomUpFileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias of the root, so llParent == getRoot() always holds.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvFileNum;

  /**
   * Looked up last, so it is only checked once the other three children exist.
   */
  @NonNull
  public final TextView tvSendFile;

  private ChatBottomUpFileViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvFileNum,
      @NonNull TextView tvSendFile) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvFileNum = tvFileNum;
    this.tvSendFile = tvSendFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomUpFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomUpFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_bottom_up_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomUpFileViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // No lookup here: the root itself becomes llParent, and a root that is not a LinearLayout
      // throws ClassCastException before any child is searched.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      // Example: a layout lacking only tv_send_file passes the first three checks, leaves id at
      // tv_send_file and reaches the throw below.
      id = R.id.tv_send_file;
      TextView tvSendFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFile == null) {
        break missingId;
      }

      return new ChatBottomUpFileViewBinding((LinearLayout) rootView, llParent, recyclerView,
          scrollView, tvFileNum, tvSendFile);
    }
    // getResourceName maps id to its full package:type/entry name; the exception is a
    // NullPointerException, as in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
