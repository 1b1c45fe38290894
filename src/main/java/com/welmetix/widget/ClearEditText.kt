/*
 * Uses the same clear-icon logic on an EditText. The icon in the end compound drawable slot
 * follows focus and text through the focus listener and text watcher. A release over the icon
 * clears the field and then notifies closedIconListener.
 */
package com.welmetix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An EditText with a clear icon at its end while it has focus and text; tapping the icon empties the
 * field and calls the closed-icon listener.
 */
open class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * A layout end drawable is reused if present; otherwise the system close icon is used at 1.2
     * times the text size.
     */
    private val clearDrawable: Drawable? = compoundDrawablesRelative[2]
        ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            val size = (textSize * 1.2f).toInt()
            setBounds(0, 0, size, size)
        }
    /**
     * Holds one listener at a time, and each setClosedIconListener call replaces the last.
     */
    private var closedIconListener: (() -> Unit)? = null

    init {
        // Empty bounds are set to the intrinsic size, because setCompoundDrawablesRelative lays
        // out drawables by their existing bounds.
        clearDrawable?.let { if (it.bounds.isEmpty) it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        setClearIconVisible(false)
        // This replaces any earlier focus listener. A later setOnFocusChangeListener would stop
        // the icon from tracking focus.
        setOnFocusChangeListener { _, hasFocus -> setClearIconVisible(hasFocus && !text.isNullOrEmpty()) }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearIconVisible(hasFocus() && !s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setClosedIconListener(listener: () -> Unit) {
        closedIconListener = listener
    }

    fun startShake(counts: Int) = shakeView(this, counts)

    private fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) clearDrawable else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - totalPaddingEnd && event.x <= width - paddingEnd
        ) {
            setText("")
            // Runs after setText, so the listener sees an empty field with the icon already hidden
            // by the text watcher.
            closedIconListener?.invoke()
            return true
        }
        return super.onTouchEvent(event)
    }
}
