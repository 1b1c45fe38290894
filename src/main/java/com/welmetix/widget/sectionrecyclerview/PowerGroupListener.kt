package com.welmetix.widget.sectionrecyclerview

import android.view.View

interface PowerGroupListener {
    /** Name of the group of [position]; rows with the same name form one group. */
    fun getGroupName(position: Int): String?

    /** The header view of the group of [position], or null for none. */
    fun getGroupView(position: Int): View?
}
