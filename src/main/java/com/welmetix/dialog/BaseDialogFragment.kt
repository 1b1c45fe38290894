/*
 * Base dialog fragment whose view comes either from the layout id given to the constructor or from
 * layoutId(). Its dialog is an AppDialog built with default builder settings, except that the
 * size-apply flag comes from mSizeApplyWindow. The show overrides do nothing once the manager has
 * saved state, and the transaction form swallows exceptions and returns -1.
 */
package com.welmetix.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import android.view.View

abstract class BaseDialogFragment : AppCompatDialogFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    open val mSizeApplyWindow: Boolean
        get() = true

    @LayoutRes
    open fun layoutId() = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super returns the view from the constructor's layout id; layoutId() is used only when
        // that gave none, and a layoutId of 0 yields a null view.
        var view = super.onCreateView(inflater, container, savedInstanceState)
        if (view == null) {
            view = layoutId().takeIf { it != 0 }?.run {
                // container 为空时用 FrameLayout 提供布局参数，不添加进去
                inflater.inflate(this, container ?: FrameLayout(requireContext()), false)
            }
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppDialog.Builder(requireContext())
            .setSizeApplyWindow(mSizeApplyWindow)
            .create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing after state is saved throws IllegalStateException, so the call is dropped
        // silently instead.
        if (manager.isStateSaved) return
        super.show(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) return
        super.showNow(manager, tag)
    }

    override fun show(
        transaction: FragmentTransaction,
        tag: String?
    ): Int {
        // Stays -1 when super.show throws; otherwise it holds the id returned by the commit.
        var transact = -1
        try {
            transact = super.show(transaction, tag)
        } catch (e: Exception) {
        }
        return transact
    }
}
