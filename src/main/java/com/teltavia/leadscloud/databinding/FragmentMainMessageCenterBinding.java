/*
 * Gives typed access to the eight required child views of the fragment_main_message_center layout,
 * whose root is a LinearLayout; they include a SmartRefreshLayout, a SwipeRecyclerView and a
 * DrawableTextView. inflate creates the tree and defers to bind. bind looks up each id in the
 * order the fields are declared and returns a holder only if none is missing; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 消息中心
 */
public final class FragmentMainMessageCenterBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightAllRead;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperRecyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final DrawableTextView tvOnlySeeUnread;

  @NonNull
  public final TextView tvTitle;

  /**
   * All nine references are stored as given; the binding holds no other state.
   */
  private FragmentMainMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightAllRead, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llCompanyName, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SwipeRecyclerView swiperRecyclerView, @NonNull TextView tvAll,
      @NonNull DrawableTextView tvOnlySeeUnread, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRightAllRead = ivRightAllRead;
    this.llAll = llAll;
    this.llCompanyName = llCompanyName;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swiperRecyclerView = swiperRecyclerView;
    this.tvAll = tvAll;
    this.tvOnlySeeUnread = tvOnlySeeUnread;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent-based LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attaching happens at most once, through addView below.
    View root = inflater.inflate(R.layout.fragment_main_message_center, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMessageCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Eight lookups follow in field order. If ll_all and tv_title are both missing, the message
      // names ll_all, since it is reached first.
      id = R.id.iv_right_all_read;
      ImageView ivRightAllRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAllRead == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_company_name;
      LinearLayout llCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyName == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swiper_recycler_view;
      SwipeRecyclerView swiperRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swiperRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // tv_only_see_unread must resolve to a DrawableTextView. findChildViewById is generic, so a
      // different view class under this id fails as a ClassCastException at this assignment.
      id = R.id.tv_only_see_unread;
      DrawableTextView tvOnlySeeUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySeeUnread == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found, and rootView must itself be a LinearLayout
      // for the cast to succeed.
      return new FragmentMainMessageCenterBinding((LinearLayout) rootView, ivRightAllRead, llAll,
          llCompanyName, smartRefreshLayout, swiperRecyclerView, tvAll, tvOnlySeeUnread, tvTitle);
    }
    // A missing tv_only_see_unread gives "Missing required view with ID:
    // com.teltavia.leadscloud:id/tv_only_see_unread".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
