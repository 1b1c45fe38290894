/*
 * Base fragment that reports page start and end to BuriedPoint the same way the activity does. It
 * also holds an optional Bundle of shared parameters, and can notify a host through a callback
 * once its view has been created.
 */
package com.teltavia.leadscloud.lib.base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes

import com.welmetix.base.BaseLazyFragment
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

abstract class BaseBizFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    BaseLazyFragment(contentLayoutId) {

    /**
     * Must be set before onViewCreated runs, or the notification for that view is missed.
     */
    private var fragmentInitViewCallBack: FragmentInitViewCallBack? = null

    var commonParams: Bundle? = null

    override fun onPause() {
        super.onPause()
        BuriedPoint.onPageEnd(this)
    }

    override fun onResume() {
        super.onResume()
        BuriedPoint.onPageStart(this)
    }

    open fun setBundleParams(params: Bundle) {
        this.commonParams = params
    }

    interface FragmentInitViewCallBack {
        fun initViewSuccess()
    }

    fun setFragmentIntiCallBack(listener: FragmentInitViewCallBack) {
        this.fragmentInitViewCallBack = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires after the base class has finished its own view setup, so the host sees a ready
        // view.
        fragmentInitViewCallBack?.initViewSuccess()
    }
}
