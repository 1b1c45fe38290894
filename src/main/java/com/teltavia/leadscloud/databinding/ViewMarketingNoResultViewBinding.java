/*
 * Binds the marketing no-result layout, a LinearLayout root with one required DrawableTextView.
 * inflate creates the view tree and calls bind, which either returns a binding holding the root
 * and dtv_no_data or throws NullPointerException naming that id.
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
public final class ViewMarketingNoResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvNoData;

  private ViewMarketingNoResultViewBinding(@NonNull LinearLayout rootView,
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
  public static ViewMarketingNoResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketingNoResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams to the root; attaching is done separately so the
    // returned view is the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_marketing_no_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketingNoResultViewBinding bind(@NonNull View rootView) {
    // The lookup searches inside rootView, so this binding must be given a tree inflated from this
    // layout.
    int id = R.id.dtv_no_data;
    DrawableTextView dtvNoData = ViewBindings.findChildViewById(rootView, id);
    if (dtvNoData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast succeeds only for a LinearLayout root and runs after the child check has passed.
    return new ViewMarketingNoResultViewBinding((LinearLayout) rootView, dtvNoData);
  }
}
