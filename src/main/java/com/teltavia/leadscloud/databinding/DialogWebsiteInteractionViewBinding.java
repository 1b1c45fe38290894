/*
 * Wraps the dialog_website_interaction_view layout so callers reach its child views through typed
 * final fields instead of repeated findViewById calls. Callers either build the layout through one
 * of the inflate overloads or pass an already inflated tree to bind. Both paths end in bind, which
 * looks up every required view and only then calls the private constructor. A binding therefore
 * exists only when all of those views were found, so every public field stays non-null for the
 * binding's whole life. The fields are final and set once, and the class keeps no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavia.leadscloud.R;

/**
 * 网站互动
 */
public final class DialogWebsiteInteractionViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout; it is kept private and handed
   * out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below holds a view found by id inside the root; bind checks that none is
   * null before the constructor runs, so callers can use them without null checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout csTopParent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final LinearLayout llChatInfo;

  @NonNull
  public final LinearLayout llGgInfo;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBasisInfo;

  @NonNull
  public final TextView tvChatInfo;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFkXxZs;

  @NonNull
  public final TextView tvFwLy;

  @NonNull
  public final TextView tvFwLyLb;

  @NonNull
  public final TextView tvGg;

  @NonNull
  public final TextView tvGgWl;

  @NonNull
  public final TextView tvGgXl;

  @NonNull
  public final TextView tvGgZ;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvIpLocation;

  @NonNull
  public final TextView tvJdKf;

  @NonNull
  public final TextView tvKfXxZs;

  @NonNull
  public final TextView tvLlq;

  @NonNull
  public final TextView tvPmFbl;

  @NonNull
  public final TextView tvSb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopIcon;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private so that bind is the only way to create a binding, which keeps each field pointing at a
   * view that was actually found; it only stores the references and does no checks of its own.
   */
  private DialogWebsiteInteractionViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull ConstraintLayout csTopParent, @NonNull ImageView ivArrow,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llArrow,
      @NonNull LinearLayout llChatInfo, @NonNull LinearLayout llGgInfo, @NonNull LinearLayout llInfo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvBasisInfo, @NonNull TextView tvChatInfo, @NonNull TextView tvCode,
      @NonNull TextView tvFkXxZs, @NonNull TextView tvFwLy, @NonNull TextView tvFwLyLb,
      @NonNull TextView tvGg, @NonNull TextView tvGgWl, @NonNull TextView tvGgXl,
      @NonNull TextView tvGgZ, @NonNull TextView tvIpAddress, @NonNull TextView tvIpLocation,
      @NonNull TextView tvJdKf, @NonNull TextView tvKfXxZs, @NonNull TextView tvLlq,
      @NonNull TextView tvPmFbl, @NonNull TextView tvSb, @NonNull TextView tvTitle,
      @NonNull TextView tvTopIcon, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.csTopParent = csTopParent;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.llArrow = llArrow;
    this.llChatInfo = llChatInfo;
    this.llGgInfo = llGgInfo;
    this.llInfo = llInfo;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBasisInfo = tvBasisInfo;
    this.tvChatInfo = tvChatInfo;
    this.tvCode = tvCode;
    this.tvFkXxZs = tvFkXxZs;
    this.tvFwLy = tvFwLy;
    this.tvFwLyLb = tvFwLyLb;
    this.tvGg = tvGg;
    this.tvGgWl = tvGgWl;
    this.tvGgXl = tvGgXl;
    this.tvGgZ = tvGgZ;
    this.tvIpAddress = tvIpAddress;
    this.tvIpLocation = tvIpLocation;
    this.tvJdKf = tvJdKf;
    this.tvKfXxZs = tvKfXxZs;
    this.tvLlq = tvLlq;
    this.tvPmFbl = tvPmFbl;
    this.tvSb = tvSb;
    this.tvTitle = tvTitle;
    this.tvTopIcon = tvTopIcon;
    this.tvTopTitle = tvTopTitle;
  }

  /**
   * Returns the same LinearLayout passed in at construction, narrowing the ViewBinding return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DialogWebsiteInteractionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static DialogWebsiteInteractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate with true returns the
    // parent instead of the new view, and bind needs the new layout root; parent is still passed
    // so the root gets layout params that suit that parent.
    View root = inflater.inflate(R.layout.dialog_website_interaction_view, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned binding wrapped around the inflated
      // root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one that is
   * absent. If all are present it builds the binding; otherwise it throws NullPointerException
   * naming the missing id. rootView must be a LinearLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static DialogWebsiteInteractionViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return, so reaching the code after it always
    // means a lookup failed and id still names that view.
    missingId: {
      // Each step stores the id before the lookup, so id is current when a null result triggers
      // the break.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.cs_top_parent;
      ConstraintLayout csTopParent = ViewBindings.findChildViewById(rootView, id);
      if (csTopParent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_arrow;
      LinearLayout llArrow = ViewBindings.findChildViewById(rootView, id);
      if (llArrow == null) {
        break missingId;
      }

      id = R.id.ll_chat_info;
      LinearLayout llChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChatInfo == null) {
        break missingId;
      }

      id = R.id.ll_gg_info;
      LinearLayout llGgInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGgInfo == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_basis_info;
      TextView tvBasisInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBasisInfo == null) {
        break missingId;
      }

      id = R.id.tv_chat_info;
      TextView tvChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChatInfo == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_fk_xx_zs;
      TextView tvFkXxZs = ViewBindings.findChildViewById(rootView, id);
      if (tvFkXxZs == null) {
        break missingId;
      }

      id = R.id.tv_fw_ly;
      TextView tvFwLy = ViewBindings.findChildViewById(rootView, id);
      if (tvFwLy == null) {
        break missingId;
      }

      id = R.id.tv_fw_ly_lb;
      TextView tvFwLyLb = ViewBindings.findChildViewById(rootView, id);
      if (tvFwLyLb == null) {
        break missingId;
      }

      id = R.id.tv_gg;
      TextView tvGg = ViewBindings.findChildViewById(rootView, id);
      if (tvGg == null) {
        break missingId;
      }

      id = R.id.tv_gg_wl;
      TextView tvGgWl = ViewBindings.findChildViewById(rootView, id);
      if (tvGgWl == null) {
        break missingId;
      }

      id = R.id.tv_gg_xl;
      TextView tvGgXl = ViewBindings.findChildViewById(rootView, id);
      if (tvGgXl == null) {
        break missingId;
      }

      id = R.id.tv_gg_z;
      TextView tvGgZ = ViewBindings.findChildViewById(rootView, id);
      if (tvGgZ == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_ip_location;
      TextView tvIpLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvIpLocation == null) {
        break missingId;
      }

      id = R.id.tv_jd_kf;
      TextView tvJdKf = ViewBindings.findChildViewById(rootView, id);
      if (tvJdKf == null) {
        break missingId;
      }

      id = R.id.tv_kf_xx_zs;
      TextView tvKfXxZs = ViewBindings.findChildViewById(rootView, id);
      if (tvKfXxZs == null) {
        break missingId;
      }

      id = R.id.tv_llq;
      TextView tvLlq = ViewBindings.findChildViewById(rootView, id);
      if (tvLlq == null) {
        break missingId;
      }

      id = R.id.tv_pm_fbl;
      TextView tvPmFbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPmFbl == null) {
        break missingId;
      }

      id = R.id.tv_sb;
      TextView tvSb = ViewBindings.findChildViewById(rootView, id);
      if (tvSb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_icon;
      TextView tvTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all arguments are non-null;
      // rootView itself is never looked up and is cast directly.
      return new DialogWebsiteInteractionViewBinding((LinearLayout) rootView, appBarLayout,
          coordinator, csTopParent, ivArrow, ivClose, llArrow, llChatInfo, llGgInfo, llInfo,
          recyclerView, smartRefreshLayout, tvBasisInfo, tvChatInfo, tvCode, tvFkXxZs, tvFwLy,
          tvFwLyLb, tvGg, tvGgWl, tvGgXl, tvGgZ, tvIpAddress, tvIpLocation, tvJdKf, tvKfXxZs, tvLlq,
          tvPmFbl, tvSb, tvTitle, tvTopIcon, tvTopTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if tv_code
    // alone is missing, the checks before it pass and id holds R.id.tv_code, so the message ends
    // with a name of the form package:id/tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
