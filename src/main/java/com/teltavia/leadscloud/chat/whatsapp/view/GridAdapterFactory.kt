package com.teltavia.leadscloud.chat.whatsapp.view

import com.welmetix.widget.fitgridview.FitGridAdapter

/**
 * Makes the grid adapter of one pager page from that page's slice of items.
 */
fun interface GridAdapterFactory {
    fun create(items: List<*>): FitGridAdapter
}
