/*
 * Binds the view_main_email_all_email_list_view layout to typed final fields: a LinearLayout root
 * holding a RecyclerView, an ImageView, another LinearLayout and a TextView. inflate builds the
 * tree and delegates to bind. bind resolves the four children in order and either constructs the
 * binding or throws, naming the first missing ID.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ViewMainEmailAllEmailListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView emailList;

  @NonNull
  public final ImageView ivEmailArrow;

  @NonNull
  public final LinearLayout llAnMoreEmail;

  @NonNull
  public final TextView tvMoreEmail;

  /**
   * Private; only bind calls it, after all four lookups succeed. The argument order there must
   * match this parameter order.
   */
  private ViewMainEmailAllEmailListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emailList, @NonNull ImageView ivEmailArrow,
      @NonNull LinearLayout llAnMoreEmail, @NonNull TextView tvMoreEmail) {
    this.rootView = rootView;
    this.emailList = emailList;
    this.ivEmailArrow = ivEmailArrow;
    this.llAnMoreEmail = llAnMoreEmail;
    this.tvMoreEmail = tvMoreEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainEmailAllEmailListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is unattached, and its layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainEmailAllEmailListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated root, which bind expects. The parent only supplies
    // layout params, and attachment happens via addView.
    View root = inflater.inflate(R.layout.view_main_email_all_email_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainEmailAllEmailListViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field order. If email_list and iv_email_arrow are found but
      // ll_an_more_email is not, the block exits there and tv_more_email is never checked.
      id = R.id.email_list;
      RecyclerView emailList = ViewBindings.findChildViewById(rootView, id);
      if (emailList == null) {
        break missingId;
      }

      id = R.id.iv_email_arrow;
      ImageView ivEmailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailArrow == null) {
        break missingId;
      }

      id = R.id.ll_an_more_email;
      LinearLayout llAnMoreEmail = ViewBindings.findChildViewById(rootView, id);
      if (llAnMoreEmail == null) {
        break missingId;
      }

      id = R.id.tv_more_email;
      TextView tvMoreEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewMainEmailAllEmailListViewBinding((LinearLayout) rootView, emailList,
          ivEmailArrow, llAnMoreEmail, tvMoreEmail);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
