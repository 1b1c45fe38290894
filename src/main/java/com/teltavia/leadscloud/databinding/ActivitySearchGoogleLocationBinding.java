/*
 * Binds the google-location search layout, whose root is a LinearLayout, to its search field, list
 * and cancel text. The inflate overloads build the tree and delegate to bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditText;
import com.teltavia.leadscloud.R;

public final class ActivitySearchGoogleLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private ActivitySearchGoogleLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGoogleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller owns the returned root and must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGoogleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false returns the layout root rather than the parent, while
    // still letting the parent supply layout params.
    View root = inflater.inflate(R.layout.activity_search_google_location, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments have to agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGoogleLocationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which goes into the error message.
    int id;
    // The order of the checks decides the reported id. If et_search exists but recycler_view does
    // not, the message names recycler_view.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that bind receive this layout's root. A different view
      // type throws ClassCastException instead.
      return new ActivitySearchGoogleLocationBinding((LinearLayout) rootView, etSearch,
          recyclerView, tvCancel);
    }
    // Runs only after a break, when id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
