/*
 * Wraps the mailbox navigation layout as a view binding. inflate builds the view tree from
 * R.layout.view_main_email_navigation_layout and passes its root to bind, which looks up ten
 * required children by id. bind stores those children in public final fields alongside the
 * FrameLayout root. Callers either inflate a fresh tree or call bind on a tree already inflated
 * from this layout, then reach children through the fields instead of repeated lookups. Every
 * field is set once in the private constructor, and none can be null, because bind throws before
 * constructing if any child is absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailBoxListView;

/**
 * 邮箱
 */
@SuppressWarnings("CanBeFinal")
public final class ViewMainEmailNavigationLayoutBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView circlePic;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final EmailBoxListView emailListView;

  @NonNull
  public final RecyclerView emailNavigationRecyclerview;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelectEmail;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewMainEmailNavigationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView circlePic, @NonNull ConsecutiveScrollerLayout consecutiveLayout,
      @NonNull EmailBoxListView emailListView, @NonNull RecyclerView emailNavigationRecyclerview,
      @NonNull ImageView ivClosed, @NonNull ImageView ivEnter, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSelectEmail, @NonNull TextView tvCompanyName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.circlePic = circlePic;
    this.consecutiveLayout = consecutiveLayout;
    this.emailListView = emailListView;
    this.emailNavigationRecyclerview = emailNavigationRecyclerview;
    this.ivClosed = ivClosed;
    this.ivEnter = ivEnter;
    this.llParent = llParent;
    this.llSelectEmail = llSelectEmail;
    this.tvCompanyName = tvCompanyName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent LayoutParams and is not attached; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewMainEmailNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainEmailNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach set to false still gives the root the parent's
    // LayoutParams. It also returns the layout root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.view_main_email_navigation_layout, parent, false);
    // Attaching here needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainEmailNavigationLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in declaration order, so when several are missing the message names
      // the first, for example circle_pic before tv_name.
      id = R.id.circle_pic;
      CircleImageView circlePic = ViewBindings.findChildViewById(rootView, id);
      if (circlePic == null) {
        break missingId;
      }

      id = R.id.consecutiveLayout;
      ConsecutiveScrollerLayout consecutiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveLayout == null) {
        break missingId;
      }

      id = R.id.email_list_view;
      EmailBoxListView emailListView = ViewBindings.findChildViewById(rootView, id);
      if (emailListView == null) {
        break missingId;
      }

      id = R.id.email_navigation_recyclerview;
      RecyclerView emailNavigationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (emailNavigationRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_closed;
      ImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_select_email;
      LinearLayout llSelectEmail = ViewBindings.findChildViewById(rootView, id);
      if (llSelectEmail == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's FrameLayout root; any other root type fails
      // here with ClassCastException, but only after all ten lookups have passed.
      return new ViewMainEmailNavigationLayoutBinding((FrameLayout) rootView, circlePic,
          consecutiveLayout, emailListView, emailNavigationRecyclerview, ivClosed, ivEnter,
          llParent, llSelectEmail, tvCompanyName, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tv_name
    // gives a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
