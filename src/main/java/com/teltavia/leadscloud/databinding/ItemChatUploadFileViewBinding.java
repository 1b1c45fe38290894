/*
 * Gives typed access to the chat upload-file item: a progress circle, the file card and its image
 * frames, the close and tag icons, and the name and size labels. Both inflate overloads end in
 * bind, and a caller holding an already inflated root can call bind directly. bind looks up each
 * child by id in a fixed order and builds the holder only when all nine are found. Otherwise it
 * throws, naming the first id that failed. The root must be a FrameLayout, because bind casts it.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleProgressbar;
import com.teltavia.leadscloud.R;

public final class ItemChatUploadFileViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressbar circleProgress;

  @NonNull
  public final ConstraintLayout csFile;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flProgressBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRecordImage;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so bind is the only way in, and bind never passes a null view.
   */
  private ItemChatUploadFileViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressbar circleProgress, @NonNull ConstraintLayout csFile,
      @NonNull FrameLayout flImage, @NonNull FrameLayout flProgressBg, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivRecordImage, @NonNull ImageView ivTag,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.csFile = csFile;
    this.flImage = flImage;
    this.flProgressBg = flProgressBg;
    this.ivClose = ivClose;
    this.ivRecordImage = ivRecordImage;
    this.ivTag = ivTag;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params generated by a container, so whoever adds it
   * later must supply them.
   */
  @NonNull
  public static ItemChatUploadFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUploadFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent build layout params from
    // the root's layout attributes without adding the view yet.
    View root = inflater.inflate(R.layout.item_chat_upload_file_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so a break leaves the failing id there for the
   * message below.
   */
  @NonNull
  public static ItemChatUploadFileViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The throw below is reached only through a break out of this block; a run that finds every
    // view returns from inside it.
    missingId: {
      id = R.id.circle_progress;
      // ViewBindings.findChildViewById searches only below rootView and returns null rather than
      // throwing when nothing matches.
      CircleProgressbar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.cs_file;
      ConstraintLayout csFile = ViewBindings.findChildViewById(rootView, id);
      if (csFile == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.fl_progress_bg;
      FrameLayout flProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_record_image;
      AppCompatImageView ivRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after every
      // child was found.
      return new ItemChatUploadFileViewBinding((FrameLayout) rootView, circleProgress, csFile,
          flImage, flProgressBg, ivClose, ivRecordImage, ivTag, tvName, tvSize);
    }
    // getResourceName turns the int id into its full resource name in package:id/entry form, so a
    // missing tv_size is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
