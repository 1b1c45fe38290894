package com.teltavia.leadscloud.email

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.EmailScreens.clickText
import com.teltavia.leadscloud.email.EmailScreens.hasText
import com.teltavia.leadscloud.email.EmailScreens.next
import com.teltavia.leadscloud.email.EmailScreens.root
import com.teltavia.leadscloud.email.EmailScreens.start
import com.teltavia.leadscloud.email.EmailScreens.waitUntil
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.email.ui.MainEmailFragment
import com.teltavia.leadscloud.email.ui.search.SearchEmailActivity
import com.teltavia.leadscloud.main.TeMainActivity
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.mail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MailReadingTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        server = StandInServer().start()
        EmailScreens.login(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun home(): TeMainActivity {
        // The screen that hosts the mail tab with its drawer and batch bar (started by its class:
        // TeMainActivity.createIntent names MainActivity).
        val home: TeMainActivity = start(Intent(RuntimeEnvironment.getApplication(), TeMainActivity::class.java))
        home.mDataBinding.navigationBar.selectedItemId = R.id.navigation_email
        EmailScreens.idle()
        return home
    }

    private fun mailTab(home: TeMainActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<MainEmailFragment>().single()

    /** Subjects the list of the first tab holds (rows below the screen are not laid out). */
    private fun listed(tab: MainEmailFragment) = tab.fragmentList[0].emailAdapter?.data?.map { it.mailSubject } ?: emptyList()

    @Test
    fun mailTabListsTheInboxAndTheDrawerSwitchesFolders() {
        val home = home()
        val tab = mailTab(home)
        waitUntil("inbox rows") { hasText(tab.requireView(), "Quotation request for LED panels") }
        assertTrue("Samples shipped" in listed(tab))
        assertFalse("Re: Quotation request for LED panels" in listed(tab))
        // The list's refresh indicator runs out before the user goes on (a refresh still closing takes no new one).
        EmailScreens.idle(3000)

        tab.mDataBinding.emailOptionView.llInbox()!!.performClick()
        val drawer = home.mDataBinding.mainEmailParent
        waitUntil("drawer folders", drawer) { layOut(drawer); hasText(drawer, "Customers", false) }
        clickText(drawer, "Sent", false)
        waitUntil("sent rows", tab.requireView()) { "Re: Quotation request for LED panels" in listed(tab) }
        assertFalse("Samples shipped" in listed(tab))
    }

    @Test
    fun searchListsMatchesAndOpensOneOrShowsNoResult() {
        val app = RuntimeEnvironment.getApplication()
        val search: SearchEmailActivity = start(
            Intent(app, SearchEmailActivity::class.java).putExtra("targetUserId", "").putExtra("isMeMailBoxFlag", true)
        )
        val field = search.findViewById<android.widget.EditText>(R.id.et_search)
        field.setText("quotation")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("results", root(search)) { hasText(root(search), "Quotation request for LED panels") }
        clickText(root(search), "Quotation request for LED panels")
        val detail: EmailInfoActivity = next(search)
        waitUntil("detail", root(detail)) { hasText(root(detail), "Alice Chen") }

        field.setText("nothing-like-this")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("no result") { !hasText(root(search), "Quotation request for LED panels") }
    }

    @Test
    fun readingAMailShowsItsHeaderAndAttachmentsAndMarksItRead() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EmailInfoActivity::class.java).putExtra("emailIdList", arrayListOf("801", "802"))
            .putExtra("emailId", "801").putExtra("toStartEmailInfoType", "1").putExtra("targetUserId", "")
        val detail: EmailInfoActivity = start(intent)
        waitUntil("detail") { hasText(root(detail), "Quotation request for LED panels") }
        assertTrue(hasText(root(detail), "specification.pdf"))
        assertTrue(hasText(root(detail), "Alice Chen"))
        waitUntil("marked read") { server.data.mail.mails["801"]!!.readFlag == "1" }
    }

    @Test
    fun swipeActionsMarkReadAndDeleteToTrash() {
        val home = home()
        val tab = mailTab(home)
        waitUntil("inbox rows", tab.requireView()) { hasText(tab.requireView(), "Quotation request for LED panels") }
        val list = tab.fragmentList[0].mDataBinding.swiperRecyclerView
        val row = list.getChildAt(0)
        clickText(row, str(R.string.mark_read_n))
        waitUntil("marked read") { server.data.mail.mails["801"]!!.readFlag == "1" }
        clickText(list.getChildAt(0), str(R.string.delete))
        waitUntil("moved to trash") { server.data.mail.mails["801"]!!.boxTypeId == "3" }
        waitUntil("row gone", tab.requireView()) { !hasText(tab.requireView(), "Quotation request for LED panels") }
    }

    @Test
    fun longPressSelectsAndTheBottomBarDeletes() {
        val home = home()
        val tab = mailTab(home)
        waitUntil("inbox rows", tab.requireView()) { hasText(tab.requireView(), "Invitation: product review meeting") }
        EmailScreens.longClickText(tab.requireView(), "Invitation: product review meeting")
        assertTrue(home.mDataBinding.emailBottomView.isShown)
        home.mDataBinding.emailBottomView.tvDelete.performClick()
        waitUntil("batch delete", tab.requireView()) { server.data.mail.mails["802"]!!.boxTypeId == "3" }
    }

    @Test
    fun longPressSelectsAndTheBottomBarMarksRead() {
        val home = home()
        val tab = mailTab(home)
        waitUntil("inbox rows", tab.requireView()) { hasText(tab.requireView(), "Quotation request for LED panels") }
        EmailScreens.longClickText(tab.requireView(), "Quotation request for LED panels")
        home.mDataBinding.emailBottomView.tvTag.performClick()
        EmailScreens.idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        clickText(dialog.window!!.decorView, str(R.string.mark_w_read))
        waitUntil("batch read", tab.requireView()) { server.data.mail.mails["801"]!!.readFlag == "1" }
    }

    @Test
    fun approverApprovesAPendingMailWithARemark() {
        val app = RuntimeEnvironment.getApplication()
        val approvals: Activity = start(Intent(app, com.teltavia.leadscloud.email.ui.approval.ApprovalManagerActivity::class.java).putExtra("BUNDLE", android.os.Bundle()))
        waitUntil("pending row", root(approvals)) { hasText(root(approvals), "Discount offer for Acme") }
        val row = EmailScreens.findText(root(approvals), "Discount offer for Acme")
        var item: android.view.View = row
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as android.view.View
        item.findViewById<android.view.View>(R.id.btn_right).performClick()
        EmailScreens.idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.et_input).setText("Fine by me")
        dialog.findViewById<android.view.View>(R.id.tv_send).performClick()
        waitUntil("approved") { server.data.mail.processes["p1"]!!.status == 2 }
        assertEquals("Fine by me", server.data.mail.processes["p1"]!!.note)
        waitUntil("row gone", root(approvals)) { !hasText(root(approvals), "Discount offer for Acme") }
    }

    @Test
    fun leaderPicksASubordinateAndSeesTheirMail() {
        val home = home()
        val tab = mailTab(home)
        waitUntil("inbox rows", tab.requireView()) { "Samples shipped" in listed(tab) }
        tab.mDataBinding.emailOptionView.llInbox()!!.performClick()
        val drawer = home.mDataBinding.mainEmailParent
        waitUntil("drawer folders", drawer) { layOut(drawer); hasText(drawer, "Customers", false) }
        drawer.getLLSelectEmail().performClick()
        val asked = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        val pick: Activity = start(asked)
        waitUntil("subordinates", root(pick)) { hasText(root(pick), "Sales Rep") }
        clickText(root(pick), "Sales Rep")
        assertTrue(pick.isFinishing)
        org.robolectric.Shadows.shadowOf(home).receiveResult(
            asked,
            org.robolectric.Shadows.shadowOf(pick).resultCode, org.robolectric.Shadows.shadowOf(pick).resultIntent
        )
        waitUntil("subordinate's mail", tab.requireView()) { "Trade fair follow-up" in listed(tab) }
        assertFalse("Samples shipped" in listed(tab))
    }

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Lays the drawer out as an opened drawer is (a closed drawer's list has no rows yet). */
    private fun layOut(drawer: android.view.View) {
        val spec = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        drawer.measure(spec(900), spec(2000))
        drawer.layout(0, 0, 900, 2000)
    }
}
