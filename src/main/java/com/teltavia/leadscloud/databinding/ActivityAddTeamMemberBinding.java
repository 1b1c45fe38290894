/*
 * Gives typed field access to the views of the add-team-member layout. Callers get an instance
 * from one of the two inflate methods, which both end in bind, or they pass an already inflated
 * tree straight to bind. Bind looks up eight child views by id in a fixed order and builds the
 * object only when every one is present; otherwise it throws, naming the first id that is absent.
 * The root must be a LinearLayout, and the object holds nothing but final references set once in
 * the constructor.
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
import com.teltavia.leadscloud.common.widget.TopBar;
import com.teltavia.leadscloud.crm.view.CrmTeamMemberPublicView;

public final class ActivityAddTeamMemberBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, returned by getRoot. It is the same object passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CrmTeamMemberPublicView cevAddMember;

  @NonNull
  public final CrmTeamMemberPublicView cevPermission;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvBiz;

  @NonNull
  public final TextView tvSelectPermission;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityAddTeamMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CrmTeamMemberPublicView cevAddMember, @NonNull CrmTeamMemberPublicView cevPermission,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llSelectAll,
      @NonNull RecyclerView recyclerView, @NonNull TopBar topBar, @NonNull TextView tvBiz,
      @NonNull TextView tvSelectPermission) {
    this.rootView = rootView;
    this.cevAddMember = cevAddMember;
    this.cevPermission = cevPermission;
    this.ivSelect = ivSelect;
    this.llSelectAll = llSelectAll;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvBiz = tvBiz;
    this.tvSelectPermission = tvSelectPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent, so layout attributes
    // on the layout's root element are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout params
    // that suit the parent without attaching it; the lines below do the attach. Passing
    // attachToParent as true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamMemberBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.cev_add_member;
      CrmTeamMemberPublicView cevAddMember = ViewBindings.findChildViewById(rootView, id);
      if (cevAddMember == null) {
        break missingId;
      }

      id = R.id.cev_permission;
      CrmTeamMemberPublicView cevPermission = ViewBindings.findChildViewById(rootView, id);
      if (cevPermission == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_biz;
      TextView tvBiz = ViewBindings.findChildViewById(rootView, id);
      if (tvBiz == null) {
        break missingId;
      }

      id = R.id.tv_select_permission;
      TextView tvSelectPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPermission == null) {
        break missingId;
      }

      // The root is cast here, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when every child was found.
      return new ActivityAddTeamMemberBinding((LinearLayout) rootView, cevAddMember, cevPermission,
          ivSelect, llSelectAll, recyclerView, topBar, tvBiz, tvSelectPermission);
    }
    // The message carries the full resource name, e.g. "com.teltavia.leadscloud:id/tv_biz".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
