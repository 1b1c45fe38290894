/*
 * Receives soft keyboard open and close events, each with the keyboard height.
 */
package com.welmetix.input

interface OnSoftKeyBoardChangeListener {
    fun keyBoardShow(height: Int)

    fun keyBoardHide(height: Int)
}
