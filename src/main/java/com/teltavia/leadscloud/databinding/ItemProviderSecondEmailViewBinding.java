/*
 * Binds item_provider_second_email_view, a LinearLayout row, to a tag icon, a title, and a
 * message-count text view, and exposes the root again as llSecondParent. The inflate overloads
 * create the tree and hand it to bind. bind checks the three children in the order iv_tag, title,
 * tv_message_count, and throws at the first absent one, reporting its resource name.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemProviderSecondEmailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTag;

  /**
   * bind fills this with the root view itself, not a separate child.
   */
  @NonNull
  public final LinearLayout llSecondParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  private ItemProviderSecondEmailViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTag, @NonNull LinearLayout llSecondParent, @NonNull TextView title,
      @NonNull AppCompatTextView tvMessageCount) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.llSecondParent = llSecondParent;
    this.title = title;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderSecondEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderSecondEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The manual addView below needs it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_provider_second_email_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderSecondEmailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the lookup that failed. For example, if iv_tag and title resolve but
    // tv_message_count does not, the message names tv_message_count.
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The root is taken directly with no null check. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llSecondParent = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      AppCompatTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      return new ItemProviderSecondEmailViewBinding((LinearLayout) rootView, ivTag, llSecondParent,
          title, tvMessageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
