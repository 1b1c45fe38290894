/*
 * Builds and configures AppCompat dialogs whose window size can follow the content view's layout
 * params. The Builder gathers style, view, size, gravity, margins, cancel rules and listeners
 * through chained setters that return the concrete builder type. create() makes the dialog through
 * newInstance and copies the size flag onto it before setting the content, so the setContentView
 * overrides see that flag. It then applies window attributes, system bar colours and margins.
 * show() is create() followed by show(), and the builder keeps only a weak reference to the last
 * dialog it created.
 */
package com.welmetix.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat
import com.welmetix.R
import java.lang.ref.WeakReference

/**
 * 简洁的对话框架
 */
open class AppDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {

    /**
     * 对话框的 size 是否应用于 window
     * 默认为 true
     */
    private var sizeApplyWindow = true

    /**
     * When sizeApplyWindow is on, copies the width and height the view already carried into the
     * window's attributes. The params are read before super.setContentView so only caller-set
     * params count, and a view with none leaves the window size as it was.
     */
    override fun setContentView(view: View) {
        val viewLp = view.layoutParams
        super.setContentView(view)
        if (sizeApplyWindow) {
            val w = this.window ?: return
            val lp: WindowManager.LayoutParams? = w.attributes
            lp ?: return

            // Example: a view carrying (MATCH_PARENT, WRAP_CONTENT) makes the window full width
            // and as tall as its content.
            viewLp?.let {
                lp.width = it.width
                lp.height = it.height
            }
        }
    }

