/*
 * Binds the activity_mail_template_preview layout, whose root is a FrameLayout, to fourteen typed
 * fields. These are an attachment RecyclerView, a ConsecutiveScrollerLayout, a CardView, an
 * EmailWebView, the TopBar and several text, image and plain views. Both inflate overloads end in
 * bind, which resolves every id in a fixed order and builds the instance only when all are
 * present. Any missing id stops construction with an exception naming that id, so a live binding
 * always has every field set.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.html.EmailWebView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.common.widget.TopBar;

public final class ActivityMailTemplatePreviewBinding implements ViewBinding {
  /**
   * Held as a FrameLayout, which is also the return type of getRoot, so callers get the concrete
   * root type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView attachmentRecyclerView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  @NonNull
  public final CardView cwBottomOptions;

  @NonNull
  public final ImageView ivTopBottom;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvAppendInset;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Typed TextView rather than AppCompatTextView, so bind accepts a plain TextView or any subclass
   * for this id, unlike the AppCompatTextView fields.
   */
  @NonNull
  public final TextView tvEmailAttachmentCount;

  @NonNull
  public final TextView tvEmailAttachmentText;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvOverlayInset;

  /**
   * Declared as a plain View, so any view class with id view_bottom satisfies bind; the same holds
   * for viewTop.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  @NonNull
  public final EmailWebView webView;

  /**
   * Fifteen positional parameters with repeated types (three TextView, three AppCompatTextView,
   * two View); the order in bind's call must follow this list, or fields would point at the wrong
   * views without any compile error.
   */
  private ActivityMailTemplatePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView attachmentRecyclerView,
      @NonNull ConsecutiveScrollerLayout consecutiveLayout, @NonNull CardView cwBottomOptions,
      @NonNull ImageView ivTopBottom, @NonNull TopBar topBar,
      @NonNull AppCompatTextView tvAppendInset, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvEmailAttachmentCount, @NonNull TextView tvEmailAttachmentText,
      @NonNull TextView tvEmailTitle, @NonNull AppCompatTextView tvOverlayInset,
      @NonNull View viewBottom, @NonNull View viewTop, @NonNull EmailWebView webView) {
    this.rootView = rootView;
    this.attachmentRecyclerView = attachmentRecyclerView;
    this.consecutiveLayout = consecutiveLayout;
    this.cwBottomOptions = cwBottomOptions;
    this.ivTopBottom = ivTopBottom;
    this.topBar = topBar;
    this.tvAppendInset = tvAppendInset;
    this.tvCancel = tvCancel;
    this.tvEmailAttachmentCount = tvEmailAttachmentCount;
    this.tvEmailAttachmentText = tvEmailAttachmentText;
    this.tvEmailTitle = tvEmailTitle;
    this.tvOverlayInset = tvOverlayInset;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mail_template_preview, parent, false);
    // addView runs only on request and needs a non-null parent; with attachToParent true and
    // parent null it throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailTemplatePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and id is overwritten just before each one, so after a break
    // it holds the first id that could not be found, e.g. consecutiveLayout when
    // attachment_recycler_view exists but consecutiveLayout does not.
    missingId: {
      id = R.id.attachment_recycler_view;
      RecyclerView attachmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.consecutiveLayout;
      ConsecutiveScrollerLayout consecutiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveLayout == null) {
        break missingId;
      }

      id = R.id.cw_bottom_options;
      CardView cwBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (cwBottomOptions == null) {
        break missingId;
      }

      id = R.id.iv_top_bottom;
      ImageView ivTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBottom == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_append_inset;
      AppCompatTextView tvAppendInset = ViewBindings.findChildViewById(rootView, id);
      if (tvAppendInset == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_overlay_inset;
      AppCompatTextView tvOverlayInset = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayInset == null) {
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
      // The generic lookup casts to EmailWebView on assignment, so a web_view of some other class
      // fails here with ClassCastException rather than as a missing view.
      EmailWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached with all fourteen views found; the FrameLayout cast comes last and throws
      // ClassCastException for any other root class.
      return new ActivityMailTemplatePreviewBinding((FrameLayout) rootView,
          attachmentRecyclerView, consecutiveLayout, cwBottomOptions, ivTopBottom, topBar,
          tvAppendInset, tvCancel, tvEmailAttachmentCount, tvEmailAttachmentText, tvEmailTitle,
          tvOverlayInset, viewBottom, viewTop, webView);
    }
    // Reached only after a break. getResourceName yields a name such as
    // com.teltavia.leadscloud:id/web_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
