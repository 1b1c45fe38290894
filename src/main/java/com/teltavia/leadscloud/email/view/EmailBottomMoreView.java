/*
 * A bottom "more" panel that holds a RecyclerView of tool items. Each constructor leads to the
 * three-argument one, which inflates the layout into this view and attaches a new adapter.
 * initData then gives the list to that adapter, and getMoreAdapter exposes the adapter to callers.
 */
package com.teltavia.leadscloud.email.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.email.adapter.EmailBottomMoreViewAdapter;
import com.teltavia.leadscloud.email.data.EmailBottomToolsItem;

import java.util.List;

/**
 * 邮件底部更多视图
 */
public class EmailBottomMoreView extends RelativeLayout {
    private Context mContext;

    private RecyclerView recycler_view;

    private EmailBottomMoreViewAdapter mAdapter;

    public EmailBottomMoreView(Context context) {
        this(context, null);
    }

    private void init() {
        // Inflated with this view as root, so the recycler is found among this layout's children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_email_bottom_more_view, this);

        recycler_view = view.findViewById(R.id.recycler_view);

        initAdapter();
    }


    private void initAdapter() {
        mAdapter = new EmailBottomMoreViewAdapter();
        recycler_view.setAdapter(mAdapter);
    }

    public EmailBottomMoreViewAdapter getMoreAdapter() {
        return mAdapter;
    }

    /**
     * Relies on the adapter created during construction; the list replaces any earlier items.
     */
    public void initData(List<EmailBottomToolsItem> list) {
        mAdapter.setNewInstance(list);
    }


    public EmailBottomMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailBottomMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }
}
