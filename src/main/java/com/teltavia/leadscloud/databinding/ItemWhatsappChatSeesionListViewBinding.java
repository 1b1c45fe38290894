/*
 * Gives typed access to the item_whatsapp_chat_seesion_list_view layout: a ConstraintLayout root
 * with an avatar, two nested LinearLayouts, and text views for name, date, content, status and
 * message count. inflate builds the tree and passes the root to bind. bind looks up all eight
 * children by id in a fixed order and builds the binding only when each is found. No field aliases
 * the root here; each field is a child looked up by its own id.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welmetix.widget.CircleImageView;
import com.welmetix.widget.DrawableTextView;
import com.teltavia.leadscloud.R;

public final class ItemWhatsappChatSeesionListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * headPic, tvContent and tvStatus use com.welmetix.widget classes. The layout must declare
   * those exact types, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView headPic;

  /**
   * Found by the ll_label id among the root's descendants, so it is a child container, not the
   * root.
   */
  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final DrawableTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessageCount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final DrawableTextView tvStatus;

  private ItemWhatsappChatSeesionListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView headPic, @NonNull LinearLayout llLabel, @NonNull LinearLayout llName,
      @NonNull DrawableTextView tvContent, @NonNull TextView tvDate,
      @NonNull AppCompatTextView tvMessageCount, @NonNull AppCompatTextView tvName,
      @NonNull DrawableTextView tvStatus) {
    this.rootView = rootView;
    this.headPic = headPic;
    this.llLabel = llLabel;
    this.llName = llName;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvMessageCount = tvMessageCount;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsappChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it;
    // attachToParent true then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_whatsapp_chat_seesion_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappChatSeesionListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id falls through to the error below.
    int id;
    missingId: {
      // Checks run head_pic, ll_label, ll_name, tv_content, tv_date, tv_message_count, tv_name,
      // tv_status. If ll_name and tv_date are both absent, id stays at ll_name and only that one
      // is reported.
      id = R.id.head_pic;
      CircleImageView headPic = ViewBindings.findChildViewById(rootView, id);
      if (headPic == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The generic lookup casts to the assigned type, so a view with this id that is not a
      // DrawableTextView fails here with ClassCastException, not with the missing-view error.
      DrawableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      AppCompatTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      DrawableTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found.
      return new ItemWhatsappChatSeesionListViewBinding((ConstraintLayout) rootView, headPic,
          llLabel, llName, tvContent, tvDate, tvMessageCount, tvName, tvStatus);
    }
    // id holds the id of the failed lookup; getResourceName gives text of the form
    // package:id/ll_name for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
