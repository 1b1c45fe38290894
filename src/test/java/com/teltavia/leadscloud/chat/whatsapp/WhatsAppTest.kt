package com.teltavia.leadscloud.chat.whatsapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chat.dialog.ChatScreenDialog
import com.teltavia.leadscloud.chat.whatsapp.ui.CheckSubordinateWhatsAppActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppChatActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppFilterResultActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppHistoricalAccountActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppMoveTheDetailActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.WhatsAppFilterResultFragment
import com.teltavia.leadscloud.common.bean.CrmFilterBean
import com.teltavia.leadscloud.common.bean.WhatsAppContentData
import com.teltavia.leadscloud.common.router.launchWhatsAppImChatActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.MainWhatsAppFragment
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.whatsApp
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WhatsAppTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        // Home screens of earlier tests in this JVM may have left the app's push socket reconnecting to their server.
        com.teltavia.leadscloud.chat.whatsapp.ws.WsManager.close()
        server = StandInServer().start()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        val session = server.data.openSession("20001")
        val saved = """{"userId":"20001","orgId":"10001","accId":"im20001","userRelatedOrgDtoList":[],"accountToken":"a",
            "accountInfoDto":{"username":"Demo User"},"userLoginForOrg":{"accessToken":"${session.accessToken}","refreshToken":"r","accountToken":"a","appToken":"p"}}"""
        MarketingUserManager.getInstance().setUserInfo(Gson().fromJson(saved, UserInfo::class.java), false)
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Closing the screens closes the app's push socket before the server goes.
        screens.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        // The saved login and the agreement outlive the test in the app's store: back to a first run.
        MarketingUserManager.getInstance().logout()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(true)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /** Lets the main looper and the app's background HTTP calls run until [done] holds (10 s at most). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", done())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    private fun home(): MainActivity {
        val home = open(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
        home.mDataBinding.navigationBar.selectedItemId = R.id.navigation_chat
        return home
    }

    private fun sessionList(home: MainActivity): RecyclerView =
        home.supportFragmentManager.fragments.filterIsInstance<MainWhatsAppFragment>().single().requireView().findViewById(R.id.recycler_view)

    @Test
    fun sessionsTabShowsTheOnlineAccountsChatsWithUnreadAndLastMessage() {
        val home = home()
        waitFor { shows(home, "Thanks! What is the price?") }
        assertTrue(shows(home, "Demo Sales"))
        assertTrue(shows(home, "Alice(Key buyer)"))
        assertTrue(shows(home, "Order shipped?"))
        assertTrue(shows(home, "Customer"))
        assertEquals(3, sessionList(home).adapter!!.itemCount)
    }

    /** Opens Alice's chat from the sessions tab, as a tap on her row does. */
    private fun openAlice(home: MainActivity): WhatsAppChatActivity {
        waitFor { shows(home, "Thanks! What is the price?") }
        val list = sessionList(home)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("Alice") } }
        row.performClick()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(WhatsAppChatActivity::class.java.name, intent.component!!.className)
        val chat = open(WhatsAppChatActivity::class.java, intent)
        waitFor { shows(chat, "Yes, sending it now") }
        return chat
    }

    @Test
    fun chatRoomShowsHistoryAndSendsText() {
        val chat = openAlice(home())
        assertTrue(shows(chat, "Hello, is the catalogue ready?"))

        chat.findViewById<EditText>(R.id.chat_edit).setText("Price list attached")
        chat.findViewById<View>(R.id.iv_send).performClick()
        waitFor { server.whatsApp.messages.any { it.content == "Price list attached" } }
        waitFor { shows(chat, "Price list attached") }
        // Opening the chat marked the contact's messages read.
        assertEquals(0, server.whatsApp.chat("8613800000001", "8615000000011")!!.unread)
    }

    @Test
    fun messagePushedOverTheSocketAppearsInTheChatAndTheListAndIsConfirmed() {
        val home = home()
        val chat = openAlice(home)
        waitFor { server.whatsApp.sockets.any { it.userId == "20001" && it.joined } }
        assertTrue(server.whatsApp.socketFrames.first().contains("\"userId\":\"20001\""))

        server.whatsApp.receive("8613800000001", "8615000000011", "Can you ship on Friday?")
        waitFor { shows(chat, "Can you ship on Friday?") }
        waitFor { shows(home, "Can you ship on Friday?") }
        waitFor { server.whatsApp.unconfirmed.isEmpty() }
        assertTrue(server.whatsApp.socketFrames.any { it.contains("message_confirm") })
    }

    @Test
    fun filterResultsShowTheFiveTabsWithCountsAndOpenTheChat() {
        // The bundle the shared filter (CrmFilterActivity, type 301) hands to the results screen.
        val filter = CrmFilterBean("").apply {
            filterMapToJson = """{"queryKeyWords":"buy"}"""
            userBindWaAccount = "8613800000001"
        }
        val bundle = Bundle().apply { putSerializable("filterItem", filter); putString("whatsAppAccountType", "") }
        val results = open(WhatsAppFilterResultActivity::class.java, WhatsAppFilterResultActivity.createIntent(RuntimeEnvironment.getApplication(), bundle))
        val tabs = results.mDataBinding.tabLayout
        assertEquals(5, tabs.tabCount)
        fun count(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_num).text.toString()
        waitFor { count(2) == "1" && count(4) == "1" }
        assertEquals(listOf("", "", "1", "", "1"), (0 until 5).map { count(it) })

        tabs.getTabAt(2)!!.select()
        waitFor { shows(results, "Alice(Key buyer)") || shows(results, "Key buyer") }
        val list = results.supportFragmentManager.fragments.filterIsInstance<WhatsAppFilterResultFragment>()
            .first { it.titleBean.searchType == "0" }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val next = shadowOf(results).nextStartedActivityForResult
        assertEquals(WhatsAppChatActivity::class.java.name, next.intent.component!!.className)
        assertEquals(3001, next.requestCode)
    }

    @Test
    fun moveDetailListsChangesTogglesTheCheckStateAndShowsTheContent() {
        val detail = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        waitFor { shows(detail, "Bob deleted a message") }
        assertTrue(shows(detail, "Alice changed her number"))
        val list = detail.mDataBinding.recyclerView
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }
        val changes = server.whatsApp.changeDetails

        // Bob's change was seen ("1"): marking it unseen.
        row("Bob").findViewById<View>(R.id.tv_is_read).performClick()
        waitFor { changes.first { it.id == "2" }.checkStatus == "2" }

        // Alice's unseen change: its content opens the chat records around the changed message and marks it seen.
        row("Alice").findViewById<View>(R.id.tv_content_info).performClick()
        waitFor { changes.first { it.id == "1" }.checkStatus == "1" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        waitFor { texts(dialog.window!!.decorView).any { it.contains("Hello, is the catalogue ready?") } }

        // "Mark all": every change of the org seen.
        detail.mDataBinding.topBar.iv_right_two.performClick()
        waitFor { changes.all { it.checkStatus == "1" } }
    }

    @Test
    fun subordinatesAccountOpensItsChatListAndAReadOnlyChat() {
        val accounts = open(WhatsAppHistoricalAccountActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WhatsAppHistoricalAccountActivity::class.java))
        waitFor { shows(accounts, "8613900000009") }
        val members = accounts.findViewById<RecyclerView>(R.id.recycler_view)
        members.getChildAt(0).performClick()
        var next: Intent? = null
        waitFor { shadowOf(accounts).nextStartedActivity?.also { next = it } != null }
        assertEquals(CheckSubordinateWhatsAppActivity::class.java.name, next!!.component!!.className)

        val subordinate = open(CheckSubordinateWhatsAppActivity::class.java, next!!)
        waitFor { shows(subordinate, "Call me tomorrow") }
        assertTrue(shows(subordinate, "Rep WhatsApp"))
        val list = subordinate.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(0).performClick()
        val chatIntent = shadowOf(subordinate).nextStartedActivityForResult.intent
        val chat = open(WhatsAppChatActivity::class.java, chatIntent)
        waitFor { shows(chat, "Call me tomorrow") }
        // A subordinate's chat is read-only: the editor is off, with the no-permission hint.
        val edit = chat.findViewById<EditText>(R.id.chat_edit)
        assertFalse(edit.isEnabled)
        assertEquals(chat.getString(R.string.no_edit_permission), edit.hint.toString())
    }

    @Test
    fun accountLoggedOutOverTheSocketShowsTheOfflineDialogAndClosesTheChat() {
        val chat = openAlice(home())
        waitFor { server.whatsApp.sockets.any { it.userId == "20001" && it.joined } }
        server.whatsApp.loginStatus("8613800000001", 3)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).any { it.contains("8613800000001") })
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { chat.isFinishing }
    }

    @Test
    fun chatRecordViewerOfACrmTimelineShowsTheChat() {
        // The bundle CrmBizObjectDynamicFragment gives the viewer for a WhatsApp event of a timeline.
        val host = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        val scene = Bundle().apply {
            putString("userBindWaAccount", "8613800000001")
            putString("chatWaAccount", "8615000000022")
            putString("mMessageType", "WHATSAPP")
        }
        val viewer = ChatScreenDialog(host, host, scene)
        viewer.show()
        waitFor { texts(viewer.window!!.decorView).any { it.contains("Order shipped?") } }
    }

    @Test
    fun businessAccountChatIsOpenForTwentyFourHoursAfterTheContactsLastReplyOnly() {
        val wa = server.whatsApp
        wa.add("8613800000002", "8615000000044", false, "Is the offer still valid?")
        wa.add("8613800000002", "8615000000055", true, "Hello from Demo Business!")
        val home = home()
        waitFor { shows(home, "Thanks! What is the price?") }
        // Opened as the sessions tab opens a row of the business account.
        fun openWaba(contact: String): WhatsAppChatActivity {
            val row = Gson().toJson(wa.rowOf(wa.chat("8613800000002", contact)!!))
            val data = Gson().fromJson(row, WhatsAppContentData::class.java).apply {
                whatsAppAccountType = "WABA"
                recordListRefreshTime = System.currentTimeMillis()
            }
            home.launchWhatsAppImChatActivity(home, data, 3000, true)
            return open(WhatsAppChatActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent)
        }
        val replied = openWaba("8615000000044")
        waitFor { shows(replied, "Is the offer still valid?") }
        assertTrue(replied.findViewById<EditText>(R.id.chat_edit).isEnabled)

        val silent = openWaba("8615000000055")
        waitFor { shows(silent, "Hello from Demo Business!") }
        val edit = silent.findViewById<EditText>(R.id.chat_edit)
        assertFalse(edit.isEnabled)
        assertEquals(silent.getString(R.string.no_received_24_hours_only_template_messages_can_be_send), edit.hint.toString())
    }
}
