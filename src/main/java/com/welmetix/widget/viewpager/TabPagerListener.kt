package com.welmetix.widget.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

/** Supplies the pages of a [VpAdapterMain]. */
interface TabPagerListener {
    fun count(): Int

    fun getFragment(position: Int): Fragment
}

/**
 * Pages the system restores were built without their data. This stops [pager] saving its pages
 * and removes the restored ones that [isPage] picks, so the screen builds them again as on a first
 * open.
 */
fun FragmentActivity.dropRestoredPages(pager: ViewPager2, isPage: (Fragment) -> Boolean) {
    pager.isSaveEnabled = false
    supportFragmentManager.fragments.filter(isPage)
        .forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
}
