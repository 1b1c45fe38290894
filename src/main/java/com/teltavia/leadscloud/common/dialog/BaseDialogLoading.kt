/*
 * Abstract bottom dialog that inflates a subclass layout into a shared frame, then drives one
 * Lottie view and one description text. showLoading loops the start animation forever, showSuccess
 * plays the end animation once, and showFail stops the animation and hides it. showLoadProgress
 * only updates the text. Every view access is a safe call, so calls made before initView has found
 * the views change nothing on screen. A non-empty file name passed to showLoading or showSuccess
 * replaces the stored default, so later calls made without a name reuse it.
 */
package com.teltavia.leadscloud.common.dialog

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.welmetix.dialog.BaseDialog
import com.teltavia.leadscloud.R

/**
 * 封住基础Loading页面 有动效，描述
 */
abstract class BaseDialogLoading(context: Context) :
    BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var animation_view: LottieAnimationView? = null
    private var tv_desc: TextView? = null

    /**
     * Lottie asset names; overwritten by any non-empty mFile argument.
     */
    private var startFile = "cloudloading.json"
    private var endFile = "clouddone.json"
    /**
     * Last progress text; showLoading and showSuccess change tv_desc without updating it.
     */
    private var currentProgress = ""

    override fun getMlayoutInflater() = R.layout.base_dialog_loading_layout

    override fun initView(view: View?) {
        val fl_parent = view?.findViewById<FrameLayout>(R.id.fl_parent)
        // With a null root the attach flag has no effect, so the child is returned unattached and
        // must be added to fl_parent explicitly.
        val childView = LayoutInflater.from(mContext).inflate(childLayoutInflater, null, true)
        fl_parent?.addView(childView)
        // Called after the child is attached, so subclasses can adjust a view that is already in
        // the hierarchy.
        initChildView(childView)
        animation_view = view?.findViewById(R.id.animation_view)
        // tv_desc is looked up through the dialog, not through view.
        tv_desc = findViewById(R.id.tv_desc)
    }

    /** 布局文件*/
    abstract val childLayoutInflater: Int

    /** 特殊处理布局UI */
    abstract fun initChildView(childView: View?)

    /**
     * 展示加载进度描述数据
     */
    fun showLoadProgress(progress: String) {
        // Repeating the same value skips the text update; for example, "50%" sent twice sets the
        // text once.
        if (!TextUtils.equals(currentProgress, progress)) {
            if (tv_desc?.visibility != View.VISIBLE) tv_desc?.visibility = View.VISIBLE
            tv_desc?.text = progress
        }
        currentProgress = progress

    }

    /**
     * 展示加载动态和中间描述信息
     */
    fun showLoading(str: String = "", mFile: String = "") {
        animation_view?.visibility = View.VISIBLE
        // A whitespace-only string trims to empty and hides the description.
        val content = str.trim()
        show()
        if (!TextUtils.isEmpty(mFile)) {
            startFile = mFile
        }
        if (!TextUtils.isEmpty(content)) {
            tv_desc?.text = content
            tv_desc?.visibility = View.VISIBLE
        } else {
            tv_desc?.visibility = View.GONE
        }
        // animatorListener returns the same instance each time, so this removes exactly the
        // listener that showSuccess added.
        animation_view?.removeAnimatorListener(animatorListener())
        // Loops until showSuccess sets the count to zero or showFail cancels the animation.
        animation_view?.repeatCount = LottieDrawable.INFINITE
        animation_view?.clearAnimation()
        animation_view?.setAnimation(startFile)
        animation_view?.playAnimation()
    }

    /**
     * 展示成功步骤
     */
    fun showSuccess(str: String = "", mFile: String = "") {
        val content = str.trim()
        // Removing before the add below keeps at most one registration when showSuccess is called
        // repeatedly.
        animation_view?.removeAnimatorListener(animatorListener())
        if (!TextUtils.isEmpty(mFile)) {
            endFile = mFile
        }
        if (!TextUtils.isEmpty(content)) {
            tv_desc?.text = content
            tv_desc?.visibility = View.VISIBLE
        } else {
            tv_desc?.visibility = View.GONE
        }
        animation_view?.clearAnimation()
        animation_view?.setAnimation(endFile)
        animation_view?.repeatCount = 0
        animation_view?.playAnimation()
        animation_view?.addAnimatorListener(animatorListener())
    }

    /**
     * 展示失败步骤
     */
    fun showFail() {
        animation_view?.cancelAnimation()
        // Only showLoading makes the view visible again.
        animation_view?.visibility = View.GONE
    }

    /**
     * 释放内存清除动效
     */
    private fun cancelAnim() {
        animation_view?.cancelAnimation()
        animation_view?.visibility = View.GONE
    }

    /**
     * 监听动态播放状态
     */
    private fun animatorListener() = animatorListenerInstance

    /**
     * A single shared object, so the add and remove calls match by identity.
     */
    private val animatorListenerInstance = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }
}
