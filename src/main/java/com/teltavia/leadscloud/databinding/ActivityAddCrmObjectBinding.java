/*
 * Binding for the activity_add_crm_object layout. It holds the root LinearLayout, an OCR view, a
 * decorated RecyclerView, a SmartRefreshLayout and a top bar. inflate loads the layout and passes
 * it to bind. bind looks up the four children in order and builds the holder, or throws a
 * NullPointerException with the first missing id's name.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.sectionrecyclerview.library.DecorationRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.teltavia.leadscloud.crm.view.CrmOcrBottomMoveView;

public final class ActivityAddCrmObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CrmOcrBottomMoveView ocrView;

  @NonNull
  public final DecorationRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * Reachable only through bind, which guarantees every argument was found.
   */
  private ActivityAddCrmObjectBinding(@NonNull LinearLayout rootView,
      @NonNull CrmOcrBottomMoveView ocrView,
      @NonNull DecorationRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.ocrView = ocrView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, to be set as the activity's content.
    return rootView;
  }

  @NonNull
  public static ActivityAddCrmObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCrmObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent by hand when requested. parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_add_crm_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCrmObjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block means a lookup failed, with id naming the failed view. A full
    // success returns from inside the block.
    missingId: {
      id = R.id.ocr_view;
      CrmOcrBottomMoveView ocrView = ViewBindings.findChildViewById(rootView, id);
      if (ocrView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DecorationRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is written refreshLayout in camel case in the layout, unlike the underscored ids
      // around it, and must match exactly.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one or a
      // ClassCastException follows.
      return new ActivityAddCrmObjectBinding((LinearLayout) rootView, ocrView, recyclerView,
          refreshLayout, topBar);
    }
    // Converts the failed id into a resource name such as "com.teltavia.leadscloud:id/top_bar" for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, the message names only the first in check order, starting
    // with ocr_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
