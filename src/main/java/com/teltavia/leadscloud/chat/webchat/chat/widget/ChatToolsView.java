/*
 * Builds the chat "+" panel as a ViewPager of grid pages, each up to three columns by two rows,
 * with a dot TabLayout following the page. The public init copies the actions and sets a pager
 * adapter whose count is the smaller of the action count and the icon table length. Each page gets
 * a ToolsItemAdapter over its slice of indices, and each index picks the title, icon and action at
 * that same position. changeGroupAssistant switches which of two layout sections is visible.
 */
package com.teltavia.leadscloud.chat.webchat.chat.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.leadscloud.R;
import com.teltavia.leadscloud.chat.webchat.chatroom.actions.BaseChatAction;
import com.welmetix.widget.fitgridview.FitGridAdapter;
import com.welmetix.widget.fitgridview.FitGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页聊天“+”面板：相册、拍照、资料库文件，第 i 项执行第 i 个操作
 */
public class ChatToolsView extends RelativeLayout {

    /**
     * Together with ROWS this gives six tools per page, so three tools fill one page.
     */
    private static final int COLUMNS = 3;
    private static final int ROWS = 2;

    /**
     * ICONS and TITLES are parallel tables indexed by tool position. Both must stay at least as
     * long as the capped count, because the cap uses only ICONS.length and onBindView indexes
     * TITLES with the same index.
     */
    private static final int[] ICONS = {R.drawable.im_tool_photo_button_bg, R.drawable.im_tool_camera_button_bg, R.drawable.icon_adj_database};
    private static final int[] TITLES = {R.string.chat_photo_str, R.string.chat_camera_record, R.string.zlk_file_str};

    private List<BaseChatAction> actions;
    private Bundle bundle;
    private ViewPager viewPagerTools;

    public ChatToolsView(Context context) {
        super(context);
        init(context);
    }

    public ChatToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the pager and dot tabs exist before the public init sets an
     * adapter.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_tools_view_all, this);
        viewPagerTools = findViewById(R.id.view_pager_tools);
        TabLayout tabLayout = findViewById(R.id.tabDots);
        tabLayout.setupWithViewPager(viewPagerTools, true);
    }

    /**
     * 操作的顺序与面板上的工具一一对应
     */
    public void init(List<BaseChatAction> actions, Bundle bundle) {
        this.bundle = bundle;
        this.actions = new ArrayList<>(actions);
        // Capping at ICONS.length keeps onBindView from indexing past the tables, so any extra
        // actions are not shown. Copying the list keeps later changes to the caller's list from
        // reaching the panel.
        viewPagerTools.setAdapter(new ToolsPagerAdapter(Math.min(this.actions.size(), ICONS.length)));
    }

    /**
     * Toggles between the group assistant section and the tools section. The assistant section's
     * current visibility is the only state, so calling this twice restores the original layout.
     */
    public void changeGroupAssistant() {
        if (isGroupAssistant()) {
            findViewById(R.id.im_tools_group_assistant_ll).setVisibility(View.GONE);
            findViewById(R.id.im_tools_rl).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.im_tools_group_assistant_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.im_tools_rl).setVisibility(View.GONE);
        }
    }

    public boolean isGroupAssistant() {
        return findViewById(R.id.im_tools_group_assistant_ll).getVisibility() == View.VISIBLE;
    }

    private class ToolsPagerAdapter extends PagerAdapter {
        private final int count;
        private final int pageSize = COLUMNS * ROWS;

        ToolsPagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            // Ceiling division: 7 tools with a page size of 6 give (7 + 5) / 6 = 2 pages, and 0
            // tools give 0 pages.
            return (count + pageSize - 1) / pageSize;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FitGridView view = (FitGridView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_tools_pager, container, false);
            view.setNumColumns(COLUMNS);
            // For count 7, page 1 starts at 6 and ends at min(7, 12) = 7, so it holds only index
            // 6.
            int start = position * pageSize;
            view.setFitGridAdapter(new ToolsItemAdapter(container.getContext(), start, Math.min(count, start + pageSize)));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class ToolsItemAdapter extends FitGridAdapter {
        private final int start;
        private final int end;

        ToolsItemAdapter(Context context, int start, int end) {
            super(context, R.layout.chat_tools_item);
            this.start = start;
            this.end = end;
        }

        @Override
        public int getCount() {
            return end - start;
        }

        @Override
        public Object getItem(int position) {
            // Positions here are relative to the page, so start is added to reach the shared
            // actions list.
            return actions.get(start + position);
        }

        @Override
        public long getItemId(int position) {
            return start + position;
        }

        @Override
        public void onBindView(int position, View view) {
            // Title, icon and action all use this absolute index, so they stay matched to one
            // another.
            final int index = start + position;
            TextView tvItem = view.findViewById(R.id.tvItem);
            tvItem.setText(TITLES[index]);
            tvItem.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(view.getContext(), ICONS[index]), null, null);
            // Each bound view captures its own index, so a tap runs the action at the same
            // position as the title shown.
            tvItem.setOnClickListener(v -> actions.get(index).onClick());
        }
    }
}
