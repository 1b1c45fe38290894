/*
 * Shows WhatsApp filter search results as five tabbed pages in a ViewPager2, each page a
 * WhatsAppFilterResultFragment built from the launch bundle and one TabTitle. The tab list is
 * built first, then one fragment per tab, and the pager adapter pulls pages from this activity
 * through getFragment and count. Tab taps and page swipes are mirrored in both directions, and
 * SELECT_INDEX tracks the page on screen so that events and activity results reach that fragment.
 * Tab counts start at zero and are later pushed in through changeTabNumber, which rewrites the
 * badge in each tab's custom view.
 */
package com.teltavia.leadscloud.chat.whatsapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.id2String
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.google.android.material.tabs.TabLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.WhatsAppFilterResultFragment
import com.teltavia.leadscloud.common.bean.LabelNumber
import com.teltavia.leadscloud.common.bean.WhatsAppLabelData
import com.teltavia.leadscloud.common.event.WhatsAppChatEventData
import com.teltavia.leadscloud.databinding.ActivityWhatsAppFilterResultBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment

/**
 * Acts as the TabPagerListener for VpAdapterMain, so the adapter's pages and page count come from
 * fragmentList.
 */
class WhatsAppFilterResultActivity : BaseBizActivity(), TabPagerListener {

    /**
     * Kept in a field so that onDestroy can unregister the same callback instance.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    val mDataBinding: ActivityWhatsAppFilterResultBinding by ActivityViewBindingProperty {
        ActivityWhatsAppFilterResultBinding.inflate(it.layoutInflater)
    }
    /**
     * Position of the page on screen, changed only in onPageSelected; it starts at 0, which is the
     * chat record tab.
     */
    private var SELECT_INDEX = 0
    private var bundle: Bundle? = null
    /**
     * Holds one fragment per TabTitle in the same order, so a tab index, a page position and a
     * list index all name the same search type.
     */
    private var fragmentList: MutableList<BaseBizFragment> = ArrayList()
    private var titleBarList: MutableList<TabTitle> = ArrayList()

    /**
     * number is the badge count and searchType is the code that setTitleList and changeTabNumber
     * match on; each fragment also receives its TabTitle.
     */
    data class TabTitle(
        var number: Int,
        var title: String,
        var searchType: String
    )

