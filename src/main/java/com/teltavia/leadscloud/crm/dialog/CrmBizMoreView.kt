/*
 * Shows action buttons as swipeable pages: getMyData splits the flat list into pages of
 * pageMaxSize, and initViewPager sets up the BannerViewPager indicator, installs a
 * CrmBizMoreViewAdapter that relays clicks and creates the pager from those pages. refreshData is
 * the only entry point and runs the whole setup again on each call.
 */
package com.teltavia.leadscloud.crm.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.HeaderAllButton
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.zhpan.bannerview.BannerViewPager

class CrmBizMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var mContext: Context? = null
    private var pageMaxSize: Int = 8// 每一页显示的数量
    private var mViewPager: BannerViewPager<MutableList<HeaderAllButton>>

    init {
        mContext=context
        mViewPager = LayoutInflater.from(context)
            .inflate(R.layout.view_crm_biz_more_layout_view, this)
            .findViewById(R.id.banner_view)
    }

    /**
     * A new page starts whenever the index is a nonzero multiple of pageMaxSize, and the last
     * partial page is added after the loop. With 19 buttons and pageMaxSize 8 this gives pages of
     * 8, 8 and 3. A null or empty list gives no pages.
     */
    private fun getMyData(buttonList: MutableList<HeaderAllButton>?): MutableList<MutableList<HeaderAllButton>> {
        val myData = mutableListOf<MutableList<HeaderAllButton>>()
        var list = mutableListOf<HeaderAllButton>()
        buttonList?.apply {
            this.forEachIndexed { index, member ->
                if (index > 0 && index.rem(pageMaxSize) == 0) {
                    myData.add(list)
                    list = mutableListOf()
                }
                list.add(member)
            }
            if (list.size > 0) {
                myData.add(list)
            }
        }
        return myData
    }
    private fun initViewPager(buttonList: MutableList<HeaderAllButton>?,clickListeners: (HeaderAllButton) -> Unit) {
        mViewPager.apply {
            setIndicatorMargin(0,0,0,getDp(9))
            setIndicatorSliderWidth(getDp(6))
            setIndicatorSliderGap(getDp(5))
            setAdapter(CrmBizMoreViewAdapter(mContext) { clickListeners.invoke(it) })
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    adapter?.notifyItemChanged(position)// 刷新 它处理一下onBindViewholder 的position
                }
            })
            // The pager is tied to the activity lifecycle only when the context is a
            // BaseBizActivity; any other context gets no lifecycle registry.
            if (mContext is BaseBizActivity) {
                setLifecycleRegistry((mContext as BaseBizActivity).lifecycle)
            }
            create(getMyData(buttonList))
        }
    }

    fun refreshData(buttonList: MutableList<HeaderAllButton>?,clickListeners: (HeaderAllButton) -> Unit){
        initViewPager(buttonList,clickListeners)
    }

}
