/*
 * Base fragment that takes its view from the constructor layout id or, failing that, from
 * layoutId(). In onViewCreated it hands over the arguments, optionally registers with EventBus,
 * and runs initView, initData, initObserver, initSendEvent and initLocalRes in that order. Loading
 * helpers forward to the hosting BaseActivity and do nothing when the host is another activity
 * type. A weakly referencing main-looper handler forwards its messages to mRefHandleMessage.
 */
package com.welmetix.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment constructor(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId), IAcUseView {
    val baseActivity: BaseActivity? get() = activity as? BaseActivity

    /**
     * A non-zero constructor id already makes super inflate the view. Otherwise layoutId() is
     * inflated, and when both are 0 the fragment has no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rView = super.onCreateView(inflater, container, savedInstanceState)
        if (rView == null) {
            val id = layoutId()
            if (id != 0) {
                rView = inflater.inflate(id, container, false)
            }
        }
        return rView
    }


    open fun layoutId(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are handled first so every init hook can use what onArgumentAction read.
        onArgumentAction(arguments)
        if (useEventBus()) {
            EventBusUtil.register(this)
        }
        initView()
        initData()
        initObserver()
        initSendEvent()
        initLocalRes()
    }

    open fun onArgumentAction(bundle: Bundle?) {

    }

    open fun initView() {

    }

    open fun initData() {}
    open fun initObserver() {}

    open fun initSendEvent() {}
    open fun initLocalRes() {}

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBusUtil.unregister(this)
        }
    }

    // -----------------------------------
    //region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: BroadcastEvent<Any>) {
        receiveEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onStickyEventBusCome(event: BroadcastEvent<Any>) {
        receiveStickyEvent(event)
    }

    /**
     * @param event 接受事件
     */
    open fun receiveEvent(event: BroadcastEvent<Any>) {

    }

    /**
     * @param event 接受事件
     */
    open fun receiveStickyEvent(event: BroadcastEvent<Any>) {

    }

    override fun useEventBus(): Boolean {
        return false
    }
    //endregion


    //region 进度条loadding

    @CallSuper
    fun hideProgress(isDismiss: Boolean = false) {
        baseActivity?.hideProgress(isDismiss)
    }


    @CallSuper
    fun showProgress(text: String = "", isDelayed: Boolean = true) {
        baseActivity?.showProgress(text, isDelayed)
    }

    /**
     * 控制loading显示/隐藏
     * @param show true:展示，false:隐藏
     */
    fun toggleLoading(show: Boolean) {
        // Unlike the activity's version, this shows the dialog at once and dismisses it on hide.
        if (show) {
            showProgress("", false)
        } else {
            hideProgress(true)
        }
    }

    //endregion

    private val showPostDelayedDialog: WeakReferenceHandler by lazy {
        WeakReferenceHandler(
            this
        )
    }

    open fun mRefHandleMessage(msg: Message) {

    }

    class WeakReferenceHandler(obj: BaseFragment) : Handler(Looper.getMainLooper()) {
        private val mRef: WeakReference<BaseFragment> = WeakReference(obj)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mRef.get()?.mRefHandleMessage(msg)
        }
    }
}

/**
 * requireActivity throws while the fragment is detached; a host that is not a BaseActivity gives
 * null.
 */
fun BaseFragment.requireBaseActivity(): BaseActivity? = requireActivity() as? BaseActivity
