package com.teltavia.leadscloud.crm

import android.view.View
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.crm.CrmScreens.clickInRow
import com.teltavia.leadscloud.crm.CrmScreens.clickRow
import com.teltavia.leadscloud.crm.CrmScreens.dialog
import com.teltavia.leadscloud.crm.CrmScreens.next
import com.teltavia.leadscloud.crm.CrmScreens.openList
import com.teltavia.leadscloud.crm.CrmScreens.root
import com.teltavia.leadscloud.crm.CrmScreens.settle
import com.teltavia.leadscloud.crm.CrmScreens.signedIn
import com.teltavia.leadscloud.crm.CrmScreens.texts
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.crm.activity.CrmOptionLogActivity
import com.teltavia.leadscloud.crm.activity.CrmSuspectedDuplicationActivity
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectDynamicFragment
import com.teltavia.leadscloud.crm.CrmScreens.dialogWith
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrmDetailTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun detail(list: CrmListActivity, name: String): CrmBizObjectInfoActivity {
        clickRow(list.root(), name)
        val detail = next(list, CrmBizObjectInfoActivity::class.java)
        settle { texts(detail.root()).contains(name) }
        return detail
    }

    private fun tab(detail: CrmBizObjectInfoActivity, title: String): View {
        val tabs = detail.mDataBinding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        settle()
        return detail.root()
    }

    @Test
    fun rowOpensTheDetailWithHeaderTabsAndTheMoreSheetsActions() {
        val (srv, home) = signedIn()
        server = srv
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val shown = texts(detail.root())
        assertTrue(shown.toString(), shown.containsAll(listOf("Customer info", "Acme Trading", "Details", "Dynamics",
            "Follow up record", "Team members", "Related lists")))
        assertTrue(shown.toString(), shown.any { it.endsWith("+86 138 0000 0001") })
        // The "more" icon shows: the layout's buttons (edit, transfer, return, delete, log) are permitted.
        assertEquals(View.VISIBLE, detail.mDataBinding.topBar.getIv_right().visibility)
    }

    @Test
    fun operationLogListsWhatHappenedNewestFirst() {
        val (srv, home) = signedIn()
        server = srv
        val acme = srv.crm.records.values.first { it.values["name"] == "Acme Trading" }
        acme.logs += "Phone changed to <b>+86 138 0000 0099</b>"
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        // The sheet's "Operation log" action opens the log with this bundle.
        val bundle = android.os.Bundle().apply { putString("dataId", acme.id.toString()); putString("objectApiKey", "customer") }
        val log = org.robolectric.Robolectric.buildActivity(CrmOptionLogActivity::class.java, CrmOptionLogActivity.createIntent(detail, bundle)).setup().get()
        settle { texts(log.root()).any { it.startsWith("Phone changed") } }
        val lines = texts(log.root())
        assertTrue(lines.toString(), lines.indexOf("Phone changed to +86 138 0000 0099") in 0 until lines.indexOf("Created Acme Trading"))
    }

    @Test
    fun aDeletedRecordDoesNotOpen() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Clue")
        srv.crm.records.values.first { it.values["name"] == "Bob Li" }.deleted = true
        clickRow(list.root(), "Bob Li")
        settle()
        assertEquals(null, shadowOf(list).nextStartedActivity)
        assertEquals("The record does not exist or was deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun suspectedDuplicatesShowThreeCountedTabsAndOpenARecord() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Clue")
        clickInRow(list.root(), "Alice Zhang", R.id.iv_more)
        val dup = next(list, CrmSuspectedDuplicationActivity::class.java)
        settle { texts(dup.root()).contains("Acme Trading") }
        val shown = texts(dup.root())
        assertTrue(shown.toString(), shown.containsAll(listOf("Customer(1)", "Clue(0)", "Contact(1)", "Acme Trading")))
        clickRow(dup.root(), "Acme Trading")
        settle()
        val opened = next(dup, CrmBizObjectInfoActivity::class.java)
        settle { texts(opened.root()).contains("Acme Trading") }
        assertTrue(texts(opened.root()).contains("Customer info"))
    }

    @Test
    fun dynamicsTabListsTheTimelineNewestFirst() {
        val (srv, home) = signedIn()
        server = srv
        srv.crm.records.values.first { it.values["name"] == "Acme Trading" }.logs += "Quote sent"
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Dynamics")
        settle { texts(root).contains("Quote sent") }
        val shown = detail.supportFragmentManager.fragments.filterIsInstance<CrmBizObjectDynamicFragment>().single().mAdapter.data
        assertEquals(listOf("Quote sent", "Created Acme Trading"), shown.map { it.eventContent })
    }

    @Test
    fun followUpTabListsTheRecordsLinkedToTheCustomer() {
        val (srv, home) = signedIn()
        server = srv
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Follow up record")
        settle { texts(root).any { it.endsWith("Called about the spring order") } }
        assertTrue(texts(root).toString(), texts(root).any { it.endsWith("Called about the spring order") })
    }

    @Test
    fun teamMembersTabListsTheOwner() {
        val (srv, home) = signedIn()
        server = srv
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Team members")
        settle { texts(root).contains("Demo User") }
        assertTrue(texts(root).toString(), texts(root).contains("Demo User"))
    }

    @Test
    fun relatedListsTabListsTheContacts() {
        val (srv, home) = signedIn()
        server = srv
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Related lists")
        settle { texts(root).contains("Contacts(1)") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Contacts(1)", "Alice Zhang")))
    }
}
