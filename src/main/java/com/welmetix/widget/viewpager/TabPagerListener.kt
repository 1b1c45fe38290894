package com.welmetix.widget.viewpager

import androidx.fragment.app.Fragment

/** Supplies the pages of a [VpAdapterMain]. */
interface TabPagerListener {
    fun count(): Int

    fun getFragment(position: Int): Fragment
}
