/*
 * Wraps the activity_video_msg_player layout, a LinearLayout root with one required MyVideoPlayer
 * child, in an immutable holder. Both inflate overloads funnel into bind, which finds that child
 * by ID and builds the object through the private constructor.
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

import cn.media.dy.MyVideoPlayer;

import com.teltavia.leadscloud.R;

public final class ActivityVideoMsgPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyVideoPlayer videoPlayer;

  private ActivityVideoMsgPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull MyVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMsgPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMsgPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand, so the returned root is always the layout's own
    // root; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_msg_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMsgPlayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // When the player is found, the method returns inside this block. A break leaves id as
    // R.id.videoPlayer for the error below.
    missingId: {
      id = R.id.videoPlayer;
      // The lookup result is assigned as a MyVideoPlayer, so a view of another class under this ID
      // throws ClassCastException instead of returning null.
      MyVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root has
      // another type.
      return new ActivityVideoMsgPlayerBinding((LinearLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
