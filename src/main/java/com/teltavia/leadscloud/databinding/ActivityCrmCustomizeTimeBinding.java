/*
 * Holds the views of the activity_crm_customize_time layout as typed, non-null fields: a TopBar,
 * the start and end time texts, and the tv_ok and tv_reset views. Both inflate overloads lead into
 * bind. bind looks up each child by id and either builds the holder or throws, naming the first id
 * it could not find. Callers read the fields only after one of the static factories returns.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityCrmCustomizeTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * against null.
   */
  private ActivityCrmCustomizeTimeBinding(@NonNull LinearLayout rootView, @NonNull TopBar topBar,
      @NonNull TextView tvEndTime, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvReset, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvEndTime = tvEndTime;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so LayoutInflater returns the layout's own root rather
    // than parent. parent is still used to build matching layout params. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_crm_customize_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmCustomizeTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // If tv_ok is absent, top_bar and tv_end_time pass, id becomes R.id.tv_ok and the exception
    // reports that id.
    missingId: {
      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCrmCustomizeTimeBinding((LinearLayout) rootView, topBar, tvEndTime, tvOk,
          tvReset, tvStartTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
