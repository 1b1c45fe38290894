/*
 * Renders each welcome page: a two-colour title, the body text, a Lottie animation and layout
 * changes chosen by the page's type. The next button forwards clicks to the listener supplied by
 * the activity.
 */
package com.teltavia.leadscloud.login.adapter

import android.view.View
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.welmetix.utils.getDp
import com.welmetix.utils.id2Color
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WelcomeData
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class WelcomeBannerAdapter(private var listener: SelectChildClickListener) :
    BaseBannerAdapter<WelcomeData>() {
    interface SelectChildClickListener {
        fun childClickListener()
    }

    /**
     * title2 is appended after a space, so "Welcome to" and "LeadsCloud" become "Welcome to
     * LeadsCloud". An empty title2 leaves only a trailing space.
     */
    private fun toSpannable(tv: TextView, title1: String, title2: String) {
        tv.text = title1.setSpan(listOf(ColorSpan(id2Color(R.color.black))))
            .addSpan(" $title2", listOf(ColorSpan(id2Color(R.color.clo_3865F7))))
    }

    override fun getLayoutId(viewType: Int): Int {

        return R.layout.banner_itemwelcome
    }

    override fun bindData(
        holder: BaseViewHolder<WelcomeData>?,
        data: WelcomeData?,
        position: Int,
        pageSize: Int
    ) {
        // Null data gives empty titles and null content. A null or unknown type matches no branch,
        // so the animation, heights and visibility stay as they were.
        if (holder == null) return
        val lav = holder.findViewById<LottieAnimationView>(R.id.animation_view)
        val tvTitle = holder.findViewById<TextView>(R.id.tv_title)
        val tvContent = holder.findViewById<TextView>(R.id.tv_content)
        val view = holder.findViewById<View>(R.id.view)
        val viewTop = holder.findViewById<View>(R.id.view_top)
        val tvNext = holder.findViewById<TextView>(R.id.tv_next)
        val title1 = data?.title1 ?: ""
        val title2 = data?.title2 ?: ""
        toSpannable(tvTitle, title1, title2)
        val type = data?.type
        tvContent.text = data?.content
        lav.cancelAnimation()
        val layoutParams = view.layoutParams
        val layoutParamsTop = viewTop.layoutParams
        // Type 2 shrinks the lower view to 150dp and shows a 50dp top view; types 1 and 3 use
        // 200dp and hide it. The next button shows only on type 3, and isInvisible keeps its space
        // on the other pages.
        when (type) {
            1 -> {
                lav.setAnimation("Introduction01.json")
                tvNext.isInvisible = true
                layoutParams.height = getDp(200)
                viewTop.isVisible = false
            }
            2 -> {
                lav.setAnimation("Introduction02.json")
                tvNext.isInvisible = true
                layoutParams.height = getDp(150)
                layoutParamsTop.height = getDp(50)
                viewTop.isVisible = true
            }
            3 -> {
                lav.setAnimation("Introduction03.json")
                tvNext.isVisible = true
                layoutParams.height = getDp(200)
                viewTop.isVisible = false
            }
        }
        tvNext.setOnClickListener {
            listener.childClickListener()
        }
        // A repeat count of 0 plays the animation once per bind.
        lav.repeatCount = 0
        lav.playAnimation()
    }
}
