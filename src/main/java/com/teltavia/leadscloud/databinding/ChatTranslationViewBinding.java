/*
 * Binds a layout whose LinearLayout root holds one RecyclerView. inflate builds the tree from
 * R.layout.chat_translation_view and passes its root to bind. bind keeps that root both as
 * rootView and as lyEmotion and looks up recycler_view. If that child is absent, bind throws a
 * NullPointerException naming its id instead of returning.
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
 * 聊天翻译布局
 */

public final class ChatTranslationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyEmotion;

  @NonNull
  public final RecyclerView recyclerView;

  private ChatTranslationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyEmotion, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // Same object as rootView, since bind passes the root for both.
    this.lyEmotion = lyEmotion;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTranslationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTranslationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is attached below only when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_translation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTranslationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it must be a LinearLayout. No break can happen
      // before id is assigned, so id is always set when the throw is reached.
      LinearLayout lyEmotion = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ChatTranslationViewBinding((LinearLayout) rootView, lyEmotion, recyclerView);
    }
    // Only reached when recycler_view is missing, so missingId names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
