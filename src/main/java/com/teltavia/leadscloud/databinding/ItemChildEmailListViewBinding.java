/*
 * Gives typed access to an email list row: a ConstraintLayout root holding a selection icon and an
 * email name label. Both inflate overloads end in bind. bind looks up the icon and then the label,
 * and throws naming whichever id is missing first, so callers get either a full holder or an
 * exception.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemChildEmailListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvEmailName;

  private ItemChildEmailListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvEmailName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvEmailName = tvEmailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildEmailListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container-generated layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildEmailListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below runs only when asked for; attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_child_email_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only iv_select is reported, since the lookups stop at the first
   * miss.
   */
  @NonNull
  public static ItemChildEmailListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_email_name;
      TextView tvEmailName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root throws ClassCastException after both
      // lookups succeed.
      return new ItemChildEmailListViewBinding((ConstraintLayout) rootView, ivSelect, tvEmailName);
    }
    // The message carries the resource name of the failing id, for example the tv_email_name
    // entry, rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
