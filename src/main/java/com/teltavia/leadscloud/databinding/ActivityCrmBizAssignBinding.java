/*
 * Binds the business-assign screen's layout to four typed child references under a LinearLayout
 * root. inflate creates the tree from R.layout.activity_crm_biz_assign and calls bind, which
 * checks each child in turn. bind throws if a child is missing or the root has another type.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;
import com.teltavia.leadscloud.crm.view.CrmTeamMemberPublicView;

public final class ActivityCrmBizAssignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CrmTeamMemberPublicView cevNewHead;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvDesc;

  private ActivityCrmBizAssignBinding(@NonNull LinearLayout rootView,
      @NonNull CrmTeamMemberPublicView cevNewHead, @NonNull LinearLayout llTips,
      @NonNull TopBar topBar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cevNewHead = cevNewHead;
    this.llTips = llTips;
    this.topBar = topBar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmBizAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container layout parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmBizAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, which is what bind
    // needs; attaching happens below.
    View root = inflater.inflate(R.layout.activity_crm_biz_assign, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmBizAssignBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing; its id is reported below.
    int id;
    // A failed lookup breaks to the throw with id naming that view; for example, a missing ll_tips
    // leaves id at R.id.ll_tips even though top_bar and tv_desc are never checked.
    missingId: {
      id = R.id.cev_new_head;
      CrmTeamMemberPublicView cevNewHead = ViewBindings.findChildViewById(rootView, id);
      if (cevNewHead == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new ActivityCrmBizAssignBinding((LinearLayout) rootView, cevNewHead, llTips, topBar,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
