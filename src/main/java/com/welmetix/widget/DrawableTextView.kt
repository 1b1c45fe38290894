/*
 * A TextView that reads up to four compound drawables and optional per-side pixel sizes from XML
 * attributes, sizes each drawable's bounds and places them around the text. The setter methods
 * later load drawables by resource ID, size them with the same stored per-side dimensions, and can
 * also set the text color from a color resource. The two span helpers act on whichever TextView is
 * passed in and put an image before or after its text. The size fields are written only in the
 * constructor; the setters only read them.
 */
package com.welmetix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welmetix.R
import com.welmetix.utils.AppUtils
import com.luck.picture.lib.utils.DensityUtil

@SuppressLint("AppCompatCustomView")
class DrawableTextView : TextView {
    /**
     * Drawables read from XML; only the constructor uses them, and the setters replace what is
     * shown without updating these fields.
     */
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var bottomDrawable: Drawable? = null
    private var topDrawable: Drawable? = null
    /**
     * Per-side sizes in pixels; 0 means "not set", so the drawable's own minimum width or height
     * is used for that side instead.
     */
    private var leftDrawableWidth = 0
    private var leftDrawableHeight = 0
    private var rightDrawableWidth = 0
    private var rightDrawableHeight = 0
    private var bottomDrawableWidth = 0
    private var bottomDrawableHeight = 0
    private var topDrawableWidth = 0
    private var topDrawableHeight = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView)
        leftDrawable = array.getDrawable(R.styleable.DrawableTextView_leftDrawable)
        rightDrawable = array.getDrawable(R.styleable.DrawableTextView_rightDrawable)
        bottomDrawable = array.getDrawable(R.styleable.DrawableTextView_bottomDrawable)
        topDrawable = array.getDrawable(R.styleable.DrawableTextView_topDrawable)
        // getDimension returns pixels as a float, which toInt truncates, so 20.7px becomes 20; the
        // default of 0 marks the size as unset.
        leftDrawableWidth = array.getDimension(R.styleable.DrawableTextView_leftDrawableWidth, 0f).toInt()
        leftDrawableHeight = array.getDimension(R.styleable.DrawableTextView_leftDrawableHeight, 0f).toInt()
        rightDrawableWidth = array.getDimension(R.styleable.DrawableTextView_rightDrawableWidth, 0f).toInt()
        rightDrawableHeight = array.getDimension(R.styleable.DrawableTextView_rightDrawableHeight, 0f).toInt()
        bottomDrawableWidth = array.getDimension(R.styleable.DrawableTextView_bottomDrawableWidth, 0f).toInt()
        bottomDrawableHeight = array.getDimension(R.styleable.DrawableTextView_bottomDrawableHeight, 0f).toInt()
        topDrawableWidth = array.getDimension(R.styleable.DrawableTextView_topDrawableWidth, 0f).toInt()
        topDrawableHeight = array.getDimension(R.styleable.DrawableTextView_topDrawableHeight, 0f).toInt()
        // The attribute array has to be recycled, and it can't be read after this call, so every
        // attribute is read above first.
        array.recycle()
        if (leftDrawable != null) {
            // setCompoundDrawables draws each drawable within its existing bounds, so bounds are
            // set here first. Width and height fall back separately: leftDrawableWidth = 30 with
            // height 0 and a 48x48 drawable gives 30x48 bounds.
            leftDrawable!!.setBounds(0, 0, if (leftDrawableWidth == 0) leftDrawable!!.minimumWidth else leftDrawableWidth,
                if (leftDrawableHeight == 0) leftDrawable!!.minimumHeight else leftDrawableHeight)
        } else {
            leftDrawable = null
        }
        if (topDrawable != null) {
            topDrawable!!.setBounds(0, 0, if (topDrawableWidth == 0) topDrawable!!.minimumWidth else topDrawableWidth,
                if (topDrawableHeight == 0) topDrawable!!.minimumHeight else topDrawableHeight)
        } else {
            topDrawable = null
        }
        if (rightDrawable != null) {
            rightDrawable!!.setBounds(0, 0,
                if (rightDrawableWidth == 0) rightDrawable!!.minimumWidth else rightDrawableWidth,
                if (rightDrawableHeight == 0) rightDrawable!!.minimumHeight else rightDrawableHeight)
        } else {
            rightDrawable = null
        }
        if (bottomDrawable != null) {
            bottomDrawable!!.setBounds(0, 0,
                if (bottomDrawableWidth == 0) bottomDrawable!!.minimumWidth else bottomDrawableWidth,
                if (bottomDrawableHeight == 0) bottomDrawable!!.minimumHeight else bottomDrawableHeight)
        } else {
            bottomDrawable = null
        }
        // Argument order is left, top, right, bottom; a null side shows nothing.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
    }

    /**
     * 文字图片
     * @param icon 后置图片
     * @param margin 离你的距离
     */
    fun imageSpanLast(textView: TextView, icon: Int, margin: Float) {
        // 0 means no image, so the text is left unchanged.
        if (icon == 0) return
        // The trailing space is a placeholder character for the image span. toString() drops any
        // spans already on the text. For "Price" the new text is "Price " (length 6), and the span
        // covers index 5 to 6.
        val ss = SpannableString(textView.text.toString() + " ")
        val drawable = ContextCompat.getDrawable(textView.context, icon)
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // margin is converted from dp to px before it is passed to the span.
        // SPAN_INCLUSIVE_EXCLUSIVE grows the span over text inserted at its start but not at its
        // end.
        ss.setSpan(
            CenterAlignImageSpan(
                drawable, 0,
                DensityUtil.dip2px(AppUtils.getApp(), margin)
            ), ss.length - 1, ss.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = ss
    }

    /**
     * 文字图片
     * @param icon 前置图片
     * @param margin 离你的距离
     */
    fun imageSpanStart(textView: TextView, icon: Int, margin: Float) {
        if (icon == 0) return
        // Concatenating turns the current text into a plain String, so existing spans are lost
        // here too. The leading space at index 0 is the placeholder the span covers.
        val ss = SpannableString(" " + textView.text)
        val drawable = ContextCompat.getDrawable(textView.context, icon)
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        ss.setSpan(
            CenterAlignImageSpan(
                drawable, 0,
                DensityUtil.dip2px(AppUtils.getApp(), margin)
            ), 0, 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = ss
    }

    // 下
    fun setBottomDrawableIsSelect(select: Int, color: Int) {
        // Any non-positive ID clears all four sides, not just the bottom.
        if (select > 0) {
            // The stored bottom sizes apply to whichever drawable is loaded here, with the same
            // per-dimension fallback as in the constructor.
            val drawable = ContextCompat.getDrawable(context, select)
            drawable?.setBounds(
                0, 0,
                if (bottomDrawableWidth == 0) drawable.minimumWidth else bottomDrawableWidth,
                if (bottomDrawableHeight == 0) drawable.minimumHeight else bottomDrawableHeight
            )
            // Passing null for the other three sides removes any left, top or right drawable,
            // including those set from XML.
            setCompoundDrawables(null, null, null, drawable)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
        // color must be a color resource ID, not an ARGB value; non-positive values leave the text
        // color unchanged.
        if (color > 0) setTextColor(ContextCompat.getColor(context, color))
    }

    // 左右
    fun setLeftAndRightDrawableIsSelect(left: Int, right: Int, color: Int) {
        // Both sides start null, so a non-positive ID leaves that side empty rather than keeping
        // the previous drawable.
        var lDrawable: Drawable? = null
        var rDrawable: Drawable? = null
        if (left > 0) {
            lDrawable = ContextCompat.getDrawable(context, left)
            lDrawable?.setBounds(
                0, 0,
                if (leftDrawableWidth == 0) lDrawable?.minimumWidth ?: 0 else leftDrawableWidth,
                if (leftDrawableHeight == 0) lDrawable?.minimumHeight ?: 0 else leftDrawableHeight
            )
        }
        if (right > 0) {
            rDrawable = ContextCompat.getDrawable(context, right)
            rDrawable?.setBounds(
                0, 0,
                if (rightDrawableWidth == 0) rDrawable?.minimumWidth ?: 0 else rightDrawableWidth,
                if (rightDrawableHeight == 0) rDrawable?.minimumHeight ?: 0 else rightDrawableHeight
            )
        }
        // Top and bottom are always cleared, even when neither left nor right was given.
        setCompoundDrawables(lDrawable, null, rDrawable, null)
        if (color > 0) setTextColor(ContextCompat.getColor(context, color))
    }

    // 左
    fun setLeftDrawableIsSelect(select: Int, color: Int) {
        // Same pattern as the bottom setter, using the stored left sizes.
        if (select > 0) {
            val drawable = ContextCompat.getDrawable(context, select)
            drawable?.setBounds(
                0, 0,
                if (leftDrawableWidth == 0) drawable.minimumWidth else leftDrawableWidth,
                if (leftDrawableHeight == 0) drawable.minimumHeight else leftDrawableHeight
            )
            setCompoundDrawables(drawable, null, null, null)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
        if (color > 0) setTextColor(ContextCompat.getColor(context, color))
    }

    // 右
    fun setRightDrawableIsSelect(select: Int, color: Int) {
        // Same pattern as the bottom setter, using the stored right sizes.
        if (select > 0) {
            val drawable = ContextCompat.getDrawable(context, select)
            drawable?.setBounds(
                0, 0,
                if (rightDrawableWidth == 0) drawable.minimumWidth else rightDrawableWidth,
                if (rightDrawableHeight == 0) drawable.minimumHeight else rightDrawableHeight
            )
            setCompoundDrawables(null, null, drawable, null)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
        if (color > 0) setTextColor(ContextCompat.getColor(context, color))
    }

    // 上
    fun setTopDrawableIsSelect(select: Int, color: Int) {
        // Unlike the other single-side setters, there is no else branch: a non-positive ID leaves
        // the current drawables as they are and only the color step runs.
        if (select > 0) {
            val drawable = ContextCompat.getDrawable(context, select)
            drawable?.setBounds(
                0, 0,
                if (topDrawableWidth == 0) drawable.minimumWidth else topDrawableWidth,
                if (topDrawableHeight == 0) drawable.minimumHeight else topDrawableHeight
            )
            // Left, right and bottom are cleared whenever a top drawable is set.
            setCompoundDrawables(null, drawable, null, null)
        }
        if (color > 0) setTextColor(ContextCompat.getColor(context, color))
    }
}
