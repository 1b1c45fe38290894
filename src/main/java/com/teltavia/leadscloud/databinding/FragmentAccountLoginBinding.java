/*
 * Holds typed references to every view of the account login layout, so callers can reach each view
 * without looking it up again. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or calls bind on a view tree it already has. bind looks up
 * each required child in a fixed order and builds the binding only once all of them are found. The
 * first id it cannot find stops it with an exception that names that id. Once built, every
 * reference is final and is the same object for each holder of the binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentAccountLoginBinding implements ViewBinding {
  /**
   * Root of the layout and the same object as scrollView, because bind casts the passed root to
   * fill both fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbPasswordSelect;

  @NonNull
  public final ClearEditAutoCompleteTextView etInputAccount;

  @NonNull
  public final ClearEditAutoCompleteTextView etPassword;

  @NonNull
  public final FrameLayout flAccount;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout llAnimParent;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * Not found by an id lookup: bind takes this from the root itself, so it always equals what
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvOverseas;

  @NonNull
  public final TextView tvShortMessageLogin;

  @NonNull
  public final View viewTopSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private FragmentAccountLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CheckBox cbPasswordSelect,
      @NonNull ClearEditAutoCompleteTextView etInputAccount,
      @NonNull ClearEditAutoCompleteTextView etPassword, @NonNull FrameLayout flAccount,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout llAnimParent, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llSelect,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAgreement, @NonNull TextView tvError,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvOverseas,
      @NonNull TextView tvShortMessageLogin, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbPasswordSelect = cbPasswordSelect;
    this.etInputAccount = etInputAccount;
    this.etPassword = etPassword;
    this.flAccount = flAccount;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.llAnimParent = llAnimParent;
    this.llParent = llParent;
    this.llPassword = llPassword;
    this.llSelect = llSelect;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvError = tvError;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOverseas = tvOverseas;
    this.tvShortMessageLogin = tvShortMessageLogin;
    this.viewTopSpace = viewTopSpace;
  }

  /**
   * Returns the same NestedScrollView that is also exposed as scrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params declared on the root element are
   * not resolved against any parent.
   */
  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it; attach is always
    // false here, and attaching is done by the step below.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the same order the fields are declared, and each check sets id before its
   * lookup. For example, if both tv_error and view_top_space are absent, the exception names
   * tv_error.
   */
  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id still naming that view.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_password_select;
      CheckBox cbPasswordSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordSelect == null) {
        break missingId;
      }

      id = R.id.et_input_account;
      ClearEditAutoCompleteTextView etInputAccount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      ClearEditAutoCompleteTextView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      // The root is the scroll view itself, so a root of another type throws ClassCastException
      // here rather than the missing-view exception, and it does so before the later text views
      // are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_overseas;
      TextView tvOverseas = ViewBindings.findChildViewById(rootView, id);
      if (tvOverseas == null) {
        break missingId;
      }

      id = R.id.tv_short_message_login;
      TextView tvShortMessageLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvShortMessageLogin == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // Reached only after all 17 id lookups have succeeded; the root is cast again to fill the
      // private rootView field.
      return new FragmentAccountLoginBinding((NestedScrollView) rootView, btnLogin, cbPasswordSelect,
          etInputAccount, etPassword, flAccount, ivPic, ivSelect, llAnimParent, llParent,
          llPassword, llSelect, scrollView, tvAgreement, tvError, tvForgetPassword, tvOverseas,
          tvShortMessageLogin, viewTopSpace);
    }
    // Reached only through a break, so id still holds the view that was not found; it is turned
    // into its resource name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate and bind need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
