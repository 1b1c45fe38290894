/*
 * Shows card-scan results in a collapsible bottom panel whose list height animates between 0 and
 * availableHeight when the status row is tapped. The shared flag isShowView drives the status
 * text, the arrow rotation, whether the list is hidden when collapsing ends, and whether the panel
 * stays visible while the soft keyboard is up. showData loads new items and resets the list
 * height. When the list is non-empty and the host is a BaseBizActivity, it also binds keyboard
 * listeners to the activity window. Tapping an item's select icon copies that item's value and
 * marks it as the only selected entry.
 */
package com.teltavia.leadscloud.crm.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.input.KeyboardPanelUtil
import com.welmetix.input.OnSoftKeyBoardChangeListener
import com.welmetix.utils.ClipboardUtils
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmScanCardItem
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.crm.adapter.CrmOrcBottomAdapter
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/**
 * Description: 名片扫描结果可移动底部View
 */

class CrmOcrBottomMoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created in initRecyclerView; showData replaces its whole data list.
     */
    private var adapter: CrmOrcBottomAdapter? = null

    private var ll_status: LinearLayout? = null
    private var tv_status: TextView? = null
    private var iv_status: ImageView? = null

    private var recycler_view: RecyclerView? = null

    /** 当前显示状态--默认显示 */
    private var isShowView = true

    /**
     * Inflating with this view as root attaches the layout, so the returned view is this panel
     * itself; hiding it hides the whole panel.
     */
    var inflate: View? = null
    private var animDuration = 300L//动画变换时长

    /**ocr拍照结果显示可用高度*/
    private var availableHeight = getDp(260)

    /**
     * The inflate and lookups must run first, because initRecyclerView and initListeners
     * dereference the found views. availableHeight is declared above this block, so it is already
     * set when initRecyclerView reads it.
     */
    init {
        inflate = LayoutInflater.from(context).inflate(R.layout.crm_ocr_bottom_move_view, this)
        inflate?.let {
            ll_status = it.findViewById(R.id.ll_status)
            tv_status = it.findViewById(R.id.tv_status)
            iv_status = it.findViewById(R.id.iv_status)

            recycler_view = it.findViewById(R.id.recycler_view)
        }

        initRecyclerView(context)
        initListeners()
    }

    /**
     * Runs on every showData call that has a non-empty list, each time registering a listener on
     * the given window.
     */
    private fun bindWindow(w: Window) {
        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(
            w,
            object : OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(height: Int) {
                    Log.d(
                        "bindWindow",
                        "height=$height----keyBoardHide----recycler_view?.height" + recycler_view?.height
                    )

                    // When the keyboard hides, the panel reappears after a 50 ms delay, whether it
                    // is expanded or collapsed.
                    inflate?.postDelayed({
                        inflate?.visibility = View.VISIBLE
                    }, 50)
                }

                // While the keyboard is up, only an expanded panel is shown, after 50 ms; a
                // collapsed one is removed from layout at once.
                override fun keyBoardShow(height: Int) {
                    if (isShowView) {
                        inflate?.postDelayed({
                            inflate?.visibility = View.VISIBLE
                        }, 50)

                    } else {
                        inflate?.visibility = View.GONE
                    }
                    Log.d(
                        "bindWindow",
                        "height=$height----keyBoardShow----recycler_view?.height" + recycler_view?.height
                    )
                }
            })

        KeyboardPanelUtil.setKeyboardListener(w)
    }

    /**关闭动画*/
    private fun closedAnim() {
        recycler_view?.let {
            // A zero height means the list is already collapsed, so no animation runs. The click
            // handler still flips isShowView afterwards.
            if (it.height == 0) {
                return
            }
            var animator: ValueAnimator? = null
            // Always starts from the full availableHeight, not from the current height, so a
            // partly opened list jumps to full height first.
            animator = ValueAnimator.ofInt(availableHeight, 0)
            //设置时长
            animator.duration = animDuration

            //根据产生的数字为该View设置高度
            animator.addUpdateListener { animation -> //获取数字发生器产生的数字
                val animatedValue = animation.animatedValue as Int

                // Reassigning layoutParams requests a new layout, so each animated value becomes
                // the list's actual height.
                val layoutParams = it.layoutParams
                layoutParams.height = animatedValue
                it.layoutParams = layoutParams
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // This fires about 300 ms after start, when the click handler has already set
                // isShowView to false, so the collapsed list goes GONE.
                override fun onAnimationEnd(animation: Animator) {
                    recycler_view?.let { rv ->
                        if (!isShowView) {
                            rv.visibility = View.GONE
                        }
                    }
                    //结束后释放动画引用
                    animator?.cancel()
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    animator?.cancel()
                    animator = null
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            animator.start()
        }
    }

    /**打开动画*/
    private fun startAnim() {
        recycler_view?.let {
            // Visibility is restored first because closedAnim may have left the list GONE, and
            // growing its height would otherwise show nothing.
            it.visibility = View.VISIBLE
            var animator: ValueAnimator? = null
            // For example, the height goes from 0 to getDp(260) over animDuration, which is 300
            // ms.
            animator = ValueAnimator.ofInt(0, availableHeight)
            //设置时长
            animator.duration = animDuration

            //根据产生的数字为该View设置高度
            animator.addUpdateListener { animation -> //获取数字发生器产生的数字
                val animatedValue = animation.animatedValue as Int

                val layoutParams = it.layoutParams
                layoutParams.height = animatedValue
                it.layoutParams = layoutParams
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    //结束后释放动画引用
                    animator?.cancel()
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    animator?.cancel()
                    animator = null
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            animator.start()
        }
    }

    /**展示扫描过的大数据*/
    fun showData(jsonToOcrList: MutableList<CrmScanCardItem>?) {
        // A null list is passed to the adapter unchanged; the size check below treats it as empty.
        adapter?.setNewInstance(jsonToOcrList)
        // Posted so the height is applied after pending layout work. It resets to availableHeight
        // without changing isShowView or the status row.
        recycler_view?.post {
            val layoutParams = recycler_view?.layoutParams
            layoutParams?.height = availableHeight
            recycler_view?.layoutParams = layoutParams
        }

        // A null or empty result skips keyboard binding entirely.
        if ((jsonToOcrList?.size ?: 0) > 0) {
            if (context is BaseBizActivity) {
                //监听软键盘上弹-隐藏-显示-在显示的时候改变view
                val window = (context as BaseBizActivity).window
                bindWindow(window)
            }
        }
    }

    private fun initListeners() {
        // The animation starts before the flag flips. closedAnim's end callback depends on reading
        // the flag after it has flipped.
        ll_status?.setOnClickListener {
            if (isShowView) {
                closedAnim()
            } else {
                startAnim()
            }
            isShowView = !isShowView
            // Refreshes the text and arrow to match the new state.
            isShowView()
        }
    }

    private fun initRecyclerView(context: Context) {
        adapter = CrmOrcBottomAdapter()
        recycler_view?.addItemDecoration(
            LineItemDecorationLeftRight(context)
        )
        recycler_view?.adapter = adapter
        // Only the select icon reacts. It copies the value, shows a toast, and makes this item the
        // single selection.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_ocr_select) {
                //复制
                toastRes(R.string.copy_success)
                // The cast assumes every adapter item is a CrmScanCardItem; the loop below makes
                // the same assumption.
                val item = adapter.data[position] as CrmScanCardItem
                ClipboardUtils.copyText(item.value, context)
                //全取消了掉，只让该项选中
                adapter.data.forEach {
                    (it as CrmScanCardItem).isSelect = false
                }
                item.isSelect = true
                // A full refresh is needed because the previously selected row, at an unknown
                // position, must also be redrawn.
                adapter.notifyDataSetChanged()
            }
        }

        recycler_view?.let {
            //拿到item的LayoutParams，下面用来设置高度
            val layoutParams = it.layoutParams
            // Fixes the starting height to availableHeight, which matches the default expanded
            // state.
            layoutParams.height = availableHeight
            it.layoutParams = layoutParams
        }
        // Sets the initial label to collapse, with the arrow rotated, for the default expanded
        // state.
        isShowView()
    }


    /**
     * Expanded shows the collapse text with the arrow at 180 degrees; collapsed shows the expand
     * text with the arrow at 0. Both rotations take 100 ms.
     */
    private fun isShowView() {
        if (isShowView) {
            tv_status?.text = id2String(R.string.collapse)
            iv_status?.let {
                ViewCompat.animate(it)
                    .setDuration(100)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(180F)
                    .start()
            }
        } else {
            tv_status?.text = id2String(R.string.expand)
            iv_status?.let {
                ViewCompat.animate(it)
                    .setDuration(100)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0F)
                    .start()
            }
        }
    }

}
