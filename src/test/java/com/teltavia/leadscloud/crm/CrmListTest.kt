package com.teltavia.leadscloud.crm

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.crm.CrmScreens.clickInRow
import com.teltavia.leadscloud.crm.CrmScreens.dialog
import com.teltavia.leadscloud.crm.CrmScreens.openList
import com.teltavia.leadscloud.crm.CrmScreens.root
import com.teltavia.leadscloud.crm.CrmScreens.signedIn
import com.teltavia.leadscloud.crm.CrmScreens.texts
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrmListTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun leadTileListsTheLeadsSortedByTheViewsField() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Leads")
        val shown = texts(list.root())
        // Passing shown.toString() as the message prints every visible text when the check fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("All leads", "Alice Zhang", "Bob Li")))
        // Carol Wang belongs to the public pool, so she must not appear in the All leads view.
        assertFalse(shown.toString(), "Carol Wang" in shown)
        // Comparing adapter order, not just membership, checks the ascending name sort.
        assertEquals(listOf("Alice Zhang", "Bob Li"), list.crmListAdapter.data.map { it["name"] })
        // The view sorts by name ascending; the sort bar says so.
        assertEquals("Name", list.mDataBinding.tvSortName.text.toString())
    }

    @Test
    fun pagingAndTheEmptyList() {
        val (srv, home) = signedIn()
        server = srv
        // 25 more leads: the first page holds 20, pulling up loads the other 7.
        val lead = srv.crm.objectByApiKey("lead")!!
        repeat(25) { i ->
            val id = srv.crm.newId()
            // Records go straight into the server's map as string values. ownerId is the signed-in
            // user, and a public flag of "0" keeps each lead out of the pool, as the Dan case
            // below also relies on. The zero-padded "%02d" keeps the names in sorted order.
            srv.crm.records[id] = com.teltavia.leadscloud.standin.CrmRecord(id, lead.objectId, linkedMapOf(
                "auto_column_id" to id.toString(), "name" to "Lead %02d".format(i), "auto_column_public_flag" to "0", "ownerId" to "20001"))
        }
        val list = openList(home, "Leads")
        assertEquals(20, list.crmListAdapter.data.size)
        // autoLoadMore triggers the pull-up load that a finger's gesture would.
        list.mDataBinding.smartRefreshLayout.autoLoadMore()
        Screens.waitFor("the second page") { list.crmListAdapter.data.size > 20 }
        assertEquals(27, list.crmListAdapter.data.size)
        // Scrolled down, the back-to-top button floats up; a finger's tap on it, through its drag view, goes back up.
        val rows = list.mDataBinding.recyclerView
        // A scroll distance far beyond the list's height reaches the bottom.
        rows.scrollBy(0, 100_000)
        // width > 0 makes sure the button is laid out before the touch lands on it.
        Screens.waitFor("the back-to-top button") { list.mDataBinding.dragview.run { isShown && width > 0 } }
        Screens.touch(list.mDataBinding.dragview)
        // The button hides at once on the tap; the scroll back to the top happens afterwards and
        // is awaited separately.
        assertFalse(list.mDataBinding.dragview.isShown)
        Screens.waitFor("the list back at its top") { (rows.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 }

        // Touch-point contacts: no records, the list shows its empty view.
        val empty = openList(home, "Touchpoint contacts")
        assertEquals(0, empty.crmListAdapter.data.size)
        assertTrue(empty.crmListAdapter.hasEmptyView())
    }

    @Test
    fun publicSeaClaimTakesTheRowAndAFailedClaimSaysWhy() {
        val (srv, home) = signedIn()
        server = srv
        val pool = openList(home, "Public pool leads")
        assertEquals(listOf("Carol Wang", "Dan Chen"), pool.crmListAdapter.data.map { it["name"] })
        // Claiming asks for confirmation first, and confirm() presses its OK.
        clickInRow(pool.root(), "Carol Wang", R.id.tv_claim)
        CrmScreens.confirm()
        Screens.waitFor("the claimed row to leave") { pool.crmListAdapter.data.size == 1 }
        assertEquals(listOf("Dan Chen"), pool.crmListAdapter.data.map { it["name"] })
        val carol = srv.crm.records.values.first { it.values["name"] == "Carol Wang" }
        // The claimed record's owner is now the signed-in user.
        assertEquals("20001", carol.values["ownerId"])

        // Someone else claims Dan meanwhile: the claim fails and the toast tells the reason.
        val dan = srv.crm.records.values.first { it.values["name"] == "Dan Chen" }
        // Setting the flag to "0" takes Dan out of the pool on the server while the list still
        // shows his row.
        dan.values["auto_column_public_flag"] = "0"
        clickInRow(pool.root(), "Dan Chen", R.id.tv_claim)
        // Reset after the click and before the confirmation, so the awaited toast can only come
        // from the claim's reply.
        ShadowToast.reset()
        CrmScreens.confirm()
        Screens.waitFor("the failure toast") { ShadowToast.getTextOfLatestToast()?.isNotEmpty() == true }
        // A failed claim leaves Dan's row in the list.
        assertEquals(1, pool.crmListAdapter.data.size)
    }

    @Test
    fun publicSeaChangeGroupMovesTheRecord() {
        val (srv, home) = signedIn()
        server = srv
        val pool = openList(home, "Public pool leads")
        // The row shows the actions its permission codes allow: assign and change group as well as claim.
        var row: View = CrmScreens.find(pool.root(), "Carol Wang")!!
        // Climbs from the name label until an ancestor holds tv_assigned, which marks the row's
        // action area.
        while (row.findViewById<View>(R.id.tv_assigned) == null) row = row.parent as View
        assertTrue(row.findViewById<View>(R.id.tv_assigned).isShown)
        Screens.tap(row.findViewById(R.id.tv_change_group))
        Screens.idle(300)
        // runCatching covers the time when no dialog is showing yet and dialog() throws; the group
        // names arrive after it opens.
        Screens.waitFor("the pool groups") { runCatching { CrmScreens.find(dialog(), "Overseas pool") }.getOrNull() != null }
        com.teltavia.leadscloud.crm.CrmScreens.clickRow(dialog(), "Overseas pool")
        val carol = srv.crm.records.values.first { it.values["name"] == "Carol Wang" }
        // The server stores the chosen group's name in publicPool_value, so the wait ends once the
        // move request has been handled.
        Screens.waitFor("the group change") { carol.values["publicPool_value"] == "Overseas pool" }
    }
}
