/*
 * Binding for the activity_about_leads_cloud layout. It holds the root LinearLayout and nine named
 * child views as final fields. inflate loads the layout and hands it to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.PersonalCustomView;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityAboutLeadsCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final PersonalCustomView pvTel;

  @NonNull
  public final PersonalCustomView pvUpdate;

  @NonNull
  public final PersonalCustomView pvYhxy;

  @NonNull
  public final PersonalCustomView pvYsxy;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final AppCompatTextView tvIcp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAboutLeadsCloudBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull PersonalCustomView pvTel, @NonNull PersonalCustomView pvUpdate,
      @NonNull PersonalCustomView pvYhxy, @NonNull PersonalCustomView pvYsxy,
      @NonNull TopBar topbar, @NonNull AppCompatTextView tvIcp, @NonNull TextView tvName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pvTel = pvTel;
    this.pvUpdate = pvUpdate;
    this.pvYhxy = pvYhxy;
    this.pvYsxy = pvYsxy;
    this.topbar = topbar;
    this.tvIcp = tvIcp;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, the view to use as the screen's content.
    return rootView;
  }

  @NonNull
  public static ActivityAboutLeadsCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutLeadsCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the root by hand when asked. parent must be non-null if
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_about_leads_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutLeadsCloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id. On
    // success the method returns from inside, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.iv_logo;
      // Searches the descendants of rootView for the id and returns null when none matches.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pv_tel;
      PersonalCustomView pvTel = ViewBindings.findChildViewById(rootView, id);
      if (pvTel == null) {
        break missingId;
      }

      id = R.id.pv_update;
      PersonalCustomView pvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pvUpdate == null) {
        break missingId;
      }

      id = R.id.pv_yhxy;
      PersonalCustomView pvYhxy = ViewBindings.findChildViewById(rootView, id);
      if (pvYhxy == null) {
        break missingId;
      }

      id = R.id.pv_ysxy;
      PersonalCustomView pvYsxy = ViewBindings.findChildViewById(rootView, id);
      if (pvYsxy == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      AppCompatTextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Anything else throws
      // ClassCastException.
      return new ActivityAboutLeadsCloudBinding((LinearLayout) rootView, ivLogo, pvTel, pvUpdate,
          pvYhxy, pvYsxy, topbar, tvIcp, tvName, tvVersion);
    }
    // Turns the numeric id into its resource name, such as "com.teltavia.leadscloud:id/tv_icp",
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // If several views are missing, only the first in check order is reported, e.g. iv_logo before
    // pv_tel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