    /**
     * Same as the one-argument form, but the size comes from the params passed in; null params
     * leave the window size unchanged.
     */
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        if (sizeApplyWindow) {
            val w = this.window ?: return
            val lp: WindowManager.LayoutParams? = w.attributes
            lp ?: return

            params?.let {
                lp.width = it.width
                lp.height = it.height
            }
        }
    }

    /**
     * Self-typed builder: subclasses pass their own type as T so every setter returns the subclass
     * and chains keep its extra methods. Override newInstance to build an AppDialog subclass.
     */
    open class Builder<T : Builder<T>>(val context: Context) {

        val selfType: T

        private var mLp: ViewGroup.MarginLayoutParams? = null
        private var mStyle = R.style.AppBaseDialog
        private var mGravity = Gravity.CENTER
        private var mCancelable = true
        private var mCloseOnTouchOutside = true
        private var mDecorFitsSystemWindows = true

        private var mSizeApplyWindow = true

        /**
         * 宽度
         */
        private var mWidth = 0

        /**
         * 高度
         */
        private var mHeight = 0

        /**
         * View
         */
        private var mView: View? = null

        private var mOnCancelListener: DialogInterface.OnCancelListener? = null
        private var mOnDismissListener: DialogInterface.OnDismissListener? = null

        /**
         * Held weakly so the builder does not keep a dismissed dialog alive; getDialog returns
         * null before create or once the dialog is collected.
         */
        private var mDialog: WeakReference<Dialog>? = null

        /**
         * The unchecked cast only holds when T is the class actually instantiated; with a
         * mismatched T the failure shows up where the returned builder is used as T.
         */
        init {
            @Suppress("UNCHECKED_CAST")
            selfType = this as T
        }

        open fun newInstance(themeResId: Int) : AppDialog{
            return AppDialog(context, themeResId)
        }

        open fun create(): Dialog {
            val dialog = newInstance(mStyle)
            // Must be set before setContentView below, because the AppDialog overrides read this
            // flag to decide whether to copy the view's size into the window.
            dialog.sizeApplyWindow = mSizeApplyWindow
            mView?.let {
                dialog.setContentView(it)
            }
            // Clears the window background so the content view's own background is what shows.
            dialog.window?.setBackgroundDrawable(null)
            dialog.window?.let { w ->
                w.attributes?.let { lp ->
                    if (dialog.sizeApplyWindow) {
                        // 0 means unset, so an explicit setWidth wins over the size copied from
                        // the view. For example, setWidth(600) gives lp.width 600 even if the view
                        // had MATCH_PARENT, and MATCH_PARENT (-1) passed here is nonzero and
                        // applies too.
                        mWidth.takeIf { it != 0 }?.run {
                            lp.width = this
                        }

                        mHeight.takeIf { it != 0 }?.run {
                            lp.height = this
                        }
                    }
                    // Gravity is applied whether or not sizeApplyWindow is on.
                    lp.gravity = mGravity
                }
            }

            // 应用沉浸式
            if (mDecorFitsSystemWindows) {
                // With this flag true, the bars turn transparent and the decor is set not to fit
                // system windows, so content can draw behind the status and navigation bars.
                dialog.window?.let { window ->
                    window.statusBarColor = Color.TRANSPARENT
                    window.navigationBarColor = Color.TRANSPARENT
                    // navigationBarDividerColor exists only from API 28.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        window.navigationBarDividerColor = Color.TRANSPARENT
                    }
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }
            }

            // Copies only the four margins onto the view's existing params. When margins are set,
            // the view must already hold MarginLayoutParams, since the non-null cast throws on
            // null or on another type.
            mLp?.let { marginLp ->
                mView?.let { view ->
                    val dest = view.layoutParams as ViewGroup.MarginLayoutParams
                    dest.leftMargin = marginLp.leftMargin
                    dest.topMargin = marginLp.topMargin
                    dest.rightMargin = marginLp.rightMargin
                    dest.bottomMargin = marginLp.bottomMargin
                    view.layoutParams = dest
                }
            }

            dialog.setCanceledOnTouchOutside(mCloseOnTouchOutside) // 点击外部是否关闭
            dialog.setCancelable(mCancelable) // 默认为 true
            // The lambdas read the listener fields when the event fires, so a listener set on the
            // builder after create still takes effect for that dialog.
            dialog.setOnCancelListener {
                mOnCancelListener?.onCancel(it)
            }
            dialog.setOnDismissListener {
                mOnDismissListener?.onDismiss(it)
            }
            mDialog = WeakReference(dialog)
            return dialog
        }

        open fun show(): Dialog {
            val dialog = create()
            dialog.show()
            return dialog
        }

        fun getDialog(): Dialog? {
            return mDialog?.get()
        }

        /**
         * 设置外边距
         */
        fun updateMargin(block: ViewGroup.MarginLayoutParams.() -> Unit): T {
            // A fresh params object on each call, so an earlier updateMargin is discarded; any
            // width and height set in the block are ignored by create.
            val lp: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(0, 0)
            block.invoke(lp)
            mLp = lp
            return selfType
        }

        /**
         * 设置对话框样式
         */
        fun setStyle(@StyleRes mStyle: Int): T {
            this.mStyle = mStyle
            return selfType
        }

        /**
         * 设置对话框根布局
         */
        fun setView(view: View): T {
            mView = view
            return selfType
        }

        /**
         * 设置对话框 OnCancel
         */
        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener): T {
            mOnCancelListener = onCancelListener
            return selfType
        }

        /**
         * 设置对话框 OnDismiss
         */
        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): T {
            mOnDismissListener = onDismissListener
            return selfType
        }

        /**
         * 设置对话框重力位置
         */
        fun setGravity(gravity: Int): T {
            mGravity = gravity
            return selfType
        }

        /**
         * 设置点击外部是否可关闭,默认是 true
         */
        fun setCanceledOnTouchOutside(cancel: Boolean): T {
            mCloseOnTouchOutside = cancel
            return selfType
        }

        /**
         * 设置点击系统返回键是否关闭，默认是 true
         */
        fun setCancelable(cancelable: Boolean): T {
            mCancelable = cancelable
            return selfType
        }

        /**
         * 是否对 DecorView 应用 FitsSystemWindows 沉浸式
         */
        fun setDecorFitsSystemWindows(decorFitsSystemWindows: Boolean): T {
            mDecorFitsSystemWindows = decorFitsSystemWindows
            return selfType
        }

        /**
         * 设置对话框是否应用 sizeWindows，默认为 true
         * 当 true 时，对 setView、setContentView layoutParams 的宽高值应用到 window 上
         */
        fun setSizeApplyWindow(apply: Boolean): T {
            mSizeApplyWindow = apply
            return selfType
        }

        /**
         * 设置对话框的宽度
         */
        fun setWidth(@Px width: Int): T {
            mWidth = width
            return selfType
        }

        /**
         * 设置对话框的高度
         */
        fun setHeight(@Px height: Int): T {
            mHeight = height
            return selfType
        }
    }
}
