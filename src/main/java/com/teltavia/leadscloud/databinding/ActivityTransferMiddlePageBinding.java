/*
 * Holds typed references to the views of the activity_transfer_middle_page layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and so does any caller that already has an
 * inflated view. bind looks up fourteen child views by ID in a fixed order and passes them to the
 * private constructor. Every field is final and set once, so a change to the layout has to be
 * matched here in bind, the constructor and the field list together.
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

public final class ActivityTransferMiddlePageBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is a child found by bind under the root. None can be null once an
   * instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CrmTeamMemberPublicView cevAddMember;

  @NonNull
  public final ImageView ivLeftSelect;

  @NonNull
  public final ImageView ivRightSelect;

  @NonNull
  public final ImageView ivSaveAttrmember;

  @NonNull
  public final LinearLayout llLeftSelectAll;

  @NonNull
  public final LinearLayout llRightSelectAll;

  @NonNull
  public final LinearLayout llSaveAttrmember;

  @NonNull
  public final LinearLayout llSelectObject;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvHasSelect;

  @NonNull
  public final TextView tvLeftBiz;

  @NonNull
  public final TextView tvRightBiz;

  @NonNull
  public final TextView tvSaveAttrmember;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * for null.
   */
  private ActivityTransferMiddlePageBinding(@NonNull LinearLayout rootView,
      @NonNull CrmTeamMemberPublicView cevAddMember, @NonNull ImageView ivLeftSelect,
      @NonNull ImageView ivRightSelect, @NonNull ImageView ivSaveAttrmember,
      @NonNull LinearLayout llLeftSelectAll, @NonNull LinearLayout llRightSelectAll,
      @NonNull LinearLayout llSaveAttrmember, @NonNull LinearLayout llSelectObject,
      @NonNull RecyclerView recyclerView, @NonNull TopBar topBar, @NonNull TextView tvHasSelect,
      @NonNull TextView tvLeftBiz, @NonNull TextView tvRightBiz, @NonNull TextView tvSaveAttrmember) {
    this.rootView = rootView;
    this.cevAddMember = cevAddMember;
    this.ivLeftSelect = ivLeftSelect;
    this.ivRightSelect = ivRightSelect;
    this.ivSaveAttrmember = ivSaveAttrmember;
    this.llLeftSelectAll = llLeftSelectAll;
    this.llRightSelectAll = llRightSelectAll;
    this.llSaveAttrmember = llSaveAttrmember;
    this.llSelectObject = llSelectObject;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvHasSelect = tvHasSelect;
    this.tvLeftBiz = tvLeftBiz;
    this.tvRightBiz = tvRightBiz;
    this.tvSaveAttrmember = tvSaveAttrmember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferMiddlePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; for example, a call to
    // inflate(getLayoutInflater()) becomes inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMiddlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent, and the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_transfer_middle_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMiddlePageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // A successful run returns from inside this labeled block, so the code after it runs only
    // after a break, with id holding the first missing view's ID.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest one. For example, if both top_bar and tv_has_select are absent, the message names
      // top_bar.
      id = R.id.cev_add_member;
      CrmTeamMemberPublicView cevAddMember = ViewBindings.findChildViewById(rootView, id);
      if (cevAddMember == null) {
        break missingId;
      }

      id = R.id.iv_left_select;
      ImageView ivLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSelect == null) {
        break missingId;
      }

      id = R.id.iv_right_select;
      ImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      id = R.id.iv_save_attrmember;
      ImageView ivSaveAttrmember = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveAttrmember == null) {
        break missingId;
      }

      id = R.id.ll_left_select_all;
      LinearLayout llLeftSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llLeftSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_right_select_all;
      LinearLayout llRightSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llRightSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_save_attrmember;
      LinearLayout llSaveAttrmember = ViewBindings.findChildViewById(rootView, id);
      if (llSaveAttrmember == null) {
        break missingId;
      }

      id = R.id.ll_select_object;
      LinearLayout llSelectObject = ViewBindings.findChildViewById(rootView, id);
      if (llSelectObject == null) {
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

      id = R.id.tv_has_select;
      TextView tvHasSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSelect == null) {
        break missingId;
      }

      id = R.id.tv_left_biz;
      TextView tvLeftBiz = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBiz == null) {
        break missingId;
      }

      id = R.id.tv_right_biz;
      TextView tvRightBiz = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBiz == null) {
        break missingId;
      }

      id = R.id.tv_save_attrmember;
      TextView tvSaveAttrmember = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAttrmember == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the root has another type,
      // even though all fourteen children were found.
      return new ActivityTransferMiddlePageBinding((LinearLayout) rootView, cevAddMember,
          ivLeftSelect, ivRightSelect, ivSaveAttrmember, llLeftSelectAll, llRightSelectAll,
          llSaveAttrmember, llSelectObject, recyclerView, topBar, tvHasSelect, tvLeftBiz,
          tvRightBiz, tvSaveAttrmember);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
