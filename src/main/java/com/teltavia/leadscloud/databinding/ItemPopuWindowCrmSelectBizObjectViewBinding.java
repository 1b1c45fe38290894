/*
 * Binds item_popu_window_crm_select_biz_object_view, whose root is a ConstraintLayout, to its head
 * image, its name and description text views, and to the root itself as csItemParent. Callers
 * either inflate through the overloads, which create the tree and then call bind, or call bind on
 * a view they already have. bind resolves the children in a fixed order and throws, naming the
 * first missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemPopuWindowCrmSelectBizObjectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root ConstraintLayout under a second name, the same object getRoot returns, not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout csItemParent;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemPopuWindowCrmSelectBizObjectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csItemParent, @NonNull AppCompatImageView ivHead,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.csItemParent = csItemParent;
    this.ivHead = ivHead;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopuWindowCrmSelectBizObjectViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopuWindowCrmSelectBizObjectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The explicit addView below attaches the view, so
    // a null parent together with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_popu_window_crm_select_biz_object_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopuWindowCrmSelectBizObjectViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records the current lookup, so breaking out leaves it at the first missing child. For
    // example, if iv_head and tv_desc resolve but tv_name does not, the exception names tv_name.
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout csItemParent = (ConstraintLayout) rootView;

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPopuWindowCrmSelectBizObjectViewBinding((ConstraintLayout) rootView,
          csItemParent, ivHead, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
