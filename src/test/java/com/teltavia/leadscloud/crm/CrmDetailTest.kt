/*
 * Drives the CRM record detail screen end to end under Robolectric against a StandInServer. Each
 * test signs in, opens a CRM list and taps a row, then works the detail's tabs, sheets and the
 * screens they open. Each test checks both what the views show and what the server's records hold
 * afterwards. The private detail and tab helpers share the common path from list row, to loaded
 * detail, to selected tab. The server from each sign-in is kept in a field so stop can end it
 * after every test, and most checks wait on a condition before asserting because the content
 * appears only after loading.
 */
package com.teltavia.leadscloud.crm

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.crm.CrmScreens.clickInRow
import com.teltavia.leadscloud.crm.CrmScreens.clickRow
import com.teltavia.leadscloud.crm.CrmScreens.dialog
import com.teltavia.leadscloud.crm.CrmScreens.openList
import com.teltavia.leadscloud.crm.CrmScreens.root
import com.teltavia.leadscloud.crm.CrmScreens.signedIn
import com.teltavia.leadscloud.crm.CrmScreens.texts
import com.teltavia.leadscloud.crm.activity.AddTeamMemberActivity
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.CrmCustomizeTimeActivity
import com.teltavia.leadscloud.crm.activity.RelatedListSeeMoreActivity
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectAttrMemberFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectFollowUpRecordFragment
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectRelatedListFragment
import com.teltavia.leadscloud.email.ui.internalforwarding.SelectAccountStyle1Activity
import com.teltavia.leadscloud.standin.crmTabs
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.crm.activity.CrmOptionLogActivity
import com.teltavia.leadscloud.crm.activity.CrmSuspectedDuplicationActivity
import com.teltavia.leadscloud.crm.fragment.CrmBizObjectDynamicFragment
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrmDetailTest {
    /**
     * Assigned by each test right after signedIn and null before that, so stop skips a test that
     * failed before reaching that line.
     */
    private var server: StandInServer? = null

    /**
     * Runs after every test, whether it passed or failed; the ?. call covers a test that never set
     * the server.
     */
    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Taps the named row, takes the CrmBizObjectInfoActivity that the tap starts, and returns it
     * only after its view shows the name, so callers can read the header and tabs at once.
     */
    private fun detail(list: CrmListActivity, name: String): CrmBizObjectInfoActivity {
        clickRow(list.root(), name)
        val detail = Screens.follow(list, CrmBizObjectInfoActivity::class.java).get()
        CrmScreens.waitFor(detail.root(), "the detail of $name") { texts(detail.root()).contains(name) }
        return detail
    }

    /**
     * Selects the tab whose text equals title exactly, then runs Screens.idle(500) so the tab's
     * fragment can settle, and returns the detail's root for text checks. first throws
     * NoSuchElementException when no tab has that title, and the !! assumes every index below
     * tabCount has a tab.
     */
    private fun tab(detail: CrmBizObjectInfoActivity, title: String): View {
        val tabs = detail.mDataBinding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        Screens.idle(500)
        return detail.root()
    }

    @Test
    fun rowOpensTheDetailWithHeaderTabsAndTheMoreSheetsActions() {
        val (srv, home) = signedIn()
        server = srv
        // The detail of Acme Trading, opened from the Customer list.
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val shown = texts(detail.root())
        assertTrue(shown.toString(), shown.containsAll(listOf("Customer details", "Acme Trading", "Details", "Activities",
            "Follow-up records", "Team members", "Related lists")))
        // The phone number is matched by the end of a text only, so a text that carries something
        // before the number still passes.
        assertTrue(shown.toString(), shown.any { it.endsWith("+86 138 0000 0001") })
        // The "more" icon shows: the layout's buttons (edit, transfer, return, delete, log) are permitted.
        assertEquals(View.VISIBLE, detail.mDataBinding.topBar.getIv_right().visibility)
    }

    @Test
    fun aDetailTheSystemMakesAgainBuildsItsTabsFromTheRecordOnceMore() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Customer")
        clickRow(list.root(), "Acme Trading")
        val screen = Screens.follow(list, CrmBizObjectInfoActivity::class.java)
        CrmScreens.waitFor(screen.get().root(), "the detail") { texts(screen.get().root()).contains("Acme Trading") }
        // The follow-up tab is selected before recreate, so the rebuilt screen has to show the
        // details tab content, the email address, without relying on the old selection.
        tab(screen.get(), "Follow-up records")
        // As after a rotation: the details and the follow-up records show again.
        screen.recreate()
        // The activity is fetched again after recreate instead of reusing the earlier reference.
        val detail = screen.get()
        CrmScreens.waitFor(detail.root(), "the details tab") { texts(detail.root()).contains("sales@acme.example") }
        val root = tab(detail, "Follow-up records")
        CrmScreens.waitFor(root, "the follow-up records") { texts(root).any { it.endsWith("Called about the spring order") } }
    }

    @Test
    fun theMoreSheetOpensTheOperationLogAndDeletesTheRecord() {
        val (srv, home) = signedIn()
        server = srv
        // Finds Acme by its name value in the server's store; the test changes that record
        // directly, and the app sees the change on its next request.
        val acme = srv.crm.records.values.first { it.values["name"] == "Acme Trading" }
        // The new log line carries bold tags, but the check below expects the plain text, so the
        // log screen must render the markup instead of showing it raw.
        acme.logs += "Phone changed to <b>+86 138 0000 0099</b>"
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        Screens.tap(detail.mDataBinding.topBar.getIv_right())
        val sheet = dialog()
        // Checks the exact order of the five sheet entries, not only that they are present.
        assertEquals(listOf("Edit", "Transfer", "Return to pool", "Delete", "Operation log"), texts(sheet))
        clickRow(sheet, "Operation log")
        val log = Screens.follow(detail, CrmOptionLogActivity::class.java).get()
        CrmScreens.waitFor(log.root(), "the log") { texts(log.root()).any { it.startsWith("Phone changed") } }
        val lines = texts(log.root())
        // Passes only if the new line comes above the creation line. A missing new line gives
        // indexOf -1, which falls outside the range. A missing creation line gives an upper bound
        // of -1, which makes the range empty.
        assertTrue(lines.toString(), lines.indexOf("Phone changed to +86 138 0000 0099") in 0 until lines.indexOf("Created Acme Trading"))

        // Delete asks first; on OK the record goes and the detail closes.
        Screens.tap(detail.mDataBinding.topBar.getIv_right())
        clickRow(dialog(), "Delete")
        CrmScreens.confirm()
        // Both the server's deleted flag and the finishing detail are required, so a deletion that
        // never closes the screen fails, and so does a screen that closes without deleting.
        Screens.waitFor("the deletion") { acme.deleted && detail.isFinishing }
    }

    @Test
    fun followUpRecordsAreSearchedByName() {
        val (srv, home) = signedIn()
        server = srv
        val acme = srv.crm.records.values.first { it.values["name"] == "Acme Trading" }
        val followUp = srv.crm.objectByApiKey("followUpRecord")!!
        val id = srv.crm.newId()
        // Adds a second follow-up record linked to Acme through relatedDataId, so the tab starts
        // with two rows and the search can narrow them to one.
        srv.crm.records[id] = com.teltavia.leadscloud.standin.CrmRecord(id, followUp.objectId, linkedMapOf("auto_column_id" to id.toString(),
            "name" to "Sent the catalogue", "relatedDataId" to acme.id.toString(), "ownerId" to "20001"))
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Follow-up records")
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<CrmBizObjectFollowUpRecordFragment>().single()
        val rows = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        CrmScreens.waitFor(root, "both records") { rows.adapter?.itemCount == 2 }
        Screens.idle(1000) // the list's refresh settles before the next one starts
        // Tapping tv_search brings up et_search. The text is then set directly and the IME search
        // action is fired, as a keyboard's search key would do.
        Screens.tap(fragment.requireView().findViewById(R.id.tv_search))
        val search = fragment.requireView().findViewById<EditText>(R.id.et_search)
        search.setText("catalogue")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only the catalogue record matches the search term, so the adapter drops to one item.
        CrmScreens.waitFor(root, "the search result") { rows.adapter?.itemCount == 1 }
        assertTrue(texts(root).toString(), texts(root).any { it.endsWith("Sent the catalogue") })
    }

    @Test
    fun aFollowUpRecordIsDeletedFromItsRowsMoreMenuAfterAConfirmation() {
        val (srv, home) = signedIn()
        server = srv
        // The record is kept so its deleted flag can be read after the deletion is done through
        // the UI.
        val record = srv.crm.records.values.first { it.values["name"] == "Called about the spring order" }
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Follow-up records")
        CrmScreens.waitFor(root, "the record") { texts(root).any { it.endsWith("Called about the spring order") } }
        clickInRow(root, "Called about the spring order", R.id.iv_more)
        // The menu opens once the server has answered with the row's buttons.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // latestPopupWindow is Robolectric's record of the last popup the application showed;
        // comparing with true treats "no popup yet" as not shown.
        Screens.waitFor("the row's menu") { app.latestPopupWindow?.isShowing == true }
        // Not null-checked because the wait above has already seen a popup showing.
        clickRow(app.latestPopupWindow.contentView, "Delete")
        CrmScreens.confirm()
        CrmScreens.waitFor(root, "the deletion") { record.deleted && texts(root).none { it.endsWith("Called about the spring order") } }
    }

    @Test
    fun followUpTimeFilterTakesARangeFromTheCustomTimeScreen() {
        val (srv, home) = signedIn()
        server = srv
        val acme = srv.crm.records.values.first { it.values["name"] == "Acme Trading" }
        // Sets the seeded record's createdTime to today in yyyy-MM-dd, the format the new record
        // uses as well. A range picked as today then keeps this record and drops the 2020-01-01
        // one.
        srv.crm.records.values.first { it.values["name"] == "Called about the spring order" }.values["createdTime"] =
            java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        val id = srv.crm.newId()
        srv.crm.records[id] = com.teltavia.leadscloud.standin.CrmRecord(id, srv.crm.objectByApiKey("followUpRecord")!!.objectId, linkedMapOf(
            "auto_column_id" to id.toString(), "name" to "Met at the fair", "relatedDataId" to acme.id.toString(), "createdTime" to "2020-01-01"))
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Follow-up records")
        val view = detail.supportFragmentManager.fragments.filterIsInstance<CrmBizObjectFollowUpRecordFragment>().single().requireView()
        val rows = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Both records must be listed before the filter is applied, so the later drop to one comes
        // from the range.
        CrmScreens.waitFor(root, "both records") { rows.adapter?.itemCount == 2 }
        Screens.tap(view.findViewById(R.id.dtv_time))
        val time = Screens.follow(detail, CrmCustomizeTimeActivity::class.java).get()
        // The picker hands today to the start field; a start without an end is refused.
        Screens.tap(time.mDataBinding.tvStartTime)
        // tv_finish in the picker dialog accepts the picker's current value; the next check shows
        // that the start field received one.
        dialog().findViewById<View>(R.id.tv_finish).performClick()
        Screens.idle()
        assertTrue(time.mDataBinding.tvStartTime.text.isNotEmpty())
        Screens.tap(time.mDataBinding.tvOk)
        // With a start but no end, OK shows the please_end_time toast and leaves the time screen
        // open.
        assertEquals(time.getString(R.string.please_end_time), ShadowToast.getTextOfLatestToast())
        assertFalse(time.isFinishing)
        Screens.tap(time.mDataBinding.tvEndTime)
        dialog().findViewById<View>(R.id.tv_finish).performClick()
        Screens.idle()
        Screens.tap(time.mDataBinding.tvOk)
        // Hands the time screen's result back to the detail; after that the time filter view is
        // marked selected.
        CrmScreens.returnResult(detail, time)
        assertTrue(view.findViewById<View>(R.id.dtv_time).isSelected)
        // Today's range keeps today's record and drops the older one.
        CrmScreens.waitFor(root, "today's record") { rows.adapter?.itemCount == 1 }
        assertTrue(texts(root).toString(), texts(root).any { it.endsWith("Called about the spring order") })
    }

    @Test
    fun teamMembersAreAddedGivenAnotherPermissionAndRemoved() {
        val (srv, home) = signedIn()
        server = srv
        val acme = srv.crm.records.values.first { it.values["name"] == "Acme Trading" }
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Team members")
        CrmScreens.waitFor(root, "the owner") { texts(root).contains("Demo User") }
        val members = detail.supportFragmentManager.fragments.filterIsInstance<CrmBizObjectAttrMemberFragment>().single().requireView()
        Screens.tap(members.findViewById(R.id.ll_add_child_view))
        val add = Screens.follow(detail, AddTeamMemberActivity::class.java).get()
        // cs_parent inside the add-member view opens the account picker.
        add.mDataBinding.cevAddMember.findViewById<View>(R.id.cs_parent).performClick()
        val pick = Screens.follow(add, SelectAccountStyle1Activity::class.java).get()
        // The department label carries its count in brackets; tapping its row loads its
        // colleagues, which the next wait looks for.
        CrmScreens.waitFor(pick.root(), "the org tree") { CrmScreens.find(pick.root(), "Sales Department(2)") != null }
        clickInRow(pick.root(), "Sales Department(2)", R.id.ll_parent)
        Screens.waitFor("the colleagues") { CrmScreens.find(pick.root(), "Sales Rep") != null }
        clickInRow(pick.root(), "Sales Rep", R.id.ll_parent)
        // tv_send confirms the picked colleague, and returnResult hands the pick back to the add
        // screen.
        pick.findViewById<View>(R.id.tv_send).performClick()
        CrmScreens.returnResult(add, pick)
        // The top bar's right text saves the members; the add screen finishing is taken as the
        // sign that saving is done.
        Screens.tap(add.mDataBinding.topBar.tv_right)
        Screens.waitFor("the members saved") { add.isFinishing }
        val team = srv.crmTabs.membersOf(acme)
        // The new member is looked up by member id 20004 in the server's team for Acme, and its
        // roleType is expected to be 2.
        val rep = team.single { it.memberId == "20004" }
        assertEquals(2, rep.roleType)
        CrmScreens.returnResult(detail, add)
        // The tab reloads: the owner, the members' header, the new member (scrolled into view).
        val rows = members.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The tab reloads to three adapter items after the result is handed back.
        CrmScreens.waitFor(root, "the new member") { rows.adapter?.itemCount == 3 }
        // Scrolls to index 2, the last of the three items, so the new member's row is bound and
        // texts can read it.
        rows.scrollToPosition(2)
        Screens.idle(300)
        assertTrue(texts(root).toString(), texts(root).contains("Sales Rep"))

        // Edit: the permission picked goes to the server.
        clickInRow(root, "Sales Rep", R.id.iv_more)
        // The row's popup menu is found by one of its entries.
        clickRow(CrmScreens.window("Edit"), "Edit")
        // The option is matched through the crm_share_tips string resource instead of a literal.
        val edit = detail.getString(R.string.crm_share_tips)
        clickRow(dialog(), edit)
        // Waits on rep, the object taken from team earlier, so this passes only if the server
        // updates that member in place.
        Screens.waitFor("the permission change") { rep.permissionType == 2 }

        // Remove asks first; on OK the member leaves the team and the tab.
        clickInRow(root, "Sales Rep", R.id.iv_more)
        clickRow(CrmScreens.window("Remove"), "Remove")
        CrmScreens.confirm()
        // Polls team, the list fetched before the removal, so this passes only if the server
        // removes from that same list.
        Screens.waitFor("the removal") { team.none { it.memberId == "20004" } && !texts(root).contains("Sales Rep") }
    }

    @Test
    fun relatedContactsOpenListInFullAndBecomeThePrimaryContact() {
        val (srv, home) = signedIn()
        server = srv
        val acme = srv.crm.records.values.first { it.values["name"] == "Acme Trading" }
        val alice = srv.crm.records.values.first { it.values["name"] == "Alice Zhang" && srv.crm.objects[it.objectId]?.apiKey == "contact" }
        // Five more contacts, which share Alice's objectId and are linked to Acme through
        // customer. Together with Alice that makes six contacts, one more than the tab lists.
        repeat(5) { i ->
            val id = srv.crm.newId()
            srv.crm.records[id] = com.teltavia.leadscloud.standin.CrmRecord(id, alice.objectId, linkedMapOf("auto_column_id" to id.toString(),
                "name" to "Buyer $i", "customer" to acme.id.toString(), "ownerId" to "20001"))
        }
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Related lists")
        // The section title carries the contact count, so six means the five added contacts
        // reached the app.
        CrmScreens.waitFor(root, "the contacts") { texts(root).contains("Contacts(6)") }

        // The row's star makes the contact the customer's primary one, after a confirmation.
        clickInRow(root, "Alice Zhang", R.id.iv_more)
        // On a contact row iv_more is the star; confirm accepts its dialog, and the wait checks
        // that the server stored Alice's id as primaryContact.
        CrmScreens.confirm()
        Screens.waitFor("the primary contact") { acme.values["primaryContact"] == alice.id.toString() }

        // Six contacts: the tab lists five and "see more" lists them all on their own screen.
        val related = detail.supportFragmentManager.fragments.filterIsInstance<CrmBizObjectRelatedListFragment>().single().requireView()
        val rows = related.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Seven adapter items, although the tab lists five contacts. The list is scrolled to the
        // last item so fl_parent, the see-more view, is bound before the tap.
        assertEquals(7, rows.adapter!!.itemCount)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        Screens.idle(300)
        Screens.tap(related.findViewById(R.id.fl_parent))
        val more = Screens.follow(detail, RelatedListSeeMoreActivity::class.java).get()
        val all = more.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The see-more screen lists all six contacts.
        CrmScreens.waitFor(more.root(), "the full list") { all.adapter?.itemCount == 6 }

        // A row opens the contact's detail after the permission check.
        rows.scrollToPosition(0)
        Screens.idle(300)
        // After scrolling back to index 0, Alice's row is bound again, so its ll_parent can be
        // tapped.
        clickInRow(root, "Alice Zhang", R.id.ll_parent)
        val contact = Screens.follow(detail, CrmBizObjectInfoActivity::class.java).get()
        CrmScreens.waitFor(contact.root(), "the contact's detail") { texts(contact.root()).contains("Contact details") }
    }

    @Test
    fun aDeletedRecordDoesNotOpen() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Leads")
        // Marked deleted after the list has loaded, so the row is still shown, but tapping it
        // meets a record the server treats as deleted.
        srv.crm.records.values.first { it.values["name"] == "Bob Li" }.deleted = true
        clickRow(list.root(), "Bob Li")
        Screens.waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        // A null nextStartedActivity shows that no detail screen was started.
        assertEquals(null, shadowOf(list).nextStartedActivity)
        assertEquals("The record does not exist or was deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun suspectedDuplicatesShowThreeCountedTabsAndOpenARecord() {
        val (srv, home) = signedIn()
        server = srv
        val list = openList(home, "Leads")
        // On a lead row iv_more opens the suspected duplication screen.
        clickInRow(list.root(), "Alice Zhang", R.id.iv_more)
        val screen = Screens.follow(list, CrmSuspectedDuplicationActivity::class.java)
        CrmScreens.waitFor(screen.get().root(), "the shown list") { texts(screen.get().root()).contains("Acme Trading") }
        // As after a rotation, the screen made again lists the duplicates once more.
        screen.recreate()
        val dup = screen.get()
        CrmScreens.waitFor(dup.root(), "the shown list") { texts(dup.root()).contains("Acme Trading") }
        val shown = texts(dup.root())
        // Each tab title carries its count: one customer, no leads and one contact match.
        assertTrue(shown.toString(), shown.containsAll(listOf("Customer(1)", "Leads(0)", "Contact(1)", "Acme Trading")))
        clickRow(dup.root(), "Acme Trading")
        val opened = Screens.follow(dup, CrmBizObjectInfoActivity::class.java).get()
        CrmScreens.waitFor(opened.root(), "the shown list") { texts(opened.root()).contains("Acme Trading") }
        assertTrue(texts(opened.root()).contains("Customer details"))
    }

    @Test
    fun dynamicsTabListsTheTimelineNewestFirstAndOpensAWhatsAppChat() {
        val (srv, home) = signedIn()
        server = srv
        // Adds a second log entry to Acme, so the timeline holds three events.
        srv.crm.records.values.first { it.values["name"] == "Acme Trading" }.logs += "Quote sent"
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Activities")
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<CrmBizObjectDynamicFragment>().single()
        // Waits on the adapter's data size because the next assertion reads eventContent from that
        // data instead of from the views.
        CrmScreens.waitFor(root, "the timeline") { fragment.mAdapter.data.size == 3 }
        val shown = fragment.mAdapter.data
        // The chat of Acme's contact Alice on WhatsApp is the newest event.
        assertEquals(listOf("Thanks! What is the price?", "Quote sent", "Created Acme Trading"), shown.map { it.eventContent })
        // Tapping the chat event opens a dialog with the chat's messages.
        clickRow(root, "Thanks! What is the price?")
        // runCatching turns a failing dialog() into an empty list, so the wait keeps polling until
        // the chat dialog appears.
        CrmScreens.waitFor(root, "Alice's chat records") { runCatching { texts(dialog()) }.getOrDefault(emptyList()).any { it.contains("Hello, is the catalogue ready?") } }
    }

    @Test
    fun followUpTabListsTheRecordsLinkedToTheCustomer() {
        val (srv, home) = signedIn()
        server = srv
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Follow-up records")
        // The record is linked to Acme in the seeded data; the wait lets the tab load before the
        // assertion.
        CrmScreens.waitFor(root, "the shown list") { texts(root).any { it.endsWith("Called about the spring order") } }
        assertTrue(texts(root).toString(), texts(root).any { it.endsWith("Called about the spring order") })
    }

    @Test
    fun teamMembersTabListsTheOwner() {
        val (srv, home) = signedIn()
        server = srv
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Team members")
        // Demo User is the record's owner, listed first in the team tab.
        CrmScreens.waitFor(root, "the shown list") { texts(root).contains("Demo User") }
        assertTrue(texts(root).toString(), texts(root).contains("Demo User"))
    }

    @Test
    fun relatedListsTabListsTheContacts() {
        val (srv, home) = signedIn()
        server = srv
        val detail = detail(openList(home, "Customer"), "Acme Trading")
        val root = tab(detail, "Related lists")
        // Only Alice is linked to Acme here, so the section shows one contact.
        CrmScreens.waitFor(root, "the shown list") { texts(root).contains("Contacts(1)") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Contacts(1)", "Alice Zhang")))
        // Pulling up asks for page 2, which holds no contact: the sections of page 1 stay.
        val layout = detail.supportFragmentManager.fragments.filterIsInstance<CrmBizObjectRelatedListFragment>().single()
            .requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)
        // autoLoadMore asks for the next page as a pull-up would, and the wait for
        // RefreshState.None shows the load has finished before the texts are checked again.
        layout.autoLoadMore()
        Screens.idle(500)
        CrmScreens.waitFor(root, "the load-more") { layout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        // The same section and contact must still show after the empty second page.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Contacts(1)", "Alice Zhang")))
    }
}
