/*
 * Binds item_crm_ocr_bottoom_move_view. inflate builds the LinearLayout tree, and bind looks up an
 * ImageView and two TextViews, tvKey and tvValue, in that order. A returned binding has all three
 * non-null; the first absent view ends binding with a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class ItemCrmOcrBottoomMoveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOcrSelect;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ItemCrmOcrBottoomMoveViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOcrSelect, @NonNull TextView tvKey, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivOcrSelect = ivOcrSelect;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmOcrBottoomMoveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmOcrBottoomMoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater derive layout params without adding the
    // view. The later addView runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crm_ocr_bottoom_move_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmOcrBottoomMoveViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so id always names the most recent attempt
      // when a break fires.
      id = R.id.iv_ocr_select;
      ImageView ivOcrSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOcrSelect == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups succeed. A root of another type
      // throws ClassCastException instead of the missing-id error.
      return new ItemCrmOcrBottoomMoveViewBinding((LinearLayout) rootView, ivOcrSelect, tvKey,
          tvValue);
    }
    // For example, with iv_ocr_select and tv_key present but tv_value absent, id holds
    // R.id.tv_value here, and getResourceName turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
