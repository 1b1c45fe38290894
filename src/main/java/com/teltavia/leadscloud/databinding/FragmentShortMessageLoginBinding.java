/*
 * Binds the fragment_short_message_login layout, whose root is a NestedScrollView, to eighteen
 * typed public fields. inflate creates the tree and hands it to bind. bind finds seventeen
 * required descendants by id and takes scrollView from the root itself, then passes everything to
 * the private constructor. A binding exists only when every lookup succeeds; otherwise bind throws
 * a NullPointerException naming the first missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.ClearEditAutoCompleteTextView;
import com.teltavia.leadscloud.R;

/**
 * etCode and etInputAccount share a type, as do the six TextView fields, so each is identified
 * only by the id it is looked up under in bind.
 */
public final class FragmentShortMessageLoginBinding implements ViewBinding {
  /**
   * Same object as the public scrollView field; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ClearEditAutoCompleteTextView etCode;

  @NonNull
  public final ClearEditAutoCompleteTextView etInputAccount;

  @NonNull
  public final FrameLayout flAccount;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout llAnimParent;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * Not a descendant but the root itself, so changes made through scrollView and through getRoot
   * affect one and the same view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorTel;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvOverseas;

  /**
   * Typed as plain View, so any View subclass under view_top_space satisfies the lookup.
   */
  @NonNull
  public final View viewTopSpace;

  private FragmentShortMessageLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnLogin, @NonNull ClearEditAutoCompleteTextView etCode,
      @NonNull ClearEditAutoCompleteTextView etInputAccount, @NonNull FrameLayout flAccount,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout llAnimParent, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSelect,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAccountLogin,
      @NonNull TextView tvAgreement, @NonNull TextView tvErrorCode, @NonNull TextView tvErrorTel,
      @NonNull TextView tvGetCode, @NonNull TextView tvOverseas, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etInputAccount = etInputAccount;
    this.flAccount = flAccount;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.llAnimParent = llAnimParent;
    this.llCode = llCode;
    this.llParent = llParent;
    this.llSelect = llSelect;
    this.scrollView = scrollView;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgreement = tvAgreement;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorTel = tvErrorTel;
    this.tvGetCode = tvGetCode;
    this.tvOverseas = tvOverseas;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortMessageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortMessageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind casts to
    // NestedScrollView; attaching happens through addView and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_short_message_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortMessageLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, with both tv_error_code and tv_get_code absent, id is tv_error_code when the
    // break happens, so only that name reaches the message and the later lookups are skipped.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditAutoCompleteTextView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_input_account;
      ClearEditAutoCompleteTextView etInputAccount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAccount == null) {
        break missingId;
      }

      id = R.id.fl_account;
      FrameLayout flAccount = ViewBindings.findChildViewById(rootView, id);
      if (flAccount == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_anim_parent;
      LinearLayout llAnimParent = ViewBindings.findChildViewById(rootView, id);
      if (llAnimParent == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      // Assigned by cast rather than by findChildViewById, because that lookup searches only below
      // rootView and would not find the root. Since this cast sits midway through the lookups, a
      // root that is not a NestedScrollView throws ClassCastException here, before any later
      // missing view can be reported.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_error_tel;
      TextView tvErrorTel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTel == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_overseas;
      TextView tvOverseas = ViewBindings.findChildViewById(rootView, id);
      if (tvOverseas == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      // The last lookup; getting past it means all seventeen required descendants were found.
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scrollView. This second cast repeats the
      // earlier one on the same object and cannot fail at this point.
      return new FragmentShortMessageLoginBinding((NestedScrollView) rootView, btnLogin, etCode,
          etInputAccount, flAccount, ivPic, ivSelect, llAnimParent, llCode, llParent, llSelect,
          scrollView, tvAccountLogin, tvAgreement, tvErrorCode, tvErrorTel, tvGetCode, tvOverseas,
          viewTopSpace);
    }
    // Only a break reaches this line; the NullPointerException carries the resource name of the
    // first absent view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
