/*
 * Callback for a long press on a grid item, passing its holder, adapter position and view.
 */
package com.teltavia.leadscloud.common.widget.addpicture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v);
}
