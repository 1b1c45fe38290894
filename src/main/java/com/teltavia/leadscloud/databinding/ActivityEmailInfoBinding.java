/*
 * Holds typed references to the views of the email-info screen layout. A caller either uses one of
 * the inflate methods, which inflate R.layout.activity_email_info and pass the result to bind, or
 * calls bind directly on a view tree it already has. bind finds each of the 38 child views by ID
 * in a fixed order. Only when every one is present does it call the private constructor, which
 * stores them in final fields and exposes the root through getRoot. Any absent ID stops binding
 * with a NullPointerException naming that ID, so no instance ever exists with a missing view.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.html.EmailWebView;
import com.welmetix.widget.DrawableTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.view.EmailApproveTimingView;
import com.teltavia.leadscloud.email.view.EmailMeetingView;
import com.teltavia.leadscloud.email.view.EmailTranslationMoveView;

/**
 * Implements ViewBinding, whose only requirement is getRoot; instances come only from the static
 * factories because the constructor is private.
 */
public final class ActivityEmailInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts it to FrameLayout, so the layout root must be a
   * FrameLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView attachmentRecyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final DrawableTextView dtvEmailSender;

  @NonNull
  public final EmailApproveTimingView emailApproveView;

  @NonNull
  public final EmailMeetingView emailMeetingView;

  @NonNull
  public final RecyclerView emailRecyclerSender;

  @NonNull
  public final EmailTranslationMoveView emailTranslationView;

  @NonNull
  public final DrawableTextView ivEmailMore;

  @NonNull
  public final DrawableTextView ivForwarding;

  @NonNull
  public final DrawableTextView ivInternalForwarding;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final DrawableTextView ivReply;

  @NonNull
  public final DrawableTextView ivReplyAll;

  @NonNull
  public final ImageView ivTopArray;

  @NonNull
  public final ImageView ivTopBottom;

  @NonNull
  public final LinearLayout llArray;

  @NonNull
  public final LinearLayout llBzInfo;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llInterForward;

  @NonNull
  public final LinearLayout llOpenInfo;

  @NonNull
  public final LinearLayout llReplyParent;

  @NonNull
  public final TextView tvEmailAttachmentCount;

  @NonNull
  public final TextView tvEmailAttachmentText;

  @NonNull
  public final TextView tvEmailBz;

  @NonNull
  public final TextView tvEmailBzInfo;

  @NonNull
  public final TextView tvEmailOpen;

  @NonNull
  public final TextView tvEmailOpenInfo;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailToSend;

  @NonNull
  public final TextView tvIconDate;

  @NonNull
  public final TextView tvInterForwardStatus;

  @NonNull
  public final TextView tvSendErrorMessage;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  @NonNull
  public final EmailWebView webView;

  /**
   * Private so the only route to an instance is bind, which guarantees every argument is a
   * non-null view found under rootView. The parameter order must match the argument list in bind's
   * return statement: many parameters share a type, such as the DrawableTextView ones, so a swap
   * would still compile but wire the wrong view.
   */
  private ActivityEmailInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView attachmentRecyclerView,
      @NonNull ConsecutiveScrollerLayout consecutiveLayout,
      @NonNull DrawableTextView dtvEmailSender, @NonNull EmailApproveTimingView emailApproveView,
      @NonNull EmailMeetingView emailMeetingView, @NonNull RecyclerView emailRecyclerSender,
      @NonNull EmailTranslationMoveView emailTranslationView,
      @NonNull DrawableTextView ivEmailMore, @NonNull DrawableTextView ivForwarding,
      @NonNull DrawableTextView ivInternalForwarding, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull DrawableTextView ivReply, @NonNull DrawableTextView ivReplyAll,
      @NonNull ImageView ivTopArray, @NonNull ImageView ivTopBottom, @NonNull LinearLayout llArray,
      @NonNull LinearLayout llBzInfo, @NonNull LinearLayout llFinish,
      @NonNull LinearLayout llInterForward, @NonNull LinearLayout llOpenInfo,
      @NonNull LinearLayout llReplyParent, @NonNull TextView tvEmailAttachmentCount,
      @NonNull TextView tvEmailAttachmentText, @NonNull TextView tvEmailBz,
      @NonNull TextView tvEmailBzInfo, @NonNull TextView tvEmailOpen,
      @NonNull TextView tvEmailOpenInfo, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvEmailToSend, @NonNull TextView tvIconDate,
      @NonNull TextView tvInterForwardStatus, @NonNull TextView tvSendErrorMessage,
      @NonNull TextView tvTopLeft, @NonNull View viewBottom, @NonNull View viewTop,
      @NonNull EmailWebView webView) {
    this.rootView = rootView;
    this.attachmentRecyclerView = attachmentRecyclerView;
    this.consecutiveLayout = consecutiveLayout;
    this.dtvEmailSender = dtvEmailSender;
    this.emailApproveView = emailApproveView;
    this.emailMeetingView = emailMeetingView;
    this.emailRecyclerSender = emailRecyclerSender;
    this.emailTranslationView = emailTranslationView;
    this.ivEmailMore = ivEmailMore;
    this.ivForwarding = ivForwarding;
    this.ivInternalForwarding = ivInternalForwarding;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivReply = ivReply;
    this.ivReplyAll = ivReplyAll;
    this.ivTopArray = ivTopArray;
    this.ivTopBottom = ivTopBottom;
    this.llArray = llArray;
    this.llBzInfo = llBzInfo;
    this.llFinish = llFinish;
    this.llInterForward = llInterForward;
    this.llOpenInfo = llOpenInfo;
    this.llReplyParent = llReplyParent;
    this.tvEmailAttachmentCount = tvEmailAttachmentCount;
    this.tvEmailAttachmentText = tvEmailAttachmentText;
    this.tvEmailBz = tvEmailBz;
    this.tvEmailBzInfo = tvEmailBzInfo;
    this.tvEmailOpen = tvEmailOpen;
    this.tvEmailOpenInfo = tvEmailOpenInfo;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailToSend = tvEmailToSend;
    this.tvIconDate = tvIconDate;
    this.tvInterForwardStatus = tvInterForwardStatus;
    this.tvSendErrorMessage = tvSendErrorMessage;
    this.tvTopLeft = tvTopLeft;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.webView = webView;
  }

  /**
   * Returns the same FrameLayout that bind received, typed more narrowly than View, which the
   * ViewBinding contract permits.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout_ attributes have nothing to build
   * LayoutParams from and are dropped; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityEmailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's LayoutParams from the parent's type even
   * though it never attaches the root itself; attaching is done by addView instead. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityEmailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout root rather than parent; bind needs that root
    // both to search its children and to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.activity_email_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the root may already sit in parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout containing all the required IDs, such as one
   * built from R.layout.activity_email_info.
   */
  @NonNull
  public static ActivityEmailInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found, for the error message.
    int id;
    // Labeled block as a single failure exit: every null check breaks to the code after the block,
    // while success returns from inside it, so reaching the code after the block always means a
    // lookup failed.
    missingId: {
      id = R.id.attachment_recycler_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The result is cast to the local's declared type, so
      // a view with this ID but a different class throws ClassCastException here rather than
      // reaching the null check.
      RecyclerView attachmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.consecutiveLayout;
      ConsecutiveScrollerLayout consecutiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveLayout == null) {
        break missingId;
      }

      id = R.id.dtv_email_sender;
      DrawableTextView dtvEmailSender = ViewBindings.findChildViewById(rootView, id);
      // Worked case: when the tree lacks dtv_email_sender, the two earlier lookups succeed, this
      // break leaves the block with id still equal to R.id.dtv_email_sender, and the remaining 35
      // IDs are never searched.
      if (dtvEmailSender == null) {
        break missingId;
      }

      id = R.id.email_approve_view;
      EmailApproveTimingView emailApproveView = ViewBindings.findChildViewById(rootView, id);
      if (emailApproveView == null) {
        break missingId;
      }

      id = R.id.email_meeting_view;
      EmailMeetingView emailMeetingView = ViewBindings.findChildViewById(rootView, id);
      if (emailMeetingView == null) {
        break missingId;
      }

      id = R.id.email_recycler_sender;
      RecyclerView emailRecyclerSender = ViewBindings.findChildViewById(rootView, id);
      if (emailRecyclerSender == null) {
        break missingId;
      }

      id = R.id.email_translation_view;
      EmailTranslationMoveView emailTranslationView = ViewBindings.findChildViewById(rootView, id);
      if (emailTranslationView == null) {
        break missingId;
      }

      id = R.id.iv_email_more;
      DrawableTextView ivEmailMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailMore == null) {
        break missingId;
      }

      id = R.id.iv_forwarding;
      DrawableTextView ivForwarding = ViewBindings.findChildViewById(rootView, id);
      if (ivForwarding == null) {
        break missingId;
      }

      id = R.id.iv_internal_forwarding;
      DrawableTextView ivInternalForwarding = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalForwarding == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      DrawableTextView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_reply_all;
      DrawableTextView ivReplyAll = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyAll == null) {
        break missingId;
      }

      id = R.id.iv_top_array;
      ImageView ivTopArray = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArray == null) {
        break missingId;
      }

      id = R.id.iv_top_bottom;
      ImageView ivTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBottom == null) {
        break missingId;
      }

      id = R.id.ll_array;
      LinearLayout llArray = ViewBindings.findChildViewById(rootView, id);
      if (llArray == null) {
        break missingId;
      }

      id = R.id.ll_bz_info;
      LinearLayout llBzInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBzInfo == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_inter_forward;
      LinearLayout llInterForward = ViewBindings.findChildViewById(rootView, id);
      if (llInterForward == null) {
        break missingId;
      }

      id = R.id.ll_open_info;
      LinearLayout llOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpenInfo == null) {
        break missingId;
      }

      id = R.id.ll_reply_parent;
      LinearLayout llReplyParent = ViewBindings.findChildViewById(rootView, id);
      if (llReplyParent == null) {
        break missingId;
      }

      id = R.id.tv_email_attachment_count;
      TextView tvEmailAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAttachmentCount == null) {
        break missingId;
      }

      id = R.id.tv_email_attachment_text;
      TextView tvEmailAttachmentText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAttachmentText == null) {
        break missingId;
      }

      id = R.id.tv_email_bz;
      TextView tvEmailBz = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailBz == null) {
        break missingId;
      }

      id = R.id.tv_email_bz_info;
      TextView tvEmailBzInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailBzInfo == null) {
        break missingId;
      }

      id = R.id.tv_email_open;
      TextView tvEmailOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailOpen == null) {
        break missingId;
      }

      id = R.id.tv_email_open_info;
      TextView tvEmailOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailOpenInfo == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_to_send;
      TextView tvEmailToSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailToSend == null) {
        break missingId;
      }

      id = R.id.tv_icon_date;
      TextView tvIconDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIconDate == null) {
        break missingId;
      }

      id = R.id.tv_inter_forward_status;
      TextView tvInterForwardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInterForwardStatus == null) {
        break missingId;
      }

      id = R.id.tv_send_error_message;
      TextView tvSendErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      TextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.web_view;
      EmailWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned non-null. The cast still throws
      // ClassCastException if the root is another ViewGroup type, even though every child was
      // found.
      return new ActivityEmailInfoBinding((FrameLayout) rootView, attachmentRecyclerView,
          consecutiveLayout, dtvEmailSender, emailApproveView, emailMeetingView,
          emailRecyclerSender, emailTranslationView, ivEmailMore, ivForwarding,
          ivInternalForwarding, ivLeft, ivNext, ivPrevious, ivReply, ivReplyAll, ivTopArray,
          ivTopBottom, llArray, llBzInfo, llFinish, llInterForward, llOpenInfo, llReplyParent,
          tvEmailAttachmentCount, tvEmailAttachmentText, tvEmailBz, tvEmailBzInfo, tvEmailOpen,
          tvEmailOpenInfo, tvEmailTitle, tvEmailToSend, tvIconDate, tvInterForwardStatus,
          tvSendErrorMessage, tvTopLeft, viewBottom, viewTop, webView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException because a required view was null; no partially
    // built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
