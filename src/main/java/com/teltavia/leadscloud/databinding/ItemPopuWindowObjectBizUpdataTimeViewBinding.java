/*
 * Binds item_popu_window_object_biz_updata_time_view, a LinearLayout row, to separate ascending
 * and descending select icons and a name text view, with the root exposed again as llItemParent.
 * The inflate overloads build the tree and call bind. bind checks iv_select_asc, then
 * iv_select_desc, then tv_name, and throws naming the first one that is absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemPopuWindowObjectBizUpdataTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelectAsc;

  @NonNull
  public final AppCompatImageView ivSelectDesc;

  /**
   * This is the root under another name, not a child view: bind passes the same LinearLayout here
   * and as rootView.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemPopuWindowObjectBizUpdataTimeViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelectAsc, @NonNull AppCompatImageView ivSelectDesc,
      @NonNull LinearLayout llItemParent, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivSelectAsc = ivSelectAsc;
    this.ivSelectDesc = ivSelectDesc;
    this.llItemParent = llItemParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopuWindowObjectBizUpdataTimeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopuWindowObjectBizUpdataTimeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the inflater can create fitting layout params, but attaching is
    // done by hand below. That step dereferences parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_popu_window_object_biz_updata_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopuWindowObjectBizUpdataTimeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each lookup, it still holds the failing id when the block breaks.
    // If both select icons are missing, only iv_select_asc is reported, since it is checked first.
    missingId: {
      id = R.id.iv_select_asc;
      AppCompatImageView ivSelectAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAsc == null) {
        break missingId;
      }

      id = R.id.iv_select_desc;
      AppCompatImageView ivSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDesc == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout, or it throws ClassCastException.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPopuWindowObjectBizUpdataTimeViewBinding((LinearLayout) rootView, ivSelectAsc,
          ivSelectDesc, llItemParent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
