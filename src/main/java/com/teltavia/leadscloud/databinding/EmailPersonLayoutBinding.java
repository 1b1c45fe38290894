/*
 * Binds the email_person_layout, a LinearLayout root holding a TextView, tvName, and a plain View,
 * viewLineBottom. The inflate overloads inflate without attaching, optionally add the root to the
 * parent, then call bind. bind resolves both ids in order and either returns a full binding or
 * throws naming the missing id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;

public final class EmailPersonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed only as View, so code needing a subclass API must cast it itself.
   */
  @NonNull
  public final View viewLineBottom;

  private EmailPersonLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while a non-null parent still supplies layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.email_person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailPersonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_name is looked up before view_line_bottom; id is updated first each time, so a break
    // always leaves it on the view that was not found.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      return new EmailPersonLayoutBinding((LinearLayout) rootView, tvName, viewLineBottom);
    }
    // getResourceName turns the integer id into its full resource name, so a missing
    // view_line_bottom is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
