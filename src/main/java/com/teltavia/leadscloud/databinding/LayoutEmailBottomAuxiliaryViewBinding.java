/*
 * Gives typed access to a LinearLayout-rooted layout holding an EmailIconView, an ImageButton and
 * a RecyclerView. inflate creates the tree and passes it to bind, which checks the three children
 * by id in order and throws on the first one not found. The LinearLayout root is stored both as
 * rootView and as llEmailColorTools.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailIconView;

public final class LayoutEmailBottomAuxiliaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmailIconView ivMail;

  @NonNull
  public final ImageButton ivbMail;

  @NonNull
  public final LinearLayout llEmailColorTools;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutEmailBottomAuxiliaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull EmailIconView ivMail, @NonNull ImageButton ivbMail,
      @NonNull LinearLayout llEmailColorTools, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivMail = ivMail;
    this.ivbMail = ivbMail;
    this.llEmailColorTools = llEmailColorTools;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a LinearLayout, but the cast happens inside the block, so a wrong root
   * type surfaces as ClassCastException only after iv_mail and ivb_mail were found.
   */
  @NonNull
  public static LayoutEmailBottomAuxiliaryViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_mail;
      EmailIconView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.ivb_mail;
      ImageButton ivbMail = ViewBindings.findChildViewById(rootView, id);
      if (ivbMail == null) {
        break missingId;
      }

      // No lookup is needed here because this view is the root itself, so id is not updated and
      // this step can never be what the exception names.
      LinearLayout llEmailColorTools = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutEmailBottomAuxiliaryViewBinding((LinearLayout) rootView, ivMail, ivbMail,
          llEmailColorTools, recyclerView);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null, such as
    // recycler_view when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEmailBottomAuxiliaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailBottomAuxiliaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_email_bottom_auxiliary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
