/*
 * A fixed placeholder view that shows an icon and a title, both taken from XML attributes of the
 * MarketIngNoPermissionView styleable.
 */
package com.teltavia.leadscloud.workbench.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.leadscloud.R

class MarketingNoPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Passing this as the root attaches the inflated layout inside this LinearLayout, so
        // findViewById below can find its children.
        LayoutInflater.from(context).inflate(R.layout.view_marketing_no_permission_view, this)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MarketIngNoPermissionView)
        // Null when the attribute is not set, and then the title shows as empty text.
        val titleStr =
            typedArray.getString(R.styleable.MarketIngNoPermissionView_no_permission_title)
        val resId =
            typedArray.getResourceId(R.styleable.MarketIngNoPermissionView_no_permission_res, R.drawable.ic_permission)
        typedArray.recycle()
        val ivImg = findViewById<ImageView>(R.id.iv_empty)
        // A resolved id of 0 leaves the layout's own image in place.
        if (resId != 0) ivImg.setImageResource(resId)
        val tvTitle = findViewById<TextView>(R.id.tv_no_data)
        tvTitle.text = titleStr
    }
}