    companion object {
        private const val KEY_BUNDLE = "key_bundle"

        // The bundle may be null and is handed unchanged to every result fragment.
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            return Intent(context, WhatsAppFilterResultActivity::class.java)
                .putExtra(KEY_BUNDLE, bundle)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // initViewPager passes this bundle to each fragment, so it has to be read before the pager
        // is built.
        bundle = intent.getBundleExtra(KEY_BUNDLE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initTitles()
        initViewPager()
    }

    /**
     * Tab order follows insertion, not searchType: chat record "2", contact person "4", remark
     * "0", label "1", group "3". For example, position 2 holds searchType "0".
     */
    private fun initTitles() {
        val tab1 = TabTitle(0, id2String(R.string.chat_record), "2")
        val tab5 = TabTitle(0, id2String(R.string.contact_person), "4")
        val tab2 = TabTitle(0, id2String(R.string.remark), "0")
        val tab3 = TabTitle(0, id2String(R.string.label), "1")
        val tab4 = TabTitle(0, id2String(R.string.group), "3")

        titleBarList.add(tab1)
        titleBarList.add(tab5)
        titleBarList.add(tab2)
        titleBarList.add(tab3)
        titleBarList.add(tab4)
    }

    private fun initViewPager() {
        titleBarList.forEach {
            fragmentList.add(WhatsAppFilterResultFragment(bundle, it))
        }

        val adapter = VpAdapterMain(this)
        adapter.setListener(this)
        // A limit equal to the tab count lets the pager create and keep every page rather than
        // only the neighbours of the current one.
        mDataBinding.viewPager.offscreenPageLimit = titleBarList.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.setCurrentItem(SELECT_INDEX)

        // Keeps the tab strip in step with swipes, and also marks the custom tab view as selected
        // so that its layout can show the state.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                SELECT_INDEX = position
                mDataBinding.tabLayout.getTabAt(position)?.select()
                mDataBinding.tabLayout.getTabAt(position)?.customView?.isSelected = true
            }
        }
        mDataBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback!!)
        // Tab taps move the pager; together with the page callback above, the tabs and the pages
        // follow each other in both directions.
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                mDataBinding.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Builds the tabs with zero counts, because no LabelNumber is available yet; the tab
        // listener is already attached when these tabs are added.
        setTitleList(null)
        // Re-selects the tab for SELECT_INDEX after the tabs have been rebuilt.
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()
    }

    /**
     * Inflates with no parent and then assigns WRAP_CONTENT params explicitly; only the title is
     * filled here, and the tv_num badge is left for changeTabNumber.
     */
    private fun makeTabViewText(tab: TabTitle): View {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.whatsapp_filter_tab_text_value, null)
        (view.findViewById<View>(R.id.tv_title) as TextView).text = tab.title
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = lp
        return view
    }

    /**
     * Removes and re-adds every tab, copying each count from the matching field of result; a null
     * result or a null field gives 0. Each tab gets its text and then a custom view built from the
     * same TabTitle.
     */
    private fun setTitleList(result: LabelNumber?) {
        mDataBinding.tabLayout.removeAllTabs()
        titleBarList.forEachIndexed { index, tabTitle ->
            when (tabTitle.searchType) {
                "0" -> tabTitle.number = result?.remarkNumber ?: 0
                "1" -> tabTitle.number = result?.labelNumber ?: 0
                "2" -> tabTitle.number = result?.messageNumber ?: 0
                "3" -> tabTitle.number = result?.groupNumber ?: 0
                "4" -> tabTitle.number = result?.linkmanNumber ?: 0
                else -> {
                }
            }
            mDataBinding.tabLayout.addTab(
                mDataBinding.tabLayout.newTab().setText(tabTitle.title)
            )
            mDataBinding.tabLayout.getTabAt(index)?.customView = makeTabViewText(tabTitle)
        }
    }

    /**
     * For each tab, compares the stored count with the matching field of item and skips the tab
     * when they are equal; otherwise it stores the value, with null becoming 0, and redraws the
     * badge. Example: a stored 0 with remarkNumber null does not match, so 0 is stored and the
     * badge shows "0".
     */
    fun changeTabNumber(item: LabelNumber) {
        titleBarList?.forEachIndexed { index, title ->
            val view =
                mDataBinding.tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(
                    R.id.tv_num
                )
            // An unchanged count leaves the tab badge as it is
            when (title.searchType) {
                "0" -> {
                    if (title.number == item.remarkNumber) {
                        return@forEachIndexed
                    }
                    title.number = item.remarkNumber ?: 0
                }

                "1" -> {
                    if (title.number == item.labelNumber) {
                        return@forEachIndexed
                    }
                    title.number = item.labelNumber ?: 0
                }

                "2" -> {
                    if (title.number == item.messageNumber) {
                        return@forEachIndexed
                    }
                    title.number = item.messageNumber ?: 0
                }

                "3" -> {
                    if (title.number == item.groupNumber) {
                        return@forEachIndexed
                    }
                    title.number = item.groupNumber ?: 0
                }

                "4" -> {
                    if (title.number == item.linkmanNumber) {
                        return@forEachIndexed
                    }
                    title.number = item.linkmanNumber ?: 0
                }

                else -> {
                }
            }
            // Because null becomes 0, only a negative field hides the badge; counts above 999 are
            // capped, so 1500 shows "999+".
            if (title.number >=0 ) {
                view?.visibility = View.VISIBLE
                if (title.number > 999) {
                    view?.text = "999+"
                } else {
                    view?.text = title.number.toString()
                }
            } else {
                view?.text = ""
                view?.visibility = View.GONE
            }

        }
    }

    /**
     * Only "whatsapp_chat_message_unread_count" events carrying WhatsAppChatEventData of type 1
     * are handled, and they reload just the fragment on screen.
     */
    override fun receiveEvent(event: BroadcastEvent<Any>) {
        super.receiveEvent(event)
        if (TextUtils.equals(
                event.eventName,
                "whatsapp_chat_message_unread_count"
            )
        ) {
            val data = event.value
            if (data is WhatsAppChatEventData) {
                if (data.type == 1) {
                    fragmentList[SELECT_INDEX].initData()
                }
            }
        }
    }

    /**
     * The adapter's position indexes fragmentList directly, which is valid because count returns
     * the size of that list.
     */
    override fun getFragment(position: Int): Fragment {
        return fragmentList?.get(position)!!
    }

    override fun count(): Int {
        return if ((fragmentList != null && fragmentList?.size != null)) {
            fragmentList!!.size
        } else {
            0
        }
    }

    /**
     * Unregisters the page callback that was registered in initViewPager.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (onPageChangeCallback != null) {
            mDataBinding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback!!)
        }
    }

    /**
     * Handles request 3001 with RESULT_OK only: type 1 with contactUserLabelData reloads every
     * fragment, and type -1 forwards the result to the fragment on screen. A null data intent and
     * any other type are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null == data) {
            return
        }
        when (requestCode) {
            3001 -> if (resultCode == RESULT_OK) {
                val type = data.getIntExtra("type", 0)
                when (type) {
                    1 -> if (data.hasExtra("contactUserLabelData")) {
                        val mData =
                            data.getSerializableExtra("contactUserLabelData") as WhatsAppLabelData
                        if (mData != null) {
                            val size = mData.list?.size ?: 0
                            if (size >= 0) {
                                fragmentList?.forEach {
                                    it.initData()
                                }
                            }
                        }
                    }

                    -1 -> fragmentList[SELECT_INDEX].onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )
                }
            }
        }
    }
}
