/*
 * Binds activity_chat_history_record to typed fields: a RecyclerView, a SmartRefreshLayout and a
 * TopBar, plus the root LinearLayout. inflate inflates the layout and hands the root to bind. bind
 * looks up each child by id in turn and throws NullPointerException naming the first one that is
 * missing. The root appears twice, once through getRoot() and once as llParent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

/**
 * Binding for activity_chat_history_record. The root LinearLayout is exposed both through getRoot()
 * and as llParent.
 */
public final class ActivityChatHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind sets both from the one cast.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  private ActivityChatHistoryRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. Adding it to the parent
    // happens by hand below, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for llParent; the root itself is used. A root that is not a LinearLayout
      // therefore throws ClassCastException here, before any child is checked.
      LinearLayout llParent = (LinearLayout) rootView;

      // Lookups run in the order list, refresh layout, top bar, and id holds the one being checked
      // so the error can name it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityChatHistoryRecordBinding((LinearLayout) rootView, llParent, recyclerView,
          smartRefreshLayout, topBar);
    }
    // Reached only through break; getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
