/*
 * Binds the create-email screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_create_email and hands its root to bind. bind looks up eighteen required
 * descendants by id and passes them, with the root cast to RelativeLayout, to the private
 * constructor. The resulting object holds only these references and keeps no other state. A
 * missing child, or a root that is not a RelativeLayout, makes bind throw rather than return a
 * partly filled binding.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.ContactsCompletionView;
import com.teltavia.leadscloud.email.view.CreateEmailPublicView;
import com.teltavia.leadscloud.email.view.EmailBottomUpFileView;
import com.teltavia.leadscloud.email.view.EmailBottomView;

import jp.wasabeef.richeditor.RichEditor;

public final class ActivityCreateEmailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed RelativeLayout because bind casts the root to
   * that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final CreateEmailPublicView cevSender;

  @NonNull
  public final CreateEmailPublicView cevTheme;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final EmailBottomView emailBottomView;

  @NonNull
  public final AppCompatEditText etInputContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llCcPeople;

  @NonNull
  public final LinearLayout llMsPeople;

  @NonNull
  public final ContactsCompletionView searchViewCcPeople;

  @NonNull
  public final ContactsCompletionView searchViewMsPeople;

  @NonNull
  public final ContactsCompletionView searchViewRecipient;

  @NonNull
  public final TextView tvCsMs;

  @NonNull
  public final TextView tvDraftBox;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final EmailBottomUpFileView upLoadFile;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityCreateEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpaceView, @NonNull CreateEmailPublicView cevSender,
      @NonNull CreateEmailPublicView cevTheme, @NonNull ConsecutiveScrollerLayout consecutiveLayout,
      @NonNull RichEditor editor, @NonNull EmailBottomView emailBottomView,
      @NonNull AppCompatEditText etInputContent, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llCcPeople, @NonNull LinearLayout llMsPeople,
      @NonNull ContactsCompletionView searchViewCcPeople,
      @NonNull ContactsCompletionView searchViewMsPeople,
      @NonNull ContactsCompletionView searchViewRecipient, @NonNull TextView tvCsMs,
      @NonNull TextView tvDraftBox, @NonNull TextView tvOk, @NonNull TextView tvTopTitle,
      @NonNull EmailBottomUpFileView upLoadFile) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.cevSender = cevSender;
    this.cevTheme = cevTheme;
    this.consecutiveLayout = consecutiveLayout;
    this.editor = editor;
    this.emailBottomView = emailBottomView;
    this.etInputContent = etInputContent;
    this.ivClose = ivClose;
    this.llCcPeople = llCcPeople;
    this.llMsPeople = llMsPeople;
    this.searchViewCcPeople = searchViewCcPeople;
    this.searchViewMsPeople = searchViewMsPeople;
    this.searchViewRecipient = searchViewRecipient;
    this.tvCsMs = tvCsMs;
    this.tvDraftBox = tvDraftBox;
    this.tvOk = tvOk;
    this.tvTopTitle = tvTopTitle;
    this.upLoadFile = upLoadFile;
  }

  /**
   * Returns the same view object that was passed to bind, which is the view a caller adds to the
   * window or to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is inflated without layout parameters from
   * any container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCreateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies matching layout
    // parameters and inflate returns the layout root rather than the parent; bind needs that root,
    // which is why attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_create_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEmailBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing; its id is reported below.
    int id;
    // Each break leaves this block with id still set to the view that was not found and skips the
    // return; the block never falls through normally because it ends in a return.
    missingId: {
      id = R.id.bottom_space_view;
      // findChildViewById searches the root's descendants, not the root itself, so the lookups run
      // in this fixed order and only the first missing one is reported.
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.cev_sender;
      CreateEmailPublicView cevSender = ViewBindings.findChildViewById(rootView, id);
      if (cevSender == null) {
        break missingId;
      }

      id = R.id.cev_theme;
      CreateEmailPublicView cevTheme = ViewBindings.findChildViewById(rootView, id);
      if (cevTheme == null) {
        break missingId;
      }

      id = R.id.consecutiveLayout;
      ConsecutiveScrollerLayout consecutiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveLayout == null) {
        break missingId;
      }

      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.email_bottom_view;
      EmailBottomView emailBottomView = ViewBindings.findChildViewById(rootView, id);
      if (emailBottomView == null) {
        break missingId;
      }

      id = R.id.et_input_content;
      AppCompatEditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_cc_people;
      LinearLayout llCcPeople = ViewBindings.findChildViewById(rootView, id);
      if (llCcPeople == null) {
        break missingId;
      }

      id = R.id.ll_ms_people;
      LinearLayout llMsPeople = ViewBindings.findChildViewById(rootView, id);
      if (llMsPeople == null) {
        break missingId;
      }

      id = R.id.searchView_cc_people;
      ContactsCompletionView searchViewCcPeople = ViewBindings.findChildViewById(rootView, id);
      if (searchViewCcPeople == null) {
        break missingId;
      }

      id = R.id.searchView_ms_people;
      ContactsCompletionView searchViewMsPeople = ViewBindings.findChildViewById(rootView, id);
      if (searchViewMsPeople == null) {
        break missingId;
      }

      id = R.id.searchView_recipient;
      ContactsCompletionView searchViewRecipient = ViewBindings.findChildViewById(rootView, id);
      if (searchViewRecipient == null) {
        break missingId;
      }

      id = R.id.tv_cs_ms;
      TextView tvCsMs = ViewBindings.findChildViewById(rootView, id);
      if (tvCsMs == null) {
        break missingId;
      }

      id = R.id.tv_draft_box;
      TextView tvDraftBox = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftBox == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.upLoadFile;
      EmailBottomUpFileView upLoadFile = ViewBindings.findChildViewById(rootView, id);
      if (upLoadFile == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a RelativeLayout, for
      // example the root of some other layout.
      return new ActivityCreateEmailBinding((RelativeLayout) rootView, bottomSpaceView, cevSender,
          cevTheme, consecutiveLayout, editor, emailBottomView, etInputContent, ivClose,
          llCcPeople, llMsPeople, searchViewCcPeople, searchViewMsPeople, searchViewRecipient,
          tvCsMs, tvDraftBox, tvOk, tvTopTitle, upLoadFile);
    }
    // Example: if bottom_space_view and cev_sender are found but cev_theme is not, id is
    // R.id.cev_theme here, and the message ends with a name of the form package:id/cev_theme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
