package com.teltavia.leadscloud.crm

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.LeaveMessageItem
import com.teltavia.leadscloud.crm.CrmScreens.dialog
import com.teltavia.leadscloud.crm.CrmScreens.dragRow
import com.teltavia.leadscloud.crm.CrmScreens.find
import com.teltavia.leadscloud.crm.CrmScreens.openList
import com.teltavia.leadscloud.crm.CrmScreens.returnResult
import com.teltavia.leadscloud.crm.CrmScreens.root
import com.teltavia.leadscloud.crm.CrmScreens.row
import com.teltavia.leadscloud.crm.CrmScreens.signedIn
import com.teltavia.leadscloud.crm.CrmScreens.texts
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.crm.activity.ObjectCrmFilterActivity
import com.teltavia.leadscloud.crm.activity.SetCrmObjectFilterOptionActivity
import com.teltavia.leadscloud.crm.filter.CrmFilterActivity
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.standin.CrmField
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import com.teltavia.leadscloud.standin.workbench
import com.teltavia.leadscloud.workbench.leads.MainLeaveMessageListActivity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrmFilterTest {
    /**
     * Nullable, so stop() does nothing when a test fails before signedIn returns a server.
     */
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Returns the started filter activity. The list only sees its result once the caller passes
     * both screens to returnResult.
     */
    private fun openFilter(list: CrmListActivity): ObjectCrmFilterActivity {
        Screens.tap(list.mDataBinding.llFilter)
        return Screens.follow(list, ObjectCrmFilterActivity::class.java).get()
    }

    /**
     * Finds the recycler row whose label equals or ends with field, then takes that row's text
     * input; row() throws, listing the screen's texts, when the label is missing.
     */
    private fun input(screen: android.app.Activity, field: String): EditText = row(screen.root(), field).findViewById(R.id.et_input)

    /** The field names the filter screen shows, top to bottom. */
    private fun fields(filter: ObjectCrmFilterActivity): List<String> = (0 until filter.mDataBinding.recyclerView.childCount)
        .mapNotNull { filter.mDataBinding.recyclerView.getChildAt(it).findViewById<TextView>(R.id.tv_left_name)?.text?.toString() }

    @Test
    fun filteringLeadsByNameReloadsTheListAndLightsTheIconAndResetClearsIt() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Leads")
        val filter = openFilter(list)
        assertEquals(listOf("Name", "Owner", "Created at"), fields(filter))
        input(filter, "Name").setText("Bob")
        Screens.tap(filter.mDataBinding.tvOk)
        returnResult(list, filter)
        // Of the two leads in the unfiltered list, only Bob Li matches "Bob". The reload is
        // asynchronous, so the adapter is polled rather than read once.
        Screens.waitFor("the filtered list") { list.crmListAdapter.data.map { it["name"] } == listOf("Bob Li") }
        // A selected filter icon is the list's sign that a filter is active.
        assertTrue(list.mDataBinding.ivFilter.isSelected)

        // The filter screen opens again with the name kept; reset empties it and the whole list comes back.
        val again = openFilter(list)
        assertEquals("Bob", input(again, "Name").text.toString())
        Screens.tap(again.mDataBinding.tvReset)
        Screens.tap(again.mDataBinding.tvOk)
        returnResult(list, again)
        // 2 is the size of the unfiltered lead list, so reaching it shows the reset filter was
        // applied.
        Screens.waitFor("the whole list") { list.crmListAdapter.data.size == 2 }
        assertFalse(list.mDataBinding.ivFilter.isSelected)

        // Closing the screen without OK changes nothing.
        val closed = openFilter(list)
        input(closed, "Name").setText("Alice")
        // iv_finish in the top bar closes the screen without OK; returnResult still runs, because
        // it first asserts the screen is finishing and then delivers whatever result code it set.
        closed.mDataBinding.topBar.iv_finish.performClick()
        returnResult(list, closed)
        // No state change is expected, so there is nothing for waitFor to poll; a fixed 500 ms
        // idle gives any stray reload time to land before the checks.
        Screens.idle(500)
        assertEquals(2, list.crmListAdapter.data.size)
        assertFalse(list.mDataBinding.ivFilter.isSelected)
    }

    @Test
    fun aFilterFieldAddedAndDraggedToTheTopLeadsTheFilterScreen() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Leads")
        val filter = openFilter(list)
        // The right-hand title button opens the field chooser.
        Screens.tap(filter.mDataBinding.topBar.tv_right)
        val option = Screens.follow(filter, SetCrmObjectFilterOptionActivity::class.java).get()
        val rows = option.mDataBinding.recyclerView
        // Reads the chooser's labels in layout order, so the result reflects both ticking and
        // dragging; rows without a tv_drag_name label are dropped.
        fun names() = (0 until rows.childCount).map { rows.getChildAt(it) }.mapNotNull { it.findViewById<TextView>(R.id.tv_drag_name)?.text?.toString() }
        assertEquals(listOf("Name", "Owner", "Created at", "Phone", "Email"), names())
        // Ticking Phone moves it into the chosen fields, after Created at; a finger drags it above Name.
        CrmScreens.clickInRow(option.root(), "Phone", R.id.iv_select)
        assertEquals(listOf("Name", "Owner", "Created at", "Phone", "Email"), names())
        // from and to are adapter positions, not indexes into names(), which skips unlabelled
        // rows.
        dragRow(rows, 4, 1)
        assertEquals(listOf("Phone", "Name", "Owner", "Created at", "Email"), names())
        Screens.tap(option.mDataBinding.topBar.tv_right)
        returnResult(filter, option)
        // Email was never ticked, so it stays off the filter screen; the four chosen fields keep
        // the dragged order.
        assertEquals(listOf("Phone", "Name", "Owner", "Created at"), fields(filter))

        // Filtering by the new field works, and the order is kept for the next visit.
        input(filter, "Phone").setText("0002")
        Screens.tap(filter.mDataBinding.tvOk)
        returnResult(list, filter)
        // Only Bob Li's record matches "0002" in the phone field.
        Screens.waitFor("the list filtered by phone") { list.crmListAdapter.data.map { it["name"] } == listOf("Bob Li") }
        // A fresh list and filter screen are opened from home, so the order must have been kept
        // outside the earlier screen instances.
        assertEquals(listOf("Phone", "Name", "Owner", "Created at"), fields(openFilter(openList(home, "Leads"))))
    }

    @Test
    fun aLoneDotInANumberRangeIsRefusedWithTheRangeToast() {
        val (srv, home) = signedIn()
        server = srv
        val lead = srv.crm.objectByApiKey("lead")!!
        lead.fields.add(2, CrmField(80900L, lead.objectId, "budget", "Budget", 8)) // first of the fields not chosen
        val filter = openFilter(openList(home, "Leads"))
        Screens.tap(filter.mDataBinding.topBar.tv_right)
        val option = Screens.follow(filter, SetCrmObjectFilterOptionActivity::class.java).get()
        CrmScreens.clickInRow(option.root(), "Budget", R.id.iv_select)
        Screens.tap(option.mDataBinding.topBar.tv_right)
        returnResult(filter, option)
        // The min box holds only "." while max holds a valid number; the screen must treat that as
        // a bad range.
        row(filter.root(), "Budget").findViewById<EditText>(R.id.et_min_input).setText(".")
        row(filter.root(), "Budget").findViewById<EditText>(R.id.et_max_input).setText("10")
        Screens.tap(filter.mDataBinding.tvOk)
        assertEquals(filter.getString(R.string.please_enter_the_correct_number_range), ShadowToast.getTextOfLatestToast().toString())
        // Checking both the toast and isFinishing shows OK was refused rather than finishing with
        // a half-parsed range.
        assertFalse(filter.isFinishing)
    }

    @Suppress("UNCHECKED_CAST")
    private fun messages(list: android.app.Activity): List<LeaveMessageItem> {
        // This list is not a CrmListActivity, so its data is reached through the
        // SwipeRecyclerView's originAdapter, the adapter it wraps.
        val recycler = list.findViewById<SwipeRecyclerView>(R.id.recycler_view)
        return (recycler.originAdapter as BaseQuickAdapter<LeaveMessageItem, *>).data
    }

    @Test
    fun theSharedFilterScreenFiltersTheWebsiteMessages() {
        val (srv, home) = signedIn()
        server = srv
        (find(home.root(), "Website messages")!!.parent as View).performClick()
        val list = Screens.follow(home, MainLeaveMessageListActivity::class.java).get()
        // Waits for the first load, so the filter result is applied to a list that has already
        // loaded.
        Screens.waitFor("the messages") { messages(list).isNotEmpty() }
        Screens.tap(list.findViewById(R.id.ll_filter))
        val filter = Screens.follow(list, CrmFilterActivity::class.java).get()
        // The filter fields arrive asynchronously; waiting for Status means every row exists
        // before texts() is read.
        Screens.waitFor("the filter fields") { find(filter.root(), "Status") != null }
        assertTrue(texts(filter.root()).containsAll(listOf("Visitor", "Status", "Submitted")))
        input(filter, "Visitor").setText("Alice")
        // cs_parent opens the choice dialog; the idle lets it show before dialog() takes the
        // latest one.
        row(filter.root(), "Status").findViewById<View>(R.id.cs_parent).performClick()
        Screens.idle(300)
        CrmScreens.clickRow(dialog(), "Following")
        Screens.tap(filter.mDataBinding.tvOk)
        returnResult(list, filter)
        val following = srv.data.workbench.leaveMessages.filter { it.guestName.startsWith("Alice") && it.status == 4 }.map { it.id }
        // isNotEmpty is needed because all() is true on an empty list.
        Screens.waitFor("the filtered messages") { messages(list).isNotEmpty() && messages(list).all { it.id in following } }
        assertTrue(list.findViewById<View>(R.id.iv_filter).isSelected)
    }
}
