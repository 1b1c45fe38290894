/*
 * Binds item_provider_first_email_view, a LinearLayout row, to an arrow icon, a tag icon, a title,
 * and a message-count text view, with the root exposed again as llFirstParent. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves the four children in a
 * fixed order and throws, naming the first missing id, so a binding only exists when every
 * required view is present.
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

public final class ItemProviderFirstEmailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTag;

  /**
   * The root itself, assigned in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llFirstParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  private ItemProviderFirstEmailViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivTag, @NonNull LinearLayout llFirstParent,
      @NonNull TextView title, @NonNull AppCompatTextView tvMessageCount) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTag = ivTag;
    this.llFirstParent = llFirstParent;
    this.title = title;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderFirstEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderFirstEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params without
    // attaching. The addView below attaches instead and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_provider_first_email_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderFirstEmailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so the failure message names the first missing view in the
    // order iv_arrow, iv_tag, title, tv_message_count. For example, with iv_arrow present and
    // iv_tag absent, the exception names iv_tag and the later views are not checked.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llFirstParent = (LinearLayout) rootView;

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

      return new ItemProviderFirstEmailViewBinding((LinearLayout) rootView, ivArrow, ivTag,
          llFirstParent, title, tvMessageCount);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
