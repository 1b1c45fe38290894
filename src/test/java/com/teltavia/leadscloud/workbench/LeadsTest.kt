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
    fun leaveMessageListPicksAFormSortsPagesFiltersAndOpensARow() {
        val list = openLeaveMessageList()
        // The first form ("Contact us") shows, newest first, one page of 20 of its 20 messages.
        val contactUs = server.data.workbench.leaveMessages.filter { it.templateId == "601" }.sortedByDescending { it.createTime }
        assertEquals(contactUs.take(20).map { it.id }, rows(list).map { it.id })

        // The title picks the other form.
        val title = WorkbenchScreens.find(list.window.decorView) { it.id == R.id.tv_title && (it as TextView).text.toString() == "Contact us" }!!
        (title.parent as View).performClick()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val forms = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        waitUntil { WorkbenchScreens.find(forms) { it is TextView && it.text.toString() == "Request a quote" } != null }
        WorkbenchScreens.clickRow(WorkbenchScreens.find(forms) { it is TextView && it.text.toString() == "Request a quote" }!!)
        val quotes = server.data.workbench.leaveMessages.filter { it.templateId == "602" }
        waitUntil { rows(list).map { it.id }.toSet() == quotes.map { it.id }.toSet() }

        // Sorting oldest first.
        list.findViewById<View>(R.id.ll_sort).performClick()
        WorkbenchScreens.idle()
        val sorts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val recycler = WorkbenchScreens.find(sorts) { it is RecyclerView } as RecyclerView
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_item_parent).performClick()
        waitUntil { rows(list).map { it.id } == quotes.sortedBy { it.createTime }.map { it.id } }

        // The filter screen's answer (untreated only) reloads the list with its query.
        list.findViewById<View>(R.id.ll_filter).performClick()
        val filter = shadowOf(list).nextStartedActivityForResult
        assertEquals(CrmFilterActivity::class.java.name, filter.intent.component?.className)
        val untreated = CrmFilterBean("").apply { filterMapToJson = """[{"${'$'}or":[{"status":{"${'$'}eq":1}}]}]""" }
        shadowOf(list).receiveResult(filter.intent, Activity.RESULT_OK, Intent().putExtra("filterItem", untreated))
        waitUntil { rows(list).map { it.id } == quotes.filter { it.status == WorkbenchData.STATUS_UNTREATED }.sortedBy { it.createTime }.map { it.id } }

        // A row opens the message's detail.
        clickRow(list, 0)
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(LeaveMessageInfoActivity::class.java.name, detail.component?.className)
        assertEquals(rows(list)[0].id, detail.getStringExtra("id"))
        assertEquals(rows(list)[0].guestId, detail.getStringExtra("guestId"))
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
        list.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        waitUntil { rows(list).size == 21 }
        assertEquals("7999", rows(list).last().id)
    }

    @Test
    fun leaveMessageDetailShowsTheVisitorFormAndDynamicsSavesTheRemarkAndReturnsTheStatus() {
        val record = server.data.workbench.leaveMessages.first { it.templateId == "601" && it.status == WorkbenchData.STATUS_UNTREATED }
        server.webChat.addVisitor(WebVisitor("acc-${record.guestId}", record.guestId, record.guestName)).trace +=
            WebVisit("9901", "Pricing", "https://www.example.com/pricing", System.currentTimeMillis(), "google.com")
        val list = openLeaveMessageList()
        val position = rows(list).indexOfFirst { it.id == record.id }
        clickRow(list, position)
        val started = shadowOf(list).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(LeaveMessageInfoActivity::class.java, started.intent).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.tv_leave_name).text.toString() == record.guestName }
        // Opening it is a touch point: the server then follows the message up.
        assertEquals(listOf("20001"), record.touchPoints)

        // Dynamics and form-info tabs.
        waitUntil { visibleRows(detail).any { it.contains("https://www.example.com/pricing") } }
        detail.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitUntil { visibleRows(detail).any { it.contains(record.fields[1].second) } }

        editRemark(detail, "Called back, wants a quote")
        waitUntil { record.remark == "Called back, wants a quote" }
        waitUntil { detail.findViewById<TextView>(R.id.tv_leave_bz).text.contains("Called back, wants a quote") }

        // Opened again, the screen shows the saved remark.
        val again = Robolectric.buildActivity(LeaveMessageInfoActivity::class.java, started.intent).setup().get()
        waitUntil { again.findViewById<TextView>(R.id.tv_leave_bz).text.contains("Called back, wants a quote") }

        // Back hands the new status to the list, which shows it on the row.
        detail.findViewById<View>(R.id.iv_finish).performClick()
        assertTrue(detail.isFinishing)
        val result = shadowOf(detail).resultIntent
        assertEquals(WorkbenchData.STATUS_FOLLOWING.toString(), result.getStringExtra("status"))
        shadowOf(list).receiveResult(started.intent, shadowOf(detail).resultCode, result)
        WorkbenchScreens.idle()
        assertEquals(WorkbenchData.STATUS_FOLLOWING.toString(), rows(list)[position].status)
    }

    @Test
    fun facebookLeadsListPresetToUntreatedAndTheLeadDetailSavesItsRemark() {
        val main = WorkbenchScreens.home(server, "20001")
        // The workbench tile opens all leads.
        WorkbenchScreens.tile(main.findViewById(R.id.crm_more_view), R.string.leads_management).performClick()
        val all = Robolectric.buildActivity(MainFaceBookLeadsListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val leads = server.data.workbench.fbLeads
        waitUntil { rows(all).map { it.id }.toSet() == leads.map { it.id }.toSet() }

        // Preset to untreated ones (as a notification opens it).
        main.launchFaceBookLeadsListActivity(Bundle().apply { putString("type", "1") }, 0)
        val untreated = Robolectric.buildActivity(MainFaceBookLeadsListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { rows(untreated).isNotEmpty() }
        assertEquals(leads.filter { it.status == WorkbenchData.STATUS_UNTREATED }.map { it.id }.toSet(), rows(untreated).map { it.id }.toSet())

        clickRow(untreated, 0)
        val lead = leads.first { it.id == rows(untreated)[0].id }
        val started = shadowOf(untreated).nextStartedActivityForResult
        assertEquals(FaceBookLeadsInfoActivity::class.java.name, started.intent.component?.className)
        val detail = Robolectric.buildActivity(FaceBookLeadsInfoActivity::class.java, started.intent).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.tv_leave_name).text.toString() == lead.guestName }
        waitUntil { visibleRows(detail).any { it.contains(lead.fields[1].second) } }
        assertEquals(listOf("20001"), lead.touchPoints)

        editRemark(detail, "Sent the catalogue")
        waitUntil { lead.remark == "Sent the catalogue" }
        waitUntil { detail.findViewById<TextView>(R.id.tv_leave_bz).text.contains("Sent the catalogue") }
        detail.findViewById<View>(R.id.iv_finish).performClick()
        assertEquals(WorkbenchData.STATUS_FOLLOWING.toString(), shadowOf(detail).resultIntent.getStringExtra("status"))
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
