/*
 * Shows approval lists as tabbed pages, one fragment per title from LocalEmailData, and applies
 * one shared filter picked on a separate filter screen. initView builds the tabs and pager first,
 * then wires the filter button. The button opens the filter screen with filterItem.
 * onActivityResult takes the returned bean, rewrites every fragment's filter fields from it, calls
 * lazyInit on each fragment and swaps the button icon. The tab bar and pager are kept in step by a
 * page callback and a tab listener, with SELECT_INDEX holding the last selected page.
 */
package com.teltavia.leadscloud.email.ui.approval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.DateUtil
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.google.android.material.tabs.TabLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppFilterResultActivity
import com.teltavia.leadscloud.common.LocalEmailData
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.router.launchCrmFilterActivity
import com.teltavia.leadscloud.databinding.ActivityApprovalManagerBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import java.util.Date

/**
 * 邮箱-审批管理
 */
class ApprovalManagerActivity : BaseBizActivity(), TabPagerListener {

    /**
     * Inflated once, on first access, from the activity's layout inflater; getLayout returns its
     * root.
     */
    private val mDataBinding by ActivityViewBindingProperty { ActivityApprovalManagerBinding.inflate(it.layoutInflater) }

    /**
     * Position of the last page selected, updated by the page callback; read while the pager and
     * tab bar are first set up, when it is still 0.
     */
    private var SELECT_INDEX = 0

    /**
     * Filter sent to and returned from the filter screen; null until the first click on the filter
     * button.
     */
    internal var filterItem: CrmFilterBean? = null

    /**
     * Kept so onDestroy can unregister the same callback instance.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * fragment
     */
    private var fragmentList: MutableList<ApprovalManagerBaseFragment> = mutableListOf()

    /**
     * Tab titles; their order fixes the tab, page and fragment positions.
     */
    private var titleBarList: List<WhatsAppFilterResultActivity.TabTitle> = LocalEmailData.iniApprovalTitles()

