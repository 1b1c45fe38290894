/*
 * Binds item_crm_multi_currency_view. inflate creates the tree from the layout, and bind resolves
 * ten child views by id and stores them with the LinearLayout root in final public fields.
 * llParent is the root itself, not a separate child. bind checks each lookup before the next, so a
 * returned holder has every field non-null. A layout missing any of the ids yields a
 * NullPointerException naming the first one absent in lookup order, instead of a partly filled
 * binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmMultiCurrencyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flTopCurrency;

  @NonNull
  public final ImageView ivSelectCurrency;

  @NonNull
  public final LinearLayout llBottomCurrency;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final LinearLayout llCurrencyParent;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final TextView tvSelectCurrency;

  @NonNull
  public final TextView tvShowResult;

  @NonNull
  public final TextView tvShowResultTip;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument before calling it.
   */
  private ItemCrmMultiCurrencyViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull FrameLayout flTopCurrency,
      @NonNull ImageView ivSelectCurrency, @NonNull LinearLayout llBottomCurrency,
      @NonNull LinearLayout llCurrency, @NonNull LinearLayout llCurrencyParent,
      @NonNull LinearLayout llParent, @NonNull DrawableTextView tvLeftName,
      @NonNull TextView tvSelectCurrency, @NonNull TextView tvShowResult,
      @NonNull TextView tvShowResultTip) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flTopCurrency = flTopCurrency;
    this.ivSelectCurrency = ivSelectCurrency;
    this.llBottomCurrency = llBottomCurrency;
    this.llCurrency = llCurrency;
    this.llCurrencyParent = llCurrencyParent;
    this.llParent = llParent;
    this.tvLeftName = tvLeftName;
    this.tvSelectCurrency = tvSelectCurrency;
    this.tvShowResult = tvShowResult;
    this.tvShowResultTip = tvShowResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmMultiCurrencyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are not applied. Callers that need them use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmMultiCurrencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that adding the root stays under the attachToParent flag. When that flag
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_crm_multi_currency_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmMultiCurrencyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names: et_input, fl_top_currency,
      // iv_select_currency, ll_bottom_currency, ll_currency, ll_currency_parent, then
      // tv_left_name, tv_select_currency, tv_show_result and tv_show_result_tip.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_top_currency;
      FrameLayout flTopCurrency = ViewBindings.findChildViewById(rootView, id);
      if (flTopCurrency == null) {
        break missingId;
      }

      id = R.id.iv_select_currency;
      ImageView ivSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCurrency == null) {
        break missingId;
      }

      id = R.id.ll_bottom_currency;
      LinearLayout llBottomCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCurrency == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.ll_currency_parent;
      LinearLayout llCurrencyParent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrencyParent == null) {
        break missingId;
      }

      // llParent is the root cast, so it needs no lookup or null check, and getRoot and llParent
      // return the same object.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_left_name;
      // The declared widget type must match the layout. tvLeftName must be a DrawableTextView; a
      // plain TextView with this id would throw ClassCastException at this assignment rather than
      // the missing-id error.
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_select_currency;
      TextView tvSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCurrency == null) {
        break missingId;
      }

      id = R.id.tv_show_result;
      TextView tvShowResult = ViewBindings.findChildViewById(rootView, id);
      if (tvShowResult == null) {
        break missingId;
      }

      id = R.id.tv_show_result_tip;
      TextView tvShowResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowResultTip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Since the root appears both as
      // rootView and as llParent, swapping the neighbouring LinearLayout arguments would still
      // compile but bind the wrong views.
      return new ItemCrmMultiCurrencyViewBinding((LinearLayout) rootView, etInput, flTopCurrency,
          ivSelectCurrency, llBottomCurrency, llCurrency, llCurrencyParent, llParent, tvLeftName,
          tvSelectCurrency, tvShowResult, tvShowResultTip);
    }
    // For example, if only tv_show_result_tip is absent, nine lookups succeed and id ends as
    // R.id.tv_show_result_tip. getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
