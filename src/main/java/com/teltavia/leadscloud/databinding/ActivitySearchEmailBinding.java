/*
 * Ties the activity_search_email layout, rooted in a LinearLayout, to typed references for a
 * ClearEditText, a SmartRefreshLayout, a SwipeRecyclerView and a cancel text view. inflate builds
 * the tree and passes its root to bind. bind finds each of the four children by id in order and
 * builds the binding only when all are present; otherwise it throws, naming the first id that was
 * not found.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySearchEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Bound from the swiper_recycler_view id, so renaming that id in the layout means changing the
   * lookup in bind as well.
   */
  @NonNull
  public final SwipeRecyclerView swiperRecyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Called only from bind, after all four lookups succeeded.
   */
  private ActivitySearchEmailBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SwipeRecyclerView swiperRecyclerView, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swiperRecyclerView = swiperRecyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind receives this layout's root and not the parent the
    // inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_search_email, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchEmailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every null check breaks out with id left at the missing view's id, and the constructor call
    // is skipped.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast needs a LinearLayout root.
      return new ActivitySearchEmailBinding((LinearLayout) rootView, etSearch, smartRefreshLayout,
          swiperRecyclerView, tvCancel);
    }
    // For example, if et_search and smartRefreshLayout are found but swiper_recycler_view is not,
    // id is R.id.swiper_recycler_view. Its package:type/entry name is then used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
