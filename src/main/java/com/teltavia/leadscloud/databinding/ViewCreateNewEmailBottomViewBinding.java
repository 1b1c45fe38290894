/*
 * Gives typed access to the children of the view_create_new_email_bottom_view layout, so callers
 * use final fields instead of repeated findViewById calls. Both inflate overloads read the layout
 * and pass its root to bind. bind looks up eighteen children by ID in a fixed order and either
 * builds the binding or throws for the first one it cannot find. The root must be a LinearLayout;
 * getRoot returns it, and it is also stored as llParent because the same object is passed to the
 * constructor twice.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailAuxiliaryView;

public final class ViewCreateNewEmailBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other two ViewStub fields hold the stubs themselves; inflating a ViewStub
   * replaces it in its parent with the inflated content, so afterwards such a field no longer
   * points at a view in the shown hierarchy.
   */
  @NonNull
  public final ViewStub emailAttachmentViewStub;

  @NonNull
  public final EmailAuxiliaryView emailAuxiliaryView;

  /**
   * Same type as emailAuxiliaryView but found under its own ID, email_auxiliary_view_bg, so the
   * two fields refer to distinct views.
   */
  @NonNull
  public final EmailAuxiliaryView emailAuxiliaryViewBg;

  @NonNull
  public final FrameLayout emailBottomPanel;

  @NonNull
  public final ViewStub emailMoreViewStub;

  @NonNull
  public final RelativeLayout emailToolsParent;

  @NonNull
  public final RecyclerView emailToolsRecyclerView;

  @NonNull
  public final ViewStub emailTranslationViewStub;

  @NonNull
  public final AppCompatImageView ivEmailClosedTools;

  @NonNull
  public final AppCompatImageView ivEmailFj;

  @NonNull
  public final AppCompatImageView ivEmailFwb;

  @NonNull
  public final AppCompatImageView ivEmailHz;

  @NonNull
  public final AppCompatImageView ivEmailJj;

  @NonNull
  public final AppCompatImageView ivEmailMore;

  @NonNull
  public final AppCompatImageView ivEmailZnwl;

  @NonNull
  public final AppCompatImageView ivEmailZz;

  @NonNull
  public final LinearLayout llDefaultTip;

  @NonNull
  public final LinearLayout llEmailTools;

  /**
   * Not looked up by ID: bind fills it with the root itself cast to LinearLayout, so it is the
   * very object getRoot returns.
   */
  @NonNull
  public final LinearLayout llParent;

  /**
   * Called only from bind after every lookup has succeeded; the arguments are positional and many
   * share a type, such as the eight AppCompatImageView ones, so a reordering here or in bind
   * compiles but wires fields to the wrong views.
   */
  private ViewCreateNewEmailBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub emailAttachmentViewStub, @NonNull EmailAuxiliaryView emailAuxiliaryView,
      @NonNull EmailAuxiliaryView emailAuxiliaryViewBg, @NonNull FrameLayout emailBottomPanel,
      @NonNull ViewStub emailMoreViewStub, @NonNull RelativeLayout emailToolsParent,
      @NonNull RecyclerView emailToolsRecyclerView, @NonNull ViewStub emailTranslationViewStub,
      @NonNull AppCompatImageView ivEmailClosedTools, @NonNull AppCompatImageView ivEmailFj,
      @NonNull AppCompatImageView ivEmailFwb, @NonNull AppCompatImageView ivEmailHz,
      @NonNull AppCompatImageView ivEmailJj, @NonNull AppCompatImageView ivEmailMore,
      @NonNull AppCompatImageView ivEmailZnwl, @NonNull AppCompatImageView ivEmailZz,
      @NonNull LinearLayout llDefaultTip, @NonNull LinearLayout llEmailTools,
      @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.emailAttachmentViewStub = emailAttachmentViewStub;
    this.emailAuxiliaryView = emailAuxiliaryView;
    this.emailAuxiliaryViewBg = emailAuxiliaryViewBg;
    this.emailBottomPanel = emailBottomPanel;
    this.emailMoreViewStub = emailMoreViewStub;
    this.emailToolsParent = emailToolsParent;
    this.emailToolsRecyclerView = emailToolsRecyclerView;
    this.emailTranslationViewStub = emailTranslationViewStub;
    this.ivEmailClosedTools = ivEmailClosedTools;
    this.ivEmailFj = ivEmailFj;
    this.ivEmailFwb = ivEmailFwb;
    this.ivEmailHz = ivEmailHz;
    this.ivEmailJj = ivEmailJj;
    this.ivEmailMore = ivEmailMore;
    this.ivEmailZnwl = ivEmailZnwl;
    this.ivEmailZz = ivEmailZz;
    this.llDefaultTip = llDefaultTip;
    this.llEmailTools = llEmailTools;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateNewEmailBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root stays detached and its layout parameters from the XML are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateNewEmailBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterwards; attaching inside
    // inflate would return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.view_create_new_email_bottom_view, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateNewEmailBottomViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup either yields a non-null view or breaks out of this block, so the constructor
    // runs only once all eighteen children are found and a partly filled binding is never built.
    missingId: {
      id = R.id.email_attachment_view_stub;
      // findChildViewById is generic, so the result needs no cast here; it returns null when no
      // view under rootView has the ID.
      ViewStub emailAttachmentViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emailAttachmentViewStub == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both email_auxiliary_view and iv_email_zz were
      // absent, the exception would name email_auxiliary_view.
      id = R.id.email_auxiliary_view;
      EmailAuxiliaryView emailAuxiliaryView = ViewBindings.findChildViewById(rootView, id);
      if (emailAuxiliaryView == null) {
        break missingId;
      }

      id = R.id.email_auxiliary_view_bg;
      EmailAuxiliaryView emailAuxiliaryViewBg = ViewBindings.findChildViewById(rootView, id);
      if (emailAuxiliaryViewBg == null) {
        break missingId;
      }

      id = R.id.email_BottomPanel;
      FrameLayout emailBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (emailBottomPanel == null) {
        break missingId;
      }

      id = R.id.email_more_view_stub;
      ViewStub emailMoreViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emailMoreViewStub == null) {
        break missingId;
      }

      id = R.id.email_tools_parent;
      RelativeLayout emailToolsParent = ViewBindings.findChildViewById(rootView, id);
      if (emailToolsParent == null) {
        break missingId;
      }

      id = R.id.email_tools_recycler_view;
      RecyclerView emailToolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emailToolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.email_translation_view_stub;
      ViewStub emailTranslationViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emailTranslationViewStub == null) {
        break missingId;
      }

      id = R.id.iv_email_closed_tools;
      AppCompatImageView ivEmailClosedTools = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailClosedTools == null) {
        break missingId;
      }

      id = R.id.iv_email_fj;
      AppCompatImageView ivEmailFj = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailFj == null) {
        break missingId;
      }

      id = R.id.iv_email_fwb;
      AppCompatImageView ivEmailFwb = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailFwb == null) {
        break missingId;
      }

      id = R.id.iv_email_hz;
      AppCompatImageView ivEmailHz = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailHz == null) {
        break missingId;
      }

      id = R.id.iv_email_jj;
      AppCompatImageView ivEmailJj = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailJj == null) {
        break missingId;
      }

      id = R.id.iv_email_more;
      AppCompatImageView ivEmailMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailMore == null) {
        break missingId;
      }

      id = R.id.iv_email_znwl;
      AppCompatImageView ivEmailZnwl = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailZnwl == null) {
        break missingId;
      }

      id = R.id.iv_email_zz;
      AppCompatImageView ivEmailZz = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailZz == null) {
        break missingId;
      }

      id = R.id.ll_default_tip;
      LinearLayout llDefaultTip = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultTip == null) {
        break missingId;
      }

      id = R.id.ll_email_tools;
      LinearLayout llEmailTools = ViewBindings.findChildViewById(rootView, id);
      if (llEmailTools == null) {
        break missingId;
      }

      // The root itself doubles as llParent; a root that is not a LinearLayout fails with
      // ClassCastException here, after all lookups have passed.
      LinearLayout llParent = (LinearLayout) rootView;

      return new ViewCreateNewEmailBottomViewBinding((LinearLayout) rootView,
          emailAttachmentViewStub, emailAuxiliaryView, emailAuxiliaryViewBg, emailBottomPanel,
          emailMoreViewStub, emailToolsParent, emailToolsRecyclerView, emailTranslationViewStub,
          ivEmailClosedTools, ivEmailFj, ivEmailFwb, ivEmailHz, ivEmailJj, ivEmailMore,
          ivEmailZnwl, ivEmailZz, llDefaultTip, llEmailTools, llParent);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry form of
    // the failing ID, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
