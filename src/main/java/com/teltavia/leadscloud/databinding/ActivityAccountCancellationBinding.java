/*
 * Binding for the activity_account_cancellation layout. It holds the root LinearLayout plus five
 * required children: a button, a select icon, its container, the top bar and a text view. inflate
 * loads the layout and delegates to bind. bind resolves the children in a fixed order and fails
 * fast with a NullPointerException naming the first id it cannot find.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityAccountCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvUserXy;

  /**
   * Private constructor. bind is the only way in, and it passes only non-null views.
   */
  private ActivityAccountCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout llSelect, @NonNull TopBar topBar, @NonNull TextView tvUserXy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.topBar = topBar;
    this.tvUserXy = tvUserXy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root handed over at construction, used as the content view.
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only when attachToParent is true. A null parent in
    // that case fails at addView.
    View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup that returns null leaves its id in id and jumps past the block. Finding all
    // five returns early, so the throw below is reached only on a miss.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      // A LinearLayout found by id under the root, distinct from the root LinearLayout itself.
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_user_xy;
      TextView tvUserXy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserXy == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout. Otherwise the cast throws
      // ClassCastException.
      return new ActivityAccountCancellationBinding((LinearLayout) rootView, btnLogin, ivSelect,
          llSelect, topBar, tvUserXy);
    }
    // getResourceName yields a package:id/name string, such as
    // "com.teltavia.leadscloud:id/ll_select", for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in check order is named. The later ones are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
