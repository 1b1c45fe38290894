/*
 * Holds typed references to the four required child views of
 * R.layout.activity_email_internal_forwarding, whose root is a LinearLayout. inflate inflates that
 * layout without letting the inflater attach it and hands the root to bind. bind looks up each ID
 * in turn and throws a NullPointerException naming the first missing one, so a constructed binding
 * always has every field set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.teltavia.leadscloud.email.view.CreateEmailPublicView;

public final class ActivityEmailInternalForwardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText appEtInput;

  @NonNull
  public final CreateEmailPublicView cevRecipient;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvTextNumber;

  /**
   * Private so instances come only from bind. The argument order must match the call there.
   */
  private ActivityEmailInternalForwardingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText appEtInput, @NonNull CreateEmailPublicView cevRecipient,
      @NonNull TopBar topBar, @NonNull AppCompatTextView tvTextNumber) {
    this.rootView = rootView;
    this.appEtInput = appEtInput;
    this.cevRecipient = cevRecipient;
    this.topBar = topBar;
    this.tvTextNumber = tvTextNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailInternalForwardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailInternalForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the returned view is the layout root that bind needs. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_email_internal_forwarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailInternalForwardingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order app_et_input, cev_recipient, top_bar, tv_text_number. If only
    // top_bar is missing, id holds R.id.top_bar when the block is left, and tv_text_number is
    // never searched.
    missingId: {
      id = R.id.app_et_input;
      AppCompatEditText appEtInput = ViewBindings.findChildViewById(rootView, id);
      if (appEtInput == null) {
        break missingId;
      }

      id = R.id.cev_recipient;
      CreateEmailPublicView cevRecipient = ViewBindings.findChildViewById(rootView, id);
      if (cevRecipient == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      AppCompatTextView tvTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even after all four lookups succeed.
      return new ActivityEmailInternalForwardingBinding((LinearLayout) rootView, appEtInput,
          cevRecipient, topBar, tvTextNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
