/*
 * A bottom panel of the email editor showing a list of tool items with a close icon. Construction
 * inflates the layout and attaches the adapter. initData picks one of two icon views from the type
 * and a tool item, then loads the list; notifyDataSetChanged later retints the icon and replaces
 * the list. Clicking either icon hides the whole panel.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.adapter.EmailAuxiliaryAdapter;
import com.teltavia.leadscloud.email.data.EmailBottomToolsItem;

import java.util.List;

public class EmailAuxiliaryView extends LinearLayout {
    private EmailIconView iv_mail;
    /**
     * The type passed to initData; type 1 selects the tinted icon view.
     */
    private int mType;
    private Context mContext;

    private RecyclerView recycler_view;

    private ImageButton ivb_mail;

    private EmailAuxiliaryAdapter mAdapter;

    public EmailAuxiliaryView(Context context) {
        this(context, null);
    }

    private void init() {
        // Inflated with this view as root, so the layout is attached directly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_email_bottom_auxiliary_view, this);

        iv_mail = view.findViewById(R.id.iv_mail);

        ivb_mail = view.findViewById(R.id.ivb_mail);

        recycler_view = view.findViewById(R.id.recycler_view);

        initAdapter();
    }


    private void initAdapter() {
        mAdapter = new EmailAuxiliaryAdapter();
        recycler_view.setAdapter(mAdapter);

        iv_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
            }
        });

        ivb_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
            }
        });
    }

    public EmailAuxiliaryAdapter getAdapter() {
        return mAdapter;
    }

    public int getType() {
        return mType;
    }

    /**
     * A zero icon resource leaves both icon views as they were. For type 1 the tint is the text
     * colour of the last selected item in the list, or 0 when none is selected. Other types show
     * the item's icon in the image button.
     */
    public void initData(List<EmailBottomToolsItem> list, int type, EmailBottomToolsItem item) {
        mType = type;
        int iconRes = item.getRes();
        if (iconRes != 0) {
            if (type == 1) {
                iv_mail.setVisibility(VISIBLE);
                ivb_mail.setVisibility(GONE);
                int textColor = 0;

                for (int i = 0; i < list.size(); i++) {
                    EmailBottomToolsItem emailBottomToolsItem = list.get(i);
                    // A later selected item overwrites the colour taken from an earlier one.
                    if (emailBottomToolsItem.isSelect()) textColor = emailBottomToolsItem.getTextColor();
                }

                iv_mail.setIv_color(textColor);

            } else {
                ivb_mail.setImageResource(iconRes);
                ivb_mail.setVisibility(VISIBLE);
                iv_mail.setVisibility(GONE);
            }

        }
        // Replaces the adapter's data with the given list and redraws every row.
        mAdapter.setNewInstance(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only iv_mail is retinted, whichever icon is currently visible.
     */
    public void notifyDataSetChanged(List<EmailBottomToolsItem> list, @ColorInt int textColor) {
        if (mAdapter != null) {
            iv_mail.setIv_color(textColor);
            mAdapter.setNewInstance(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public EmailAuxiliaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views and adapter exist once any constructor
     * returns.
     */
    public EmailAuxiliaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
}
