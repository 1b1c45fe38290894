/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, found at
 * email_select_recycler_view. inflate builds the tree from R.layout.dialog_base_bottom_select_view
 * and passes its root to bind. bind either returns a binding with the root and the list, or throws
 * a NullPointerException naming the id when the list is not found.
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

/**
 * 底部平铺弹框，包含列表选择
 */

public final class DialogBaseBottomSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List view looked up by id; the view at email_select_recycler_view must be a RecyclerView or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView emailSelectRecyclerView;

  private DialogBaseBottomSelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emailSelectRecyclerView) {
    this.rootView = rootView;
    this.emailSelectRecyclerView = emailSelectRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below and happens only on request; that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_base_bottom_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBottomSelectViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single lookup, so a break here always means email_select_recycler_view is missing.
    missingId: {
      id = R.id.email_select_recycler_view;
      RecyclerView emailSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emailSelectRecyclerView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout.
      return new DialogBaseBottomSelectViewBinding((LinearLayout) rootView,
          emailSelectRecyclerView);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
