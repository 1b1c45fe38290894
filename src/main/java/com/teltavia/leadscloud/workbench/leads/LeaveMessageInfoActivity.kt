/*
 * Shows the detail page for a website visitor's leave message. The top holds labelled values and a
 * lead status; below them sits a two-tab pager with a dynamic fragment and a form fragment. The
 * intent supplies "guestId" and "id". Each onResume asks LeadsViewModel for the record, and its
 * ResultLeaveMessageInfo effect fills the labels and stores the status and remark. A top-bar
 * button runs a two-step CrmViewModel lookup (profile list, then object list) that opens
 * CrmBizObjectInfoActivity, and a RESULT_OK return refreshes both tabs after a delay. Leaving by
 * the top-bar back or the back key hands the status string back as the result.
 */
package com.teltavia.leadscloud.workbench.leads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.welmetix.ext.startActivityForResult as startActivityForResultExt
import com.welmetix.ext.viewBinding
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.welmetix.widget.viewpager.TabPagerListener
import com.welmetix.widget.viewpager.VpAdapterMain
import com.welmetix.widget.viewpager.dropRestoredPages
import com.google.android.material.tabs.TabLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.dialog.ChatInfoRemarkDialog
import com.teltavia.leadscloud.common.bean.CrmContactProfileInfoItem
import com.teltavia.leadscloud.common.bean.LeaveMessageInfoData
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.common.span.SpannableBuilder
import com.teltavia.leadscloud.crm.getTouchPointDataId
import com.teltavia.leadscloud.crm.getTouchPointStatus
import com.teltavia.leadscloud.crm.toGang
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.mvi.CrmContract
import com.teltavia.leadscloud.crm.activity.mvi.CrmViewModel
import com.teltavia.leadscloud.databinding.ActivityLeaveMessageInfoBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.base.BaseBizFragment
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog
import com.teltavia.leadscloud.workbench.leads.fragment.FormInfoFragment
import com.teltavia.leadscloud.workbench.leads.fragment.LeaveMessageDynamicFragment
import com.teltavia.leadscloud.workbench.mvi.LeadsContract
import com.teltavia.leadscloud.workbench.mvi.LeadsViewModel
import java.io.Serializable

class LeaveMessageInfoActivity : BaseBizActivity(), TabPagerListener {
    /**
     * Guard for initViewPager: its body runs only while this is true, and the first run sets it
     * false.
     */
    private var isFirstInitView = true
    override fun getLayout(): Any {
        return mDataBinding.root
    }

    val mDataBinding by viewBinding(ActivityLeaveMessageInfoBinding::inflate)
    private val mViewModel: LeadsViewModel by viewModels()
    /**
     * Runs the delayed tab refresh after CrmBizObjectInfoActivity returns; onDestroy removes every
     * pending callback on it.
     */
    private var mHandler: Handler = Handler()

    /**
     * Holds the last record delivered by ResultLeaveMessageInfo.
     */
    private var currentPagerData: LeaveMessageInfoData? = null
    private var onPageChangeCallback: OnPageChangeCallback? = null
    /**
     * Tab fragments in tab order. It stays null until initViewPager runs, so count() reports 0
     * before then.
     */
    private var fragmentList: MutableList<BaseBizFragment>? = null

    override fun count(): Int {
        return fragmentList?.size ?: 0
    }

    /**
     * Called by the pager adapter through TabPagerListener with a position below count().
     */
    override fun getFragment(position: Int): Fragment {
        return fragmentList?.get(position)!!
    }

