/*
 * Wraps the inflated email_bottom_up_file_view layout, giving typed access to its LinearLayout
 * root, a RecyclerView and a TextView. Callers either use an inflate overload or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each required child by id and
 * builds the immutable holder, or throws if one is absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class EmailBottomUpFileViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFileNum;

  private EmailBottomUpFileViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFileNum) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.tvFileNum = tvFileNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBottomUpFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBottomUpFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting a non-null
    // parent supply layout params; addView below then needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.email_bottom_up_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBottomUpFileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout llParent = (LinearLayout) rootView;

    int id;
    // id is set before each lookup, so after a break it holds the first missing view in lookup
    // order. For example, if recycler_view is found but tv_file_num is not, the message names
    // tv_file_num.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      return new EmailBottomUpFileViewBinding((LinearLayout) rootView, llParent, recyclerView,
          tvFileNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
