/*
 * Builds the chat attachment panel: a ViewPager of grid pages holding five tool buttons, with a
 * TabLayout acting as page dots. Each button's action is a lambda that calls the ImBaseAction at a
 * fixed index in the list given to the public init. A tap before that list arrives does nothing.
 * GridPagerAdapter slices the items into pages of columns × rows and asks a factory for a
 * ToolsItemAdapter per page, and ToolsItemAdapter binds each cell and runs its action on click.
 * changeGroupAssistant switches between the tools area and a group-assistant layout.
 */
package com.teltavia.leadscloud.chat.whatsapp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.leadscloud.R;

/**
 * im tools view
 */

public class WhatsAppChatToolsView extends RelativeLayout {

    private android.content.Context mContext;
    /**
     * The action list that buttons index into by position 0 to 4. It stays null until
     * init(actions, bundle) is called.
     */
    private java.util.List<com.teltavia.leadscloud.chat.basechat.actions.ImBaseAction> actions;

    private ViewPager viewPagerTools;
    private com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppChatToolsView.GridPagerAdapter gridPagerAdapter;

    private android.os.Bundle bundle;

    public WhatsAppChatToolsView(android.content.Context context) {
        super(context);
        init(context);
    }

    public WhatsAppChatToolsView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public WhatsAppChatToolsView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

    }

    private void init(android.content.Context context) {
        this.mContext = context;
        android.view.LayoutInflater.from(context).inflate(com.teltavia.leadscloud.R.layout.chat_tools_view_all, this);
        viewPagerTools = (ViewPager) findViewById(R.id.view_pager_tools);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabDots);
        // With autoRefresh set to true, the tab dots follow adapter changes, so they fill in when
        // setAdapter runs below even though the adapter is attached afterwards.
        tabLayout.setupWithViewPager(viewPagerTools, true);
        // A grid of 3 columns by 2 rows gives pages of 6, so the five tools fit on a single page.
        // The factory lambda wraps each page's slice in a ToolsItemAdapter.
        gridPagerAdapter = new com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppChatToolsView.GridPagerAdapter(loadData(), 3, 2,
                list -> new com.teltavia.leadscloud.chat.whatsapp.view.WhatsAppChatToolsView.ToolsItemAdapter(mContext, list, viewPagerTools));
        viewPagerTools.setAdapter(gridPagerAdapter);
    }

    /**
     * Copies the caller's list, so later changes to it are not seen. Button lambdas read the field
     * at tap time, so this call can come after construction. A list shorter than five throws
     * IndexOutOfBoundsException when a tool beyond its end is tapped.
     */
    public void init(java.util.List<com.teltavia.leadscloud.chat.basechat.actions.ImBaseAction> actions, android.os.Bundle bundle) {
        this.bundle = bundle;
        this.actions = new java.util.ArrayList<>(actions);
    }

    /**
     * The order here fixes which action index each button calls: photo 0, camera 1, database file
     * 2, file 3, speak 4.
     */
    private java.util.List<ToolItem> loadData() {
        return java.util.Arrays.asList(
                new ToolItem(R.drawable.im_tool_photo_button_bg, R.string.chat_photo_str,
                        () -> {
                            // The null check makes taps before init(actions, bundle) do nothing
                            // instead of throwing.
                            if (actions != null) {
                                actions.get(0).onClick();
                            }
                        }),

                new ToolItem(R.drawable.im_tool_camera_button_bg, R.string.chat_camera_record,
                        () -> {
                            if (actions != null) {
                                actions.get(1).onClick();
                            }
                        }),

                new ToolItem(R.drawable.icon_adj_database, R.string.zlk_file_str,
                        () -> {
                            if (actions != null) {
                                actions.get(2).onClick();
                            }
                        }),

                new ToolItem(R.drawable.icon_adj_file, R.string.chat_file,
                        () -> {
                            if (actions != null) {
                                actions.get(3).onClick();
                            }
                        }),
                new ToolItem(R.drawable.icon_adj_speak, R.string.hold_to_speak,
                        () -> {
                            if (actions != null) {
                                actions.get(4).onClick();
                            }
                        }));
    }

    /**
     * Flips whichever of the two layouts is visible, using the group-assistant layout's current
     * visibility, so the two are kept mutually exclusive.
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

    /**
     * Pages a flat item list into grids of columns × rows items. Each page view is created on
     * demand from a slice of the list.
     */
    public static class GridPagerAdapter extends PagerAdapter {

        public final int pageSize;
        public final int columns;
        public java.util.List items;
        public final GridAdapterFactory adapterFactory;

        public interface Function<T> {
            void apply(T t);
        }

        public GridPagerAdapter(java.util.List items, int columns, int rows,
                                GridAdapterFactory adapterFactory) {
            // Works on its own copy, so page slices and counts do not change if the caller later
            // edits its list.
            this.items = new java.util.ArrayList(items);
            this.columns = columns;
            this.adapterFactory = adapterFactory;
            this.pageSize = columns * rows;
        }

        /**
         * Returns a view over the copy. With 5 items and a pageSize of 6, position 0 gives
         * subList(0, min(6, 5)), which is items 0 to 4.
         */
        private java.util.List getPageItems(int position) {
            return items.subList(position * pageSize, Math.min(
                    (position + 1) * pageSize, items.size()));
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position,
                                Object object) {
            container.removeView((android.view.View) object);
        }

        /**
         * Worked numbers: 5 items with pageSize 6 give (5 + 5) / 6 = 1 page, and 7 items give (7 +
         * 5) / 6 = 2 pages.
         */
        @Override
        public int getCount() {
            // ceiling division: number of pages needed for all items
            return (items.size() + (pageSize - 1)) / pageSize;
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container,
                                      int position) {
            // Inflating with attachToRoot false and then calling addView lets the page be added
            // with explicit MATCH_PARENT sizing.
            android.view.View view = LayoutInflater
                    .from(container.getContext()).inflate(
                            R.layout.item_tools_pager, container, false);
            ((com.welmetix.widget.fitgridview.FitGridView) view).setNumColumns(columns);
            ((com.welmetix.widget.fitgridview.FitGridView) view).setFitGridAdapter(adapterFactory
                    .create(getPageItems(position)));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The page view itself is the key object, which is what isViewFromObject compares by
            // identity and what destroyItem removes.
            return view;
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return view == object;
        }
    }

    /**
     * Grid adapter for one page's slice of ToolItem entries. Positions are local to the page.
     */
    public static class ToolsItemAdapter extends com.welmetix.widget.fitgridview.FitGridAdapter {
        public final java.util.List items;
        public final ViewPager viewPager;

        public ToolsItemAdapter(android.content.Context context, java.util.List items, ViewPager viewPager) {
            super(context, R.layout.chat_tools_item);
            this.items = items;
            this.viewPager = viewPager;
        }

        @Override
        public ToolItem getItem(int position) {
            // The list is raw, so each entry is cast to ToolItem; a non-ToolItem entry would throw
            // ClassCastException here.
            return (ToolItem) items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindView(int position, android.view.View view) {
            android.widget.TextView tvItem = (android.widget.TextView) view.findViewById(R.id.tvItem);
            final ToolItem item = getItem(position);
            tvItem.setText(item.titleRes);
            // The icon is placed above the label, making each cell an icon-over-text button.
            tvItem.setCompoundDrawablesWithIntrinsicBounds(null,
                    view.getContext().getResources().getDrawable(item.iconRes),
                    null, null);
            // The item is captured as final, so each cell's listener keeps its own tool even when
            // views are rebound.
            tvItem.setOnClickListener(v -> {
                runAction(item, v);
            });
        }

        /**
         * Only the item's runnable is used. The view argument is not read.
         */
        public static void runAction(ToolItem item, android.view.View view) {
            item.action.run();
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
