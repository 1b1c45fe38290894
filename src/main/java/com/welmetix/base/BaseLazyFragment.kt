/*
 * Delays loading until the fragment is both resumed and visible. Visibility comes from
 * setUserVisibleHint, from onHiddenChanged, or, in onResume before any hint arrives, from
 * isHidden. The first time both conditions hold, lazyInit runs once. Every later qualifying call,
 * including each resume while visible, runs everyClickTabInit. onDestroyView resets all flags so a
 * new view loads again.
 */
package com.welmetix.base

import android.util.Log
import androidx.annotation.LayoutRes

abstract class BaseLazyFragment(@LayoutRes contentLayoutId: Int = 0) :
    BaseFragment(contentLayoutId) {
    private var isLoaded = false
    var isCallUserVisibleHint = false
    private var isCallResume = false
    var isVisibleToUser = false

    private fun judgeLazyInit() {
        //对用户可见，并且是已经执行过onCreate和onCreateView方法
        if (isVisibleToUser && isCallResume) {
            if (!isLoaded) {
                //用户第一次走这里，后续每次点击都不走这里了
                lazyInit()
                Log.d("tag", "lazy")
                isLoaded = true
            } else {
                //每次点击都回到这里
                everyClickTabInit()
            }
        }
    }

    open fun lazyInit() {}

    //每次点击tab都回来这里
    open fun everyClickTabInit() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
        isVisibleToUser = false
        isCallUserVisibleHint = false
        isCallResume = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        isCallUserVisibleHint = true
        judgeLazyInit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisibleToUser = !hidden
        judgeLazyInit()
    }

    override fun onResume() {
        super.onResume()
        isCallResume = true
        // Example: a fragment added hidden is resumed with isHidden true, so nothing loads until
        // onHiddenChanged(false) triggers lazyInit.
        if (!isCallUserVisibleHint) {
            isVisibleToUser = !isHidden
        }
        judgeLazyInit()
    }
}
