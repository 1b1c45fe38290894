package com.teltavia.leadscloud.workbench

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.StatusCode
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.ws.WsManager
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.email.ui.approval.ApprovalManagerActivity
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.workbench
import com.teltavia.leadscloud.workbench.dialog.ChatLogOutDialogActivity
import com.teltavia.leadscloud.workbench.leads.MainLeaveMessageListActivity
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
import org.robolectric.shadows.ShadowDialog

/** The workbench tab of the home screen: permission grids, approval badge, web-chat switch, IM kick-out. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        NimStandIn.reset()
        server = StandInServer().start()
    }

    @After
    fun tearDown() {
        WsManager.close()
        server.stop()
        NimStandIn.reset()
    }

    @Test
    fun gridShowsThePermittedTilesWithTheApprovalBadgeAndTilesOpenTheirScreens() {
        val main = WorkbenchScreens.home(server, "20001")
        val crm = main.findViewById<View>(R.id.application_view)
        val lead = WorkbenchScreens.tile(crm, R.string.clue)
        Screens.tap(lead)
        val crmList = shadowOf(main).nextStartedActivity
        assertEquals(CrmListActivity::class.java.name, crmList.component?.className)
        assertEquals("lead", crmList.getBundleExtra("CRM_LIST_BUNDLE")?.getString("objectApiKey"))
        assertEquals("30001", crmList.getBundleExtra("CRM_LIST_BUNDLE")?.getString("objectId"))

        val more = main.findViewById<View>(R.id.crm_more_view)
        val approval = WorkbenchScreens.tile(more, R.string.examine_and_approve)
        assertEquals("3", approval.findViewById<TextView>(R.id.tv_badge).text.toString())
        Screens.tap(approval)
        assertEquals(ApprovalManagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.crm_product_view).visibility)

        // The website-message tile reads the forms first, then opens the list with them.
        Screens.tap(WorkbenchScreens.tile(more, R.string.website_msg))
        val list = Screens.started(MainLeaveMessageListActivity::class.java)
        assertEquals(2, (list.getSerializableExtra("formList") as List<*>).size)
    }

    @Test
    fun aUserWithFewPermissionsSeesOnlyThoseTiles() {
        // The org-10002 user holds the CRM lead, customer, contact and follow-up menus only.
        val main = WorkbenchScreens.home(server, "20002")
        val crm = main.findViewById<View>(R.id.application_view)
        val names = WorkbenchScreens.tileNames(crm)
        assertEquals(
            listOf(R.string.clue, R.string.customer, R.string.contact_person, R.string.follow_up_record).map { main.getString(it) },
            names
        )
        assertEquals(View.GONE, main.findViewById<View>(R.id.crm_product_view).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.crm_more_view).visibility)
    }

    @Test
    fun choosingOnlineLogsInToImAndOfflineLogsOut() {
        val main = WorkbenchScreens.home(server, "20001")
        val user = server.data.users.getValue("20001")
        pick(main, R.string.on_line)
        Screens.waitFor("the IM state") { NimStandIn.status == StatusCode.LOGINED }
        assertTrue(user.chatOnline)
        assertEquals("im20001", NimStandIn.account)
        assertEquals(main.getString(R.string.on_line), main.findViewById<TextView>(R.id.tv_online_status).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_online).visibility)

        pick(main, R.string.off_line)
        Screens.waitFor("the IM state") { !user.chatOnline && NimStandIn.status == StatusCode.UNLOGIN }
        assertEquals(main.getString(R.string.off_line), main.findViewById<TextView>(R.id.tv_online_status).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_online).visibility)
    }

    @Test
    fun aSeatOnlineOnTheServerLogsInOnOpeningAndAKickOutEndsTheLoginWhenTheServerSaysSo() {
        server.data.users.getValue("20001").chatOnline = true
        val main = WorkbenchScreens.home(server, "20001")
        Screens.waitFor("the IM state") { NimStandIn.status == StatusCode.LOGINED }

        // Kicked while the app session lives: the dialog only closes.
        NimStandIn.kickOut(false)
        val first = Screens.started(ChatLogOutDialogActivity::class.java)
        val dialog = Robolectric.buildActivity(ChatLogOutDialogActivity::class.java, first).setup().get()
        Screens.waitFor("the session check") { dialog.currentStatus.isNotEmpty() }
        Screens.tap(dialog.findViewById(R.id.tv_ok))
        assertTrue(dialog.isFinishing)
        assertTrue(MarketingUserManager.getInstance().isLogin())

        // Kicked after the server ended the session: the app logs out to the login screen.
        server.data.endSessions()
        val again = Robolectric.buildActivity(ChatLogOutDialogActivity::class.java, first).setup().get()
        Screens.waitFor("the session check") { again.currentStatus.isNotEmpty() }
        Screens.tap(again.findViewById(R.id.tv_ok))
        Screens.idle(500)
        assertFalse(MarketingUserManager.getInstance().isLogin())
        // The top screen opens the login screen.
        Screens.started(LoginActivity::class.java)
    }

    /** Opens the chat block's online/offline picker, picks [item] and confirms the dialog. */
    private fun pick(main: Activity, item: Int) {
        Screens.tap(main.findViewById(R.id.ll_pop))
        Screens.idle(500)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val row = WorkbenchScreens.find(popup.contentView) { it is TextView && it.text.toString() == main.getString(item) }
        WorkbenchScreens.clickRow(row!!)
        Screens.idle(500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        Screens.idle(500)
    }
}

/** What the workbench tests share: a logged-in home screen, finding views and tiles. */
object WorkbenchScreens {

    /** Saves [userId]'s login (a live session on [server]) and opens the home screen on its workbench tab. */
    fun home(server: StandInServer, userId: String): FragmentActivity {
        login(server, userId)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        Screens.waitFor("the workbench grid") { main.findViewById<View>(R.id.application_view)?.let { tileNames(it).isNotEmpty() } == true }
        Screens.idle(500)
        return main
    }

    private fun login(server: StandInServer, userId: String) {
        val users = MarketingUserManager.getInstance()
        users.setAppIsFirstAgreement(false)
        val token = Screens.savedLogin(server, userId)
        // The IM session check sends the top-level token; the workbench asks the server for the user's seat.
        users.setUserInfo(users.getUserInfo()!!.apply { accessToken = token; accId = "" }, false)
        users.chatIsOnLine = false
        // A fresh install: no permissions kept from an earlier login.
        users.setButtonPermissions(mutableListOf())
        users.setMenuTreeList(mutableListOf())
    }

    fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    fun findAll(root: View, match: (View) -> Boolean, into: MutableList<View> = mutableListOf()): List<View> {
        if (match(root)) into += root
        if (root is ViewGroup) for (i in 0 until root.childCount) findAll(root.getChildAt(i), match, into)
        return into
    }

    /** Names shown by a workbench grid's tiles, in order. */
    fun tileNames(grid: View): List<String> =
        if (grid.visibility != View.VISIBLE) emptyList()
        else findAll(grid, { it.id == R.id.tv_name }).map { (it as TextView).text.toString() }

    /** The tile (its item view) of a grid that shows [name]. */
    fun tile(grid: View, name: Int): View {
        val text = grid.context.getString(name)
        val label = find(grid) { it.id == R.id.tv_name && (it as TextView).text.toString() == text }
            ?: throw AssertionError("no tile $text in ${tileNames(grid)}")
        return label.parent as View
    }

    /** Clicks the list row holding [view] (the row is the child of the RecyclerView). */
    fun clickRow(view: View) {
        var row = view
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
    }
}
