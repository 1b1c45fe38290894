/*
 * Binds a layout whose LinearLayout root has one required child, the app's RecordAudioView.
 * inflate builds the tree from R.layout.dialog_audio_video_layout and passes it to bind. bind
 * looks up record_audio_view and either returns a binding holding both views or throws a
 * NullPointerException naming the missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.basechat.widget.RecordAudioView;

/**
 * 录音弹框布局
 */

public final class DialogAudioVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id record_audio_view; a view of another type at that id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final RecordAudioView recordAudioView;

  private DialogAudioVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecordAudioView recordAudioView) {
    this.rootView = rootView;
    this.recordAudioView = recordAudioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_audio_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioVideoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required child, the only way out of this block other than returning is a
    // missing record_audio_view.
    missingId: {
      id = R.id.record_audio_view;
      RecordAudioView recordAudioView = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogAudioVideoLayoutBinding((LinearLayout) rootView, recordAudioView);
    }
    // id is always record_audio_view here, since that is the only lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