    private fun initListeners() {
        // Ignores clicks within 230 ms of the previous one
        mDataBinding.topBar.iv_right.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private val time = 230L
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < time) return
                // The timestamp is stored before the null check, so even a click with a null view
                // starts a new 230 ms window.
                lastClickTime = SystemClock.elapsedRealtime()
                v ?: return
                // Created once and then reused, so the filter screen always receives a bean, later
                // the one it last returned.
                if (filterItem == null) filterItem = CrmFilterBean("")
                // TO_FILTER_REQUEST is the request code onActivityResult matches to recognise this
                // screen's result.
                launchCrmFilterActivity(this@ApprovalManagerActivity, "1001", filterItem, TO_FILTER_REQUEST)
            }
        })
    }

    private fun initViewPager() {
        for (title in titleBarList) {
            mDataBinding.tabLayout.run {
                addTab(newTab().apply {
                    text = title.title
                    // One fragment per title, added in tab order, so a tab position is also its
                    // page position. A page the system restored (tag "f" + position) is the one
                    // the pager shows, so it is kept and given its title again.
                    fragmentList.add((supportFragmentManager.findFragmentByTag("f${fragmentList.size}") as? ApprovalManagerFragment)
                        ?.also { it.tabTitle = title } ?: ApprovalManagerFragment(title))
                })
            }
        }
        // The adapter gets this activity as its listener; count and getFragment below answer from
        // fragmentList.
        val vpAdapterMain = VpAdapterMain(this).apply {
            listener = this@ApprovalManagerActivity
        }
        mDataBinding.run {
            // Equal to the page count, so pages on either side of the current one are kept rather
            // than destroyed while off screen.
            viewPager.offscreenPageLimit = titleBarList.size
            viewPager.adapter = vpAdapterMain
            viewPager.currentItem = SELECT_INDEX
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    SELECT_INDEX = position
                    // Keeps the tab bar on the page swiped to; selecting the tab that is already
                    // selected only reaches onTabReselected, which is empty, so the two listeners
                    // do not call each other in a loop.
                    tabLayout.getTabAt(position)?.select()
                    tabLayout.getTabAt(position)?.customView?.isSelected = true
                }
            }.also {
                onPageChangeCallback = it
                viewPager.registerOnPageChangeCallback(it)
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    // Moves the pager to the tapped tab's page, which then runs onPageSelected
                    // above.
                    viewPager.setCurrentItem(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        // Makes the tab bar match SELECT_INDEX once both listeners are in place.
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()
    }

    /**
     * Page count for the adapter: the number of fragments, which equals the number of titles.
     */
    override fun count(): Int = if (fragmentList == null) 0 else fragmentList?.size
            ?: 0

    override fun getFragment(position: Int): Fragment = if (fragmentList == null) {
        fragmentList?.get(0)!!
    } else {
        // Fragment for a pager position, the same index as its tab.
        fragmentList?.get(position)!!
    }

    override fun getLayout(): Any = mDataBinding.root

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        intent.getBundleExtra(BUNDLE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViewPager()
        initListeners()
    }

    internal val TO_FILTER_REQUEST = 1
    /**
     * Only a successful result for TO_FILTER_REQUEST is handled; any other request or a cancel
     * leaves the fragments and the icon as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TO_FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            // The returned bean replaces filterItem, so the next click reopens the filter screen
            // with these choices.
            filterItem = data?.getSerializableExtra("filterItem") as CrmFilterBean
            // Set once any field carries a value and never reset inside the loop. Every fragment
            // gets the same filter, so after the first fragment the flag already holds its final
            // value.
            var isHaveQuery = false
            fragmentList.forEach { fragment ->
                fragment.approvalTitle = ""
                fragment.approvalStatus = ""
                fragment.approvalPromoterIds.clear()
                fragment.approvalProcessIds.clear()
                fragment.approvalRemarks = ""
                fragment.approvalStartTime.clear()
                fragment.approvalEndTime.clear()

                // Each local item fills one field chosen by fieldQuery, and an unknown key is
                // ignored. Text fields take optionValueToServer and count as a query only when it
                // is non-empty. List fields take only the options marked isCustomSelect.
                filterItem?.localList?.forEach { item ->
                    when (item.fieldQuery) {
                        "title" -> {
                            fragment.approvalTitle = item.optionValueToServer
                            if (!TextUtils.isEmpty(item.optionValueToServer)) isHaveQuery = true
                        }
                        "customerHeader" -> {
                            // Promoter ids come from each selected option's order, while process
                            // ids below come from its key.
                            item.optionValueDtoList?.forEach { dto ->
                                if (dto.isCustomSelect) {
                                    isHaveQuery = true
                                    fragment.approvalPromoterIds.add(dto.order)
                                }
                            }
                        }
                        "status" -> {
                            fragment.approvalStatus = item.optionValueToServer
                            if (!TextUtils.isEmpty(item.optionValueToServer)) isHaveQuery = true
                        }
                        "approvalProcessIds" -> {
                            item.optionValueDtoList?.forEach { dto ->
                                if (dto.isCustomSelect) {
                                    isHaveQuery = true
                                    fragment.approvalProcessIds.add(dto.key)
                                }
                            }
                        }
                        "remarks" -> {
                            fragment.approvalRemarks = item.optionValueToServer
                            if (!TextUtils.isEmpty(item.optionValueToServer)) isHaveQuery = true
                        }
                        "startTime" -> {
                            // A range is applied only when firstLong is above 0. The list then
                            // holds exactly two strings: the start built from firstLong, then the
                            // end built from thirdLong. With firstLong at 0, the list stays empty
                            // after the clear above.
                            if (item.firstLong > 0) {
                                isHaveQuery = true
                                val startTime = DateUtil.getDayStartTime(Date(item.firstLong))
                                val endTime = DateUtil.getDayEndTime(Date(item.thirdLong))
                                val startTimeStr = (DateUtil.yearMonthDayTimeMinSecond(startTime))
                                val endTimeStr = (DateUtil.yearMonthDayTimeMinSecond(endTime))
                                fragment.approvalStartTime.add(startTimeStr)
                                fragment.approvalStartTime.add(endTimeStr)
                            }
                        }
                        "endTime" -> {
                            // Same rule as startTime, filling approvalEndTime instead.
                            if (item.firstLong > 0) {
                                isHaveQuery = true
                                val startTime = DateUtil.getDayStartTime(Date(item.firstLong))
                                val endTime = DateUtil.getDayEndTime(Date(item.thirdLong))
                                val startTimeStr = (DateUtil.yearMonthDayTimeMinSecond(startTime))
                                val endTimeStr = (DateUtil.yearMonthDayTimeMinSecond(endTime))
                                fragment.approvalEndTime.add(startTimeStr)
                                fragment.approvalEndTime.add(endTimeStr)
                            }
                        }
                    }
                }

                // Called after all fields are set, so the fragment works from the complete new
                // filter.
                fragment.lazyInit()
                // The icon is set on every pass, so the last pass decides it. For example, with an
                // empty title and no selections the flag stays false and email_filter_selected is
                // shown.
                if (isHaveQuery) {
                    mDataBinding?.topBar?.iv_right?.setImageResource(R.drawable.sort_blue_filter_icon)
                } else {
                    mDataBinding?.topBar?.iv_right?.setImageResource(R.drawable.email_filter_selected)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the stored callback so the pager no longer calls into this activity.
        onPageChangeCallback?.let { mDataBinding.viewPager.unregisterOnPageChangeCallback(it) }
    }

    companion object {

        private const val BUNDLE: String = "BUNDLE"

        /**
         * The bundle goes under BUNDLE, the key initIntentData reads.
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            val intent = Intent(context, ApprovalManagerActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            return intent
        }

    }

}
