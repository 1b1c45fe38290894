package com.teltavia.leadscloud.chat.webchat

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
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
import com.netease.nimlib.sdk.NimStandIn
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
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.common.bean.WebChatMessageItem
import com.teltavia.leadscloud.lib.utils.initAgreement
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.Session
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.webChat
import java.time.Duration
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Web-visitor chat: the seat's IM login, the visitor session list, the chat room and its menu, quick replies. */
@RunWith(RobolectricTestRunner::class)
class WebChatTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        server = StandInServer().start()
        server.data.sessions["t-jchat"] = Session("t-jchat", 40001, "20001", "10001")
        val saved = """{"userId":"20001","orgId":"10001","userRelatedOrgDtoList":[],"accountToken":"a",
            "accId":"im20001","accToken":"imtoken20001","nickName":"Demo User",
            "accountInfoDto":{"username":"Demo User","larkId":"lark-demo-0001"},
            "userLoginForOrg":{"accessToken":"t-jchat","refreshToken":"r","accountToken":"a","appToken":"p"}}"""
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        MarketingUserManager.getInstance().setUserInfo(Gson().fromJson(saved, UserInfo::class.java), false)
        // A later run of the app: the agreement was accepted before, so the start-up sets up the IM kit.
        NimStandIn.reset()
        NimStandIn.registerAccount("im20001", "imtoken20001")
        initAgreement(app)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idle(seconds: Int = 1) {
        repeat(seconds * 5) {
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(clazz, intent).setup().get()
        idle(2)
        return activity
    }

    private fun next(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    private fun texts(view: View?, id: Int = 0): List<String> = when {
        view == null -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        view is TextView && (id == 0 || view.id == id) && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.contains(text) } }

    /** The root views of the windows on screen (activities, dialogs, popups), oldest first. */
    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return ArrayList(field.get(instance) as List<View>)
    }

    private fun View.findViewWithText(text: String): View =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { runCatching { g.getChildAt(it).findViewWithText(text) }.getOrNull() }.firstOrNull() }
            ?: throw NoSuchElementException(text)

    /** The view itself or its nearest ancestor that takes clicks. */
    private fun clickable(view: View): View {
        var v: View = view
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    private fun imLogin() {
        var result: Boolean? = null
        doIMLogin { result = it }
        idle()
        assertEquals(true, result)
    }

    /** A visitor writes to the seat: the IM service delivers it and the chat service records it. */
    private fun visitorWrites(accId: String, text: String): IMMessage {
        val message = IMMessage()
        message.sessionId = accId
        message.sessionType = SessionTypeEnum.P2P
        message.msgType = MsgTypeEnum.text
        message.fromAccount = accId
        message.content = text
        message.time = System.currentTimeMillis()
        server.webChat.recordVisitorMessage(accId, message.uuid, text, message.time)
        NimStandIn.injectIncomingMessage(message)
        return message
    }

    private fun sessionList(type: Int = 0): ChatSessionListActivity = start(ChatSessionListActivity.createIntent(app, type))

    private fun visibleList(activity: Activity): RecyclerView {
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val page = (activity as AppCompatActivity).supportFragmentManager.fragments.first { it.isResumed && it.view != null }
        assertNotNull(pager)
        return page.requireView().findViewById(R.id.recycler_view)
    }

    /** Opens the chat room the way the session list does: a tap on the visitor's row. */
    private fun openChat(list: ChatSessionListActivity, name: String): ChatActivity {
        rowWith(visibleList(list), name).performClick()
        val intent = next(list)!!
        assertEquals(ChatActivity::class.java.name, intent.component?.className)
        return start(intent)
    }

    private fun bubbles(chat: Activity) = texts(chat.findViewById(R.id.messageListView), R.id.nim_message_item_text_body)

    private fun title(activity: Activity) = activity.findViewById<View>(R.id.top_bar).findViewById<TextView>(R.id.tv_title).text.toString()

    private fun send(chat: Activity, text: String) {
        chat.findViewById<EditText>(R.id.chat_edit).setText(text)
        chat.findViewById<View>(R.id.iv_send).performClick()
        idle(2)
    }

    private fun moreMenu(chat: ChatActivity, item: Int) {
        chat.findViewById<View>(R.id.top_bar).findViewById<View>(R.id.iv_right).performClick()
        idle()
        val sheet = chat.supportFragmentManager.findFragmentByTag("ChatInfoMoreDialog") as DialogFragment
        val rows = sheet.dialog!!.findViewById<RecyclerView>(R.id.recycler_view)
        rowWith(rows, chat.getString(item)).performClick()
        idle()
    }

    @Test
    fun workbenchSwitchLogsTheSeatInAndTheNextStartLogsItInAgain() {
        val home = start<MainActivity>(MainActivity.createIntent(app))
        idle(2)
        val status = home.findViewById<TextView>(R.id.tv_online_status)
        assertEquals(home.getString(R.string.off_line), status.text.toString())

        // Offline: a tap on the chat entry offers to go online; confirming tells the server and logs into IM.
        home.findViewById<View>(R.id.ll_chat).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        idle(2)
        assertEquals("im20001", NimStandIn.account)
        assertTrue(server.data.users["20001"]!!.chatOnline)
        assertEquals(home.getString(R.string.on_line), status.text.toString())

        // Online: the chat entry opens the visitor sessions.
        home.findViewById<View>(R.id.ll_chat).performClick()
        assertEquals(ChatSessionListActivity::class.java.name, next(home)?.component?.className)

        // Going offline from the status menu tells the server and logs out of IM.
        home.findViewById<View>(R.id.ll_pop).performClick()
        idle()
        val popup = windowViews().last()
        clickable(popup.findViewWithText(home.getString(R.string.off_line))).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        idle(2)
        assertNull(NimStandIn.account)
        assertFalse(server.data.users["20001"]!!.chatOnline)
        assertEquals(home.getString(R.string.off_line), status.text.toString())

        // The next start of the app: the server has the seat online, so the home screen logs into IM.
        server.data.users["20001"]!!.chatOnline = true
        val again = start<MainActivity>(MainActivity.createIntent(app))
        idle(2)
        assertEquals("im20001", NimStandIn.account)
        assertEquals(again.getString(R.string.on_line), again.findViewById<TextView>(R.id.tv_online_status).text.toString())
    }

    @Test
    fun imLoginFailuresSayWhyAndLeaveTheSeatOffline() {
        // A wrong IM token (302) and an account the IM service doesn't know (404) name the credentials.
        NimStandIn.registerAccount("im20001", "another-token")
        var result: Boolean? = null
        doIMLogin { result = it }
        idle()
        assertEquals(false, result)
        assertNull(NimStandIn.account)
        assertEquals(app.getString(R.string.the_account_or_password_is_incorrect), ShadowToast.getTextOfLatestToast())

        NimStandIn.reset()
        NimStandIn.registerAccount("im-other", "x")
        initAgreement(app)
        doIMLogin { result = it }
        idle()
        assertEquals(false, result)
        assertEquals(app.getString(R.string.the_account_or_password_is_incorrect), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sessionListHasReceivedAndInvestibleVisitorsAndANewVisitorJoins() {
        imLogin()
        visitorWrites("visitor-1001", "How much is it?")
        visitorWrites("visitor-1001", "Do you ship to Spain?")
        visitorWrites("visitor-1002", "Hello")
        val list = sessionList(0)

        // Received tab: the visitor this seat received, with its remark and two unread messages.
        val received = visibleList(list)
        assertEquals(1, received.childCount)
        val row = texts(received.getChildAt(0))
        assertTrue(row.toString(), row.any { it.contains("Anna L") && it.contains("Asks about prices") })
        assertTrue(row.toString(), row.contains("Do you ship to Spain?"))
        assertEquals("2", received.getChildAt(0).findViewById<TextView>(R.id.tv_message_count).text.toString())

        // Investible tab: the visitor no seat has received yet.
        list.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val investible = visibleList(list)
        assertTrue(texts(investible).toString(), texts(investible).any { it.contains("Ben Or") })

        // A new visitor arrives on the site: the IM service tells the seat and the visitor is offered.
        NimStandIn.injectCustomNotification("visitor-1003", """{"id":101}""")
        idle(2)
        val after = visibleList(list)
        assertEquals(texts(after).toString(), 2, after.childCount)
        assertTrue(texts(after).any { it.contains("visito") })
        assertNotNull(server.webChat.visitorByAccId("visitor-1003"))
    }

    @Test
    fun chatRoomSendsReceivesShowsTypingAndReadsTheVisitorsMessages() {
        imLogin()
        visitorWrites("visitor-1001", "How much is it?")
        val chat = openChat(sessionList(0), "Anna L")
        assertEquals("Anna Lee", title(chat))
        assertTrue(bubbles(chat).toString(), bubbles(chat).contains("How much is it?"))
        // The shown messages count as read on the server.
        assertTrue(server.webChat.visitorByAccId("visitor-1001")!!.records.all { it["receiveStatus"] == "1" })

        val sent = mutableListOf<IMMessage>()
        NimStandIn.addSendListener { sent += it }
        send(chat, "It is 10 USD.")
        assertEquals(listOf("It is 10 USD."), sent.map { it.content })
        assertTrue(bubbles(chat).contains("It is 10 USD."))
        val saved = server.webChat.visitorByAccId("visitor-1001")!!.records.last()
        assertEquals("It is 10 USD.", saved["body"])
        assertEquals("out", saved["flow"])
        assertEquals("im20001", saved["fromAccount"])

        // The visitor types, then writes: the title tells, the message shows and the seat sends a receipt.
        NimStandIn.injectCustomNotification("visitor-1001", """{"id":103,"inputContent":"Ok"}""")
        idle()
        assertEquals(chat.getString(R.string.the_other_party_is_typing_s), title(chat))
        val reply = visitorWrites("visitor-1001", "Ok, thanks")
        idle(2)
        assertTrue(bubbles(chat).contains("Ok, thanks"))
        assertEquals(reply.time, NimStandIn.sentReceiptTime("visitor-1001"))
        assertTrue(server.webChat.visitorByAccId("visitor-1001")!!.records.last()["receiveStatus"] == "1")

        // The input's translation panel turns what the seat wrote into the chosen language.
        chat.findViewById<EditText>(R.id.chat_edit).setText("Wie viel?")
        chat.findViewById<View>(R.id.iv_translation).performClick()
        idle()
        rowWith(chat.findViewById<View>(R.id.ly_emotion).findViewById(R.id.recycler_view), chat.getString(R.string.lg_en)).performClick()
        idle(2)
        assertEquals("[en] Wie viel?", chat.findViewById<EditText>(R.id.chat_edit).text.toString())
    }

    @Test
    fun sendingFailsWhenAnotherSeatReceivedTheVisitorOrTheVisitorBlockedTheSeat() {
        imLogin()
        visitorWrites("visitor-1002", "Hello")
        visitorWrites("visitor-1001", "Hi")
        val list = sessionList(1)
        list.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val chat = openChat(list, "Ben Or")
        // Meanwhile another seat has received the visitor: the first send is refused and the room closes.
        server.webChat.visitorByAccId("visitor-1002")!!.receivedBy = "im20002"
        send(chat, "Welcome!")
        assertTrue(chat.isFinishing)
        assertEquals("Another agent has received this visitor", ShadowToast.getTextOfLatestToast())
        assertTrue(NimStandIn.messagesOf("visitor-1002").none { it.content == "Welcome!" })

        // A visitor who blacklisted the seat: the message stays, with a tip under it.
        NimStandIn.setBlacklistedBy("visitor-1001", true)
        val room = openChat(sessionList(0), "Anna L")
        send(room, "Are you there?")
        assertTrue(bubbles(room).contains("Are you there?"))
        assertTrue(texts(room.findViewById(R.id.messageListView)).toString(),
            texts(room.findViewById(R.id.messageListView)).contains(room.getString(R.string.black_list_send_tip)))
    }

    @Test
    fun remarkAndPagedHistoryFromTheChatMenu() {
        imLogin()
        val start = System.currentTimeMillis() - 60_000
        for (i in 1..24) server.webChat.recordVisitorMessage("visitor-1001", "old-$i", "Old message $i", start + i * 1000L)
        visitorWrites("visitor-1001", "Still there?")
        val chat = openChat(sessionList(0), "Anna L")

        moreMenu(chat, R.string.remark)
        val remark = ShadowDialog.getLatestDialog()
        val input = remark.findViewById<EditText>(R.id.et_input)
        assertEquals("Asks about prices", input.text.toString())
        input.setText("Wants 500 units")
        remark.findViewById<View>(R.id.tv_send).performClick()
        idle(2)
        assertEquals("Wants 500 units", server.webChat.visitorByAccId("visitor-1001")!!.visitorRemark)

        moreMenu(chat, R.string.view_historical_messages)
        val history = start<ChatHistoryRecordActivity>(next(chat)!!)
        assertEquals("Anna Lee", title(history))
        val records = history.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(20, records.adapter!!.itemCount)
        history.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        idle(2)
        assertEquals(25, records.adapter!!.itemCount)
    }

    @Test
    fun visitorDynamicsOpenTheWebsiteInteractionOfAVisit() {
        imLogin()
        visitorWrites("visitor-1001", "Hi there")
        val chat = openChat(sessionList(0), "Anna L")
        moreMenu(chat, R.string.view_visitor_information)
        val dynamics = start<SeeVisitorsDynamicActivity>(next(chat)!!)
        val visits = dynamics.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, visits.adapter!!.itemCount)
        assertTrue(texts(visits).toString(), texts(visits).any { it.contains("Pricing") || it.contains("pricing") })

        rowWith(visits, "pricing").performClick()
        idle(2)
        val detail: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(detail.isShowing)
        val header = texts(detail.window!!.decorView)
        assertTrue(header.toString(), header.contains("Anna Lee"))
        assertTrue(header.toString(), header.any { it.contains("Chrome") })
        // The visit's timeline: the two pages and the chat message, oldest first.
        val timeline = detail.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, timeline.adapter!!.itemCount)
        val items = (timeline.adapter as BaseQuickAdapter<*, *>).data.map { it as WebChatMessageItem }
        assertEquals(listOf(3, 3, 2), items.map { it.type })
        assertEquals("Hi there", items.last().content)
    }

    @Test
    fun quickReplyPickedFromTheTreeGoesIntoTheInput() {
        imLogin()
        visitorWrites("visitor-1001", "Hello?")
        val chat = openChat(sessionList(0), "Anna L")
        chat.findViewById<EditText>(R.id.chat_edit).setText("Hi! ")
        chat.findViewById<View>(R.id.iv_language_words).performClick()
        idle(2)
        val dialog = ShadowDialog.getLatestDialog()
        val tree = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // Each level opens the next; a level already open is not tapped again (that would close it).
        val path = listOf("Greetings", "Opening", "Welcome", "Hello")
        path.forEachIndexed { i, level ->
            if (i + 1 < path.size && texts(tree).contains(path[i + 1])) return@forEachIndexed
            rowWith(tree, level).performClick()
            idle()
        }
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertEquals("Hi! Hello, welcome to our website. How can I help you?", chat.findViewById<EditText>(R.id.chat_edit).text.toString())

        // Search: only the branch holding the matching reply stays.
        chat.findViewById<View>(R.id.iv_language_words).performClick()
        idle(2)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<EditText>(R.id.et_search).setText("Quotation")
        idle()
        val found = texts(again.findViewById(R.id.recycler_view))
        assertTrue(found.toString(), found.contains("Products"))
        assertFalse(found.toString(), found.contains("Greetings"))
    }

    @Test
    fun aPictureFromTheVisitorShowsAndOpensInTheViewer() {
        imLogin()
        visitorWrites("visitor-1001", "See this")
        val chat = openChat(sessionList(0), "Anna L")
        val file = java.io.File(app.cacheDir, "visitor-photo.png")
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file.outputStream())
        val picture = IMMessage()
        picture.sessionId = "visitor-1001"
        picture.sessionType = SessionTypeEnum.P2P
        picture.msgType = MsgTypeEnum.image
        picture.fromAccount = "visitor-1001"
        picture.attachment = ImageAttachment().apply {
            path = file.path
            url = file.toURI().toString()
            extension = "png"
            displayName = file.name
        }
        NimStandIn.injectIncomingMessage(picture)
        idle(2)
        val list = chat.findViewById<RecyclerView>(R.id.messageListView)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .last { it.findViewById<View>(R.id.message_item_thumb_thumbnail)?.isShown == true }
        row.findViewById<View>(R.id.message_item_content).performClick()
        idle(2)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
