/*
 * Binds the email_bottom_operation_view layout: a LinearLayout root holding three TextViews.
 * inflate defers to bind, which takes the root itself as llTopParentSecond, then looks up the
 * three TextViews in order and throws NullPointerException naming the first missing id. rootView
 * and llTopParentSecond end up referring to the same LinearLayout.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class EmailBottomOperationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view object as rootView, offered as a public field so callers can reach the root
   * under this name.
   */
  @NonNull
  public final LinearLayout llTopParentSecond;

  @NonNull
  public final TextView tvBottomEmailDelete;

  @NonNull
  public final TextView tvBottomEmailMove;

  @NonNull
  public final TextView tvBottomEmailTag;

  private EmailBottomOperationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTopParentSecond, @NonNull TextView tvBottomEmailDelete,
      @NonNull TextView tvBottomEmailMove, @NonNull TextView tvBottomEmailTag) {
    this.rootView = rootView;
    this.llTopParentSecond = llTopParentSecond;
    this.tvBottomEmailDelete = tvBottomEmailDelete;
    this.tvBottomEmailMove = tvBottomEmailMove;
    this.tvBottomEmailTag = tvBottomEmailTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBottomOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBottomOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root, not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.email_bottom_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBottomOperationViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used without a lookup, so it can never trigger the missing-id path; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llTopParentSecond = (LinearLayout) rootView;

      // id is first assigned here, and every break follows an assignment, so the name lookup after
      // the block always receives an id that was looked up.
      id = R.id.tv_bottom_email_delete;
      TextView tvBottomEmailDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEmailDelete == null) {
        break missingId;
      }

      id = R.id.tv_bottom_email_move;
      TextView tvBottomEmailMove = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEmailMove == null) {
        break missingId;
      }

      id = R.id.tv_bottom_email_tag;
      TextView tvBottomEmailTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEmailTag == null) {
        break missingId;
      }

      return new EmailBottomOperationViewBinding((LinearLayout) rootView, llTopParentSecond,
          tvBottomEmailDelete, tvBottomEmailMove, tvBottomEmailTag);
    }
    // For example, if only tv_bottom_email_move is missing, the delete check passes, id holds
    // R.id.tv_bottom_email_move, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
