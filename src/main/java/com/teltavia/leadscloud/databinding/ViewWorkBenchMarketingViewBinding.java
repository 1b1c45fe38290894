/*
 * Binds a LinearLayout root holding a single BannerViewPager child. The inflate overloads create
 * the tree and then call bind. Bind either returns the binding or throws a NullPointerException
 * naming banner_view.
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

import com.teltavia.leadscloud.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ViewWorkBenchMarketingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  private ViewWorkBenchMarketingViewBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkBenchMarketingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached binding with no parent; the caller must add getRoot() to a hierarchy to
    // show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkBenchMarketingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_work_bench_marketing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkBenchMarketingViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set.
    int id;
    missingId: {
      // With one child, the labeled block can only break with id set to banner_view, so the error
      // path always names that id.
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a non-LinearLayout root that lacks banner_view
      // reports the missing view, not a ClassCastException.
      return new ViewWorkBenchMarketingViewBinding((LinearLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
