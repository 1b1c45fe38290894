/*
 * A loading dialog that plays a looping Lottie animation with an optional caption, then on success
 * plays a one-shot animation and dismisses itself when that ends. The init block builds a fixed
 * 124dp, undimmed, centered window from dialog_loading_interface and caches the animation and
 * caption views. showLoading, showSuccess and showLoadProgress then reuse those cached views. The
 * success listener is kept in currentAnim so a later showLoading can remove it before looping
 * again.
 */
package com.welmetix.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.welmetix.R
import com.welmetix.ext.allRadiusDrawable
import com.welmetix.utils.getDp
import com.welmetix.utils.getDpF

class LoadingDialogInterFace(mContext: Context) : Dialog(mContext) {
    /**
     * These two must stay declared above init: a property with an initializer placed below it
     * would run after init and reset the found view to null.
     */
    private var animation_view: LottieAnimationView? = null
    private var tv_desc: TextView? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(
            (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_loading_interface,
                null
            )
        )
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val lp: WindowManager.LayoutParams = it.attributes
            lp.width = getDp(124) // 宽度，根据实际情况调整
            lp.height = getDp(124) // 高度，根据实际情况调整
            lp.gravity = Gravity.CENTER // 居中显示
            lp.dimAmount = 0f // 设置黑暗度
            it.attributes = lp
            // Views are looked up through the window, which works because setContentView ran
            // above. ll_parent is required, and the !! throws if the layout lacks it.
            animation_view = it.findViewById<LottieAnimationView>(R.id.animation_view)
            val ll_parent = it.findViewById<LinearLayout>(R.id.ll_parent)!!
            ll_parent.background = allRadiusDrawable(
                it.context.getColor(R.color.clo_86000000),
                getDpF(15)
            )
            tv_desc = it.findViewById<TextView>(R.id.tv_desc)
            // Touches outside never cancel, while the back key still does because cancelable is
            // left at its default.
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Default asset names; a non-empty mFile passed to showLoading or showSuccess replaces them
     * for all later calls as well.
     */
    private var startFile: String = "cloudloading.json"
    private var endFile: String = "clouddone.json"
    private var mAction: OnActionListener? = null
    /**
     * Last caption set by showLoadProgress. showLoading does not reset it, so repeating the same
     * progress string after showLoading changed the text leaves that text in place.
     */
    private var currentProgress: String = ""
    private var currentAnim : Animator.AnimatorListener? = null



    private fun animatorListener(): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }
            /**
             * Only attached by showSuccess, so the end of the one-shot success animation is what
             * dismisses the dialog.
             */
            override fun onAnimationEnd(animation: Animator) {
                cancelAnim()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
    }

    private fun cancelAnim() {
        animation_view?.clearAnimation()
        dismiss()
    }

    /**
     * 设置监听
     */
    fun setOnActionListener(click: OnActionListener) {
        mAction = click
    }

    interface OnActionListener {
        /**
         * 确定
         */
        fun onConfirmClick()

        /**
         * 去验证
         */
        fun onCodeClick()
    }

    fun showDismiss() {
        dismiss()
    }

    /**
     * 显示加载进度
     */
    fun showLoadProgress(progress: String) {
        // Example: after showLoading("") hides the caption, showLoadProgress("30%") makes it
        // visible and sets the text; a second "30%" changes nothing.
        if(!TextUtils.equals(currentProgress,progress)){
            if(tv_desc?.isVisible == false){
                tv_desc?.isVisible = true
            }
            tv_desc?.text = progress
        }
        currentProgress = progress
    }

    /**
     * 显示Loading加载框
     */
    fun showLoading(str: String, mFile: String = "") {
        val desc = str.trim()
        // The dialog is shown before the caption and animation are set, so both change on a window
        // that is already visible.
        show()
        if (!TextUtils.isEmpty(mFile)) {
            startFile = mFile
        }
        if (!TextUtils.isEmpty(desc)) {
            tv_desc?.text = desc
            tv_desc?.isVisible = true
        }else{
            tv_desc?.isVisible = false
        }
        // Removing the success listener first stops an earlier success animation from dismissing
        // this new loading state when it ends.
        animation_view?.removeAnimatorListener(currentAnim)
        animation_view?.repeatCount = ValueAnimator.INFINITE
        animation_view?.clearAnimation()
        animation_view?.setAnimation(startFile)
        animation_view?.playAnimation()
    }

    /**
     * 显示成功动画
     */
    fun showSuccess(str: String, mFile: String = "") {
        val desc = str.trim()
        animation_view?.removeAnimatorListener(currentAnim)
        if (!TextUtils.isEmpty(mFile)) {
            endFile = mFile
        }
        if (!TextUtils.isEmpty(desc)) {
            tv_desc?.text = desc
            tv_desc?.isVisible = true
        }else{
            tv_desc?.isVisible = false
        }
        animation_view?.clearAnimation()
        animation_view?.setAnimation(endFile)
        // Plays once so onAnimationEnd can fire. Each call adds a new listener after removing only
        // the one kept in currentAnim.
        animation_view?.repeatCount = 0
        animation_view?.playAnimation()
        currentAnim = animatorListener()
        animation_view?.addAnimatorListener(currentAnim)
    }

}
