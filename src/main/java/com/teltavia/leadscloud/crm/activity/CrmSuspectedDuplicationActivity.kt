/*
 * Shows the suspected duplicates of one CRM record, with one tab and one pager page for each
 * result item. The intent bundle supplies objectId and dataId. Each resume starts a
 * pull-to-refresh, which records the current page and asks the view model for the list. The result
 * effect rebuilds fragmentList, the tabs and the adapter, then returns to the recorded page. The
 * adapter reads its pages back through count and getFragment.
 */
package com.teltavia.leadscloud.crm.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.welmetix.base.BaseActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.welmetix.widget.viewpager.dropRestoredPages
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.SuspectedDuplicationItem
import com.teltavia.leadscloud.crm.LayoutType
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.crm.fragment.CrmSuspectedDuplicationFragment
import com.teltavia.leadscloud.databinding.ActivityCrmSuspectedDuplicationBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/*
 * 可疑重复查找
 */
class CrmSuspectedDuplicationActivity : BaseBizActivity(), TabPagerListener {
    /**
     * Holds the pager position taken when a refresh starts, so the rebuilt pager reopens the same
     * page. It is 0 before any refresh, so the first load opens the first tab.
     */
    private var SELECT_INDEX: Int = 0
    /**
     * Kept so the old callback can be unregistered before a new one is registered, and again in
     * onDestroy. Without this, each refresh would add one more callback.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        private const val BUNDLE = "BUNDLE"

        /*
         *  @param bundle 包含 objectId(模块id)、dataId(数据id)
         */
        fun createIntent(context: BaseActivity?, bundle: Bundle): Intent {
            val intent = Intent(context, CrmSuspectedDuplicationActivity::class.java)
            intent.putExtra(BUNDLE, bundle)
            return intent
        }
    }

    /**
     * Backing list for the adapter. Index i holds the page for tab i, because both are built in
     * the same loop.
     */
    private val fragmentList = ArrayList<CrmSuspectedDuplicationFragment>()
    val mDataBinding: ActivityCrmSuspectedDuplicationBinding by ActivityViewBindingProperty {
        ActivityCrmSuspectedDuplicationBinding.inflate(it.layoutInflater)
    }
    val mViewModel: CrmViewModel by viewModels()
    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * Stays empty when the bundle or key is missing, and is sent to the view model as it is.
     */
    private var dataId = ""
    private var layoutType = LayoutType.SUSPICIOUS_DUPLICATE.layoutType
    private var objectId = ""

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val bundle = intent.getBundleExtra(BUNDLE)
        if (bundle != null) {
            // A missing key becomes an empty string, never null.
            dataId = bundle.getString("dataId") ?: ""
            objectId = bundle.getString("objectId") ?: ""
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Pages the system restores hold no record, so they are dropped and the pager keeps none;
        // initViewPager builds them again once the results have loaded.
        dropRestoredPages(mDataBinding.viewPager) { it is CrmSuspectedDuplicationFragment }
        // Only refresh is handled; load-more does nothing.
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                SELECT_INDEX = mDataBinding.viewPager.currentItem
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads the data and rebuilds all pages.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        onPageChangeCallback?.let {
            mDataBinding.viewPager.unregisterOnPageChangeCallback(it)
        }
    }

    private fun getData() {
        mViewModel.sendEvent(CrmContract.Event.CrmSuspectedDuplicationData(layoutType, objectId, dataId))
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(this, mViewModel.effect) {
            if (it is CrmContract.Effect.ResultCrmSuspectedDuplicationData) {
                // On failure the previous pages stay. The spinner is stopped in both cases.
                if (it.isSuccess) {
                    initViewPager(it.list)
                }
                mDataBinding.smartRefreshLayout.finishRefresh()
            }
            false
        }
    }

    private fun initViewPager(list: List<SuspectedDuplicationItem>) {
        // Both lists are emptied before the rebuild so tab positions keep matching page positions.
        fragmentList.clear()
        mDataBinding.tabLayout.removeAllTabs()
        mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED

        list.forEach {
            val tab = mDataBinding.tabLayout.newTab().also { t -> t.text = it.recordTitleName }
            fragmentList.add(CrmSuspectedDuplicationFragment(it))
            mDataBinding.tabLayout.addTab(tab)
        }

        // A new adapter is set so the pager binds to the new fragmentList.
        val adapter = VpAdapterMain(this)
        adapter.setListener(this)
        mDataBinding.viewPager.offscreenPageLimit = 1
        mDataBinding.viewPager.adapter = adapter

        onPageChangeCallback?.let {
            mDataBinding.viewPager.unregisterOnPageChangeCallback(it)
        }
        // Syncs page to tab. The tab listener below syncs tab to page.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.tabLayout.getTabAt(position)?.select()
            }
        }
        mDataBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback!!)

        // Old listeners are cleared first, so repeated rebuilds do not stack handlers.
        mDataBinding.tabLayout.clearOnTabSelectedListeners()
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                setTabTextStyle(tab, true)
                mDataBinding.viewPager.currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab ?: return
                setTabTextStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                setTabTextStyle(tab, false)
            }
        })
        // If fewer items return than before, for example a saved index of 3 with 2 items,
        // getTabAt(3) is null and no tab is selected.
        showTabIndex(SELECT_INDEX)
    }

    /**
     * Marks the selected state on the tv_text view inside a tab's custom view. A tab without such
     * a view is left as it is.
     */
    private fun setTabTextStyle(tab: TabLayout.Tab?, select: Boolean) {
        tab?.customView?.findViewById<TextView>(R.id.tv_text)?.let {
            it.isSelected = select
        }
    }

    private fun showTabIndex(index: Int) {
        // No smooth scroll, so the restored page appears at once. Selecting the tab afterwards
        // also fires the tab listener.
        mDataBinding.viewPager.setCurrentItem(index, false)
        mDataBinding.tabLayout.getTabAt(index)?.select()
    }

    /**
     * Called by the adapter. It is zero before the first successful load.
     */
    override fun count(): Int {
        return fragmentList?.size ?: 0
    }

    /**
     * The position must be below count(), because get throws on an index out of range.
     */
    override fun getFragment(position: Int): Fragment {
        return fragmentList?.get(position)!!
    }
}
