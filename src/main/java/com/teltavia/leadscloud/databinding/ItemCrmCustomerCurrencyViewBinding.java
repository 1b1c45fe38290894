/*
 * Binds the item_crm_customer_currency_view layout, a FrameLayout root holding an EditText, an
 * inner LinearLayout, a DrawableTextView and a TextView. Both inflate overloads hand the inflated
 * root to bind, which checks et_input, casts the root for flParent, then checks ll_parent,
 * tv_left_name and tv_select_currency, building the binding only when all are present. The first
 * missing id ends the lookups and is named in the thrown exception.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmCustomerCurrencyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flParent;

  /**
   * Unlike flParent, this LinearLayout is found by id ll_parent rather than being the root.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  @NonNull
  public final TextView tvSelectCurrency;

  private ItemCrmCustomerCurrencyViewBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etInput, @NonNull FrameLayout flParent, @NonNull LinearLayout llParent,
      @NonNull DrawableTextView tvLeftName, @NonNull TextView tvSelectCurrency) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flParent = flParent;
    this.llParent = llParent;
    this.tvLeftName = tvLeftName;
    this.tvSelectCurrency = tvSelectCurrency;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmCustomerCurrencyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmCustomerCurrencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_crm_customer_currency_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmCustomerCurrencyViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root lacking et_input reports the missing id, while
      // a non-FrameLayout root that has et_input fails here with ClassCastException.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      DrawableTextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_select_currency;
      TextView tvSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCurrency == null) {
        break missingId;
      }

      return new ItemCrmCustomerCurrencyViewBinding((FrameLayout) rootView, etInput, flParent,
          llParent, tvLeftName, tvSelectCurrency);
    }
    // id holds the lookup that failed; for example, with et_input and ll_parent found but
    // tv_left_name absent, the message ends with id/tv_left_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
