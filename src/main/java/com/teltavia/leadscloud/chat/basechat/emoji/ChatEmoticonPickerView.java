/*
 * Shows a tabbed emoji picker: it inflates a layout that holds a tab strip and a pager, then
 * builds one tab and one page for each category in the map from EmojiUtils, in that map's
 * iteration order. Each page is an 8-column grid of emoji strings. Two listeners keep the selected
 * tab and the current page on the same index. The click listener given to setListener is attached
 * to a page's grid only when that page is built.
 */
package com.teltavia.leadscloud.chat.basechat.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welmetix.utils.UtilsKt;
import com.google.android.material.tabs.TabLayout;
import com.teltavia.leadscloud.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatEmoticonPickerView extends LinearLayout {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index of the tab and page that are selected once setup finishes.
     */
    private int SELECT_INDEX = 0;
    private Context context;
    EmojiUtils utils;
    /**
     * Category titles, parallel to emojis: the entries at index i belong to tab i and page i.
     */
    private List<CharSequence> pageCount = new ArrayList<>();
    private List<List<String>> emojis = new ArrayList<>();
    /**
     * Handed to each grid adapter when its page is built, so grids built before setListener is
     * called keep the earlier value.
     */
    private OnItemClickListener listener;

    public ChatEmoticonPickerView(Context context) {
        super(context);
        utils = new EmojiUtils();
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_whatsapp_emoji_layout, this);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        initViewPager();
    }

    private void initViewPager() {
        // Fills the two parallel lists and the tabs in one pass, so a tab's position always
        // matches its page's position.
        for (Map.Entry<CharSequence, List<String>> entry : utils.getAllEmoji().entrySet()) {
            CharSequence name = entry.getKey();
            List<String> emoji = entry.getValue();
            pageCount.add(name);
            emojis.add(emoji);
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter();
        // Pages further than one step from the current page are removed through destroyItem and
        // built again when the user returns to them.
        viewPager.setOffscreenPageLimit(1);//设置viewpager的默认缓存页数
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(SELECT_INDEX);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab calls setCurrentItem with the page that is already current,
                // which does not fire onPageSelected again, so the two listeners do not loop.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Keeps the tab strip on the same index the pager was set to above.
        tabLayout.getTabAt(SELECT_INDEX).select();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ChatEmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        utils = new EmojiUtils();
        init(context);
    }

    public ChatEmoticonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        utils = new EmojiUtils();
        init(context);
    }

    public class EmojiPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // With no categories this reports 1 page, not 0.
            return pageCount.size() == 0 ? 1 : pageCount.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int dp10 = UtilsKt.getDp(10);
            int dp4 = UtilsKt.getDp(4);
            // Eight columns per row, so a category of 20 emoji fills rows of 8, 8 and 4.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
            RecyclerView recyclerView = new RecyclerView(context);
            // Padding is 10dp on each side, 4dp on top and none at the bottom.
            recyclerView.setPadding(dp10, dp4, dp10, 0);
            recyclerView.setLayoutManager(gridLayoutManager);
            EmojiGridAdapter adapter = new EmojiGridAdapter(R.layout.item_chat_whatsapp_emoji_view, emojis.get(position));
            recyclerView.setAdapter(adapter);
            // Uses the listener held at the moment this page is built.
            adapter.setOnItemClickListener(listener);
            container.addView(recyclerView);
            // The view itself is the page key, which is why isViewFromObject compares the two
            // directly and destroyItem casts the key back to a View.
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on each
            // notifyDataSetChanged instead of reusing the ones it has.
            return POSITION_NONE;
        }
    }

    public class EmojiGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EmojiGridAdapter(int id, List<String> datas) {
            super(id, datas);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            // Each item is a single emoji string, shown as plain text.
            TextView textView = holder.getView(R.id.tv_emoji);
            textView.setText(item);
        }
    }
}
