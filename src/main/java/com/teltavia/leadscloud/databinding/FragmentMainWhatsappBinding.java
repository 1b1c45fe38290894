/*
 * Connects the fragment_main_whatsapp layout to typed references. inflate builds the view tree and
 * hands it to bind. bind finds ten required descendants under the FrameLayout root and passes them
 * to the private constructor, which stores them in final public fields; getRoot returns the root
 * for the caller to show. Because bind is the only way to build an instance, every field is
 * non-null once a binding exists. If any required child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DragView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.teltavia.leadscloud.workbench.widget.MarketingNoPermissionView;

/**
 * Three LinearLayout fields and two TopBar fields share a type, so bind tells them apart only by
 * the id each is looked up under; swapping two ids in bind would silently swap the fields.
 */
public final class FragmentMainWhatsappBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragView chatDragview;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmptyContent;

  @NonNull
  public final LinearLayout llNoLoginWhatsapp;

  @NonNull
  public final MarketingNoPermissionView noPermissionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TopBar topEmptyBar;

  @NonNull
  public final TextView tvEmptyDesc;

  private FragmentMainWhatsappBinding(@NonNull FrameLayout rootView,
      @NonNull DragView chatDragview, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEmptyContent, @NonNull LinearLayout llNoLoginWhatsapp,
      @NonNull MarketingNoPermissionView noPermissionView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TopBar topBar,
      @NonNull TopBar topEmptyBar, @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.chatDragview = chatDragview;
    this.llContent = llContent;
    this.llEmptyContent = llEmptyContent;
    this.llNoLoginWhatsapp = llNoLoginWhatsapp;
    this.noPermissionView = noPermissionView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.topEmptyBar = topEmptyBar;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done by hand below, so the returned view stays
    // the layout root that bind must cast. The parent is still passed so the root gets layout
    // params suited to it. When attachToParent is true, the parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainWhatsappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the listed order and stop at the first miss. For example, with both
    // ll_content and recycler_view absent, the break happens at ll_content, and only that name
    // reaches the message.
    missingId: {
      id = R.id.chat_dragview;
      // findChildViewById searches below rootView only, never rootView itself.
      DragView chatDragview = ViewBindings.findChildViewById(rootView, id);
      if (chatDragview == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty_content;
      LinearLayout llEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyContent == null) {
        break missingId;
      }

      id = R.id.ll_no_login_whatsapp;
      LinearLayout llNoLoginWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llNoLoginWhatsapp == null) {
        break missingId;
      }

      id = R.id.no_permission_view;
      MarketingNoPermissionView noPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionView == null) {
        break missingId;
      }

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

      id = R.id.top_empty_bar;
      TopBar topEmptyBar = ViewBindings.findChildViewById(rootView, id);
      if (topEmptyBar == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, for instance
      // when bind is handed some other view.
      return new FragmentMainWhatsappBinding((FrameLayout) rootView, chatDragview, llContent,
          llEmptyContent, llNoLoginWhatsapp, noPermissionView, recyclerView, smartRefreshLayout,
          topBar, topEmptyBar, tvEmptyDesc);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message, so a missing view surfaces as a NullPointerException rather than as a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
