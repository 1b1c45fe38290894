/*
 * Maps the item_words_technique_replay_view layout onto typed fields: its LinearLayout root, two
 * AppCompatImageViews and a TextView. Callers inflate or bind an existing view; bind checks each
 * required id in order and either constructs the binding or throws a NullPointerException carrying
 * the first missing view's resource name.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemWordsTechniqueReplayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPull;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemWordsTechniqueReplayViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPull, @NonNull AppCompatImageView ivSelect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPull = ivPull;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsTechniqueReplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so adding the root to the screen is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsTechniqueReplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held at false so the inflater returns the new root for bind. Attaching
    // then happens by hand below, where a null parent with attachToParent true would fail.
    View root = inflater.inflate(R.layout.item_words_technique_replay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsTechniqueReplayViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to that view's id, so when a null result breaks out, id
    // identifies the view that failed. Example: if only tv_title is missing, both image lookups
    // pass and the message names tv_title.
    missingId: {
      id = R.id.iv_pull;
      AppCompatImageView ivPull = ViewBindings.findChildViewById(rootView, id);
      if (ivPull == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the root element is a LinearLayout; otherwise this cast throws ClassCastException.
      return new ItemWordsTechniqueReplayViewBinding((LinearLayout) rootView, ivPull, ivSelect,
          tvTitle);
    }
    // Only reachable through a break; the message carries the readable package:type/entry name
    // rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
