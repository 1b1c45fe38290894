/*
 * Wraps the activity_select_recipient layout, exposing its root LinearLayout and seven child views
 * as final fields. An instance is obtained either from inflate, which builds the tree and forwards
 * its root to bind, or from bind on an existing view. bind requires every child to be present. It
 * checks them one by one and throws with the resource name of the first missing id, so a returned
 * binding never has a null field.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivitySelectRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvAddBz;

  @NonNull
  public final DrawableTextView tvSelectNumber;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Private, so construction happens only from bind after all seven lookups succeed.
   */
  private ActivitySelectRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cwFollowUpRecords, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llSearch, @NonNull TopBar topBar, @NonNull AppCompatTextView tvAddBz,
      @NonNull DrawableTextView tvSelectNumber, @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.flContent = flContent;
    this.llSearch = llSearch;
    this.topBar = topBar;
    this.tvAddBz = tvAddBz;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; nothing is added to a hierarchy until the caller does it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attach is forced to false; the manual addView
    // below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRecipientBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call. id is reassigned before
    // every lookup so the jump carries the offending id with it.
    missingId: {
      id = R.id.cw_follow_up_records;
      CardView cwFollowUpRecords = ViewBindings.findChildViewById(rootView, id);
      if (cwFollowUpRecords == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // ll_search is required here. Removing it from the layout makes bind throw rather than
      // leaving llSearch null.
      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_add_bz;
      AppCompatTextView tvAddBz = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBz == null) {
        break missingId;
      }

      id = R.id.tv_select_number;
      DrawableTextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type fails with
      // ClassCastException.
      return new ActivitySelectRecipientBinding((LinearLayout) rootView, cwFollowUpRecords,
          flContent, llSearch, topBar, tvAddBz, tvSelectNumber, tvSend);
    }
    // Converts the failing numeric id to its resource name for the exception text. With
    // cw_follow_up_records checked first, that name is reported whenever that view is absent,
    // whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
