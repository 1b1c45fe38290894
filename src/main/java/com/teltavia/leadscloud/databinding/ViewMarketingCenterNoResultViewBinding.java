/*
 * Binds the marketing-center empty-result layout, whose only required child is one
 * DrawableTextView under a LinearLayout root. Both inflate overloads end in bind, which finds that
 * child by id and either returns a binding holding it or throws NullPointerException naming the
 * id.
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
public final class ViewMarketingCenterNoResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvCenterNoData;

  private ViewMarketingCenterNoResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvCenterNoData) {
    this.rootView = rootView;
    this.dtvCenterNoData = dtvCenterNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketingCenterNoResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketingCenterNoResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while attach false keeps the returned view as
    // the root for bind; addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_marketing_center_no_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketingCenterNoResultViewBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; a failed lookup goes straight to the
    // exception with this id.
    int id = R.id.dtv_center_no_data;
    DrawableTextView dtvCenterNoData = ViewBindings.findChildViewById(rootView, id);
    if (dtvCenterNoData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView to be the LinearLayout root of this layout, otherwise
    // ClassCastException is thrown.
    return new ViewMarketingCenterNoResultViewBinding((LinearLayout) rootView, dtvCenterNoData);
  }
}
