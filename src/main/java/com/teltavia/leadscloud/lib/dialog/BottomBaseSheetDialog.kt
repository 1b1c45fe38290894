/*
 * Base for bottom-sheet fragments whose content comes from childInflater and initChildView.
 * onCreateView inflates the content once; on later calls it detaches the kept root from its old
 * parent and returns that root again. onStart expands the sheet and registers a callback that
 * dismisses the dialog when the sheet collapses or hides. It then calls the subclass's
 * initBottomSheetBehavior, by which point behavior is already set.
 */
package com.teltavia.leadscloud.lib.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomBaseSheetDialog : BottomSheetDialogFragment(), DialogInterface {

    var behavior: BottomSheetBehavior<*>? = null
    private var mRoot: View? = null
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parent = view?.parent as View
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing mRoot requires removing it from its previous container, since a view can have
        // only one parent.
        if (mRoot != null) {
            val parent = mRoot?.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(mRoot)
            }
        } else {
            if (childInflater != 0) {
                val childView = inflater.inflate(childInflater, container)
                initChildView(childView)
                mRoot = childView
            }
        }
        // Returns null when childInflater is 0.
        return mRoot
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside())
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // Throws if the dialog has no design_bottom_sheet view.
            behavior = BottomSheetBehavior.from(bottomSheet!!)

            if (behavior != null) {
                behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }

            if (behavior != null) {
                // onStart can run more than once, so the earlier callback is removed before a new
                // one is added, which keeps a single callback on the behavior.
                sheetCallback?.let { behavior!!.removeBottomSheetCallback(it) }
                sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                    @SuppressLint("SwitchIntDef")
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Collapsed counts as closed, so dragging the sheet down to its peek
                        // height dismisses it.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
                            dialog.dismiss()
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                }
                behavior!!.addBottomSheetCallback(sheetCallback!!)
            }
        }
        initBottomSheetBehavior()
    }

    abstract fun initBottomSheetBehavior()

    open fun getCanceledOnTouchOutside(): Boolean = true

}
