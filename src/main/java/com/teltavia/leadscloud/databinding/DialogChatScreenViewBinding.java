/*
 * Gives typed access to the dialog_chat_screen_view layout: a LinearLayout root holding a
 * DrawableTextView, a FrameLayout, an image view, a RecyclerView and three text views. Every field
 * is final and set once by the private constructor. inflate always hands the new root to bind.
 * bind checks the seven children by id in field order and builds the binding only if none is
 * missing.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class DialogChatScreenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view with id dtv_empty_msg is not a DrawableTextView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final DrawableTextView dtvEmptyMsg;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTopTitleTwo;

  /**
   * Private. bind is its only caller and passes views it has already checked are non-null.
   */
  private DialogChatScreenViewBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvEmptyMsg, @NonNull FrameLayout flEmpty,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTopLeft, @NonNull TextView tvTopTitle, @NonNull TextView tvTopTitleTwo) {
    this.rootView = rootView;
    this.dtvEmptyMsg = dtvEmptyMsg;
    this.flEmpty = flEmpty;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTopLeft = tvTopLeft;
    this.tvTopTitle = tvTopTitle;
    this.tvTopTitleTwo = tvTopTitleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater build layout params for parent
    // without adding the root. addView does that next only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_chat_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatScreenViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a missing view leaves the block with its id.
    // Example: with dtv_empty_msg and fl_empty present but iv_close absent, id is R.id.iv_close
    // and the four later lookups are skipped.
    int id;
    missingId: {
      id = R.id.dtv_empty_msg;
      DrawableTextView dtvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (dtvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      TextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title_two;
      TextView tvTopTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitleTwo == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new DialogChatScreenViewBinding((LinearLayout) rootView, dtvEmptyMsg, flEmpty, ivClose,
          recyclerView, tvTopLeft, tvTopTitle, tvTopTitleTwo);
    }
    // The resource name, such as "com.teltavia.leadscloud:id/fl_empty", makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
