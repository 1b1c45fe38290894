/*
 * Binds the view_email_approve_timing_view layout to typed fields: a ConstraintLayout root, a
 * RecyclerView, a LinearLayout and four TextViews. inflate builds the tree from the layout and
 * passes its root to bind. bind resolves the six children in a fixed order and either constructs
 * the binding or throws, naming the first ID it could not find. All fields are final, so a binding
 * keeps pointing at the tree it was bound to.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ViewEmailApproveTimingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView approveRv;

  @NonNull
  public final LinearLayout llApproveRecord;

  @NonNull
  public final TextView tvApproveRecord;

  @NonNull
  public final TextView tvTimeExpired;

  @NonNull
  public final TextView tvTimeStatus;

  @NonNull
  public final TextView tvTimingSend;

  /**
   * Private; instances come only from bind, after all six lookups have succeeded.
   */
  private ViewEmailApproveTimingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView approveRv, @NonNull LinearLayout llApproveRecord,
      @NonNull TextView tvApproveRecord, @NonNull TextView tvTimeExpired,
      @NonNull TextView tvTimeStatus, @NonNull TextView tvTimingSend) {
    this.rootView = rootView;
    this.approveRv = approveRv;
    this.llApproveRecord = llApproveRecord;
    this.tvApproveRecord = tvApproveRecord;
    this.tvTimeExpired = tvTimeExpired;
    this.tvTimeStatus = tvTimeStatus;
    this.tvTimingSend = tvTimingSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailApproveTimingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailApproveTimingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the inflated root rather than the
    // parent. Attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_email_approve_timing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailApproveTimingViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The checks run in field order, so if both approve_rv and tv_time_status were missing, only
      // approve_rv is reported.
      id = R.id.approve_rv;
      RecyclerView approveRv = ViewBindings.findChildViewById(rootView, id);
      if (approveRv == null) {
        break missingId;
      }

      id = R.id.ll_approve_record;
      LinearLayout llApproveRecord = ViewBindings.findChildViewById(rootView, id);
      if (llApproveRecord == null) {
        break missingId;
      }

      id = R.id.tv_approve_record;
      TextView tvApproveRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveRecord == null) {
        break missingId;
      }

      id = R.id.tv_time_expired;
      TextView tvTimeExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExpired == null) {
        break missingId;
      }

      id = R.id.tv_time_status;
      TextView tvTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_timing_send;
      TextView tvTimingSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingSend == null) {
        break missingId;
      }

      // Reaching here means all six lookups returned non-null. The cast needs the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ViewEmailApproveTimingViewBinding((ConstraintLayout) rootView, approveRv,
          llApproveRecord, tvApproveRecord, tvTimeExpired, tvTimeStatus, tvTimingSend);
    }
    // getResourceName returns the full package:type/entry name. For example, the name ends in
    // id/tv_timing_send when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
