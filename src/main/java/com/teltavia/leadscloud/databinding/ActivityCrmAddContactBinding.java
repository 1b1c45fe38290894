/*
 * Binds the add-contact screen's layout to typed view references, with a LinearLayout as the root.
 * Either inflate overload builds the tree from R.layout.activity_crm_add_contact and passes its
 * root to bind. bind resolves ten required descendants in a fixed order and hands them to the
 * private constructor. If any one of them is absent, or the root is not a LinearLayout, bind
 * throws instead of returning.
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

import com.welmetix.widget.ClearEditText;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

/**
 * Holds references only; each public field is final and non-null once bind has returned.
 */
public final class ActivityCrmAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivChildPic;

  @NonNull
  public final ImageView ivLeftSelect;

  @NonNull
  public final LinearLayout llAddChildView;

  @NonNull
  public final LinearLayout llLeftSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvLeftBiz;

  @NonNull
  public final TextView tvRightContact;

  private ActivityCrmAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivChildPic,
      @NonNull ImageView ivLeftSelect, @NonNull LinearLayout llAddChildView,
      @NonNull LinearLayout llLeftSelectAll, @NonNull RecyclerView recyclerView,
      @NonNull TopBar topBar, @NonNull TextView tvChildName, @NonNull TextView tvLeftBiz,
      @NonNull TextView tvRightContact) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivChildPic = ivChildPic;
    this.ivLeftSelect = ivLeftSelect;
    this.llAddChildView = llAddChildView;
    this.llLeftSelectAll = llLeftSelectAll;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvChildName = tvChildName;
    this.tvLeftBiz = tvLeftBiz;
    this.tvRightContact = tvRightContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor gives a parent, so the inflated root carries no container layout
    // parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; if it were true,
    // inflate would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_crm_add_contact, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmAddContactBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing; its id is reported below.
    int id;
    // A break jumps straight to the throw below with id naming the view that was not found;
    // success leaves only through the return at the end of the block.
    missingId: {
      id = R.id.et_search;
      // Descendants are matched at any depth below the root, but the root's own id is never
      // checked.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_child_pic;
      ImageView ivChildPic = ViewBindings.findChildViewById(rootView, id);
      if (ivChildPic == null) {
        break missingId;
      }

      id = R.id.iv_left_select;
      ImageView ivLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSelect == null) {
        break missingId;
      }

      id = R.id.ll_add_child_view;
      LinearLayout llAddChildView = ViewBindings.findChildViewById(rootView, id);
      if (llAddChildView == null) {
        break missingId;
      }

      id = R.id.ll_left_select_all;
      LinearLayout llLeftSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llLeftSelectAll == null) {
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

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_left_biz;
      TextView tvLeftBiz = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBiz == null) {
        break missingId;
      }

      id = R.id.tv_right_contact;
      TextView tvRightContact = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContact == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, for instance a
      // view inflated from another layout.
      return new ActivityCrmAddContactBinding((LinearLayout) rootView, etSearch, ivChildPic,
          ivLeftSelect, llAddChildView, llLeftSelectAll, recyclerView, topBar, tvChildName,
          tvLeftBiz, tvRightContact);
    }
    // Example: if et_search through ll_left_select_all are present but recycler_view is not, id
    // equals R.id.recycler_view and the message names package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
