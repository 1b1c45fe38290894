package com.teltavia.leadscloud.workbench

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.LeaveMessageItem
import com.teltavia.leadscloud.common.router.launchFaceBookLeadsListActivity
import com.teltavia.leadscloud.crm.filter.CrmFilterActivity
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.WebVisit
import com.teltavia.leadscloud.standin.WebVisitor
import com.teltavia.leadscloud.standin.WorkbenchData
import com.teltavia.leadscloud.standin.webChat
import com.teltavia.leadscloud.standin.workbench
import com.teltavia.leadscloud.workbench.leads.FaceBookLeadsInfoActivity
import com.teltavia.leadscloud.workbench.leads.LeaveMessageInfoActivity
import com.teltavia.leadscloud.workbench.leads.MainFaceBookLeadsListActivity
import com.teltavia.leadscloud.workbench.leads.MainLeaveMessageListActivity
import com.teltavia.leadscloud.workbench.WorkbenchScreens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Website leave messages and Facebook leads: lists opened from the workbench, their details and remarks. */
@RunWith(RobolectricTestRunner::class)
class LeadsTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun leaveMessageListPagesOnLoadingMore() {
        val list = openLeaveMessageList()
        assertEquals(20, rows(list).size)
        // A second page of "Contact us": add one more message so that 21 exist.
        val wb = server.data.workbench
        val first = wb.leaveMessages.first { it.templateId == "601" }
        wb.leaveMessages += com.teltavia.leadscloud.standin.FormRecord(
            "7999", first.orgId, "601", "visitor999", "Old Visitor", "2025-01-01 00:00:00", "", first.fields, 1
        )
        // The first page's refresh indicator runs out before the user pulls for more.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        list.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        waitUntil { rows(list).size == 21 }
        assertEquals("7999", rows(list).last().id)
    }

    @Test
    fun aMessageOfAnotherOrgShowsNothingAndWithoutThePermissionTheRemarkCantBeEdited() {
        // The org-10002 user (no add-remark permission) opens a message of org 10001: the server refuses it.
        val main = WorkbenchScreens.home(server, "20002")
        val record = server.data.workbench.leaveMessages.first()
        val statusBefore = record.status
        main.startActivity(LeaveMessageInfoActivity.createIntent(main, Bundle().apply {
            putString("guestId", record.guestId); putString("id", record.id)
        }))
        val detail = Robolectric.buildActivity(LeaveMessageInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        repeat(5) { WorkbenchScreens.idle(); Thread.sleep(100) }
        assertTrue(record.touchPoints.isEmpty())
        assertEquals(statusBefore, record.status)
        assertTrue(detail.findViewById<TextView>(R.id.tv_leave_name).text.toString() != record.guestName)
        assertTrue(!detail.findViewById<View>(R.id.iv_right).isEnabled)
    }

    private fun openLeaveMessageList(): Activity {
        val main = WorkbenchScreens.home(server, "20001")
        WorkbenchScreens.tile(main.findViewById(R.id.crm_more_view), R.string.website_msg).performClick()
        val intent = WorkbenchScreens.waitForStart(main)
        val list = Robolectric.buildActivity(MainLeaveMessageListActivity::class.java, intent).setup().get()
        waitUntil { rows(list).isNotEmpty() }
        return list
    }

    private fun recycler(activity: Activity): RecyclerView =
        WorkbenchScreens.find(activity.window.decorView) { it.id == R.id.recycler_view && it is RecyclerView }!! as RecyclerView

    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: Activity): List<LeaveMessageItem> {
        // The list is a SwipeRecyclerView: its adapter wraps the app's.
        val recycler = recycler(activity)
        val adapter = (recycler as? com.yanzhenjie.recyclerview.SwipeRecyclerView)?.originAdapter ?: recycler.adapter
        return (adapter as? BaseQuickAdapter<LeaveMessageItem, *>)?.data ?: emptyList()
    }

    private fun clickRow(activity: Activity, position: Int) {
        val recycler = recycler(activity)
        recycler.scrollToPosition(position)
        WorkbenchScreens.idle()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Texts shown in the rows of every list on screen. */
    private fun visibleRows(activity: Activity): List<String> =
        WorkbenchScreens.findAll(activity.window.decorView, { it is TextView && it.isShown }).map { (it as TextView).text.toString() }

    private fun editRemark(detail: Activity, text: String) {
        detail.findViewById<View>(R.id.iv_right).performClick()
        WorkbenchScreens.idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText(text)
        dialog.findViewById<View>(R.id.tv_send).performClick()
        WorkbenchScreens.idle()
    }
}
