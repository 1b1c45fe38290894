/*
 * Binds the second marketing empty-state layout, a LinearLayout root with one required
 * DrawableTextView. Either inflate overload ends in bind, which returns the binding when
 * dtv_no_data is found and otherwise throws NullPointerException with that id's resource name.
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
public final class ViewMarketingEmpty2ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvNoData;

  private ViewMarketingEmpty2ViewBinding(@NonNull LinearLayout rootView,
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
  public static ViewMarketingEmpty2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketingEmpty2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; the root is attached by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_marketing_empty2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketingEmpty2ViewBinding bind(@NonNull View rootView) {
    // The same id name as in the other empty views resolves inside this tree only, since the
    // search starts from rootView.
    int id = R.id.dtv_no_data;
    DrawableTextView dtvNoData = ViewBindings.findChildViewById(rootView, id);
    if (dtvNoData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting after the check means a missing child is reported before a wrong root type would be.
    return new ViewMarketingEmpty2ViewBinding((LinearLayout) rootView, dtvNoData);
  }
}
