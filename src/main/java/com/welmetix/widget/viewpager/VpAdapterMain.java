/*
 * Serves ViewPager2 pages from a TabPagerListener set after construction. Both the page count and
 * each page's fragment come from it.
 */
package com.welmetix.widget.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * ViewPager2 adapter whose pages come from a {@link TabPagerListener}.
 */
public class VpAdapterMain extends FragmentStateAdapter {
    private TabPagerListener listener;

    public VpAdapterMain(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public VpAdapterMain(@NonNull Fragment fragment) {
        super(fragment);
    }

    public TabPagerListener getListener() {
        return listener;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return listener.getFragment(position);
    }

    @Override
    public int getItemCount() {
        // With no listener the count is 0, so createFragment, which calls the listener without a
        // null check, is never asked for a page.
        return listener == null ? 0 : listener.count();
    }
}
