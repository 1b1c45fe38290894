/*
 * Binds item_crm_object_type_list_item_view, a LinearLayout root that is also exposed as llSelect,
 * plus one AppCompatTextView found by id. inflate builds the tree, and bind either returns the
 * complete holder or throws a NullPointerException naming tv_select when that view is absent.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmObjectTypeListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final AppCompatTextView tvSelect;

  private ItemCrmObjectTypeListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelect, @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.llSelect = llSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmObjectTypeListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmObjectTypeListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root correct layout params without attaching
    // it. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_crm_object_type_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmObjectTypeListItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llSelect is the root cast, so llSelect and getRoot return the same object and only
      // tv_select can be missing. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemCrmObjectTypeListItemViewBinding((LinearLayout) rootView, llSelect, tvSelect);
    }
    // Reached only through the break, with id still R.id.tv_select, so that name always appears in
    // this binding's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
