/*
 * Binds the fragment_main_workbench layout. inflate creates the tree, bind finds eight required
 * children beneath the FrameLayout root, and the private constructor stores them as final public
 * fields beside the root that getRoot returns. Each binding therefore holds all eight views or is
 * never created, because a missing child makes bind throw with that child's id name.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.welmetix.widget.DragView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.workbench.widget.WorkbenchApplicationView;
import com.teltavia.leadscloud.workbench.widget.WorkbenchChatRemindView;

/**
 * Three fields share the WorkbenchApplicationView type; only their ids in bind tell them apart, so
 * swapping two ids there would swap the fields without any error.
 */
public final class FragmentMainWorkbenchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WorkbenchApplicationView applicationView;

  @NonNull
  public final WorkbenchApplicationView crmMoreView;

  @NonNull
  public final WorkbenchApplicationView crmProductView;

  @NonNull
  public final CircleImageView cvHead;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final WorkbenchChatRemindView remindView;

  /**
   * The lookup for this field is scoped to this layout's root, so the smartRefreshLayout id name
   * resolves to the view inside this tree only.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final DragView workBenchDragview;

  private FragmentMainWorkbenchBinding(@NonNull FrameLayout rootView,
      @NonNull WorkbenchApplicationView applicationView,
      @NonNull WorkbenchApplicationView crmMoreView,
      @NonNull WorkbenchApplicationView crmProductView, @NonNull CircleImageView cvHead,
      @NonNull ImageView ivOnline, @NonNull WorkbenchChatRemindView remindView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull DragView workBenchDragview) {
    this.rootView = rootView;
    this.applicationView = applicationView;
    this.crmMoreView = crmMoreView;
    this.crmProductView = crmProductView;
    this.cvHead = cvHead;
    this.ivOnline = ivOnline;
    this.remindView = remindView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.workBenchDragview = workBenchDragview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is hard-coded false, so the inflater returns the layout root rather than the parent,
    // and bind can cast it. Attaching happens through addView, and passing true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.fragment_main_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWorkbenchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The id is overwritten before each lookup. A layout lacking both cv_head and remind_view
    // therefore reports cv_head, and the later lookups never run.
    missingId: {
      id = R.id.application_view;
      WorkbenchApplicationView applicationView = ViewBindings.findChildViewById(rootView, id);
      if (applicationView == null) {
        break missingId;
      }

      id = R.id.crm_more_view;
      WorkbenchApplicationView crmMoreView = ViewBindings.findChildViewById(rootView, id);
      if (crmMoreView == null) {
        break missingId;
      }

      id = R.id.crm_product_view;
      WorkbenchApplicationView crmProductView = ViewBindings.findChildViewById(rootView, id);
      if (crmProductView == null) {
        break missingId;
      }

      id = R.id.cv_head;
      CircleImageView cvHead = ViewBindings.findChildViewById(rootView, id);
      if (cvHead == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.remind_view;
      WorkbenchChatRemindView remindView = ViewBindings.findChildViewById(rootView, id);
      if (remindView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.work_bench_dragview;
      DragView workBenchDragview = ViewBindings.findChildViewById(rootView, id);
      if (workBenchDragview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a FrameLayout, and it runs only
      // after all eight lookups have succeeded.
      return new FragmentMainWorkbenchBinding((FrameLayout) rootView, applicationView, crmMoreView,
          crmProductView, cvHead, ivOnline, remindView, smartRefreshLayout, workBenchDragview);
    }
    // getResourceName yields the package-qualified entry name of the id, so the exception message
    // points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
