/*
 * Inflates the dialog_up_date layout, or wraps an existing one, whose root is a FrameLayout, and
 * exposes six text views from it. Two are AppCompatTextView and four are TextView. Both inflate
 * overloads route through bind. bind resolves each id in turn and either returns a binding with
 * all six references set or throws naming the first missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class DialogUpDateBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout root must be one, or binding throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as AppCompatTextView, like tvOk. The lookup is generic, so a plain TextView with this
   * id would fail with ClassCastException at assignment rather than return null.
   */
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvFindNewVersion;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private. Only bind creates instances, once all six children are known to be non-null.
   */
  private DialogUpDateBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvFindNewVersion, @NonNull TextView tvMsg, @NonNull AppCompatTextView tvOk,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFindNewVersion = tvFindNewVersion;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the FrameLayout is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so inflate returns the FrameLayout root, which bind can cast. A
    // supplied parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_up_date, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpDateBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set for the error below.
    int id;
    // Searched in the order tv_cancel, tv_find_new_version, tv_msg, tv_ok, tv_title, tv_version.
    // For example, if tv_msg is absent, id holds R.id.tv_msg when the block exits, and the last
    // three are not looked up.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_find_new_version;
      TextView tvFindNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFindNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view.
      return new DialogUpDateBinding((FrameLayout) rootView, tvCancel, tvFindNewVersion, tvMsg,
          tvOk, tvTitle, tvVersion);
    }
    // Resolves the failing id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
