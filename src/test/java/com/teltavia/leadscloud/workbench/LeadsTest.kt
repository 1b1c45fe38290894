/*
 * Checks the workbench's website leave-message list, the Facebook leads list and their detail
 * screens against a StandInServer started fresh for each test. Tests open the lists from a
 * workbench tile after WorkbenchScreens.home. They read rows straight from the list adapter's data
 * and compare them with the server's records, sorted and filtered the same way. Detail screens
 * started for a result are built from the captured intent, and their result is fed back with
 * receiveResult so the list can update the row. Most steps wait on HTTP replies, so waiting goes
 * through Screens.waitFor, Screens.idle and a three-second settle.
 */
package com.teltavia.leadscloud.workbench

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.LeaveMessageItem
import com.teltavia.leadscloud.common.router.launchFaceBookLeadsListActivity
import com.teltavia.leadscloud.crm.filter.CrmFilterActivity
import com.teltavia.leadscloud.chat.whatsapp.ws.WsManager
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.standin.FormRecord
import com.teltavia.leadscloud.standin.Reply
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Website leave messages and Facebook leads: lists opened from the workbench, their details and remarks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LeadsTest {

    /**
     * Recreated before each test, so every test starts from the server's default data.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start()
    }

    @After
    fun tearDown() {
        // WsManager is closed through its class, so it is shared and is closed before the server
        // stops, after every test.
        WsManager.close()
        server.stop()
    }

    @Test
    fun leaveMessageListSwitchesFormSortsFiltersAndOpensARow() {
        val list = openLeaveMessageList()
        // The first form ("Contact us") shows, newest first, one page of 20 of its messages.
        val contactUs = server.data.workbench.leaveMessages.filter { it.templateId == "601" }.sortedByDescending { it.createTime }
        // Comparing id lists checks order as well as membership, and take(20) is one page.
        assertEquals(contactUs.take(20).map { it.id }, rows(list).map { it.id })

        // The title picks the other form.
        settle()
        // Matched by id and by text. The parent of the title is what takes the click, so
        // performClick goes there.
        val title = WorkbenchScreens.find(list.window.decorView) { it.id == R.id.tv_title && (it as TextView).text.toString() == "Contact us" }!!
        (title.parent as View).performClick()
        // popup returns the content of the showing popup once it lists the other form.
        val forms = popup("the form picker") { WorkbenchScreens.find(it) { v -> v is TextView && v.text.toString() == "Request a quote" } != null }
        WorkbenchScreens.clickRow(WorkbenchScreens.find(forms) { it is TextView && it.text.toString() == "Request a quote" }!!)
        val quotes = server.data.workbench.leaveMessages.filter { it.templateId == "602" }
        // The whole quote list is compared, so every 602 record must be on the loaded page, newest
        // first.
        Screens.waitFor("the quote form's messages") { rows(list).map { it.id } == quotes.sortedByDescending { it.createTime }.map { it.id } }
        assertEquals("Request a quote", (title as TextView).text.toString())

        // Sorting oldest first.
        settle()
        Screens.tap(list.findViewById(R.id.ll_sort))
        // The sort popup counts as ready once it contains a RecyclerView of choices.
        val sorts = popup("the sort choices") { WorkbenchScreens.find(it) { v -> v is RecyclerView } != null }
        val choices = WorkbenchScreens.find(sorts) { it is RecyclerView } as RecyclerView
        // Gives the choices list 300 ms to lay out, so position 0 has a view holder.
        Screens.idle(300)
        // Position 0 sorts oldest first, as the wait below checks.
        choices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_item_parent).performClick()
        Screens.waitFor("the oldest first") { rows(list).map { it.id } == quotes.sortedBy { it.createTime }.map { it.id } }

        // The filter screen's answer (untreated only) reloads the list with its query.
        Screens.tap(list.findViewById(R.id.ll_filter))
        // Started for a result, so the captured request holds the intent that receiveResult must
        // be matched with below.
        val filter = shadowOf(list).nextStartedActivityForResult
        assertEquals(CrmFilterActivity::class.java.name, filter.intent.component?.className)
        // The filter screen works on the form shown.
        assertEquals("602", (filter.intent.getSerializableExtra("key_filter_item") as CrmFilterBean).templateId)
        settle()
        // The filter is JSON with an $or holding a status equal to 1. The ${'$'} template writes a
        // literal dollar inside the raw string.
        val untreated = CrmFilterBean("").apply { filterMapToJson = """[{"${'$'}or":[{"status":{"${'$'}eq":1}}]}]""" }
        shadowOf(list).receiveResult(filter.intent, Activity.RESULT_OK, Intent().putExtra("filterItem", untreated))
        // The filter keeps the oldest-first sort, so the expected ids are in ascending createTime
        // order.
        val expected = quotes.filter { it.status == WorkbenchData.STATUS_UNTREATED }.sortedBy { it.createTime }.map { it.id }
        Screens.waitFor("the untreated quotes") { rows(list).map { it.id } == expected }
        // The selected filter icon marks that a filter is active.
        assertTrue(list.findViewById<View>(R.id.iv_filter).isSelected)

        // A row opens the message's detail, which shows that message.
        clickRow(list, 0)
        // Row 0 is the oldest untreated quote, and its record is looked up by that id.
        val detail = Screens.follow(list, LeaveMessageInfoActivity::class.java).get()
        val record = quotes.first { it.id == expected[0] }
        Screens.waitFor("the visitor's name") { detail.findViewById<TextView>(R.id.tv_leave_name).text.toString() == record.guestName }
        // The code field shows the visitor's guestId.
        assertEquals(record.guestId, detail.findViewById<TextView>(R.id.tv_leave_code).text.toString())
    }

    @Test
    fun leaveMessageListPagesOnLoadingMore() {
        val list = openLeaveMessageList()
        // The first load stops at one page of 20 rows.
        assertEquals(20, rows(list).size)
        // A second page of "Contact us": add one more message so that 21 exist.
        val wb = server.data.workbench
        val first = wb.leaveMessages.first { it.templateId == "601" }
        // Same org, template and fields as an existing record. Its createTime has to be the
        // oldest, since the new row must come last in newest-first order.
        wb.leaveMessages += FormRecord("7999", first.orgId, "601", "visitor999", "Old Visitor", "2025-01-01 00:00:00", "", first.fields, 1)
        settle()
        // autoLoadMore asks for the next page, and the new row is appended to the 20 already
        // shown.
        list.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        Screens.waitFor("the second page") { rows(list).size == 21 }
        assertEquals("7999", rows(list).last().id)
    }

    @Test
    fun leaveMessageDetailShowsTheVisitorFormAndDynamicsSavesTheRemarkAndReturnsTheStatus() {
        // An untreated record is picked, so the status change to following up can be seen.
        val record = server.data.workbench.leaveMessages.first { it.templateId == "601" && it.status == WorkbenchData.STATUS_UNTREATED }
        // A web-chat visitor with the record's guestId and one visit gives the dynamics tab a
        // trace to show.
        server.webChat.addVisitor(WebVisitor("acc-${record.guestId}", record.guestId, record.guestName)).trace +=
            WebVisit("9901", "Pricing", "https://www.example.com/pricing", System.currentTimeMillis(), "google.com")
        val list = openLeaveMessageList()
        // The row's position is kept so the same row can be checked after the result comes back.
        val position = rows(list).indexOfFirst { it.id == record.id }
        clickRow(list, position)
        val started = shadowOf(list).nextStartedActivityForResult
        // The controller is kept and not just the activity, so pause().resume() can be called on
        // it below.
        val screen = Robolectric.buildActivity(LeaveMessageInfoActivity::class.java, started.intent).setup()
        val detail = screen.get()
        Screens.waitFor("the visitor's name") { detail.findViewById<TextView>(R.id.tv_leave_name).text.toString() == record.guestName }
        // Opening it is a touch point: the server then follows the message up, and the screen says so once it
        // reloads (its first answer may predate the touch point; coming back to the screen reloads it).
        Screens.waitFor("the touch point") { record.touchPoints == listOf("20001") }
        // Pausing and resuming makes the screen load again and pick up the status set after the
        // touch point.
        screen.pause().resume()
        val following = detail.getString(R.string.be_following_up)
        Screens.waitFor("the followed-up status") { detail.findViewById<TextView>(R.id.tv_status).text.endsWith(following) }

        // Dynamics and form-info tabs.
        val tabs = detail.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Activities", "Form details"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The dynamics tab lists the visit's URL once the trace is loaded.
        Screens.waitFor("the visit in the dynamics") { visibleRows(detail).any { it.contains("https://www.example.com/pricing") } }
        // A failed reload of the dynamics stops its spinner and keeps the visit.
        server.route("piwikRead/visitorHistory/getVisitorTrace", StandInServer.Auth.SESSION) { Reply.fail("500", "down") }
        // Only the SmartRefreshLayout of the tab now shown is picked.
        val dynamics = WorkbenchScreens.find(detail.window.decorView) { it is SmartRefreshLayout && it.isShown } as SmartRefreshLayout
        dynamics.autoRefresh()
        // RefreshState.None means the refresh has ended despite the failed reply.
        Screens.waitFor("the spinner stopped") { dynamics.state == RefreshState.None }
        assertTrue(visibleRows(detail).any { it.contains("https://www.example.com/pricing") })
        tabs.getTabAt(1)!!.select()
        // fields[1].second is the value of the record's second form field.
        Screens.waitFor("the form fields") { visibleRows(detail).any { it.contains(record.fields[1].second) } }

        editRemark(detail, "Called back, wants a quote")
        // The saved remark is checked on the server's record first, then on the screen.
        Screens.waitFor("the remark saved") { record.remark == "Called back, wants a quote" }
        Screens.waitFor("the remark shown") { detail.findViewById<TextView>(R.id.tv_leave_bz).text.contains("Called back, wants a quote") }

        // Opened again, the screen shows the saved remark.
        val again = Robolectric.buildActivity(LeaveMessageInfoActivity::class.java, started.intent).setup().get()
        Screens.waitFor("the remark shown again") { again.findViewById<TextView>(R.id.tv_leave_bz).text.contains("Called back, wants a quote") }

        // Back hands the new status to the list, which shows it on the row.
        Screens.tap(detail.findViewById(R.id.iv_finish))
        // Back finishes the detail with a result instead of just closing it.
        assertTrue(detail.isFinishing)
        val result = shadowOf(detail).resultIntent
        // The status travels as a string extra.
        assertEquals(WorkbenchData.STATUS_FOLLOWING.toString(), result.getStringExtra("status"))
        // The detail's result is delivered to the list as if the list had received it on return.
        shadowOf(list).receiveResult(started.intent, shadowOf(detail).resultCode, result)
        Screens.idle(500)
        // The same row now holds the following-up status.
        assertEquals(WorkbenchData.STATUS_FOLLOWING.toString(), rows(list)[position].status)
        assertTrue(visibleRows(list).contains(following))
    }

    @Test
    fun aLeaveMessageDetailTheSystemMakesAgainShowsTheSameMessagesDynamicsAndForm() {
        val record = server.data.workbench.leaveMessages.first { it.templateId == "601" }
        server.webChat.addVisitor(WebVisitor("acc-${record.guestId}", record.guestId, record.guestName)).trace +=
            WebVisit("9901", "Pricing", "https://www.example.com/pricing", System.currentTimeMillis(), "google.com")
        val main = WorkbenchScreens.home(server, "20001")
        // Built with createIntent directly rather than from a list row, carrying the guestId and
        // id extras.
        val screen = Robolectric.buildActivity(LeaveMessageInfoActivity::class.java, LeaveMessageInfoActivity.createIntent(main, Bundle().apply {
            putString("guestId", record.guestId); putString("id", record.id)
        })).setup()
        Screens.waitFor("the visit in the dynamics") { visibleRows(screen.get()).any { it.contains("https://www.example.com/pricing") } }
        // As after a rotation: both tabs show the same message again.
        screen.recreate()
        // After recreate, get() returns the new activity instance.
        val detail = screen.get()
        Screens.waitFor("the visit shown again") { visibleRows(detail).any { it.contains("https://www.example.com/pricing") } }
        detail.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        Screens.waitFor("the form fields") { visibleRows(detail).any { it.contains(record.fields[1].second) } }
    }

    @Test
    fun facebookLeadsListPresetToUntreatedAndTheLeadDetailSavesItsRemark() {
        val main = WorkbenchScreens.home(server, "20001")
        // The workbench tile opens all leads.
        Screens.tap(WorkbenchScreens.tile(main.findViewById(R.id.crm_more_view), R.string.leads_management))
        val all = Screens.follow(main, MainFaceBookLeadsListActivity::class.java).get()
        val leads = server.data.workbench.fbLeads
        // Without a preset, every lead shows, newest first.
        Screens.waitFor("all leads") { rows(all).map { it.id } == leads.sortedByDescending { it.createTime }.map { it.id } }

        // Preset to untreated ones (as a notification opens it).
        main.launchFaceBookLeadsListActivity(Bundle().apply { putString("type", "1") }, 0)
        val untreated = Screens.follow(main, MainFaceBookLeadsListActivity::class.java).get()
        val expected = leads.filter { it.status == WorkbenchData.STATUS_UNTREATED }.sortedByDescending { it.createTime }
        Screens.waitFor("the untreated leads") { rows(untreated).map { it.id } == expected.map { it.id } }
        // The filter icon shows the preset as an active filter.
        assertTrue(untreated.findViewById<View>(R.id.iv_filter).isSelected)
        assertTrue(visibleRows(untreated).contains(untreated.getString(R.string.untreated)))

        clickRow(untreated, 0)
        val lead = expected[0]
        val started = shadowOf(untreated).nextStartedActivityForResult
        assertEquals(FaceBookLeadsInfoActivity::class.java.name, started.intent.component?.className)
        // The detail is opened with the lead's leadsId.
        assertEquals(lead.leadsId, started.intent.getStringExtra("leadsId"))
        val detail = Robolectric.buildActivity(FaceBookLeadsInfoActivity::class.java, started.intent).setup().get()
        Screens.waitFor("the lead's name") { detail.findViewById<TextView>(R.id.tv_leave_name).text.toString() == lead.guestName }
        Screens.waitFor("the lead's answers and demands") {
            // Both a form answer and a demand value must show before the test goes on.
            visibleRows(detail).containsAll(listOf(lead.fields[1].second, lead.demands[0].second))
        }
        // Opening it is a touch point, after which the lead is being followed up.
        assertEquals(listOf("20001"), lead.touchPoints.distinct())
        val following = detail.getString(R.string.be_following_up)
        // The screen loads the lead and sends the touch point at once, so its first answer may
        // predate the touch point: the user pulls down and sees the lead followed up.
        settle()
        // Pulling down reloads the lead, now followed up.
        detail.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        Screens.waitFor("the followed-up status") { detail.findViewById<TextView>(R.id.tv_status).text.endsWith(following) }

        editRemark(detail, "Sent the catalogue")
        Screens.waitFor("the remark saved") { lead.remark == "Sent the catalogue" }
        Screens.waitFor("the remark shown") { detail.findViewById<TextView>(R.id.tv_leave_bz).text.contains("Sent the catalogue") }
        // The more link is visible once the lead has a remark.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tv_leave_message_more).visibility)

        // Back hands the status to the list's row.
        Screens.tap(detail.findViewById(R.id.iv_finish))
        val result = shadowOf(detail).resultIntent
        assertEquals(WorkbenchData.STATUS_FOLLOWING.toString(), result.getStringExtra("status"))
        shadowOf(untreated).receiveResult(started.intent, shadowOf(detail).resultCode, result)
        Screens.idle(500)
        // Row 0 of the untreated list now holds the following-up status.
        assertEquals(WorkbenchData.STATUS_FOLLOWING.toString(), rows(untreated)[0].status)
    }

    @Test
    fun aMessageOfAnotherOrgShowsNothingAndWithoutThePermissionTheRemarkCantBeEdited() {
        // The org-10002 user (no add-remark permission) opens a message of org 10001: the server refuses it.
        val main = WorkbenchScreens.home(server, "20002")
        // The first record of the leave messages, whose status is noted to show below that it does
        // not change.
        val record = server.data.workbench.leaveMessages.first()
        val statusBefore = record.status
        main.startActivity(LeaveMessageInfoActivity.createIntent(main, Bundle().apply {
            putString("guestId", record.guestId); putString("id", record.id)
        }))
        val detail = Screens.follow(main, LeaveMessageInfoActivity::class.java).get()
        // Nothing should change, so there is no condition to wait on. Five rounds of idle and
        // sleep give any reply time to arrive.
        repeat(5) { Screens.idle(500); Thread.sleep(100) }
        // No touch point and an unchanged status show the server refused the open.
        assertTrue(record.touchPoints.isEmpty())
        assertEquals(statusBefore, record.status)
        // The visitor's name is not shown.
        assertTrue(detail.findViewById<TextView>(R.id.tv_leave_name).text.toString() != record.guestName)
        // Without the permission, the remark button stays disabled.
        assertFalse(detail.findViewById<View>(R.id.iv_right).isEnabled)
    }

    /**
     * Signs in user 20001, taps the website-message tile and waits until the first page has rows.
     */
    private fun openLeaveMessageList(): Activity {
        val main = WorkbenchScreens.home(server, "20001")
        Screens.tap(WorkbenchScreens.tile(main.findViewById(R.id.crm_more_view), R.string.website_msg))
        val list = Screens.follow(main, MainLeaveMessageListActivity::class.java).get()
        Screens.waitFor("the first page") { rows(list).isNotEmpty() }
        return list
    }

    /** A user reads the list a moment: the refresh indicator of the last load closes. */
    private fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /** The content of the popup window that opened, once [ready] holds for it. */
    private fun popup(what: String, ready: (View) -> Boolean): View {
        // content is set inside the waitFor lambda and read afterwards; only a showing popup
        // counts.
        var content: View? = null
        Screens.waitFor(what) {
            content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
            content?.let(ready) == true
        }
        // The !! only fails if the wait ended without a showing popup.
        return content!!
    }

    /**
     * Found by both id and type, since the view tree is searched as a whole.
     */
    private fun recycler(activity: Activity): RecyclerView =
        WorkbenchScreens.find(activity.window.decorView) { it.id == R.id.recycler_view && it is RecyclerView }!! as RecyclerView

    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: Activity): List<LeaveMessageItem> {
        // The list is a SwipeRecyclerView: its adapter wraps the app's.
        val recycler = recycler(activity)
        // A SwipeRecyclerView's adapter wraps the app's, so originAdapter is read. Any other
        // RecyclerView's adapter is read directly.
        val adapter = (recycler as? com.yanzhenjie.recyclerview.SwipeRecyclerView)?.originAdapter ?: recycler.adapter
        // Rows come from the adapter's data rather than from views. Any other kind of adapter
        // gives an empty list.
        return (adapter as? BaseQuickAdapter<LeaveMessageItem, *>)?.data ?: emptyList()
    }

    private fun clickRow(activity: Activity, position: Int) {
        val recycler = recycler(activity)
        // Scrolling first gives the row a view holder, since findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        recycler.scrollToPosition(position)
        Screens.idle(300)
        // The row's own item view is clicked, which the list handles as opening that row.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Texts shown on the screen. */
    private fun visibleRows(activity: Activity): List<String> =
        WorkbenchScreens.findAll(activity.window.decorView, { it is TextView && it.isShown }).map { (it as TextView).text.toString() }

    /**
     * iv_right opens the remark dialog, where the text goes into et_input and tv_send sends it.
     */
    private fun editRemark(detail: Activity, text: String) {
        Screens.tap(detail.findViewById(R.id.iv_right))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText(text)
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // The 500 ms idle lets the send's reply start, and callers still wait on the server record
        // before checking.
        Screens.idle(500)
    }
}
