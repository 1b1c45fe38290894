/*
 * Holds the refresh layout and swipe list of the fragment_main_email_child layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes its root to bind, which checks both
 * children by id and either returns a filled holder or throws, naming the missing one.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentMainEmailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swiperRecyclerView;

  private FragmentMainEmailChildBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SwipeRecyclerView swiperRecyclerView) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swiperRecyclerView = swiperRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainEmailChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainEmailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding, not the inflater, decides whether to attach, while
    // parent still decides the type of the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_main_email_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainEmailChildBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // smartRefreshLayout is checked before swiper_recycler_view, so if both are absent only
      // smartRefreshLayout is reported.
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

      // The LinearLayout cast throws ClassCastException when bind is given a root view of another
      // type.
      return new FragmentMainEmailChildBinding((LinearLayout) rootView, smartRefreshLayout,
          swiperRecyclerView);
    }
    // id still holds the value whose lookup failed, so the message names that view, for example
    // com.teltavia.leadscloud:id/swiper_recycler_view when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
