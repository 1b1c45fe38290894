/*
 * Binds the Facebook leads list item, a ConstraintLayout root with a plain bottom line view, a
 * RecyclerView, and several text views: AppCompatTextViews for code, name and time, and
 * DrawableTextViews for status and the page message. inflate builds the view and always hands it
 * to bind. bind checks each of the seven children in a fixed order and constructs the binding only
 * when all are present. When a child is absent, bind throws, naming the first one missing.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemFacebookLeadsListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under bottom_line satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final DrawableTextView tvPageLeaveMessage;

  @NonNull
  public final DrawableTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemFacebookLeadsListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvName, @NonNull DrawableTextView tvPageLeaveMessage,
      @NonNull DrawableTextView tvStatus, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.recyclerView = recyclerView;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvPageLeaveMessage = tvPageLeaveMessage;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacebookLeadsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacebookLeadsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done by the inflater; addView does it, so a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.item_facebook_leads_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacebookLeadsListViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order; a break leaves id at the first child not found, and the
    // later lookups do not run.
    missingId: {
      // If bottom_line is missing, the message names bottom_line even when other children are
      // absent too.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_page_leave_message;
      // DrawableTextView comes from an external widget library; a view under this id of another
      // class throws ClassCastException on assignment.
      DrawableTextView tvPageLeaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLeaveMessage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      DrawableTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemFacebookLeadsListViewBinding((ConstraintLayout) rootView, bottomLine,
          recyclerView, tvCode, tvName, tvPageLeaveMessage, tvStatus, tvTime);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
