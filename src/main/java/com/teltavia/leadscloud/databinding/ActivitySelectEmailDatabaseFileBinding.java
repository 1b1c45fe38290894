/*
 * Wraps the activity_select_email_database_file layout in a holder that exposes its root
 * LinearLayout and five child views as final fields. Callers get an instance in one of two ways:
 * inflate builds the view tree and passes its root to bind, or bind is called directly on a view
 * that is already inflated. bind looks up each required child by id. If any lookup returns null,
 * it throws with that id's resource name, so a returned object has every field set.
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

public final class ActivitySelectEmailDatabaseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cwFollowUpRecords;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final DrawableTextView tvSelectNumber;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private ActivitySelectEmailDatabaseFileBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cwFollowUpRecords, @NonNull FrameLayout flContent,
      @NonNull TopBar topBar, @NonNull DrawableTextView tvSelectNumber,
      @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.cwFollowUpRecords = cwFollowUpRecords;
    this.flContent = flContent;
    this.topBar = topBar;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEmailDatabaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEmailDatabaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent's layout
    // params without attaching. The attach is done by hand below, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_email_database_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEmailDatabaseFileBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. Only the first missing child, in this order, is reported.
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

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySelectEmailDatabaseFileBinding((LinearLayout) rootView, cwFollowUpRecords,
          flContent, topBar, tvSelectNumber, tvSend);
    }
    // Reached only through a break. The numeric id becomes its full resource name, so a missing
    // tv_send is reported by a name ending in id/tv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
