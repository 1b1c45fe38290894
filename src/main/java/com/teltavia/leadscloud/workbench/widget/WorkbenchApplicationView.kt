/*
 * Shows workbench entries as swipeable banner pages with a title taken from XML. refreshData
 * splits the flat list into pages of pageMaxSize and builds the banner. refreshSelectData then
 * updates the badge counts in place and rebuilds it. Taps go from the page adapter through
 * clickListeners to the ClickCurrentPosition listener.
 */
package com.teltavia.leadscloud.workbench.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.welmetix.base.BaseActivity
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.WorkbenchApplicationEntity
import com.zhpan.bannerview.BannerViewPager

class WorkbenchApplicationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var selectCurrentPosition: ClickCurrentPosition? = null
    /**
     * Each banner page is one list of entries, so the pager data is a list of pages.
     */
    private var mViewPager: BannerViewPager<MutableList<WorkbenchApplicationEntity>>
    private var tv_title: TextView? = null
    /**
     * Becomes true only after the first build, and refreshSelectData does nothing until then.
     */
    private var isHasPagerList = false
    private var pageMaxSize = 10 //每页最大条目
    private var title: String?=null
    private var mContext: Context? = null

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.WorkbenchBannerView)
        title = typedArray.getString(R.styleable.WorkbenchBannerView_work_bench_title)
        typedArray.recycle()
        mContext = context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_work_bench_application_view, this)
        tv_title = view.findViewById(R.id.tv_title)
        tv_title?.text = title
        mViewPager = view.findViewById<View>(R.id.banner_view) as BannerViewPager<MutableList<WorkbenchApplicationEntity>>
    }

    /**
     * Splits the list into consecutive pages. With 23 items and pageMaxSize 10, a new page starts
     * at index 10 and again at 20, giving pages of 10, 10 and 3.
     */
    private fun getMyData(data: List<WorkbenchApplicationEntity>): List<MutableList<WorkbenchApplicationEntity>>{
        val mReturnList  = mutableListOf<MutableList<WorkbenchApplicationEntity>>()
        var list = mutableListOf<WorkbenchApplicationEntity>()
        data.forEachIndexed { index, workbenchApplicationEntity ->
            if (index > 0 && index % pageMaxSize==0){
                mReturnList.add(list)
                list = mutableListOf()
            }
            list.add(workbenchApplicationEntity)
        }
        // Keeps the last, partly filled page. An empty input gives no pages.
        if (list.size > 0) mReturnList.add(list)
        return mReturnList

    }

    /**
     * Rebuilds the banner from the start: indicator sizes, a new adapter whose taps go to
     * clickListeners, a page callback, and then create with the pages.
     */
    private fun initViewPager(datas: List<MutableList<WorkbenchApplicationEntity>>){
        val px = getDp(mViewPager, 9)
        mViewPager.setIndicatorMargin(0, 0, 0, px)
        mViewPager.setIndicatorSliderWidth(getDp(mViewPager,6))
        mViewPager.setIndicatorSliderGap(getDp(mViewPager,5))

        mViewPager.adapter = WorkbenchMoreApplicationAdapter(mContext,object : WorkBenchApplicationSelectPosition{
            override fun selectCurrentPosition(item: WorkbenchApplicationEntity) {
                clickListeners(item)
            }
        })
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Rebinds the page that was just selected, so it shows the current data, such as
                // badge counts.
                mViewPager.adapter?.notifyItemChanged(position)
            }
        })
        (mContext as? BaseActivity?)?.let { activity->
            mViewPager.setLifecycleRegistry(activity.lifecycle)
        }

        // If the context is a BaseActivity, the banner was tied to its lifecycle just above,
        // before create runs.
        mViewPager.create(datas)
        isHasPagerList = true
    }

    /**
     * A null or empty list only hides the view. It leaves any pages built earlier, and
     * isHasPagerList, as they were.
     */
    fun refreshData(data: MutableList<WorkbenchApplicationEntity>?){
        if (data != null && data.size > 0){
            initViewPager(getMyData(data))
            visibility = View.VISIBLE
        }else {
            visibility = View.GONE
        }
    }

    private fun clickListeners(item: WorkbenchApplicationEntity){
        // The listener receives the entry's drawable resource id as resId, together with the entry
        // itself.
        selectCurrentPosition?.selectCurrentPosition(item.res,item)
    }

    fun setOnSelectCurrentPosition(listener : ClickCurrentPosition){
        selectCurrentPosition = listener
    }

    /**
     * The map keys are entry resource ids and the values are counts. Only entries whose res is a
     * key change, and a null value becomes 0.
     */
    fun refreshSelectData(map: Map<Int,Int>){
        if (isHasPagerList){
            val mData =  mViewPager.data
            mData?.forEach { list ->
                list.forEach { entity ->
                    if (map.containsKey(entity.res)) entity.count = map[entity.res]?:0
                }
            }
            // The counts are changed on the existing page lists, which are then passed back to
            // build the banner again.
            initViewPager(mData)
        }
    }
}
