/*
 * Binds a row of three DrawableTextView children under a LinearLayout root, giving callers typed,
 * final references to them. The inflate overloads only create the view tree and hand it to bind.
 * Bind looks up each child id in turn and builds the binding only if all three are found.
 * Otherwise it throws with the name of the first id that came back null.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ViewWhatsappCustomerServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvSession;

  @NonNull
  public final DrawableTextView dtvTemplateMsg;

  @NonNull
  public final DrawableTextView dtvTime;

  private ViewWhatsappCustomerServerBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvSession, @NonNull DrawableTextView dtvTemplateMsg,
      @NonNull DrawableTextView dtvTime) {
    this.rootView = rootView;
    this.dtvSession = dtvSession;
    this.dtvTemplateMsg = dtvTemplateMsg;
    this.dtvTime = dtvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatsappCustomerServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatsappCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root separate, so bind always receives the layout root
    // itself rather than the parent. The parent is added afterwards, and only when requested.
    View root = inflater.inflate(R.layout.view_whatsapp_customer_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsappCustomerServerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set.
    int id;
    missingId: {
      // The id is written before each lookup so that the break below leaves the failing id in
      // place for the error message.
      id = R.id.dtv_session;
      DrawableTextView dtvSession = ViewBindings.findChildViewById(rootView, id);
      if (dtvSession == null) {
        break missingId;
      }

      id = R.id.dtv_template_msg;
      DrawableTextView dtvTemplateMsg = ViewBindings.findChildViewById(rootView, id);
      if (dtvTemplateMsg == null) {
        break missingId;
      }

      id = R.id.dtv_time;
      DrawableTextView dtvTime = ViewBindings.findChildViewById(rootView, id);
      if (dtvTime == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new ViewWhatsappCustomerServerBinding((LinearLayout) rootView, dtvSession,
          dtvTemplateMsg, dtvTime);
    }
    // If dtv_time alone is missing, id equals R.id.dtv_time and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
