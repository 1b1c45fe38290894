/*
 * Binds the upload-file item, a FrameLayout root holding a file container, an image frame, close,
 * record-image and tag icons, and name and size text views. inflate creates the view from its
 * layout and always finishes in bind. bind searches for the seven children in a fixed order and
 * builds the binding only if all of them exist, so any field read later is non-null. When a child
 * is absent, bind throws, naming the first one missing.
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

import com.teltavia.leadscloud.R;

public final class ItemEmailUploadFileViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout csFile;

  @NonNull
  public final FrameLayout flImage;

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

  private ItemEmailUploadFileViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout csFile, @NonNull FrameLayout flImage, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivRecordImage, @NonNull ImageView ivTag, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.csFile = csFile;
    this.flImage = flImage;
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

  @NonNull
  public static ItemEmailUploadFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailUploadFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_email_upload_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailUploadFileViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id at the failing child and skips the
    // rest.
    missingId: {
      // Lookup order sets the reported id: with iv_tag and tv_size both missing, the search stops
      // at iv_tag and the message names iv_tag.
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_record_image;
      // The found view is cast to AppCompatImageView on assignment, so a view of another class
      // under this id throws ClassCastException.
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

      // The root must be a FrameLayout, or the cast throws.
      return new ItemEmailUploadFileViewBinding((FrameLayout) rootView, csFile, flImage, ivClose,
          ivRecordImage, ivTag, tvName, tvSize);
    }
    // getResourceName expands the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
