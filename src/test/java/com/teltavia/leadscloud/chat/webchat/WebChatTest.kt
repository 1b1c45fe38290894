/*
 * Exercises the web-visitor chat under Robolectric against a StandInServer and NimStandIn, which
 * answers for the IM service. setUp logs user 20001 in, copies its IM token into the stored user
 * info, registers that account with a reset NimStandIn and reruns initAgreement. Helpers read
 * shown TextViews, find rows by text, climb to a clickable ancestor and wait on the main looper
 * through Screens. Visitor input is injected through NimStandIn and also recorded on the server.
 * Tests assert both on screen text and on what the server or NimStandIn recorded.
 */
package com.teltavia.leadscloud.chat.webchat

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.chat.ChatActivity
import com.teltavia.leadscloud.chat.webchat.chat.ChatHistoryRecordActivity
import com.teltavia.leadscloud.chat.webchat.chat.ChatSessionListActivity
import com.teltavia.leadscloud.chat.webchat.chat.SeeVisitorsDynamicActivity
import com.teltavia.leadscloud.chat.webchat.chatroom.doIMLogin
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailDatabaseFileItem
import com.teltavia.leadscloud.common.bean.WebChatMessageItem
import com.teltavia.leadscloud.common.mvi.FunctionPermissions
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.email.ui.databasefile.SelectEmailAllDatabaseFileActivity
import com.teltavia.leadscloud.lib.utils.initAgreement
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.Reply
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import com.teltavia.leadscloud.standin.webChat
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Web-visitor chat: the seat's IM login, the visitor session list, the chat room and its menu, quick replies. */
@RunWith(RobolectricTestRunner::class)
class WebChatTest {
    /**
     * Started anew in setUp for every test and stopped in tearDown.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer().start()
        // Clears the first-run agreement flag before the login and initAgreement read it.
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        Screens.savedLogin(server, "20001")
        // The login also gave the seat its IM account's token.
        val user = server.data.users.getValue("20001")
        // accToken and nickName come from the server's user record, so the app's stored user
        // matches what the IM side knows.
        val info = MarketingUserManager.getInstance().getUserInfo()!!.apply { accToken = user.accToken; nickName = user.nickName }
        MarketingUserManager.getInstance().setUserInfo(info, false)
        // A later run of the app: the agreement was accepted before, so the start-up sets up the IM kit.
        NimStandIn.reset()
        // NimStandIn knows only this account and token, so doIMLogin succeeds only with the
        // credentials copied above; the failure test replaces them.
        NimStandIn.registerAccount(user.accId, user.accToken)
        initAgreement(app)
    }

    @After
    fun tearDown() {
        // Only the server is stopped; NimStandIn is reset by the next setUp instead.
        server.stop()
    }

    /** Texts of the shown TextViews under [view] (only those with [id] when given). */
    private fun texts(view: View?, id: Int = 0): List<String> = when {
        // Null gives an empty list, so a poll can pass a list that is not on screen yet.
        view == null -> emptyList()
        // Children are visited in order, so the texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        // Hidden views are skipped, and an id of 0 means no id filter.
        view is TextView && (id == 0 || view.id == id) && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Substring match, so a partial name finds the row; first() throws NoSuchElementException when
     * no row matches.
     */
    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.contains(text) } }

    /**
     * Exact match on the whole text. Each child's search runs in runCatching, so a branch without
     * a match yields null instead of throwing, and the throw surfaces only when no branch matched.
     */
    private fun View.findViewWithText(text: String): View =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { runCatching { g.getChildAt(it).findViewWithText(text) }.getOrNull() }.firstOrNull() }
            ?: throw NoSuchElementException(text)

    /** The view itself or its nearest ancestor that takes clicks. */
    private fun clickable(view: View): View {
        var v: View = view
        // Climbs while the current view has no click listener and its parent is a View; with no
        // listener anywhere, the topmost view is returned.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    private fun imLogin() {
        // Stays null until doIMLogin's callback runs, which the wait below polls for.
        var result: Boolean? = null
        doIMLogin { result = it }
        Screens.waitFor("the IM login") { result != null }
        // Compares with true because result is a nullable Boolean.
        assertEquals(true, result)
    }

    /** A visitor writes to the seat: the IM service delivers it and the chat service records it. */
    private fun visitorWrites(accId: String, text: String): IMMessage {
        // A P2P text message from the visitor's own account, addressed to the session of that
        // account.
        val message = IMMessage()
        message.sessionId = accId
        message.sessionType = SessionTypeEnum.P2P
        message.msgType = MsgTypeEnum.text
        message.fromAccount = accId
        message.content = text
        message.time = System.currentTimeMillis()
        // The server record uses the message's own uuid and time, so the recorded message and the
        // delivered one match.
        server.webChat.recordVisitorMessage(accId, message.uuid, text, message.time)
        NimStandIn.injectIncomingMessage(message)
        return message
    }

    /**
     * Opened through MainActivity.createIntent, the intent the app itself builds.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()

    /**
     * [type] goes to createIntent; the tests that need the second tab still set the ViewPager2
     * page themselves.
     */
    private fun sessionList(type: Int = 0): ChatSessionListActivity =
        Robolectric.buildActivity(ChatSessionListActivity::class.java, ChatSessionListActivity.createIntent(app, type)).setup().get()

    /** The list of the session tab on screen, once it is there. */
    private fun visibleList(activity: Activity): RecyclerView? {
        // The pager must exist; the list is then taken from the first fragment that is resumed and
        // has a view.
        assertNotNull(activity.findViewById<ViewPager2>(R.id.view_pager))
        val page = (activity as AppCompatActivity).supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }
        // Null while no page is resumed, which texts() turns into an empty list inside polls.
        return page?.requireView()?.findViewById(R.id.recycler_view)
    }

    /** Opens the chat room the way the session list does: a tap on the visitor's row. */
    private fun openChat(list: ChatSessionListActivity, name: String): ChatActivity {
        // Waits for the row first, since the session list loads after the activity is set up.
        Screens.waitFor("$name in the session list") { texts(visibleList(list)).any { it.contains(name) } }
        Screens.tap(rowWith(visibleList(list)!!, name))
        // Screens.follow returns the ChatActivity the row's tap started from the list.
        return Screens.follow(list, ChatActivity::class.java).get()
    }

    /**
     * Only message text bodies, by id, so titles, times and tips are left out.
     */
    private fun bubbles(chat: Activity) = texts(chat.findViewById(R.id.messageListView), R.id.nim_message_item_text_body)

    /**
     * The title sits inside the top bar; the typing test reads it changing.
     */
    private fun title(activity: Activity) = activity.findViewById<View>(R.id.top_bar).findViewById<TextView>(R.id.tv_title).text.toString()

    private fun send(chat: Activity, text: String) {
        Screens.type(chat, R.id.chat_edit, text)
        Screens.tap(chat.findViewById(R.id.iv_send))
    }

    private fun moreMenu(chat: ChatActivity, item: Int) {
        // The sheet is a DialogFragment tagged ChatInfoMoreDialog; 200 ms of idle lets it be added
        // before it is looked up.
        chat.findViewById<View>(R.id.top_bar).findViewById<View>(R.id.iv_right).performClick()
        Screens.idle(200)
        val sheet = chat.supportFragmentManager.findFragmentByTag("ChatInfoMoreDialog") as DialogFragment
        val rows = sheet.dialog!!.findViewById<RecyclerView>(R.id.recycler_view)
        // [item] is a string resource: the row is found by the menu label it names.
        rowWith(rows, chat.getString(item)).performClick()
        Screens.idle(200)
    }

    /** A tool of the "+" panel under the input (the panel opens first when it is closed). */
    private fun tool(chat: ChatActivity, title: Int) {
        // Taps "+" only while the tools pager is not shown, so an already open panel is left as it
        // is.
        if (chat.findViewById<View?>(R.id.view_pager_tools)?.isShown != true) Screens.tap(chat.findViewById(R.id.iv_add))
        Screens.idle(200)
        // The tool is matched by its exact label inside the tools pager.
        Screens.tap(chat.findViewById<View>(R.id.view_pager_tools).findViewWithText(chat.getString(title)))
    }

    /**
     * Only the rows currently laid out, not every message the adapter holds.
     */
    private fun messageRows(chat: Activity): List<View> =
        chat.findViewById<RecyclerView>(R.id.messageListView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** The rows of the newest messages, the list scrolled to its end (the panel under the input leaves it short). */
    private fun lastRows(chat: Activity): List<View> {
        val list = chat.findViewById<RecyclerView>(R.id.messageListView)
        // Scrolls to the adapter's last position and idles so the list lays out the newest rows
        // before they are read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.idle()
        return messageRows(chat)
    }

    @Test
    fun workbenchSwitchLogsTheSeatInAndTheNextStartLogsItInAgain() {
        val home = home()
        val status = home.findViewById<TextView>(R.id.tv_online_status)
        // Waits for both the loaded button permissions and the offline status, so the tap below
        // acts on the offline state.
        Screens.waitFor("the home's permissions and state") {
            MarketingUserManager.getInstance().getButtonPermissionInfoData().isNotEmpty() && status.text.toString() == home.getString(R.string.off_line)
        }

        // Offline: a tap on the chat entry offers to go online; confirming tells the server and logs into IM.
        home.findViewById<View>(R.id.ll_chat).performClick()
        Screens.idle(200)
        // btn_right confirms the offer to go online.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        // Online means NimStandIn is logged in as the seat's IM account and the status text
        // switched.
        Screens.waitFor("the seat online") { NimStandIn.account == "im20001" && status.text.toString() == home.getString(R.string.on_line) }
        // The server also records the seat as online.
        assertTrue(server.data.users["20001"]!!.chatOnline)

        // Online: the chat entry opens the visitor sessions.
        home.findViewById<View>(R.id.ll_chat).performClick()
        Screens.started(ChatSessionListActivity::class.java)

        // Going offline from the status menu tells the server and logs out of IM.
        home.findViewById<View>(R.id.ll_pop).performClick()
        Screens.idle(200)
        // The status menu is a popup window, taken as the last window view.
        val popup = Screens.windowViews().last()
        // The label itself has no listener, so clickable() climbs to the row that handles the tap.
        clickable(popup.findViewWithText(home.getString(R.string.off_line))).performClick()
        Screens.idle(200)
        // Confirms going offline in the dialog that follows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        Screens.waitFor("the seat offline") { NimStandIn.account == null && status.text.toString() == home.getString(R.string.off_line) }
        assertFalse(server.data.users["20001"]!!.chatOnline)

        // The next start of the app: the server has the seat online, so the home screen logs into IM.
        server.data.users["20001"]!!.chatOnline = true
        val again = home()
        Screens.waitFor("the IM login at start") {
            NimStandIn.account == "im20001" && again.findViewById<TextView>(R.id.tv_online_status).text.toString() == again.getString(R.string.on_line)
        }
    }

    @Test
    fun imLoginFailuresSayWhyAndLeaveTheSeatOffline() {
        // A wrong IM token (302) and an account the IM service doesn't know (404) name the credentials.
        NimStandIn.registerAccount("im20001", "another-token")
        var result: Boolean? = null
        doIMLogin { result = it }
        Screens.waitFor("the refused login") { result != null }
        assertEquals(false, result)
        // No account is logged in after the refusal.
        assertNull(NimStandIn.account)
        assertEquals(app.getString(R.string.the_account_or_password_is_incorrect), ShadowToast.getTextOfLatestToast())

        // A reset NimStandIn that knows only another account, with the IM kit set up again, so the
        // seat's account is unknown.
        NimStandIn.reset()
        NimStandIn.registerAccount("im-other", "x")
        initAgreement(app)
        result = null
        doIMLogin { result = it }
        Screens.waitFor("the refused login") { result != null }
        assertEquals(false, result)
        // Both failures show the same credentials message.
        assertEquals(app.getString(R.string.the_account_or_password_is_incorrect), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sessionListHasReceivedAndInvestibleVisitorsAndANewVisitorJoins() {
        imLogin()
        visitorWrites("visitor-1001", "How much is it?")
        visitorWrites("visitor-1001", "Do you ship to Spain?")
        visitorWrites("visitor-1002", "Hello")
        // Tab 0 holds the visitors this seat received.
        val list = sessionList(0)

        // Received tab: the visitor this seat received, with its remark and two unread messages.
        Screens.waitFor("the received visitor") { texts(visibleList(list)).contains("Do you ship to Spain?") }
        val received = visibleList(list)!!
        // Exactly one row: visitor-1002 belongs on the other tab.
        assertEquals(1, received.childCount)
        val row = texts(received.getChildAt(0))
        assertTrue(row.toString(), row.any { it.contains("Anna L") && it.contains("Asks about prices") })
        // Two messages from visitor-1001 give an unread count of 2.
        assertEquals("2", received.getChildAt(0).findViewById<TextView>(R.id.tv_message_count).text.toString())

        // Investible tab: the visitor no seat has received yet.
        list.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        Screens.waitFor("the investible visitor") { texts(visibleList(list)).any { it.contains("Ben Or") } }

        // A new visitor arrives on the site: the IM service tells the seat and the visitor is offered.
        NimStandIn.injectCustomNotification("visitor-1003", """{"id":101}""")
        // The tab now holds two rows, the earlier visitor and the new one.
        Screens.waitFor("the new visitor") { visibleList(list)?.childCount == 2 }
        assertTrue(texts(visibleList(list)).any { it.contains("visito") })
        // The app also registers the new visitor on the server.
        assertNotNull(server.webChat.visitorByAccId("visitor-1003"))
    }

    @Test
    fun chatRoomSendsReceivesShowsTypingAndReadsTheVisitorsMessages() {
        imLogin()
        visitorWrites("visitor-1001", "How much is it?")
        // Opened by a partial name; the title then shows the full name.
        val chat = openChat(sessionList(0), "Anna L")
        assertEquals("Anna Lee", title(chat))
        // The shown messages count as read on the server.
        Screens.waitFor("the visitor's message read") {
            // Reading is checked on the server: every record of the visitor must carry
            // receiveStatus "1".
            bubbles(chat).contains("How much is it?") && server.webChat.visitorByAccId("visitor-1001")!!.records.all { it["receiveStatus"] == "1" }
        }

        val sent = mutableListOf<IMMessage>()
        // Captures every message sent through NimStandIn from here on.
        NimStandIn.addSendListener { sent += it }
        send(chat, "It is 10 USD.")
        // The newest server record must be the sent text, so the send went through IM and was
        // saved.
        Screens.waitFor("the message saved") { server.webChat.visitorByAccId("visitor-1001")!!.records.last()["body"] == "It is 10 USD." }
        assertEquals(listOf("It is 10 USD."), sent.map { it.content })
        assertTrue(bubbles(chat).contains("It is 10 USD."))
        val saved = server.webChat.visitorByAccId("visitor-1001")!!.records.last()
        // flow "out" and the seat's IM id as fromAccount mark the record as the seat's own.
        assertEquals("out", saved["flow"])
        assertEquals("im20001", saved["fromAccount"])

        // The visitor types, then writes: the title tells, the message shows and the seat sends a receipt.
        NimStandIn.injectCustomNotification("visitor-1001", """{"id":103,"inputContent":"Ok"}""")
        Screens.waitFor("the typing title") { title(chat) == chat.getString(R.string.the_other_party_is_typing_s) }
        val reply = visitorWrites("visitor-1001", "Ok, thanks")
        Screens.waitFor("the reply read") {
            bubbles(chat).contains("Ok, thanks") && server.webChat.visitorByAccId("visitor-1001")!!.records.last()["receiveStatus"] == "1"
        }
        // The read receipt carries the time of the visitor's last message.
        assertEquals(reply.time, NimStandIn.sentReceiptTime("visitor-1001"))

        // The input's translation panel turns what the seat wrote into the chosen language.
        chat.findViewById<EditText>(R.id.chat_edit).setText("Wie viel?")
        Screens.tap(chat.findViewById(R.id.iv_translation))
        Screens.idle(200)
        // The translation panel is inside ly_emotion, and the English row is found by its label.
        Screens.tap(rowWith(chat.findViewById<View>(R.id.ly_emotion).findViewById(R.id.recycler_view), chat.getString(R.string.lg_en)))
        // The expected result is the input with "[en] " put in front.
        Screens.waitFor("the translated input") { chat.findViewById<EditText>(R.id.chat_edit).text.toString() == "[en] Wie viel?" }
    }

    @Test
    fun sendingFailsWhenAnotherSeatReceivedTheVisitorOrTheVisitorBlockedTheSeat() {
        imLogin()
        visitorWrites("visitor-1002", "Hello")
        visitorWrites("visitor-1001", "Hi")
        val list = sessionList(1)
        // Page 1 is where the visitor no seat has received appears.
        list.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val chat = openChat(list, "Ben Or")
        // Meanwhile another seat has received the visitor: the first send is refused and the room closes.
        server.webChat.visitorByAccId("visitor-1002")!!.receivedBy = "im20002"
        send(chat, "Welcome!")
        Screens.waitFor("the room closed") { chat.isFinishing }
        assertEquals("Another agent has received this visitor", ShadowToast.getTextOfLatestToast())
        // The refused message never reached IM.
        assertTrue(NimStandIn.messagesOf("visitor-1002").none { it.content == "Welcome!" })

        // A visitor who blacklisted the seat: the message stays, with a tip under it.
        NimStandIn.setBlacklistedBy("visitor-1001", true)
        val room = openChat(sessionList(0), "Anna L")
        send(room, "Are you there?")
        Screens.waitFor("the blacklist tip") {
            texts(room.findViewById(R.id.messageListView)).contains(room.getString(R.string.black_list_send_tip))
        }
        // The message stays in the list above the tip.
        assertTrue(bubbles(room).contains("Are you there?"))
    }

    @Test
    fun remarkAndPagedHistoryFromTheChatMenu() {
        imLogin()
        // 24 older records one second apart, from a minute ago, plus the new message make 25 in
        // all, so the history pages as 20 then 5.
        val start = System.currentTimeMillis() - 60_000
        for (i in 1..24) server.webChat.recordVisitorMessage("visitor-1001", "old-$i", "Old message $i", start + i * 1000L)
        visitorWrites("visitor-1001", "Still there?")
        val chat = openChat(sessionList(0), "Anna L")
        Screens.waitFor("the visitor's message") { bubbles(chat).contains("Still there?") }

        moreMenu(chat, R.string.remark)
        val remark = ShadowDialog.getLatestDialog()
        val input = remark.findViewById<EditText>(R.id.et_input)
        // The dialog opens filled with the remark the server holds.
        assertEquals("Asks about prices", input.text.toString())
        input.setText("Wants 500 units")
        remark.findViewById<View>(R.id.tv_send).performClick()
        Screens.waitFor("the remark saved") { server.webChat.visitorByAccId("visitor-1001")!!.visitorRemark == "Wants 500 units" }

        moreMenu(chat, R.string.view_historical_messages)
        val history = Screens.follow(chat, ChatHistoryRecordActivity::class.java).get()
        assertEquals("Anna Lee", title(history))
        val records = history.findViewById<RecyclerView>(R.id.recycler_view)
        // The first page holds 20 records.
        Screens.waitFor("the first page") { records.adapter?.itemCount == 20 }
        // A pull up once the first page has settled (the layout takes none while it still finishes the refresh).
        val refresh = history.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        Screens.waitFor("the second page") {
            // autoLoadMore is retried on every poll while only the first page is there; once 25
            // items load, the retry stops.
            if (records.adapter?.itemCount == 20) refresh.autoLoadMore()
            records.adapter?.itemCount == 25
        }
    }

    @Test
    fun visitorDynamicsOpenTheWebsiteInteractionOfAVisit() {
        imLogin()
        visitorWrites("visitor-1001", "Hi there")
        val chat = openChat(sessionList(0), "Anna L")
        moreMenu(chat, R.string.view_visitor_information)
        val dynamics = Screens.follow(chat, SeeVisitorsDynamicActivity::class.java).get()
        val visits = dynamics.findViewById<RecyclerView>(R.id.recycler_view)
        // Both the adapter count and the laid-out children must be 2, so both visits are on
        // screen.
        Screens.waitFor("the visits") { visits.adapter?.itemCount == 2 && visits.childCount == 2 }
        assertTrue(texts(visits).toString(), texts(visits).any { it.contains("Pricing") || it.contains("pricing") })

        // rowWith is case-sensitive, so the lower-case word picks the row whose text contains it
        // that way.
        Screens.tap(rowWith(visits, "pricing"))
        Screens.waitFor("the visit's timeline") {
            // The visit's timeline counts three items once loaded.
            ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 3
        }
        val detail: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(detail.isShowing)
        val header = texts(detail.window!!.decorView)
        assertTrue(header.toString(), header.contains("Anna Lee"))
        assertTrue(header.toString(), header.any { it.contains("Chrome") })
        // The visit's timeline: the two pages and the chat message, oldest first.
        val timeline = detail.findViewById<RecyclerView>(R.id.recycler_view)
        val items = (timeline.adapter as BaseQuickAdapter<*, *>).data.map { it as WebChatMessageItem }
        // Types 3, 3 and 2: two page visits, then the chat message.
        assertEquals(listOf(3, 3, 2), items.map { it.type })
        assertEquals("Hi there", items.last().content)
    }

    @Test
    fun quickReplyPickedFromTheTreeGoesIntoTheInput() {
        imLogin()
        visitorWrites("visitor-1001", "Hello?")
        val chat = openChat(sessionList(0), "Anna L")
        // Text already in the input; the picked reply is added after it.
        chat.findViewById<EditText>(R.id.chat_edit).setText("Hi! ")
        Screens.tap(chat.findViewById(R.id.iv_language_words))
        Screens.waitFor("the reply tree") { texts(ShadowDialog.getLatestDialog()?.findViewById(R.id.recycler_view)).contains("Greetings") }
        val dialog = ShadowDialog.getLatestDialog()
        val tree = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // Each level opens the next; a level already open is not tapped again (that would close it).
        val path = listOf("Greetings", "Opening", "Welcome", "Hello")
        path.forEachIndexed { i, level ->
            if (i + 1 < path.size && texts(tree).contains(path[i + 1])) return@forEachIndexed
            Screens.tap(rowWith(tree, level))
            Screens.idle(200)
        }
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        Screens.idle()
        // The input keeps its text and the reply follows it.
        assertEquals("Hi! Hello, welcome to our website. How can I help you?", chat.findViewById<EditText>(R.id.chat_edit).text.toString())

        // Search: only the branch holding the matching reply stays.
        Screens.tap(chat.findViewById(R.id.iv_language_words))
        // Waits for a new dialog instance with a search field, not the one closed before.
        Screens.waitFor("the reply tree again") { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().findViewById<View?>(R.id.et_search) != null }
        val again = ShadowDialog.getLatestDialog()
        Screens.waitFor("the replies") { texts(again.findViewById(R.id.recycler_view)).contains("Greetings") }
        again.findViewById<EditText>(R.id.et_search).setText("Quotation")
        // "Greetings" disappears because its branch holds no match; the "Products" branch stays.
        Screens.waitFor("the matching branch") { !texts(again.findViewById(R.id.recycler_view)).contains("Greetings") }
        val found = texts(again.findViewById(R.id.recycler_view))
        assertTrue(found.toString(), found.contains("Products"))
    }

    @Test
    fun aPictureFromTheVisitorShowsAndOpensInTheViewer() {
        imLogin()
        visitorWrites("visitor-1001", "See this")
        val chat = openChat(sessionList(0), "Anna L")
        val file = File(app.cacheDir, "visitor-photo.png")
        // A 40×30 PNG in the cache directory gives the attachment a real local file.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        val picture = IMMessage()
        picture.sessionId = "visitor-1001"
        picture.sessionType = SessionTypeEnum.P2P
        picture.msgType = MsgTypeEnum.image
        picture.fromAccount = "visitor-1001"
        picture.attachment = ImageAttachment().apply {
            path = file.path
            // The URL is the same file's URI, so the viewer can load the picture without any
            // network.
            url = file.toURI().toString()
            extension = "png"
            displayName = file.name
        }
        NimStandIn.injectIncomingMessage(picture)
        Screens.waitFor("the picture's row") { messageRows(chat).any { it.findViewById<View>(R.id.message_item_thumb_thumbnail)?.isShown == true } }
        // The last row whose thumbnail is shown is the picture just injected.
        val row = messageRows(chat).last { it.findViewById<View>(R.id.message_item_thumb_thumbnail)?.isShown == true }
        // The dialog before the tap, so the wait can tell the viewer apart from any earlier
        // dialog.
        val before = ShadowDialog.getLatestDialog()
        Screens.tap(row.findViewById(R.id.message_item_content))
        Screens.waitFor("the viewer") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
    }

    @Test
    fun aPictureFromTheAlbumAndAFileFromTheLibraryGoToTheVisitor() {
        // The home screen loads the seat's menus, the file library among them.
        home()
        // Waits until the menus loaded by home() include the file library.
        Screens.waitFor("the menu permissions") { FunctionPermissions.databaseFile() }
        imLogin()
        visitorWrites("visitor-1001", "Can you send the catalogue?")
        val chat = openChat(sessionList(0), "Anna L")
        Screens.waitFor("the visitor's message") { bubbles(chat).contains("Can you send the catalogue?") }
        // Storage permission is granted before the tools open their pickers.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        // Album: the picker opens; the picture it gives back (compressed, as the app asks) is sent.
        tool(chat, R.string.chat_photo_str)
        Screens.started(PictureSelectorSupporterActivity::class.java)
        val photo = File(app.cacheDir, "catalogue.png")
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        val picked = LocalMedia().apply {
            path = photo.path; realPath = photo.path; compressPath = photo.path; isCompressed = true
            mimeType = "image/png"; fileName = photo.name; size = photo.length()
        }
        // Calls the picker's result listener directly with one compressed LocalMedia, as if the
        // user confirmed the choice.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        Screens.waitFor("the picture sent and saved") {
            server.webChat.visitorByAccId("visitor-1001")!!.records.any { it["msgType"] == "image" }
        }
        val image = NimStandIn.messagesOf("visitor-1001").single { it.msgType == MsgTypeEnum.image }
        val attachment = image.attachment as ImageAttachment
        assertTrue(File(attachment.path).exists())
        // The server record's attach field holds the same URL the IM attachment got.
        assertEquals(attachment.url, server.webChat.visitorByAccId("visitor-1001")!!.records.last()["attach"])
        // A tap on the input closes the panel, which leaves the short screen no room for the messages.
        Screens.tap(chat.findViewById(R.id.chat_edit))
        Screens.waitFor("the picture's row") { lastRows(chat).any { it.findViewById<View>(R.id.message_item_thumb_thumbnail)?.isShown == true } }

        // Library: the library picker gives back a file of the company's library; it downloads, then Send sends it.
        server.webChat.libraryFiles["price-list.pdf"] = "%PDF-1.4 price list".toByteArray()
        tool(chat, R.string.zlk_file_str)
        val library = Screens.started(SelectEmailAllDatabaseFileActivity::class.java)
        // isFolder 0 marks a file, and size 19 equals the byte length of its content.
        val chosen = Gson().fromJson("""{"isFolder":0,"filename":"price-list.pdf","suffix":"pdf","size":19,
            "customerFilePath":"${server.baseUrl}cloudshare/file/price-list.pdf"}""", EmailDatabaseFileItem::class.java)
        // Returns the chosen file to the chat as the library screen's result under selectFileList.
        shadowOf(chat).receiveResult(library, Activity.RESULT_OK, Intent().putExtra("selectFileList", arrayListOf(chosen)))
        Screens.idle(1000) // the input takes one tap a second
        Screens.tap(chat.findViewById(R.id.chat_edit))
        val send = chat.findViewById<TextView>(R.id.tv_send_file)
        // Send becomes shown and enabled only once the download has finished.
        Screens.waitFor("the file downloaded") { send.isShown && send.isEnabled }
        Screens.tap(send)
        Screens.waitFor("the file sent and saved") {
            server.webChat.visitorByAccId("visitor-1001")!!.records.any { it["msgType"] == "file" }
        }
        val file = NimStandIn.messagesOf("visitor-1001").single { it.msgType == MsgTypeEnum.file }
        assertEquals("price-list.pdf", (file.attachment as FileAttachment).displayName)
        // The sent attachment's local file holds exactly the bytes the server served.
        assertEquals("%PDF-1.4 price list", File((file.attachment as FileAttachment).path).readText())
        Screens.idle(1000)
        Screens.tap(chat.findViewById(R.id.chat_edit))
        Screens.waitFor("the file's row") { lastRows(chat).any { texts(it, R.id.tv_file_name).contains("price-list.pdf") } }
        // The upload panel is closed after sending.
        assertFalse(chat.findViewById<View>(R.id.chat_up_file).isShown)
    }

    @Test
    fun theClientIconOpensTheLeadTheVisitorBecameOrSaysThereIsNone() {
        // The seat may open leads; the home screen loads its permissions.
        server.data.buttons["button.crm.lead.detail"] = 59101L
        server.data.users.getValue("20001").buttonCodes.add("button.crm.lead.detail")
        home()
        Screens.waitFor("the button permissions") { isHasButtonPermission("button.crm.lead.detail") }
        imLogin()
        val lead = server.crm.records.values.first { it.values["name"] == "Bob Li" }
        // Links visitor-1001 to the lead by its id; visitor-1002 gets no link.
        server.webChat.visitorByAccId("visitor-1001")!!.clueId = lead.id.toString()
        visitorWrites("visitor-1001", "I left my details yesterday")
        visitorWrites("visitor-1002", "Hello")

        val chat = openChat(sessionList(0), "Anna L")
        // iv_right_two is the client icon in the top bar.
        chat.findViewById<View>(R.id.top_bar).findViewById<View>(R.id.iv_right_two).performClick()
        val intent = Screens.started(CrmBizObjectInfoActivity::class.java)
        // The detail screen reads dataId and objectApiKey from CRM_INFO_BUNDLE.
        val bundle = intent.getBundleExtra("CRM_INFO_BUNDLE")!!
        assertEquals(lead.id.toString(), bundle.getString("dataId"))
        assertEquals("lead", bundle.getString("objectApiKey"))
        // Builds the detail activity from the started intent to check that it loads the lead.
        val detail = Robolectric.buildActivity(CrmBizObjectInfoActivity::class.java, intent).setup().get()
        Screens.waitFor("the lead's page") { Screens.texts(detail.window.decorView).contains("Bob Li") }

        // A visitor who became no CRM record: the seat is told so and stays in the room.
        val list = sessionList(1)
        list.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val other = openChat(list, "Ben Or")
        other.findViewById<View>(R.id.top_bar).findViewById<View>(R.id.iv_right_two).performClick()
        Screens.waitFor("the no-record tip") { ShadowToast.getTextOfLatestToast() == other.getString(R.string.touch_point_no_biz_data_tips) }
        // No activity was started for the visitor without a record.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(other.isFinishing)
    }

    @Test
    fun aBubbleTranslatesOnceIntoTheChosenLanguage() {
        imLogin()
        visitorWrites("visitor-1001", "Wie viel kostet das?")
        val chat = openChat(sessionList(0), "Anna L")
        Screens.waitFor("the visitor's message") { bubbles(chat).contains("Wie viel kostet das?") }

        // A long press on the bubble offers copy, Chinese and English; English asks the translation service.
        fun pressBubble(): RecyclerView {
            // Matches by prefix, so the same bubble is still found after its translation is added.
            val body = messageRows(chat).map { it.findViewById<TextView?>(R.id.nim_message_item_text_body) }
                .first { it != null && it.text.startsWith("Wie viel kostet das?") }!!
            body.performLongClick()
            Screens.waitFor("the bubble's options") { texts(Screens.windowViews().last().findViewById<RecyclerView?>(R.id.recycler_view)).isNotEmpty() }
            return Screens.windowViews().last().findViewById(R.id.recycler_view)
        }
        val options = pressBubble()
        // Exactly three options in this order.
        assertEquals(listOf(R.string.copy, R.string.change_to_chinese, R.string.change_to_english).map { chat.getString(it) }, texts(options))
        Screens.tap(clickable(options.findViewWithText(chat.getString(R.string.change_to_english))))
        // The translated bubble keeps the original, then a line with the translators label and the
        // translation.
        val translated = "Wie viel kostet das?\n${chat.getString(R.string.translators)}:[en] Wie viel kostet das?"
        Screens.waitFor("the translated bubble") { bubbles(chat).contains(translated) }

        // A translated bubble offers copy only.
        assertEquals(listOf(chat.getString(R.string.copy)), texts(pressBubble()))
    }

    @Test
    fun aTranslationAnsweredWithoutDataLeavesTheBubbleAsItWas() {
        var asked = 0
        // Replaces the translation route with an OK reply that carries no data, and counts the
        // calls.
        server.route("translation/translation", StandInServer.Auth.OPTIONAL) { asked++; Reply.ok() }
        imLogin()
        visitorWrites("visitor-1001", "Wie viel kostet das?")
        val chat = openChat(sessionList(0), "Anna L")
        Screens.waitFor("the visitor's message") { bubbles(chat).contains("Wie viel kostet das?") }
        messageRows(chat).mapNotNull { it.findViewById<TextView?>(R.id.nim_message_item_text_body) }
            .first { it.text.toString() == "Wie viel kostet das?" }.performLongClick()
        Screens.waitFor("the bubble's options") { texts(Screens.windowViews().last().findViewById<RecyclerView?>(R.id.recycler_view)).isNotEmpty() }
        // An exception no code catches on the main thread ends the app on a phone.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        // The handler is saved so the finally block restores it even if the tap throws.
        val handler = main.uncaughtExceptionHandler
        // Collects uncaught exceptions instead of letting them end the thread.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            Screens.tap(clickable(Screens.windowViews().last().findViewById<RecyclerView>(R.id.recycler_view).findViewWithText(chat.getString(R.string.change_to_english))))
            // The route is asked exactly once.
            Screens.waitFor("the translation asked") { asked == 1 }
            // The extra idle lets the reply's handling run before the crashes are checked.
            Screens.idle(500)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        // An empty list shows the empty reply raised nothing uncaught.
        assertEquals(emptyList<Throwable>(), crashes)
        // The bubble still shows the original text.
        assertTrue(bubbles(chat).contains("Wie viel kostet das?"))
    }
}
