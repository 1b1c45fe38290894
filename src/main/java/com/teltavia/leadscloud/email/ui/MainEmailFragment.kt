/*
 * Hosts a tab strip over a pager of five EmailChildFragment pages, one per contact category of the
 * same mailbox, and routes the host's commands into them. A caller pushes mailbox scope and query
 * params through refreshEmailData, and the filter popup pushes a rebuilt flag map the same way;
 * both hand the data to every child, and then only the visible page is reloaded or re-shown.
 * Multi-select state lives in isShowSelectFlag, and SELECT_INDEX names the page that handles
 * select-all, delete, move, tag and the selected-count title. initView must run before any of
 * this, because fragmentList is only filled in initViewPager.
 */
package com.teltavia.leadscloud.email.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.welmetix.ext.FragmentViewBindingProperty
import com.welmetix.utils.BroadcastEvent
import com.welmetix.utils.EventBusUtil
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.google.android.material.tabs.TabLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailBoxItem
import com.teltavia.leadscloud.common.bean.EmailTopBarBean
import com.teltavia.leadscloud.common.bean.HomeEmailStatusItem
import com.teltavia.leadscloud.common.event.EmailBottomOperationData
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.mvi.isHasMenuPermission
import com.teltavia.leadscloud.common.router.launchCreateEmail
import com.teltavia.leadscloud.databinding.FragmentMainEmailBinding
import com.teltavia.leadscloud.email.data.EmailLocalData
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel
import com.teltavia.leadscloud.email.ui.search.SearchEmailActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.config.resIdDrawable
import com.teltavia.leadscloud.lib.dialog.popu.BasePopupWindow
import com.teltavia.leadscloud.lib.dialog.popu.ListIconPopup
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

/**
 * 首页邮件Fragment列表
 */
class MainEmailFragment : BaseBizFragment(R.layout.fragment_main_email), TabPagerListener {

    /**
     * Bound lazily from the fragment's root view, so touching it before a view exists fails inside
     * requireView.
     */
    internal val mDataBinding: FragmentMainEmailBinding by FragmentViewBindingProperty {
        FragmentMainEmailBinding.bind(requireView())
    }

    private val mViewModel: MainEmailViewModel by viewModels()

    /**
     * Box type from the last refreshEmailData call, empty until then. "4_1" hides the filter
     * button; "6", "7" and "4_1" hide the tag and move bottom actions; it also feeds the filter
     * popup's list.
     */
    private var customBoxSelectType: String = ""

    //是否是【我的】
    internal var isMeMailBoxFlag: Boolean = true

    /**
     * Kept so the filter popup can resend the current account scope with its new flags; only
     * refreshEmailData overwrites it.
     */
    internal var accountIdsJson: String = ""

    /**
     * Also handed to the search screen so a search stays in the same user's mailbox.
     */
    internal var targetUserId: String = ""

    /**
     * One child per top bar category; list index, tab position and pager position all match.
     */
    internal val fragmentList = mutableListOf<EmailChildFragment>()

    /**
     * Request code for the search screen; it is started from the activity, so Android delivers the
     * result to the activity rather than to this fragment.
     */
    private val SEARCH_EMAIL_ITEM_REQUEST = 100

    /**
     * Position of the current tab, set in onTabSelected; the batch actions and the filter reload
     * all index fragmentList with it.
     */
    internal var SELECT_INDEX = 0

    /**
     * True while multi-select is on; only isShowSelectTitleView sets it, and tab switches read it
     * to carry select mode to the new page.
     */
    private var isShowSelectFlag: Boolean = false


