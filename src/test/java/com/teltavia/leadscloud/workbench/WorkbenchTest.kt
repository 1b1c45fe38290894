package com.teltavia.leadscloud.workbench

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.StatusCode
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.email.ui.approval.ApprovalManagerActivity
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.workbench
import com.teltavia.leadscloud.workbench.dialog.ChatLogOutDialogActivity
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
import org.robolectric.shadows.ShadowDialog

/** The workbench tab of the home screen: permission grids, approval badge, web-chat switch, IM kick-out. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
        NimStandIn.reset()
    }

    @Test
    fun gridShowsThePermittedTilesWithTheApprovalBadgeAndTilesOpenTheirScreens() {
        val main = WorkbenchScreens.home(server, "20001")
        val fragment = main.findViewById<View>(R.id.application_view)
        val lead = WorkbenchScreens.tile(fragment, R.string.clue)
        lead.performClick()
        val crmList = shadowOf(main).nextStartedActivity
        assertEquals(CrmListActivity::class.java.name, crmList.component?.className)
        assertEquals("lead", crmList.getBundleExtra("CRM_LIST_BUNDLE")?.getString("objectApiKey"))
        assertEquals("30001", crmList.getBundleExtra("CRM_LIST_BUNDLE")?.getString("objectId"))

        val more = main.findViewById<View>(R.id.crm_more_view)
        val approval = WorkbenchScreens.tile(more, R.string.examine_and_approve)
        assertEquals("3", approval.findViewById<TextView>(R.id.tv_badge).text.toString())
        approval.performClick()
        assertEquals(ApprovalManagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.crm_product_view).visibility)

        // The website-message tile reads the forms first, then opens the list with them.
        WorkbenchScreens.tile(more, R.string.website_msg).performClick()
        val list = WorkbenchScreens.waitForStart(main)
        assertEquals(MainLeaveMessageListActivity::class.java.name, list.component?.className)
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
        WorkbenchScreens.waitUntil { NimStandIn.status == StatusCode.LOGINED }
        assertTrue(user.chatOnline)
        assertEquals("im20001", NimStandIn.account)
        assertEquals(main.getString(R.string.on_line), main.findViewById<TextView>(R.id.tv_online_status).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_online).visibility)

        pick(main, R.string.off_line)
        WorkbenchScreens.waitUntil { !user.chatOnline && NimStandIn.status == StatusCode.UNLOGIN }
        assertEquals(main.getString(R.string.off_line), main.findViewById<TextView>(R.id.tv_online_status).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_online).visibility)
    }

    @Test
    fun aSeatOnlineOnTheServerLogsInOnOpeningAndAKickOutEndsTheLoginWhenTheServerSaysSo() {
        server.data.users.getValue("20001").chatOnline = true
        val main = WorkbenchScreens.home(server, "20001")
        WorkbenchScreens.waitUntil { NimStandIn.status == StatusCode.LOGINED }

        // Kicked while the app session lives: the dialog only closes.
        NimStandIn.kickOut(false)
        val first = WorkbenchScreens.waitForStart(main)
        assertEquals(ChatLogOutDialogActivity::class.java.name, first.component?.className)
        val dialog = Robolectric.buildActivity(ChatLogOutDialogActivity::class.java, first).setup().get()
        WorkbenchScreens.waitUntil { dialog.currentStatus.isNotEmpty() }
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(dialog.isFinishing)
        assertTrue(MarketingUserManager.getInstance().isLogin())

        // Kicked after the server ended the session: the app logs out to the login screen.
        server.data.endSessions()
        val again = Robolectric.buildActivity(ChatLogOutDialogActivity::class.java, first).setup().get()
        WorkbenchScreens.waitUntil { again.currentStatus.isNotEmpty() }
        again.findViewById<View>(R.id.tv_ok).performClick()
        WorkbenchScreens.idle()
        assertFalse(MarketingUserManager.getInstance().isLogin())
        // The top screen opens the login screen.
        val started = listOf(again, dialog, main).mapNotNull { shadowOf(it).nextStartedActivity?.component?.className }
        assertTrue(started.toString(), LoginActivity::class.java.name in started)
    }

    /** Opens the chat block's online/offline picker, picks [item] and confirms the dialog. */
    private fun pick(main: Activity, item: Int) {
        main.findViewById<View>(R.id.ll_pop).performClick()
        WorkbenchScreens.idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val row = WorkbenchScreens.find(popup.contentView) { it is TextView && it.text.toString() == main.getString(item) }
        WorkbenchScreens.clickRow(row!!)
        WorkbenchScreens.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        WorkbenchScreens.idle()
    }
}

/** What the workbench tests share: a logged-in home screen, waiting, finding views. */
object WorkbenchScreens {

    /** Saves [userId]'s login (a live session on [server]) and opens the home screen on its workbench tab. */
    fun home(server: StandInServer, userId: String): FragmentActivity {
        login(server, userId)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        waitUntil { main.findViewById<View>(R.id.application_view)?.let { tileNames(it).isNotEmpty() } == true }
        idle()
        return main
    }

    fun login(server: StandInServer, userId: String) {
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        val user = server.data.users.getValue(userId)
        val session = server.data.openSession(userId)
        val saved = mapOf(
            "userId" to userId, "orgId" to user.orgId, "accessToken" to session.accessToken, "userRelatedOrgDtoList" to emptyList<Any>(), "accountToken" to "a",
            "accountInfoDto" to mapOf("id" to user.accountId, "username" to user.enName, "larkId" to "lark-$userId"),
            "userLoginForOrg" to mapOf("accessToken" to session.accessToken, "refreshToken" to "r", "accountToken" to "a", "appToken" to "p")
        )
        MarketingUserManager.getInstance().setUserInfo(Gson().fromJson(Gson().toJson(saved), UserInfo::class.java), false)
        MarketingUserManager.getInstance().chatIsOnLine = false
        // A fresh install: no permissions kept from an earlier login.
        MarketingUserManager.getInstance().setButtonPermissions(mutableListOf())
        MarketingUserManager.getInstance().setMenuTreeList(mutableListOf())
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Runs the main looper while the HTTP calls answer, until [done] holds (10 s at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    fun waitForStart(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil {
            next = shadowOf(activity).nextStartedActivity
            next != null
        }
        return next!!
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
