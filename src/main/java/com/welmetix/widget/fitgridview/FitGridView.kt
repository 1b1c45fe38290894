package com.welmetix.widget.fitgridview

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView for one page of tool items; [setFitGridAdapter] sets the items' adapter.
 */
open class FitGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.gridViewStyle,
) : GridView(context, attrs, defStyleAttr) {

    fun setFitGridAdapter(adapter: FitGridAdapter?) {
        setAdapter(adapter)
    }
}