    companion object {
        /**
         * Arguments are attached only when a bundle is given, otherwise they stay null.
         */
        fun newInstance(bundle: Bundle? = null): MainEmailFragment {
            val fragment = MainEmailFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * List order sets the tab order, so index 0 is the "all" page with an empty code. There are
     * five entries, which makes initViewPager pick scrollable tabs (5 > 4).
     */
    private fun getTopBarList(): MutableList<EmailTopBarBean> {
        val itemList = mutableListOf<EmailTopBarBean>()
        itemList.add(EmailTopBarBean(id2String(R.string.all), ""))
        itemList.add(EmailTopBarBean(id2String(R.string.filing_client), "1"))
        itemList.add(EmailTopBarBean(id2String(R.string.workmate), "7"))
        itemList.add(EmailTopBarBean(id2String(R.string.address_book), "8"))
        itemList.add(EmailTopBarBean(id2String(R.string.strangeness), "0"))
        return itemList
    }

    private fun initListener() {
        showPopuWindowListener()
        // Opens the compose screen with request code 1000; nothing happens when baseActivity is
        // null.
        mDataBinding.createEmailDragview.setOnDragViewClickListener {
            BuriedPoint.event("createEmail", "email_child_list")
            baseActivity?.let { activity ->
                activity.launchCreateEmail(Bundle(), 1000)
            }
        }
        // The search icon is the shared element of the scene transition, matched by the transition
        // name taken from a string resource.
        mDataBinding.emailOptionView.ivTopRightSearch()?.let {
            it.setOnClickListener {
                mDataBinding.emailOptionView.ivTopRightSearch()?.let {
                    val options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            it,
                            getString(R.string.search_email_content)
                        )
                    val intent = Intent(requireActivity(), SearchEmailActivity::class.java)
                    intent.putExtra("targetUserId", targetUserId)
                    intent.putExtra("isMeMailBoxFlag", isMeMailBoxFlag)
                    ActivityCompat.startActivityForResult(
                        requireActivity(), intent, SEARCH_EMAIL_ITEM_REQUEST, options.toBundle()
                    )
                }
            }
        }
        // Cancel leaves select mode through the same path as resetEmailOperation's other callers.
        mDataBinding.emailOptionView.tvTopSecondCancel()?.let {
            it.setOnClickListener {
                resetEmailOperation()
            }
        }
        // Marks every row of the current page as selected, then shows the adapter's size as the
        // count, since dataList is null. Example: 12 rows give a title count of 12.
        mDataBinding.emailOptionView.tvTopSecondSelectAll()?.let {
            it.setOnClickListener {
                //1.选中状态
                var listSize = 0
                fragmentList[SELECT_INDEX].emailAdapter?.apply {
                    listSize = data?.size ?: 0
                    data?.forEach {
                        it.isShowSelectFlag = true
                        notifyDataSetChanged()
                    }
                }
                //2.头部标题数字
                isShowTopTitleNumber(null, listSize, false)
            }
        }
    }

    /**
     * Clears fragmentList first, so running it again does not stack pages, though tabs are added
     * on top of existing ones. Each child gets its EmailTopBarBean under "item". Keeping every
     * page offscreen means a page, once created, stays alive. Swiping is off, so only tab taps
     * change pages.
     */
    private fun initViewPager() {
        fragmentList.clear()
        val itemList: MutableList<EmailTopBarBean> = getTopBarList()
        mDataBinding.tabLayout.tabMode =
            if (itemList.size > 4) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        itemList.forEach {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().apply {
                text = it.name
            })
            val childFragment = EmailChildFragment()
            val bundle = Bundle()
            bundle.putParcelable("item", it)
            childFragment.arguments = bundle
            fragmentList.add(childFragment)
        }
        val vpAdapter = VpAdapterMain(this)
        vpAdapter.setListener(this)
        mDataBinding.viewPager.offscreenPageLimit = fragmentList.size // 离屏缓存
        mDataBinding.viewPager.adapter = vpAdapter
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.currentItem = SELECT_INDEX
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            // Switches pages without animation and asks the new child to load lazily. In select
            // mode the new page is put into select mode, and isShowTopTitleNumber with a list and
            // isClear true clears every selected flag without counting, so the title shows 0.
            // Example: 3 rows marked earlier are unmarked and the title reads 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null == tab) return
                SELECT_INDEX = tab.position
                //切换VP页面
                mDataBinding.viewPager.setCurrentItem(SELECT_INDEX, false)
                //加载数据
                fragmentList[SELECT_INDEX].apply {
                    lazyInit()
                }

                //分类页面切换
                if (isShowSelectFlag) {
                    val currentFragmentAdapter = fragmentList[SELECT_INDEX].emailAdapter
                    //1.开启状态
                    fragmentList[SELECT_INDEX].isShowSelectTag(isShowSelectFlag, true)
                    //2.Top标题数字
                    isShowTopTitleNumber(
                        currentFragmentAdapter?.data, 0, true
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // addTab already selects the first tab added, so with SELECT_INDEX 0 this call reaches
        // onTabReselected, which does nothing; lazyInit is not triggered from here for that page.
        mDataBinding.tabLayout.getTabAt(SELECT_INDEX)?.select() // default
    }

    /**
     * Only restores the filter label and default icon; the children's params are left as they
     * were.
     */
    internal fun resetFilter() {
        //重置筛选
        mDataBinding.emailOptionView.tvTopRight()?.text = ""
        mDataBinding.emailOptionView.ivTopRight()
            ?.setImageResource(R.drawable.email_filter_selected)
    }

    private fun showPopuWindowListener() {
        //筛选状态
        mDataBinding.emailOptionView.llTopRight()?.setOnClickListener {
            // Requires the fragment's context to be an Activity. The popup list comes from
            // EmailLocalData using the current filter label and box type, and shows dimmed at 0.45
            // and shifted up 8dp under the filter button.
            val activity = context as Activity
            ListIconPopup.Builder(activity, Gravity.CENTER,
                object : ListIconPopup.OnListener<HomeEmailStatusItem?> {

                    override fun onSelected(
                        popup: BasePopupWindow?, position: Int, item: HomeEmailStatusItem?
                    ) {
                        if (item != null) {
                            //筛选邮件
                            val resId = item.resId
                            val name = item.name
                            mDataBinding.emailOptionView.ivTopRight()?.setImageResource(resId)
                            mDataBinding.emailOptionView.tvTopRight()?.text = name
                            //构建参数
                            val params = ArrayMap<String, Any>()
                            params["mailReadFlag"] = ""
                            params["mailToDoFlag"] = ""
                            params["mailStarFlag"] = ""
                            params["mailAttachmentFlag"] = ""
                            params["mailAnsweredFlag"] = ""
                            when (item.filterTypeId) {
                                "1" -> {
                                    //0未读 1已读
                                    if (item.isSelect) {
                                        resetFilter()
                                        params["mailReadFlag"] = ""
                                    } else {
                                        params["mailReadFlag"] = "0"
                                    }
                                }

                                "2" -> {
                                    if (item.isSelect) {
                                        resetFilter()
                                        params["mailToDoFlag"] = ""
                                    } else {
                                        params["mailToDoFlag"] = "1"
                                    }
                                }

                                "3" -> {
                                    if (item.isSelect) {
                                        resetFilter()
                                        params["mailStarFlag"] = ""
                                    } else {
                                        params["mailStarFlag"] = "1"
                                    }
                                }

                                "201" -> {
                                    if (item.isSelect) {
                                        resetFilter()
                                        params["mailAnsweredFlag"] = ""
                                    } else {
                                        params["mailAnsweredFlag"] = "0"
                                    }
                                }
                                "202" -> {
                                    // 附件 0=无, 1=有
                                    if (item.isSelect) {
                                        resetFilter()
                                        params["mailAttachmentFlag"] = ""
                                    } else {
                                        params["mailAttachmentFlag"] = "1"
                                    }
                                }
                            }
                            // Every child gets the new flags, but the box type and box type id go
                            // as empty strings, unlike in refreshEmailData. Only the visible page
                            // is then reloaded.
                            fragmentList.forEach {
                                it.setParams(
                                    params,
                                    "",
                                    "",
                                    accountIdsJson,
                                    targetUserId,
                                    isMeMailBoxFlag
                                )
                            }
                            fragmentList[SELECT_INDEX].lazyInit()
                        }
                    }

                    // Binds each popup row; a null item shows drawable 0 and an unselected row.
                    override fun showView(
                        iv: AppCompatImageView?, tv: TextView?, ll: LinearLayout?,
                        t: HomeEmailStatusItem?
                    ) {
                        iv?.setImageResource(t?.resId ?: 0)
                        tv?.text = t?.name
                        ll?.isSelected = t?.isSelect ?: false
                    }
                }).setList(
                EmailLocalData.getEmailStatusList(
                    mDataBinding.emailOptionView.tvTopRight()?.text.toString(), customBoxSelectType
                )
            ).setBackgroundDimAmount(0.45f).setGravity(Gravity.CENTER)
                .setYOffset(-8.dp)
                .showAsDropDown(
                    mDataBinding.emailOptionView?.llTopRight()
                )
        }
    }

    /**
     * Selecting a different tab fires onTabSelected, which updates SELECT_INDEX and loads that
     * page.
     */
    private fun showTabIndex(selectIndex: Int) {
        mDataBinding.viewPager.setCurrentItem(selectIndex)
        mDataBinding.tabLayout.getTabAt(selectIndex)?.select()
    }

    /**
     * Serves the pager adapter straight from fragmentList, so page positions follow tab order.
     */
    override fun count() = fragmentList.size

    override fun getFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * Batch actions act only on the visible page.
     */
    fun emailBatchDelete() {
        fragmentList[SELECT_INDEX].emailBatchDelete()
    }

    fun emailBatchMove() {
        fragmentList[SELECT_INDEX].showBatchMove()
    }

    fun emailBatchTag() {
        fragmentList[SELECT_INDEX].emailBatchTag()
    }

    override fun initLocalRes() {
        super.initLocalRes()
        mDataBinding.writeEmail.resIdDrawable(
            R.drawable.create_new_email_icon,
            R.drawable.create_new_email_en_icon
        )
    }

    /**
     * The pager must be built before listeners are set, because select-all indexes fragmentList.
     */
    override fun initView() {
        super.initView()
        initViewPager()
        initListener()
    }

    /**
     * Hides the compose button while selecting and posts "email_bottom_operation_event" for the
     * bottom bar. Example: box type "4_1" sends isShowTagAndMoveView false, so tag and move are
     * hidden.
     */
    fun isShowSelectTitleView(isShow: Boolean) {
        isShowSelectFlag = isShow
        if (isShow) {
            mDataBinding.createEmailDragview.visibility = View.GONE
        } else {
            mDataBinding.createEmailDragview.visibility = View.VISIBLE
        }
        mDataBinding.emailOptionView.isShowSelectTitleView(isShow)
        val data = EmailBottomOperationData(isShow)
        data.isShowTagAndMoveView = customBoxSelectType !in setOf(
            "6",
            "7",
            "4_1"
        )
        EventBusUtil.sendEvent(BroadcastEvent("email_bottom_operation_event", data))
    }

    /**
     * Three modes. With a null list it shows listSize, which defaults to -1. With a list and
     * isClear false it counts the selected rows. With isClear true it unmarks them and shows 0.
     * Example: 5 rows with 2 selected and isClear false show 2.
     */
    fun isShowTopTitleNumber(
        dataList: MutableList<EmailBoxItem>?,
        listSize: Int = -1,
        isClear: Boolean = false
    ) {
        //2.头部标题数字
        // a given list is counted from zero instead of using listSize
        var number = if (dataList != null) 0 else listSize
        dataList?.forEach {
            if (it.isShowSelectFlag) {
                if (isClear) {
                    it.isShowSelectFlag = false
                } else {
                    number++
                }
            }
        }
        mDataBinding.emailOptionView.tvTopSecondTitle()?.text =
            id2String(R.string.has_select_number, number.toString())

    }

    /**
     * Permissions are checked again on every resume. The compose button shows only with
     * "button.email.write", and the no-permission cover shows when the "menu.email" check returns
     * an empty result.
     */
    override fun onResume() {
        super.onResume()
        if (isHasButtonPermission("button.email.write")) {
            mDataBinding.createEmailDragview.visibility = View.VISIBLE
        } else {
            mDataBinding.createEmailDragview.visibility = View.GONE
        }
        if (isHasMenuPermission(arrayListOf("menu.email")).isEmpty()) {
            mDataBinding.noPermissionView.visibility = View.VISIBLE
        } else {
            mDataBinding.noPermissionView.visibility = View.GONE
        }
    }

    /**
     * Stores the scope fields for later filter and search use. The address label is replaced only
     * when the new one is non-empty, otherwise the old one stays. The filter label is reset and
     * every child gets the params with the box type. refreshCheckBox runs on the first child only,
     * and the view returns to tab 0, so fragmentList must not be empty.
     */
    fun refreshEmailData(
        params: Map<String, Any>,
        emailLeftTitle: String,
        recordSelectTopEmailBoxAddress: String,
        boxType: String,
        mailBoxTypeId: String,
        accountIdsJson: String,
        targetUserId: String,
        isMeMailBoxFlag: Boolean
    ) {
        this.accountIdsJson = accountIdsJson
        this.targetUserId = targetUserId
        this.isMeMailBoxFlag = isMeMailBoxFlag
        customBoxSelectType = boxType
        mDataBinding.emailOptionView.tvTopLeft()?.text = emailLeftTitle
        if (!TextUtils.isEmpty(recordSelectTopEmailBoxAddress)) {
            mDataBinding.emailOptionView.tvTopLeftEmail()?.text = recordSelectTopEmailBoxAddress
        }
        resetFilter()
        fragmentList.forEach {
            it.setParams(
                params,
                customBoxSelectType,
                mailBoxTypeId,
                accountIdsJson,
                targetUserId,
                isMeMailBoxFlag
            )
        }
        fragmentList[0].refreshCheckBox()
        if (TextUtils.equals(customBoxSelectType, "4_1")) {
            mDataBinding.emailOptionView.llTopRight()?.visibility = View.GONE
        } else {
            mDataBinding.emailOptionView.llTopRight()?.visibility = View.VISIBLE
        }
        showTabIndex(0)
    }

    /**
     * Reads the flag before leaving select mode, so the caller learns whether select mode was on.
     * Exceptions are printed and swallowed, so that value is still returned.
     */
    fun resetEmailOperation(): Boolean {
        val isShowSelectFlag = isShowSelectFlag
        try {
            fragmentList.forEach {
                it.isShowSelectTag(false)
            }
            isShowSelectTitleView(false)
            isShowTopTitleNumber(null, 0, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isShowSelectFlag
    }

    /**
     * Taps on the inbox area are handled entirely by the caller's listener.
     */
    fun setShowNavigationListener(l: View.OnClickListener) {
        mDataBinding.emailOptionView.llInbox()?.setOnClickListener(l)
    }
}
