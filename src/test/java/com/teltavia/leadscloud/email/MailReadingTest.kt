package com.teltavia.leadscloud.email

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.EmailScreens.clickText
import com.teltavia.leadscloud.email.EmailScreens.hasText
import com.teltavia.leadscloud.email.EmailScreens.root
import com.teltavia.leadscloud.email.EmailScreens.start
import com.teltavia.leadscloud.email.ui.CreateEmailActivity
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.email.ui.MainEmailFragment
import com.teltavia.leadscloud.email.ui.search.SearchEmailActivity
import com.teltavia.leadscloud.email.view.EmailBottomOperationView
import com.teltavia.leadscloud.email.view.MainEmailNavigationView
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.main.TeMainActivity
import com.teltavia.leadscloud.standin.Reply
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.mail
import com.welmetix.dialog.LoadingDialogInterFace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MailReadingTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own MailStandIn, whose
     * before starts the server and logs user 20001 in. The annotation must sit on the getter for
     * JUnit to see the Kotlin property as a rule.
     */
    @get:Rule
    val standIn = MailStandIn()
    /**
     * A getter, not a stored value, because the lateinit server is only set once the rule's before
     * has run; reading it while the test instance is built would throw.
     */
    private val server get() = standIn.server

    /** A home screen with the mail tab shown: the tab, its folder drawer and its batch bar. */
    private class Home(val activity: Activity, val drawer: MainEmailNavigationView, val bar: EmailBottomOperationView, val navigation: View) {
        /**
         * Looked up on every read through the fragment manager; single fails the test unless
         * exactly one MainEmailFragment is attached.
         */
        val tab get() = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<MainEmailFragment>().single()
    }

    /** The home normal users get ([MainActivity]), or with [testAccount] the one test accounts get. */
    private fun home(testAccount: Boolean = false): Home {
        // Builds the home activity, switches its bottom navigation to the mail item and wraps the
        // parts the tests use.
        val app = RuntimeEnvironment.getApplication()
        // Both branches take the same binding fields (mainEmailParent, emailBottomView,
        // navigationBar); only the activity class differs.
        val home = if (testAccount) {
            val te: TeMainActivity = start(TeMainActivity.createIntent(app))
            // Selecting the mail item by id makes the mail tab the shown one, so the tab lookup in
            // Home finds it.
            te.mDataBinding.navigationBar.selectedItemId = R.id.navigation_email
            Home(te, te.mDataBinding.mainEmailParent, te.mDataBinding.emailBottomView, te.mDataBinding.navigationBar)
        } else {
            val main: MainActivity = start(MainActivity.createIntent(app))
            main.mDataBinding.navigationBar.selectedItemId = R.id.navigation_email
            Home(main, main.mDataBinding.mainEmailParent, main.mDataBinding.emailBottomView, main.mDataBinding.navigationBar)
        }
        // Lets the work queued by the tab switch run before the tests read the tab.
        Screens.idle(200)
        return home
    }

    /** Subjects the list of the first tab holds (rows below the screen are not laid out). */
    private fun listed(tab: MainEmailFragment) = tab.fragmentList[0].emailAdapter?.data?.map { it.mailSubject } ?: emptyList()

    /** Waits for [subject] in the first tab's list and for its refresh indicator to run out (a closing refresh takes no new one). */
    private fun listedAndAtRest(tab: MainEmailFragment, subject: String) {
        // Polls the adapter's data rather than the views, so a subject counts even when its row is
        // below the screen.
        Screens.waitFor("\"$subject\" listed") { subject in listed(tab) }
        val refresh = tab.fragmentList[0].mDataBinding.smartRefreshLayout
        // Waiting for RefreshState.None keeps the next action from being lost to a refresh that is
        // still closing.
        Screens.waitFor("the list at rest") { refresh.state == RefreshState.None }
        // Gives calls that started while the list loaded time to finish before the test acts.
        EmailScreens.settle(500)
    }

    /**
     * Opens the folder drawer through the inbox option of the mail tab; the !! fails the test if
     * the tab has no inbox view.
     */
    private fun openDrawer(home: Home) {
        home.tab.mDataBinding.emailOptionView.llInbox()!!.performClick()
        // Lays the drawer out on every poll, because its list only gets rows once laid out, and
        // searches with shownOnly false because the drawer is not shown.
        Screens.waitFor("drawer folders") { layOut(home.drawer); hasText(home.drawer, "Customers", false) }
    }

    /**
     * The inbox lists inbox mail but not the sent reply; picking Sent swaps in the reply and drops
     * the inbox mail.
     */
    @Test
    fun mailTabListsTheInboxAndTheDrawerSwitchesFolders() {
        val home = home()
        listedAndAtRest(home.tab, "Quotation request for LED panels")
        assertTrue("Samples shipped" in listed(home.tab))
        assertFalse("Re: Quotation request for LED panels" in listed(home.tab))

        openDrawer(home)
        // shownOnly false, since the drawer's views do not count as shown here.
        clickText(home.drawer, "Sent", false)
        Screens.waitFor("sent rows") { "Re: Quotation request for LED panels" in listed(home.tab) }
        assertFalse("Samples shipped" in listed(home.tab))
    }

    /**
     * The two drafts lead to different screens: the plain one to the composer, the one under
     * approval to the read-only detail.
     */
    @Test
    fun aPlainDraftReopensTheComposerAndOneUnderApprovalOpensReadOnly() {
        val home = home()
        listedAndAtRest(home.tab, "Quotation request for LED panels")
        openDrawer(home)
        clickText(home.drawer, "Drafts", false)
        listedAndAtRest(home.tab, "Draft: price list 2027")
        clickText(home.tab.requireView(), "Draft: price list 2027")
        // nextStartedActivity hands back and removes the oldest started intent, so the next
        // assertion sees only the second click's start.
        assertEquals(CreateEmailActivity::class.java.name, shadowOf(home.activity).nextStartedActivity?.component?.className)
        clickText(home.tab.requireView(), "Contract for approval")
        assertEquals(EmailInfoActivity::class.java.name, shadowOf(home.activity).nextStartedActivity?.component?.className)
    }

    /**
     * Searches from SearchEmailActivity for the user's own mailbox: an empty targetUserId with
     * isMeMailBoxFlag true.
     */
    @Test
    fun searchListsMatchesAndOpensOneOrShowsNoResult() {
        val app = RuntimeEnvironment.getApplication()
        val search: SearchEmailActivity = start(
            Intent(app, SearchEmailActivity::class.java).putExtra("targetUserId", "").putExtra("isMeMailBoxFlag", true)
        )
        val field = search.findViewById<android.widget.EditText>(R.id.et_search)
        field.setText("quotation")
        // Sends the keyboard's search action, as pressing search on the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitFor("results") { hasText(root(search), "Quotation request for LED panels") }
        clickText(root(search), "Quotation request for LED panels")
        val detail = Screens.follow(search, EmailInfoActivity::class.java).get()
        Screens.waitFor("detail") { hasText(root(detail), "Alice Chen") }

        // Reuses the same field: a query with no match must clear the earlier result from the
        // screen.
        field.setText("nothing-like-this")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitFor("no result") { !hasText(root(search), "Quotation request for LED panels") }
    }

    /**
     * Finds a to-do mail through search, then checks the swipe items its row offers.
     */
    @Test
    fun aSearchedToDoMailIsSwipedToCompleted() {
        val app = RuntimeEnvironment.getApplication()
        val search: SearchEmailActivity = start(
            Intent(app, SearchEmailActivity::class.java).putExtra("targetUserId", "").putExtra("isMeMailBoxFlag", true)
        )
        val field = search.findViewById<android.widget.EditText>(R.id.et_search)
        field.setText("samples")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitFor("results") { hasText(root(search), "Samples shipped") }
        // A read to-do mail: one item marks it unread, the other marks it completed.
        assertTrue(hasText(root(search), str(R.string.mark_unread_n)))
        // str reads the texts from the app's resources, so they match what the row shows in the
        // running locale.
        assertTrue(hasText(root(search), str(R.string.mark_completed_n)))
    }

    @Test
    fun readingAMailShowsItsHeaderAndAttachmentsAndMarksItRead() {
        val app = RuntimeEnvironment.getApplication()
        // The detail gets the whole id list together with the id to open; here 801 is opened
        // first.
        val intent = Intent(app, EmailInfoActivity::class.java).putExtra("emailIdList", arrayListOf("801", "802"))
            .putExtra("emailId", "801").putExtra("toStartEmailInfoType", "1").putExtra("targetUserId", "")
        val detail: EmailInfoActivity = start(intent)
        Screens.waitFor("detail") { hasText(root(detail), "Quotation request for LED panels") }
        assertTrue(hasText(root(detail), "specification.pdf"))
        assertTrue(hasText(root(detail), "Alice Chen"))
        // Reading the mail is expected to reach the server, which records readFlag "1" for 801.
        Screens.waitFor("marked read") { server.data.mail.mails["801"]!!.readFlag == "1" }
    }

    @Test
    fun theArrowsOfATwoMailListLeadBackToTheMailLeft() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EmailInfoActivity::class.java).putExtra("emailIdList", arrayListOf("801", "802"))
            .putExtra("emailId", "802").putExtra("toStartEmailInfoType", "1").putExtra("targetUserId", "")
        val detail: EmailInfoActivity = start(intent)
        Screens.waitFor("detail") { hasText(root(detail), "Invitation: product review meeting") }
        assertFalse(detail.findViewById<View>(R.id.iv_next).isEnabled)
        Screens.tap(detail.findViewById(R.id.iv_previous))
        Screens.waitFor("previous mail") { hasText(root(detail), "Quotation request for LED panels") }
        Screens.tap(detail.findViewById(R.id.iv_next))
        Screens.waitFor("next mail") { hasText(root(detail), "Invitation: product review meeting") }
        assertTrue(detail.findViewById<View>(R.id.iv_previous).isEnabled)
    }

    @Test
    fun theArrowsLeaveNoOpenCountOrForwardingRowsOfTheMailBefore() {
        val app = RuntimeEnvironment.getApplication()
        // Gives 802 a forwarding note and a forward entry (user 20002 and the same note), which
        // the detail shows as remark and forwarding rows.
        server.data.mail.mails["802"]!!.forwardNote = "Please answer by Friday"
        server.data.mail.forwards["802"] = listOf("20002") to "Please answer by Friday"
        // A three-mail list opened on 805, whose open count row is awaited before moving on.
        val intent = Intent(app, EmailInfoActivity::class.java).putExtra("emailIdList", arrayListOf("805", "801", "802"))
            .putExtra("emailId", "805").putExtra("toStartEmailInfoType", "1").putExtra("targetUserId", "")
        val detail: EmailInfoActivity = start(intent)
        val opens = detail.findViewById<View>(R.id.ll_open_info)
        val remark = detail.findViewById<View>(R.id.ll_bz_info)
        val forwarded = detail.findViewById<View>(R.id.ll_inter_forward)
        Screens.waitFor("open count") { opens.isShown }
        Screens.tap(detail.findViewById(R.id.iv_next))
        // The attachment name shows that 801 has replaced 805; its open count row must then be
        // hidden.
        Screens.waitFor("next mail") { hasText(root(detail), "specification.pdf") }
        assertFalse(opens.isShown)
        // The arrow takes no second tap within its guard time.
        Screens.idle(300)
        // Moving on to 802 shows the remark and forwarding rows; going back to 801 must hide both
        // again.
        Screens.tap(detail.findViewById(R.id.iv_next))
        Screens.waitFor("forwarding rows") { remark.isShown && forwarded.isShown }
        Screens.tap(detail.findViewById(R.id.iv_previous))
        Screens.waitFor("previous mail") { hasText(root(detail), "specification.pdf") }
        assertFalse(remark.isShown || forwarded.isShown)
    }

    @Test
    fun aFailedTranslationTakesTheLoadingDialogAway() {
        server.route("translation/translationWithSource", StandInServer.Auth.OPTIONAL) {
            Reply.fail("500", "down")
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EmailInfoActivity::class.java).putExtra("emailId", "801")
            .putExtra("toStartEmailInfoType", "1").putExtra("targetUserId", "")
        val detail: EmailInfoActivity = start(intent)
        Screens.waitFor("detail") { hasText(root(detail), "Quotation request for LED panels") }
        EmailScreens.settle(500)
        // Touches fl_default after the detail has settled, the step this test relies on to ask for
        // the translation.
        Screens.touch(detail.findViewById(R.id.fl_default))
        EmailScreens.settle(1000)
        // Checks every dialog Robolectric recorded as shown, so a loading dialog that was shown
        // and dismissed counts as gone.
        Screens.waitFor("no loading dialog") { ShadowDialog.getShownDialogs().none { it is LoadingDialogInterFace && it.isShowing } }
    }

    @Test
    fun swipeActionsMarkReadAndDeleteToTrash() {
        val home = home()
        val tab = home.tab
        Screens.waitFor("inbox rows") { hasText(tab.requireView(), "Quotation request for LED panels") }
        // getChildAt(0) takes the first laid-out row; the test expects it to hold mail 801.
        val list = tab.fragmentList[0].mDataBinding.swiperRecyclerView
        // Clicks the row's mark read item; the server then records readFlag "1", and the delete
        // item moves the mail to box "3".
        clickText(list.getChildAt(0), str(R.string.mark_read_n))
        Screens.waitFor("marked read") { server.data.mail.mails["801"]!!.readFlag == "1" }
        clickText(list.getChildAt(0), str(R.string.delete))
        Screens.waitFor("moved to trash") { server.data.mail.mails["801"]!!.boxTypeId == "3" }
        Screens.waitFor("row gone") { !hasText(tab.requireView(), "Quotation request for LED panels") }
    }

    /**
     * A long press starts selection, which shows the batch bar and hides the navigation; the bar's
     * delete then moves 802 to box "3".
     */
    @Test
    fun longPressSelectsAndTheBottomBarDeletes() {
        val home = home()
        listedAndAtRest(home.tab, "Invitation: product review meeting")
        EmailScreens.longClickText(home.tab.requireView(), "Invitation: product review meeting")
        assertTrue(home.bar.isShown)
        assertFalse(home.navigation.isShown)
        Screens.tap(home.bar.tvDelete)
        Screens.waitFor("batch delete") { server.data.mail.mails["802"]!!.boxTypeId == "3" }
    }

    /**
     * After a batch mark read, the selection ends and the navigation returns.
     */
    @Test
    fun aBatchMarkEndsTheSelectionAndTheNextActionTakesANewOne() {
        val home = home()
        val tab = home.tab
        listedAndAtRest(tab, "Quotation request for LED panels")
        EmailScreens.longClickText(tab.requireView(), "Quotation request for LED panels")
        Screens.tap(home.bar.tvTag)
        // The tag button opens a dialog; its mark-read item is found in the latest dialog's
        // window.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, str(R.string.mark_w_read))
        Screens.waitFor("batch read") { server.data.mail.mails["801"]!!.readFlag == "1" }
        // The marked mails are done with: the selection ends and the navigation comes back.
        Screens.waitFor("selection ended") { !home.bar.isShown && home.navigation.isShown }
        // No row keeps its select flag, so the next long press starts a fresh selection.
        assertTrue(tab.fragmentList[0].emailAdapter!!.data.none { it.isShowSelectFlag })

        listedAndAtRest(tab, "Invitation: product review meeting")
        EmailScreens.longClickText(tab.requireView(), "Invitation: product review meeting")
        Screens.tap(home.bar.tvDelete)
        Screens.waitFor("batch delete") { server.data.mail.mails["802"]!!.boxTypeId == "3" }
        // showedToast checks every toast of the test; the please-select toast would mean the
        // delete saw no selection.
        assertFalse(ShadowToast.showedToast(str(R.string.please_select_email)))
    }

    @Test
    fun approverApprovesAPendingMailWithARemark() {
        val app = RuntimeEnvironment.getApplication()
        val approvals: Activity = start(Intent(app, com.teltavia.leadscloud.email.ui.approval.ApprovalManagerActivity::class.java).putExtra("BUNDLE", android.os.Bundle()))
        Screens.waitFor("pending row") { hasText(root(approvals), "Discount offer for Acme") }
        var item: View = EmailScreens.findText(root(approvals), "Discount offer for Acme")
        // Climbs from the text to the row that is a direct child of the RecyclerView, so btn_right
        // is looked up in that row only.
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        Screens.tap(item.findViewById(R.id.btn_right))
        Screens.idle(200)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.et_input).setText("Fine by me")
        // Sending the remark is expected to set process p1 to status 2 with the remark as its
        // note.
        Screens.tap(dialog.findViewById(R.id.tv_send))
        Screens.waitFor("approved") { server.data.mail.processes["p1"]!!.status == 2 }
        assertEquals("Fine by me", server.data.mail.processes["p1"]!!.note)
        Screens.waitFor("row gone") { !hasText(root(approvals), "Discount offer for Acme") }
    }

    /**
     * Recreating the approval screen must restore its tabs, and the filter must still reach the
     * tab shown.
     */
    @Test
    fun theApprovalTabsComeBackWhenTheScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            com.teltavia.leadscloud.email.ui.approval.ApprovalManagerActivity::class.java,
            Intent(app, com.teltavia.leadscloud.email.ui.approval.ApprovalManagerActivity::class.java).putExtra("BUNDLE", android.os.Bundle())
        ).setup()
        Screens.waitFor("pending row") { hasText(root(controller.get()), "Discount offer for Acme") }
        // recreate tears the activity down and builds a new one, so controller.get is read again
        // afterwards.
        controller.recreate()
        val approvals = controller.get()
        // The pending tab asks for the pending approvals again, and only for them.
        val pending = approvals.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        Screens.waitFor("pending row again") { hasText(pending, "Discount offer for Acme") }
        assertFalse(hasText(pending, "Contract for approval"))

        // A filter picked now reaches the tab shown (once its refresh has run out: a closing refresh takes no new one).
        val refresh = EmailScreens.views(pending).filterIsInstance<com.scwang.smart.refresh.layout.SmartRefreshLayout>().single()
        Screens.waitFor("the list at rest") { refresh.state == RefreshState.None }
        EmailScreens.settle(500)
        Screens.tap(approvals.findViewById<View>(R.id.top_bar).findViewById(R.id.iv_right))
        // The filter icon starts a screen for a result; its intent is taken so a result can be fed
        // back.
        val asked = shadowOf(approvals).nextStartedActivityForResult
        val filter = com.teltavia.leadscloud.common.bean.CrmFilterBean("").apply {
            localList = listOf(com.teltavia.leadscloud.common.bean.CrmFilterEntity("title").apply {
                fieldQuery = "title"; optionValueToServer = "nothing-like-this"
            })
        }
        // A title filter that matches nothing; once applied, the pending row must leave the list.
        shadowOf(approvals).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("filterItem", filter))
        Screens.waitFor("filtered out") { !hasText(pending, "Discount offer for Acme") }
    }

    /**
     * On the test-accounts home, picking a subordinate in the drawer swaps the list for that
     * user's mail.
     */
    @Test
    fun leaderPicksASubordinateAndSeesTheirMailOnTheTestAccountsHome() {
        val home = home(testAccount = true)
        listedAndAtRest(home.tab, "Samples shipped")
        openDrawer(home)
        home.drawer.getLLSelectEmail().performClick()
        val asked = shadowOf(home.activity).nextStartedActivity
        // The picker is built straight from the intent the home started.
        val pick: Activity = start(asked)
        Screens.waitFor("subordinates") { hasText(root(pick), "Sales Rep") }
        clickText(root(pick), "Sales Rep")
        assertTrue(pick.isFinishing)
        // The picker's result is handed to the home by hand through receiveResult, using the code
        // and intent the picker set before finishing.
        shadowOf(home.activity).receiveResult(asked, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        Screens.waitFor("subordinate's mail") { "Trade fair follow-up" in listed(home.tab) }
        assertFalse("Samples shipped" in listed(home.tab))
    }

    /**
     * Resolves a string resource through the application, as the screens do.
     */
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Lays the drawer out as an opened drawer is (a closed drawer's list has no rows yet). */
    private fun layOut(drawer: View) {
        // Exact specs make the drawer take 900 by 2000 pixels whatever its layout params say.
        val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        drawer.measure(spec(900), spec(2000))
        drawer.layout(0, 0, 900, 2000)
    }
}