    private var leaveMessageDynamicFragment: LeaveMessageDynamicFragment? = null
    private var formInfoFragment: FormInfoFragment? = null
    /**
     * Page the pager opens on during the first setup; nothing here changes it from 0.
     */
    private var SELECT_INDEX = 0
    /**
     * Profile list from the last successful lookup, handed to CrmBizObjectInfoActivity as a
     * Serializable extra.
     */
    private val selectCurrentProfileInfoList = mutableListOf<CrmContactProfileInfoItem>()
    private var selectCurrentProfileInfoItem: CrmContactProfileInfoItem? = null
    internal val crmViewModel: CrmViewModel by viewModels()
    /**
     * Request code matched in onActivityResult to spot the return from CrmBizObjectInfoActivity.
     */
    val BIZ_OBJECT_INFO_REQUEST=1

    /**
     * Missing extras become empty strings, so guestId and id are never null afterwards.
     */
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        guestId = intent.extras?.getString("guestId") ?: ""
        id = intent.extras?.getString("id") ?: ""
    }

    override fun initObserver() {
        collectCommonEffect(this, crmViewModel.effect) {
            when (it) {
                is CrmContract.Effect.ResultCrmContactProfileInfoList -> {
                    // Step one of the lookup started by the top-bar button. An empty list or a
                    // null current item ends the chain with a toast; otherwise progress stays
                    // shown and step two queries the object list.
                    if (it.isSuccess) {
                        if (it.list.size > 0) {
                            selectCurrentProfileInfoList.clear()
                            selectCurrentProfileInfoList.addAll(it.list)
                            selectCurrentProfileInfoItem = it.currentProfileInfoItem
                            if (selectCurrentProfileInfoItem != null) {
                                val map = ArrayMap<String, Any>()
                                // A single page of 9999 rows asks for the whole predefined object
                                // list in one request.
                                map["pageNo"] = 1
                                map["pageSize"] = 9999
                                map["predefinedFlag"] = 1
                                crmViewModel.sendEvent(CrmContract.Event.CrmQueryObjList(map))
                            } else {
                                hideProgress()
                                toastRes(R.string.no_permission_view_this_data)
                            }
                        } else {
                            hideProgress()
                            toastRes(R.string.touch_point_no_biz_data_tips)
                        }
                    } else {
                        hideProgress()
                    }
                }
                is CrmContract.Effect.ResultCrmQueryObjList -> {
                    if (it.isSuccess) {
                        // The current profile's status maps to an object apiKey, which picks the
                        // matching object from the returned list. With no current item both the
                        // key and the data id are null.
                        val objectApiKey = if (selectCurrentProfileInfoItem != null) {
                            getTouchPointStatus(selectCurrentProfileInfoItem!!.status)
                        } else {
                            null
                        }
                        val dataid =
                            if (selectCurrentProfileInfoItem != null) selectCurrentProfileInfoItem!!.getTouchPointDataId() else null
                        val selectDataItem =
                            it.list.filter { item -> TextUtils.equals(item.apiKey, objectApiKey) }
                        // When no object matches, nothing opens; progress is still hidden further
                        // down.
                        if (selectDataItem.isNotEmpty()) {
                            val first = selectDataItem.first()
                            val bundle = Bundle()
                            // String templates turn null into the text "null", so a missing data
                            // id or object type id is sent as "null".
                            bundle.putString("dataId", "${dataid}")
                            bundle.putString("objectApiKey", objectApiKey)
                            bundle.putString("objectId", "${first.id}")
                            bundle.putString("objectTypeId", "${selectCurrentProfileInfoItem?.objectTypeId}")
                            bundle.putSerializable(
                                "selectCurrentProfileInfoList",
                                selectCurrentProfileInfoList as Serializable
                            )
                            this.startActivityForResultExt(
                                CrmBizObjectInfoActivity.createIntent(
                                    this,
                                    bundle
                                ), BIZ_OBJECT_INFO_REQUEST
                            )
                        }
                    }
                    // Runs whether or not step two succeeded, closing the progress opened by the
                    // button tap.
                    hideProgress()
                }
                else -> {}
            }
            false
        }

        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is LeadsContract.Effect.ResultLeaveMessageInfo -> {
                    if (it.isSuccess) {
                        it.data?.let {
                            currentPagerData = it
                            mDataBinding.tvLeaveName.text =
                                it.visitorName?.toGang() ?: "".toGang()
                            mDataBinding.tvLeaveCode.text =
                                it.visitorId?.toGang() ?: "".toGang()
                            // Each label is a resource string plus a full-width colon; toSpannable
                            // appends the value in a darker colour.
                            val leaveMessageBz = "${
                                id2String(R.string.remark)
                            }："
                            toSpannable(
                                leaveMessageBz,
                                mDataBinding.tvLeaveBz,
                                it.remark
                            )
                            // The remark is normalised: empty or "-" becomes "" and hides the
                            // "more" link, and any other text is kept and shows the link.
                            recordInputContent = it.remark
                            if (TextUtils.isEmpty(it.remark) || TextUtils.equals(it.remark, "-")) {
                                recordInputContent = ""
                                mDataBinding.tvLeaveMessageMore.visibility = View.GONE
                            } else {
                                mDataBinding.tvLeaveMessageMore.visibility = View.VISIBLE
                                recordInputContent = it.remark
                            }
                            val leaveMessageStartTime =
                                "${
                                    id2String(R.string.first_access_start_time)
                                }："
                            toSpannable(
                                leaveMessageStartTime,
                                mDataBinding.tvLeaveStartTime,
                                it.firstVisitTime
                            )
                            val leaveMessageEndTime =
                                "${
                                    id2String(R.string.last_access_time_started)
                                }："
                            toSpannable(
                                leaveMessageEndTime,
                                mDataBinding.tvLeaveEndTime,
                                it.editTime
                            )
                            val leaveMessageFwcs =
                                "${
                                    id2String(R.string.Number_of_visits)
                                }："
                            toSpannable(
                                leaveMessageFwcs,
                                mDataBinding.tvLeaveFwcs,
                                it.piwikFlag
                            )
                            val leaveMessageNumber =
                                "${
                                    id2String(R.string.Number_of_comments)
                                }："
                            // messageCount goes through a template first, so a null count shows as
                            // "null" rather than the default dash.
                            toSpannable(
                                leaveMessageNumber,
                                mDataBinding.tvLeaveNumber,
                                "${it.messageCount}"
                            )
                            val leaveMessageFwxxzs =
                                "${
                                    id2String(R.string.total_number_of_visitor_messages)
                                }："
                            toSpannable(
                                leaveMessageFwxxzs,
                                mDataBinding.tvLeaveFwxxzs,
                                it.visitorChatCount
                            )
                            val leaveMessageKfxxzs =
                                "${
                                    id2String(R.string.total_customer_service_messages)
                                }："
                            toSpannable(
                                leaveMessageKfxxzs,
                                mDataBinding.tvLeaveKfxxzs,
                                it.serverChatCount
                            )
                            // Kept as a string for resultBackData; a null status is stored as
                            // "null".
                            status = "${it.status}"
                            // Turns the numeric status into the display name shown after the
                            // lead-status label.
                            val statusName =
                                com.teltavia.leadscloud.chat.whatsapp.util.documentationStatusName(status)
                            val statusTips = "${
                                id2String(R.string.leads_status)
                            }："
                            toSpannable(
                                statusTips,
                                mDataBinding.tvStatus,
                                statusName
                            )
                        }
                    }
                }
                is LeadsContract.Effect.ResultChangeNote -> {
                    // The server is not re-read here. The remark comes from recordInputContent,
                    // which the dialog set before sending ChangeNote, and the same empty-or-"-"
                    // rule decides the "more" link.
                    if (it.isSuccess) {
                        if (TextUtils.isEmpty(recordInputContent) || TextUtils.equals(
                                recordInputContent,
                                "-"
                            )
                        ) {
                            mDataBinding.tvLeaveMessageMore.visibility = View.GONE
                        } else {
                            mDataBinding.tvLeaveMessageMore.visibility = View.VISIBLE
                        }
                        val leaveMessageBz = "${
                            id2String(R.string.remark)
                        }："
                        toSpannable(
                            leaveMessageBz,
                            mDataBinding.tvLeaveBz,
                            recordInputContent
                        )
                    }
                }
                else -> {}
            }
            false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Tab pages the system restores hold no message, so they are dropped and the pager keeps
        // none; initViewPager builds both tabs again from the intent's ids, as on a first open.
        dropRestoredPages(mDataBinding.viewPager) { it is LeaveMessageDynamicFragment || it is FormInfoFragment }
        initTopView()
        initViewPager()
        initListeners()

    }

    private fun initListeners() {
        mDataBinding.topBar.getIv_finish().setOnClickListener {
            resultBackData()
            finish()
        }
        mDataBinding.topBar.getIv_right().setOnClickListener {
            showRemarkDialog()
        }
        mDataBinding.tvLeaveMessageMore.setOnClickListener {
            showTipsDialog()
        }
        // Debounced click: a tap less than 230 ms after the last accepted one is dropped. For
        // example, taps at 1000 and 1150 ms open one lookup, and a tap at 1300 ms opens another.
        mDataBinding.topBar.getIv_right_two().setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private val time: Long = 230
            override fun onClick(v: View?) {
                if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                showProgress()
                val map = ArrayMap<String, Any>()
                map["targetType"] = "10"
                val arrayList = arrayListOf<String>()
                // targetValues is a one-element list holding this visitor's guestId; guestId is
                // also passed separately with the event.
                arrayList.add(guestId)
                map["targetValues"] = arrayList
                crmViewModel.sendEvent(CrmContract.Event.CrmContactProfileInfoList(map, guestId))
            }
        })
    }

    private fun initTopView() {
        // Without this button permission, the remark icon is only disabled, and its image and the
        // bar's visibility are left as they are.
        if (isHasButtonPermission("button.websiteInteraction.websitemessage.addremark")) {
            mDataBinding.topBar.iv_right.isEnabled = true
            mDataBinding.topBar.visibility = View.VISIBLE
            mDataBinding.topBar.iv_right.setImageResource(R.drawable.icon_detail_notes)
        } else {
            mDataBinding.topBar.iv_right.isEnabled = false
        }
    }

    private fun initViewPager() {
        if (!isFirstInitView) return
        isFirstInitView = false
        // Tabs are rebuilt from the string array, so the titles' order must match the fragment
        // order below: dynamic first, then form.
        mDataBinding.tabLayout?.removeAllTabs()
        fragmentList = ArrayList()
        val tabTitles = resources.getStringArray(R.array.leave_message_info_top_title)
        for (title in tabTitles) {
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(title))
        }
        leaveMessageDynamicFragment = LeaveMessageDynamicFragment(id, guestId)
        formInfoFragment = FormInfoFragment(id, guestId)

        fragmentList?.add(leaveMessageDynamicFragment!!)
        fragmentList?.add(formInfoFragment!!)
        val adapter = VpAdapterMain(this)
        adapter.setListener(this)
        // The offscreen limit equals the number of titles, so every tab page stays alive once
        // created.
        mDataBinding.viewPager.offscreenPageLimit = tabTitles.size
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.setCurrentItem(SELECT_INDEX)
        // Tab and pager are synced both ways. A swipe selects the tab, and a tab tap moves the
        // pager. The echo stops because selecting an already-selected tab or page raises no new
        // selection callback.
        onPageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.tabLayout.getTabAt(position)?.select()
            }
        }
        mDataBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback!!)
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                mDataBinding.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // Selecting the first tab drives the pager to page 0 through the tab listener.
        mDataBinding.tabLayout.getTabAt(0)?.select()

    }

    /**
     * Reloads both tab fragments; used after a successful return from CrmBizObjectInfoActivity.
     */
    private fun refreshCurrentPagerData() {
        leaveMessageDynamicFragment?.refresh()
        formInfoFragment?.refresh()

    }

    override fun initData() {
        super.initData()
        // Sent once per creation with the same guestId and id pair that the detail request uses.
        mViewModel.sendEvent(LeadsContract.Event.GenFormTouchPoint(guestId, id))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stores the status result before the default back handling finishes the activity.
            resultBackData()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Keeps initViewPager's guard closed after returning from another screen.
        isFirstInitView = false
        if (requestCode == BIZ_OBJECT_INFO_REQUEST && resultCode == RESULT_OK) {
            // The refresh waits 1200 ms; onDestroy drops it if the page closes first.
            mHandler.postDelayed({ refreshCurrentPagerData() }, 1200)
        }
    }

    /**
     * Only sets the result, with the status string under "status"; the callers then finish the
     * activity.
     */
    private fun resultBackData() {
        val intent = Intent()
        intent.putExtra("status", status)
        setResult(RESULT_OK, intent)
    }

    /**
     * Local copy of the remark. It seeds the edit dialog, fills the tips dialog and is redrawn
     * when ResultChangeNote succeeds.
     */
    private var recordInputContent = ""
    private fun showRemarkDialog() {
        val dialog = ChatInfoRemarkDialog(this, recordInputContent)
        dialog.setGravity(Gravity.BOTTOM).show()
        dialog.setOnClickSelectListener(object : ChatInfoRemarkDialog.OnClickSelectListener {
            override fun onSelectListener(str: String) {
                // Updated before the server replies, so a failed ChangeNote leaves this text
                // changed while the label keeps the old remark.
                recordInputContent = str
                val map = ArrayMap<String, Any>()
                map["id"] = id
                map["remark"] = str
                mViewModel.sendEvent(LeadsContract.Event.ChangeNote(map))
                dialog.dismiss()
            }

            override fun inputTextStr(str: String) {

            }

        })
    }
    /**
     * Shows the full remark in a dialog, reached from the "more" link that appears only for a
     * non-empty remark other than "-".
     */
    private fun showTipsDialog() {
        val tipsDialog = object : BaseStyle1Dialog(this) {
            override fun getChildInflater(): Int {
                return 0
            }

            override fun initChildView(inflate: View) {
            }
        }
        tipsDialog.setWidth(0.8f)
        tipsDialog.show()
        // The message is set after show().
        tipsDialog.setMessage(recordInputContent)
    }

    private var guestId: String = ""
    private var status: String = ""
    private var id: String = ""
    /**
     * A null or empty value is replaced by the default_gang string. The title and value are both
     * 12sp, with the title in the lighter colour.
     */
    private fun toSpannable(title: String, tv: TextView, value: String?) {
        var textValue = value
        if (value.isNullOrEmpty()) {
            textValue = resources.getString(R.string.default_gang)
        }
        val build = SpannableBuilder.create(this)
            .append(title, R.dimen.sp_12, R.color.clo_60000000)
            .append(textValue, R.dimen.sp_12, R.color.clo_90000000).build()
        tv.setText(build)
    }
    companion object {
        /**
         * A null bundle gives an intent with no extras, and initIntentData then leaves both ids as
         * empty strings.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, LeaveMessageInfoActivity::class.java)
            if (bundle != null)
                intent.putExtras(bundle)
            return intent
        }

    }

    override fun onResume() {
        super.onResume()
        // The detail is reloaded on every resume, so labels refresh after returning from any other
        // screen.
        mViewModel.sendEvent(LeadsContract.Event.LeaveMessageInfo(guestId, id))
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the pager callback and clears the handler, so no delayed refresh runs after
        // destruction.
        if (onPageChangeCallback != null)
            mDataBinding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback!!)
        mHandler.removeCallbacksAndMessages(null)
    }
}
