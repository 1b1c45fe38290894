/*
 * Binds activity_check_subordinates_email to typed fields: a search LinearLayout, a RecyclerView,
 * a SideBar and a TextView under a LinearLayout root. inflate inflates the layout detached, adds
 * it to the parent only on request, and passes the root to bind. bind finds each child by id in a
 * fixed order and throws NullPointerException with the resource name of the first one missing. A
 * layout change that drops or renames one of these ids therefore fails here.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.lib.sortlist.SideBar;

/**
 * Holds the views of activity_check_subordinates_email (subordinate picker with A-Z sidebar).
 */
public final class ActivityCheckSubordinatesEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView textDialog;

  private ActivityCheckSubordinatesEmailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSearch, @NonNull RecyclerView recyclerView, @NonNull SideBar sidebar, @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckSubordinatesEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckSubordinatesEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_subordinates_email, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckSubordinatesEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // This id is recyclerView, not the recycler_view used by other layouts here, and the field
      // name follows it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCheckSubordinatesEmailBinding((LinearLayout) rootView, llSearch, recyclerView, sidebar, textDialog);
    }
    // id still holds the lookup that failed, checked in the order ll_search, recyclerView,
    // sidebar, text_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
