/*
 * Wraps the activity_setting layout, exposing the root LinearLayout, five PersonalCustomView rows,
 * a TopBar and two AppCompatTextViews as final fields. inflate creates the view tree and forwards
 * it to bind; bind can also be called on an existing view. bind looks up each of the eight
 * children in a fixed order. It throws with the resource name of the first one it cannot find, so
 * a returned binding has every field set.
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

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.PersonalCustomView;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonalCustomView pvAboutXpy;

  @NonNull
  public final PersonalCustomView pvAccount;

  @NonNull
  public final PersonalCustomView pvAccountZx;

  @NonNull
  public final PersonalCustomView pvCheckLanguage;

  @NonNull
  public final PersonalCustomView pvDefaultMap;

  /**
   * Bound from R.id.topbar, not the top_bar id the sibling layouts use, so the layout must declare
   * this exact id.
   */
  @NonNull
  public final TopBar topbar;

  @NonNull
  public final AppCompatTextView tvDomain;

  @NonNull
  public final AppCompatTextView tvLogout;

  /**
   * Private, so every instance comes from bind after all eight children have been found.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalCustomView pvAboutXpy, @NonNull PersonalCustomView pvAccount,
      @NonNull PersonalCustomView pvAccountZx, @NonNull PersonalCustomView pvCheckLanguage,
      @NonNull PersonalCustomView pvDefaultMap, @NonNull TopBar topbar,
      @NonNull AppCompatTextView tvDomain, @NonNull AppCompatTextView tvLogout) {
    this.rootView = rootView;
    this.pvAboutXpy = pvAboutXpy;
    this.pvAccount = pvAccount;
    this.pvAccountZx = pvAccountZx;
    this.pvCheckLanguage = pvCheckLanguage;
    this.pvDefaultMap = pvDefaultMap;
    this.topbar = topbar;
    this.tvDomain = tvDomain;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must set getRoot() as content or add it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attach is forced to false. Attaching happens below
    // and fails if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing child's id available for
    // the exception message.
    missingId: {
      id = R.id.pv_about_xpy;
      PersonalCustomView pvAboutXpy = ViewBindings.findChildViewById(rootView, id);
      if (pvAboutXpy == null) {
        break missingId;
      }

      id = R.id.pv_account;
      PersonalCustomView pvAccount = ViewBindings.findChildViewById(rootView, id);
      if (pvAccount == null) {
        break missingId;
      }

      id = R.id.pv_account_zx;
      PersonalCustomView pvAccountZx = ViewBindings.findChildViewById(rootView, id);
      if (pvAccountZx == null) {
        break missingId;
      }

      id = R.id.pv_check_language;
      PersonalCustomView pvCheckLanguage = ViewBindings.findChildViewById(rootView, id);
      if (pvCheckLanguage == null) {
        break missingId;
      }

      id = R.id.pv_default_map;
      PersonalCustomView pvDefaultMap = ViewBindings.findChildViewById(rootView, id);
      if (pvDefaultMap == null) {
        break missingId;
      }

      // Checked after the five PersonalCustomView rows. If a row and the top bar are both absent,
      // the row's id is the one reported.
      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      AppCompatTextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new ActivitySettingBinding((LinearLayout) rootView, pvAboutXpy, pvAccount,
          pvAccountZx, pvCheckLanguage, pvDefaultMap, topbar, tvDomain, tvLogout);
    }
    // Only reachable through a break. For example, if tv_logout is the sole missing child, every
    // earlier lookup succeeds and the message names tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
