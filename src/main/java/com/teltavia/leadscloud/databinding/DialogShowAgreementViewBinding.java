/*
 * Binds the dialog_show_agreement_view layout, exposing two buttons, a TopBar and a content
 * TextView alongside the LinearLayout root. inflate builds the tree and passes it to bind, which
 * checks the four children in order. bind builds the holder only if every child is found;
 * otherwise it throws with the first absent ID. The holder keeps no other state, so callers read
 * its final fields directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class DialogShowAgreementViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnNoagreen;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvContent;

  private DialogShowAgreementViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnNoagreen,
      @NonNull TopBar topBar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnNoagreen = btnNoagreen;
    this.topBar = topBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_show_agreement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowAgreementViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_noagreen;
      AppCompatButton btnNoagreen = ViewBindings.findChildViewById(rootView, id);
      if (btnNoagreen == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The generic lookup takes its type, TopBar, from the assignment. A view with this ID but of
      // another class therefore fails with ClassCastException rather than a missing-view error.
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogShowAgreementViewBinding((LinearLayout) rootView, btnLogin, btnNoagreen,
          topBar, tvContent);
    }
    // This line is reached only through a break, so id holds the first ID that was not found. If
    // btn_login is present but btn_noagreen is not, the message names btn_noagreen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
