package com.welmetix.widget.fitgridview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import androidx.annotation.LayoutRes

/**
 * Adapter for a [FitGridView]: each cell is inflated from [itemLayout], sized so that the rows fill
 * the grid's height, and filled in by [onBindView].
 */
abstract class FitGridAdapter(private val context: Context, @LayoutRes private val itemLayout: Int) : BaseAdapter() {

    abstract fun onBindView(position: Int, view: View)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(itemLayout, parent, false)
        val columns = ((parent as? GridView)?.numColumns ?: 1).coerceAtLeast(1)
        val rows = ((count + columns - 1) / columns).coerceAtLeast(1)
        if (parent.height > 0) {
            view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.height / rows)
        }
        onBindView(position, view)
        return view
    }
}
