/*
 * Binds item_crm_map_location_view, whose root is a FrameLayout. inflate builds the tree, and bind
 * then finds two EditTexts, an ImageView, an inner LinearLayout and a DrawableTextView by id.
 * flParent is the root itself, while llParent is a separate descendant with its own id. Any absent
 * child stops binding with a NullPointerException that names that id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemCrmMapLocationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etLeft;

  @NonNull
  public final EditText etRight;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final DrawableTextView tvLeftName;

  private ItemCrmMapLocationViewBinding(@NonNull FrameLayout rootView, @NonNull EditText etLeft,
      @NonNull EditText etRight, @NonNull FrameLayout flParent, @NonNull ImageView ivLocation,
      @NonNull LinearLayout llParent, @NonNull DrawableTextView tvLeftName) {
    this.rootView = rootView;
    this.etLeft = etLeft;
    this.etRight = etRight;
    this.flParent = flParent;
    this.ivLocation = ivLocation;
    this.llParent = llParent;
    this.tvLeftName = tvLeftName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrmMapLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrmMapLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach false yields correct layout params without adding
    // the view. attachToParent true then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crm_map_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrmMapLocationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow the order et_left, et_right, iv_location, ll_parent, tv_left_name. The
      // first one absent decides the reported id.
      id = R.id.et_left;
      EditText etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }

      id = R.id.et_right;
      EditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }

      // flParent is the same FrameLayout object that getRoot returns. The cast throws
      // ClassCastException if the layout root is another type.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // Here llParent is searched for by R.id.ll_parent rather than taken from the root, so a
      // layout without that id fails binding even though the root exists.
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

      return new ItemCrmMapLocationViewBinding((FrameLayout) rootView, etLeft, etRight, flParent,
          ivLocation, llParent, tvLeftName);
    }
    // For example, if et_left and et_right resolve but iv_location does not, id was last set to
    // R.id.iv_location, and that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
