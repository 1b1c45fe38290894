/*
 * Sets a view's frame by calling View's declared setFrame(int, int, int, int) through reflection.
 * The method is looked up once and cached in companion state shared by all subclasses, and
 * setFrame runs initSetFrameMethod itself before invoking.
 */
package com.welmetix.ext

import android.view.View
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal abstract class ViewUtilsBase {
    open fun setFrame(v: View, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        initSetFrameMethod()
        try {
            if (setFrameMethod != null) {
                setFrameMethod?.invoke(v, left, top, right, bottom)
                return true
            }
        } catch (e: IllegalAccessException) {
            // Failed to invoke, will return false
        } catch (e: InvocationTargetException) {
            // An exception thrown inside setFrame is rethrown unchecked with its cause, while an
            // access failure falls through to return false.
            throw RuntimeException(e.cause)
        }
        return false
    }

    fun initSetFrameMethod() {
        if (!initialized) {
            try {
                val intType: Class<*> = Integer.TYPE
                setFrameMethod = View::class.java.getDeclaredMethod("setFrame",
                    intType, intType, intType, intType)
                setFrameMethod?.setAccessible(true)
            } catch (e: NoSuchMethodException) {
                // Failed to retrieve setFrame method, leave as null for fallback
            }
            // The flag is set even when the lookup fails, so a missing method is not searched for
            // again and setFrame keeps returning false.
            initialized = true
        }
    }

    companion object {
        private var setFrameMethod: Method? = null
        private var initialized = false
    }
}
