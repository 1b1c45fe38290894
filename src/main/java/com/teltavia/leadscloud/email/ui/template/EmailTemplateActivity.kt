/*
 * Hosts three email-template tabs, each backed by a ChildEmailTemplateFragment that receives its
 * TopBarBean under the "item" argument key. initView builds the tabs, the fragments and the
 * ViewPager2 adapter, then keeps tab selection and pager position in step through a page callback
 * and a tab listener. When a child screen returns a chosen template under request code 105, the
 * activity passes it to its own caller with setResult and finishes.
 */
package com.teltavia.leadscloud.email.ui.template

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewpager2.widget.ViewPager2
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.google.android.material.tabs.TabLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTemplateItem
import com.teltavia.leadscloud.common.bean.TopBarBean
import com.teltavia.leadscloud.databinding.ActivityEmailTemplateBinding
import com.teltavia.leadscloud.email.mvi.CreateEmailViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class EmailTemplateActivity : BaseBizActivity(),TabPagerListener {
    val mDataBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityEmailTemplateBinding.inflate(activity.layoutInflater)
    }
    override fun getLayout(): Any {
        return mDataBinding.root
    }

    private var SELECT_INDEX = 0
    /**
     * Filled in the same order as the tabs, so pager page i and tab i show the same entry.
     */
    private val fragmentList = mutableListOf<ChildEmailTemplateFragment>()
    private val mViewModel:CreateEmailViewModel by viewModels{
        viewModelFactory {
            initializer {
                CreateEmailViewModel()
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initViewPager()
    }

    /**
     * Each id string matches the entry's position in the list, and the names come from string
     * resources.
     */
    private fun getTopBarList() : List<TopBarBean>{
        val list:MutableList<TopBarBean> = mutableListOf()
        list.add(TopBarBean(id2String(R.string.mail_personage_template), "0","",""))
        list.add(TopBarBean(id2String(R.string.mail_company_template), "1","",""))
        list.add(TopBarBean(id2String(R.string.mail_system_template), "2","",""))
        return list
    }

    private fun initViewPager(){
        fragmentList.clear()
        getTopBarList().apply {
            // With the three entries built here, 3 > 4 is false, so the tabs use fixed mode.
            if (size > 4){
                mDataBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }else{
                mDataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
            }
            forEach {
                mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().also { n->
                    n.text = it.name
                })
                fragmentList.add(ChildEmailTemplateFragment().apply {
                    arguments = Bundle().apply {
                        // The child fragment reads its tab's bean from this "item" key.
                        putParcelable("item", it)
                    }
                })
            }
        }

        val vpAdapter = VpAdapterMain(this)
        vpAdapter.listener = this
        // The limit equals the page count (3), so every page is kept created while off screen.
        mDataBinding.customViewPager.offscreenPageLimit = fragmentList.size
        mDataBinding.customViewPager.adapter = vpAdapter
        // A swipe selects the matching tab and logs an event with that tab's text. If no tab
        // exists at the position, the text in the event is null.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.tabLayout.getTabAt(position).apply {
                    this?.select()
                    BuriedPoint.event("createEmail","更多-邮件模板-模板切换-${this?.text}")
                }
            }
        }
        onPageChangeCallback?.let { mDataBinding.customViewPager.registerOnPageChangeCallback(it) }
        // A tap moves the pager, which fires the page callback, and that callback selects the same
        // tab again.
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                mDataBinding.customViewPager.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // SELECT_INDEX is never changed from 0, so the screen opens on the first tab.
        mDataBinding.customViewPager.currentItem = SELECT_INDEX
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select()

    }

    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onDestroy() {
        super.onDestroy()
        onPageChangeCallback?.let {
            mDataBinding.customViewPager.unregisterOnPageChangeCallback(it)
        }
    }

    /**
     * count and getFragment supply VpAdapterMain's pages through the listener set in
     * initViewPager.
     */
    override fun count(): Int {
        return fragmentList.size
    }

    override fun getFragment(position: Int): Fragment {
        return fragmentList[position]
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null ){
            // Acts only on a non-null intent, request code 105 and RESULT_OK. Any other result is
            // ignored.
            if (requestCode == 105 && resultCode == RESULT_OK){
                val templateData = data.getSerializableExtra("recordCurrentTemplateData") as EmailTemplateItem
                val insetType = data.getStringExtra("insetType")
                // A missing insetType is sent on as an empty string.
                setPageResult(insetType.orEmpty(),templateData)
            }
        }
    }

    /**
     * The template extra is left out when it is null, but insetType is always set. The activity
     * then closes with RESULT_OK.
     */
    fun setPageResult(type:String,recordCurrentTemplateData: EmailTemplateItem?) {
        val intent = Intent()
        recordCurrentTemplateData?.apply {
            intent.putExtra("recordCurrentTemplateData", recordCurrentTemplateData)
        }
        intent.putExtra("insetType",type)
        setResult(RESULT_OK, intent)
        finish()
    }
}
