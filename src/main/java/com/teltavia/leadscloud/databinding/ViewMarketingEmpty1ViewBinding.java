/*
 * Binds the first marketing empty-state layout: a LinearLayout root with one required
 * DrawableTextView. inflate creates the tree and calls bind, which fails with NullPointerException
 * naming dtv_no_data if that child is absent, and otherwise returns a binding holding both views.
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

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

@SuppressWarnings("CanBeFinal")
public final class ViewMarketingEmpty1ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvNoData;

  private ViewMarketingEmpty1ViewBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvNoData) {
    this.rootView = rootView;
    this.dtvNoData = dtvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketingEmpty1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketingEmpty1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's LayoutParams on the root
    // and returns the root itself; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_marketing_empty1_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketingEmpty1ViewBinding bind(@NonNull View rootView) {
    // The message from getResourceName ends in id/dtv_no_data, pointing to the child that was not
    // found.
    int id = R.id.dtv_no_data;
    DrawableTextView dtvNoData = ViewBindings.findChildViewById(rootView, id);
    if (dtvNoData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Valid only for a LinearLayout root; a tree from another layout with a different root type
    // fails at this cast.
    return new ViewMarketingEmpty1ViewBinding((LinearLayout) rootView, dtvNoData);
  }
}
