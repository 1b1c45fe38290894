/*
 * Base for screens: onCreate applies an optional theme and status-bar mode, sets the content from
 * getLayout, then runs hooks in a fixed order: intent data, views, data, portrait lock, EventBus
 * registration, observers, sent events. The base context is wrapped by MultiLanguages, and a tap
 * outside a focused EditText hides the keyboard. One loading dialog is shared: showProgress counts
 * requests and posts the display through a main-looper handler, while hideProgress clears the
 * count so pending displays are dropped. Flow helpers collect MVI effects and states in
 * lifecycleScope; reflection helpers inspect window style and orientation.
 */
package com.welmetix.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.welmetix.dialog.LoadingDialogInterFace
import com.welmetix.language.MultiLanguages
import com.welmetix.mvi.FinishEffect
import com.welmetix.mvi.LoadingState
import com.welmetix.mvi.ToastEffect
import com.welmetix.mvi.UiEffect
import com.welmetix.mvi.UiState
import com.welmetix.mvi.show
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.hideKeyBoard

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), IFragmentContainer, IAcUseView, IBaseLoadIngView {
    private var addDialogInterFace: LoadingDialogInterFace? = null
    /**
     * Number of show requests since the last hide; the posted display only runs while this is
     * above zero.
     */
    private var mDialogCount = 0

    open val keepPortrait: Boolean = true //keep portrait

    open val isUseDarkStateBar = true

    /**
     * A View result is set directly, and an Int result is used as a layout resource id.
     */
    open fun getLayout(): Any = 0

    private val showPostDelayedDialog: WeakReferenceHandler by lazy { WeakReferenceHandler(this) }

    open fun getCurrentTheme(): Int = 0

    open fun initData() {}

    open fun initIntentData(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun initSendEvent() {}

    open fun touchHideSoft(): Boolean = true

    private fun initBaseView(savedInstanceState: Bundle?) {
        initIntentData(savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    override fun useEventBus(): Boolean = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only positive theme ids are applied, and this happens before setContentView so the
        // inflated layout uses the theme.
        if (getCurrentTheme() > 0) {
            setTheme(getCurrentTheme())
        }
        if (isUseDarkStateBar) {
            StatusBarUtil.setLightMode(this, true)
        }
        super.onCreate(savedInstanceState)
        if (getLayout() is View) {
            setContentView(getLayout() as View)
        } else if (getLayout() is Int) {
            setContentView(getLayout() as Int)
        }
        initBaseView(savedInstanceState)

        if (keepPortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Registering after initView and initData means sticky events, which are delivered on
        // registration, find the views already set up.
        if (useEventBus()) {
            EventBusUtil.register(this)
        }
        initObserver()
        initSendEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        addDialogInterFace?.dismiss()
        if (useEventBus()) {
            EventBusUtil.unregister(this)
        }
        hideProgress()
    }

    /**
     * Listeners for eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: BroadcastEvent<Any>) {
        receiveEvent(event)
    }

    /**
     * Sticky events
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onStickyEventBusCome(event: BroadcastEvent<Any>) {
        receiveStickyEvent(event)
    }

    open fun receiveEvent(event: BroadcastEvent<Any>) {}

    open fun receiveStickyEvent(event: BroadcastEvent<Any>) {}

    /**
     * Collects UI effects; toasts and finish effects are handled here unless the interceptor consumes them.
     */
    context(BaseActivity)
    /**
     * launchWhenCreated pauses collection while the lifecycle is below CREATED.
     * distinctUntilChanged drops an effect equal to the previous one, so two equal toasts in a row
     * show once. collectLatest cancels handling of an effect when a newer one arrives. An
     * interceptor returning true skips the default handling. FinishEffect goes through the back
     * dispatcher, so registered back callbacks run before any finish.
     */
    fun collectCommonEffect(effectFlow: Flow<UiEffect>, effectInterceptor: (UiEffect) -> Boolean = { false }) {
        lifecycleScope.launchWhenCreated {
            effectFlow.distinctUntilChanged().collectLatest { effect ->
                if (effectInterceptor(effect)) return@collectLatest
                if (effect is ToastEffect) {
                    effect.show()
                } else if (effect is FinishEffect) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * Collects UI states; loading states toggle the progress dialog unless the interceptor consumes them.
     */
    context(BaseActivity)
    /**
     * flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts the
     * upstream on each return, so a state flow re-delivers its current state. Loading shows the
     * dialog and Idle hides it unless the interceptor returns true.
     */
    fun collectCommonUIState(uiStateFlow: Flow<UiState>, stateInterceptor: (UiState) -> Boolean = { false }) {
        lifecycleScope.launch {
            uiStateFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collectLatest { state ->
                if (stateInterceptor(state)) return@collectLatest
                if (state is LoadingState.Loading) {
                    showProgress()
                } else if (state is LoadingState.Idle) {
                    hideProgress()
                }
            }
        }
    }

    /** Form with the activity passed first, as many screens call it. */
    @JvmName("collectCommonEffectOf")
    fun collectCommonEffect(
        activity: BaseActivity, effectFlow: Flow<UiEffect>, effectInterceptor: (UiEffect) -> Boolean = { false }
    ) = with(activity) { collectCommonEffect(effectFlow, effectInterceptor) }

    /** Form with the activity passed first, as some screens call it. */
    @JvmName("collectCommonUIStateOf")
    fun collectCommonUIState(
        activity: BaseActivity, uiStateFlow: Flow<UiState>, stateInterceptor: (UiState) -> Boolean = { false }
    ) = with(activity) { collectCommonUIState(uiStateFlow, stateInterceptor) }

    /**
     * Passes each distinct effect to block, with no default toast or finish handling.
     */
    fun collectCurrentEffect(effectFlow: Flow<UiEffect>, block: (UiEffect) -> Unit) {
        lifecycleScope.launchWhenCreated {
            effectFlow.distinctUntilChanged().collectLatest { effect ->
                block(effect)
            }
        }
    }

    /**
     * Dispatch the touch event processing keyboard
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checked once per gesture, on ACTION_DOWN; the event is always dispatched afterwards.
        if (touchHideSoft() && ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideKeyboard(v, ev) && v != null) {
                hideKeyBoard(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Click the blank area of the keyboard to close the keyboard
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // Compares window coordinates using strict bounds. Example: an EditText at (100, 200)
        // sized 300 by 80 spans x 100..400 and y 200..280, so a tap at (50, 250) is outside and
        // returns true; a tap exactly on an edge also counts as outside.
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // A null or non-EditText focus never hides the keyboard.
        return false
    }

    fun createAddDialog() {
        addDialogInterFace = LoadingDialogInterFace(this)
    }

    /**
     * Uses the interface defaults: show waits 300 ms, and hide shows the success state instead of
     * dismissing.
     */
    fun toggleLoading(show: Boolean) {
        if (show) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    override fun showLoadingProgress(progress: String) {
        addDialogInterFace?.showLoadProgress(progress)
    }

    /**
     * Example: showProgress with isDelayed true at 0 ms, followed by hideProgress at 100 ms, sets
     * the count back to 0. The runnable at 300 ms then finds no pending request and shows nothing.
     * The dialog is created on first display if createAddDialog was not called.
     */
    override fun showProgress(text: String, isDelayed: Boolean) {
        if (isFinishing || isDestroyed) return
        mDialogCount++
        val delayedTime: Long = if (isDelayed) 300 else 0
        showPostDelayedDialog.postDelayed({
            if (mDialogCount > 0 && !isFinishing && !isDestroyed) { //If blocked, no dialog is displayed when close
                if (addDialogInterFace == null) {
                    addDialogInterFace = LoadingDialogInterFace(this)
                }
                addDialogInterFace?.showLoading(text, "")
            }
        }, delayedTime)

    }

    /**
     * One hide clears every pending show, whatever the count. Returns true without touching the
     * dialog when the activity is finishing or destroyed, and false otherwise. With isDismiss
     * false it calls showSuccess rather than dismiss.
     */
    override fun hideProgress(isDismiss: Boolean): Boolean {
        if (isFinishing || isDestroyed) return true
        if (mDialogCount > 0) {
            mDialogCount = 0
        }
        if (isDismiss) addDialogInterFace?.dismiss() else addDialogInterFace?.showSuccess("", "")
        return false
    }

    open fun netWorkStateConnectFail() {}

    open fun netWorkStateConnectSuccess(netStatus: Int) {}

    /**
     * Receives messages sent to the weak handler; runnables posted with postDelayed run directly
     * and do not come here.
     */
    open fun mRefHandleMessage(msg: Message) {}

    val loadingDialogInterFace: LoadingDialogInterFace? get() {
        return addDialogInterFace
    }


    /**
     * Reads the internal Window styleable array and calls ActivityInfo's hidden static
     * isTranslucentOrFloating through reflection. Any failure is printed and yields false, and the
     * TypedArray is recycled even when the call throws.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleableField = styleableClass.getField("Window")
            val windowStyleable = windowStyleableField.get(null) as IntArray
            val ta = obtainStyledAttributes(windowStyleable)
            try {
                val m: Method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                isTranslucentOrFloating = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } finally {
                ta.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    @SuppressLint("WrongConstant")
    fun fixOrientation(): Boolean {
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo: ActivityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun needCheckOrientation(): Boolean {
        // True only on API 26, and only when the window style is translucent or floating.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()
    }

    /**
     * If the activity has been collected, the handler simply drops the message; the queue does not
     * keep the activity alive.
     */
    class WeakReferenceHandler(obj: BaseActivity) : Handler(Looper.getMainLooper()) {
        private val mRef = WeakReference(obj)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mRef.get()?.run {
                mRefHandleMessage(msg)
            }
        }
    }

}

val Activity.asBase: BaseActivity? get() = if (this is BaseActivity) this else null
