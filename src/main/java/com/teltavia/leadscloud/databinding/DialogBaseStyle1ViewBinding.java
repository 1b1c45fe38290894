/*
 * Binds a dialog layout whose root is a CardView holding a title, a message and an OK text view,
 * so callers get typed child references instead of repeated id lookups. Both inflate overloads
 * turn the layout into a view tree and pass it to bind. bind checks each required child and either
 * builds the binding or throws, naming the first id it could not find. The binding holds only
 * these view references.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class DialogBaseStyle1ViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogBaseStyle1ViewBinding(@NonNull CardView rootView, @NonNull TextView tvMessage,
      @NonNull AppCompatTextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseStyle1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseStyle1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps root as the
    // layout's own CardView, while parent still supplies layout params; attaching inside inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_base_style1_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseStyle1ViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBaseStyle1ViewBinding((CardView) rootView, tvMessage, tvOk, tvTitle);
    }
    // If tv_ok is absent, id is still R.id.tv_ok here, and getResourceName yields the full
    // package:id/tv_ok name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
