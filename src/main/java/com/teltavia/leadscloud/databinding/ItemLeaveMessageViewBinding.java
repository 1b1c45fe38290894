/*
 * Wraps item_leave_message_view, a ConstraintLayout entry holding code, name, time, status and
 * page-message texts, a nested RecyclerView and a bottom divider. Both inflate overloads hand the
 * new root to bind. bind resolves seven children in a fixed order and throws on the first one it
 * cannot find. The root's type is checked only by the cast in the final constructor call. The
 * binding sets no adapter or layout manager on the nested list.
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

public final class ItemLeaveMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Exposed unconfigured: a caller has to attach a layout manager and an adapter before this list
   * shows any rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * tv_page_leave_message and tv_status must be declared as DrawableTextView in the layout, or
   * their assignments in bind throw ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvPageLeaveMessage;

  @NonNull
  public final DrawableTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemLeaveMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvName,
      @NonNull DrawableTextView tvPageLeaveMessage, @NonNull DrawableTextView tvStatus,
      @NonNull AppCompatTextView tvTime) {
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
  public static ItemLeaveMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leave_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveMessageViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // No field aliases the root here, so bind starts directly with child lookups.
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

      // The root's type is checked only here, after all seven lookups succeed; a root that is not
      // a ConstraintLayout but has every child present fails with ClassCastException at this
      // point.
      return new ItemLeaveMessageViewBinding((ConstraintLayout) rootView, bottomLine, recyclerView,
          tvCode, tvName, tvPageLeaveMessage, tvStatus, tvTime);
    }
    // The message uses whichever id was assigned last before the break. For example, if the first
    // five views were found and tv_status was not, the message names tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
