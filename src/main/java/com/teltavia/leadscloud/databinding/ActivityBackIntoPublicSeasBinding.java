/*
 * Ties the back-into-public-seas layout to typed references for its LinearLayout root and four
 * children: a CrmTeamMemberPublicView, a ClearEditText, a top bar and an AppCompatTextView. Both
 * inflate overloads end in bind. Bind finds each child by id in a fixed order and builds the
 * object only when none is missing; otherwise it throws with the first missing resource name.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.teltavia.leadscloud.crm.view.CrmTeamMemberPublicView;

public final class ActivityBackIntoPublicSeasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CrmTeamMemberPublicView cevReturn;

  @NonNull
  public final ClearEditText etInputReason;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvTextNumber;

  private ActivityBackIntoPublicSeasBinding(@NonNull LinearLayout rootView,
      @NonNull CrmTeamMemberPublicView cevReturn, @NonNull ClearEditText etInputReason,
      @NonNull TopBar topBar, @NonNull AppCompatTextView tvTextNumber) {
    this.rootView = rootView;
    this.cevReturn = cevReturn;
    this.etInputReason = etInputReason;
    this.topBar = topBar;
    this.tvTextNumber = tvTextNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackIntoPublicSeasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackIntoPublicSeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true, the explicit
    // addView below is the single attach, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_back_into_public_seas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackIntoPublicSeasBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      // This lookup runs first, so if cev_return is absent the message names it, whichever other
      // views are also missing.
      id = R.id.cev_return;
      CrmTeamMemberPublicView cevReturn = ViewBindings.findChildViewById(rootView, id);
      if (cevReturn == null) {
        break missingId;
      }

      id = R.id.et_input_reason;
      ClearEditText etInputReason = ViewBindings.findChildViewById(rootView, id);
      if (etInputReason == null) {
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

      // The root is cast rather than looked up; a root that is not a LinearLayout raises
      // ClassCastException here.
      return new ActivityBackIntoPublicSeasBinding((LinearLayout) rootView, cevReturn,
          etInputReason, topBar, tvTextNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
