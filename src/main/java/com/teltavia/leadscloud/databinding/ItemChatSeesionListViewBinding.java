/*
 * Binds a chat session list row: a ConstraintLayout root with seven child views found by ID,
 * covering an avatar, a name container, content, date, message count, name and status. inflate
 * produces the root and passes it to bind. bind checks the children in a fixed order and throws
 * with the resource name of the first missing one; when all are found it passes them to the
 * private constructor. No field here is an alias of the root, which is reachable only through
 * getRoot.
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

public final class ItemChatSeesionListViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView headPic;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final AppCompatTextView tvMessageCount;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final DrawableTextView tvStatus;

    /**
     * Stores the references bind has already checked; does no lookup and no validation of its own.
     */
    private ItemChatSeesionListViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView headPic, @NonNull LinearLayout llName,
            @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull AppCompatTextView tvMessageCount, @NonNull AppCompatTextView tvName,
            @NonNull DrawableTextView tvStatus) {
        this.rootView = rootView;
        this.headPic = headPic;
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
    public static ItemChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is kept false so inflate gets the row view and not the parent; the parent, when
     * given, supplies the LayoutParams type.
     */
    @NonNull
    public static ItemChatSeesionListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_seesion_list_view, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only among children; the root is cast to ConstraintLayout only in the final
     * constructor call, so a wrong root type shows up after all seven lookups have succeeded.
     */
    @NonNull
    public static ItemChatSeesionListViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the failing view; if tv_date
        // is missing, head_pic through tv_content resolve and the message names tv_date.
        int id;
        missingId: {
            id = R.id.head_pic;
            CircleImageView headPic = ViewBindings.findChildViewById(rootView, id);
            if (headPic == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_message_count;
            // tvMessageCount and tvName are typed AppCompatTextView, and the cast on assignment
            // enforces that type; a plain TextView with this ID throws ClassCastException instead
            // of reporting a missing ID.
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

            // Reached only after all seven lookups are non-null, so no field of the binding is
            // null.
            return new ItemChatSeesionListViewBinding((ConstraintLayout) rootView, headPic, llName,
                    tvContent, tvDate, tvMessageCount, tvName, tvStatus);
        }
        // Only the first missing ID is reported; later IDs in the order are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
