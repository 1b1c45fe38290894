/*
 * Binds the rich-text tool item, a FrameLayout root that contains an AppCompatImageView and an
 * EmailIconView, and exposes both through final fields. inflate builds the view from its layout
 * and passes it to bind. bind finds each child under the root and throws, naming the missing id,
 * when one is absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailIconView;

public final class ItemEmailRichTextToolsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmailIcon;

  @NonNull
  public final EmailIconView ivIconColor;

  private ItemEmailRichTextToolsViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivEmailIcon, @NonNull EmailIconView ivIconColor) {
    this.rootView = rootView;
    this.ivEmailIcon = ivEmailIcon;
    this.ivIconColor = ivIconColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailRichTextToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailRichTextToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.item_email_rich_text_tools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailRichTextToolsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When iv_email_icon is missing, the search stops here and iv_icon_color is not checked.
      id = R.id.iv_email_icon;
      AppCompatImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_color;
      // The result is cast to EmailIconView on assignment, so a view with this id of another class
      // throws ClassCastException.
      EmailIconView ivIconColor = ViewBindings.findChildViewById(rootView, id);
      if (ivIconColor == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new ItemEmailRichTextToolsViewBinding((FrameLayout) rootView, ivEmailIcon, ivIconColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
