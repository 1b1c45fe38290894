/*
 * Robolectric tests that drive the app's WhatsApp screens against a local test server, checking
 * both what the screens show and what the server received. setUp closes any leftover push socket,
 * starts a new server, skips the first-run agreement and saves a login; tearDown undoes all of
 * that in reverse order. Each screen is opened through `open`, which records its controller so
 * tearDown can destroy it before the server stops. Assertions read visible text by walking the
 * view tree with `texts` and `shows`. Most checks poll with `Screens.waitFor`, because server
 * replies and socket pushes arrive asynchronously on a paused looper.
 */
package com.teltavia.leadscloud.chat.whatsapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.webchat.baseadapter.DialogChatMsgAdapter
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
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.login.Screens
import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.config.SelectorProviders
import com.teltavia.leadscloud.chat.basechat.adapter.WhatsAppChatAdapter
import com.teltavia.leadscloud.chat.whatsapp.ui.fragment.WhatsAppChatFragment
import com.teltavia.leadscloud.chat.webchat.chat.widget.ChatTranslationView
import com.teltavia.leadscloud.common.bean.ChatLanguageBean
import com.teltavia.leadscloud.crm.filter.CrmFilterActivity
import java.io.File
import java.util.concurrent.CountDownLatch
import org.robolectric.shadows.ShadowToast
import com.teltavia.leadscloud.standin.Reply
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.WaMessage
import com.teltavia.leadscloud.standin.whatsApp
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

/**
 * In PAUSED looper mode, posted main-thread work runs only when the looper is advanced, so checks
 * made right after a tap are wrapped in Screens.waitFor or preceded by Screens.idle.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WhatsAppTest {

    /**
     * A new server is created in every setUp, so each test starts from the server's seeded data
     * and sees only its own changes to `server.whatsApp`.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Home screens of earlier tests in this JVM may have left the app's push socket reconnecting to their server.
        com.teltavia.leadscloud.chat.whatsapp.ws.WsManager.close()
        // `start()` returns the server itself, so the started instance is the one the rest of the
        // test talks to.
        server = StandInServer().start()
        // This must happen before the login is saved. tearDown sets it back to true, so the app's
        // store is left as a first run.
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        // User id 20001 is the id that the push-socket checks later expect, both in `sockets` and
        // in the first socket frame.
        Screens.savedLogin(server, "20001")
    }

    /**
     * Holds every controller built by `open`, in opening order. tearDown walks it backwards, so
     * the most recently opened screen is torn down first.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Closing the screens closes the app's push socket before the server goes.
        screens.reversed().forEach { it.pause().stop().destroy() }
        Screens.idle()
        // The server is stopped only after the screens are destroyed and the looper has been
        // idled.
        server.stop()
        // The saved login and the agreement outlive the test in the app's store: back to a first run.
        MarketingUserManager.getInstance().logout()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(true)
    }

    /**
     * The controller is added to `screens` before `setup()` runs, so tearDown still destroys a
     * screen whose creation throws. `setup()` takes the activity through create, start and resume,
     * and makes it visible.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /**
     * Walks the tree depth-first and collects the text of each TextView whose `isShown` is true,
     * which also covers EditTexts. A TextView under a hidden ancestor contributes nothing. The
     * list keeps view-tree order, which the menu check in the reply test relies on.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses a substring match, so "Alice" matches a row that reads "Alice(Key buyer)".
     */
    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    private fun home(): MainActivity {
        // Robolectric does not launch started activities by itself, so the home screen is built
        // directly from the intent MainActivity provides.
        val home = open(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
        // Selecting the chat item of the bottom bar brings up the tab that hosts
        // MainWhatsAppFragment, which `sessionList` and the other helpers look up.
        home.mDataBinding.navigationBar.selectedItemId = R.id.navigation_chat
        return home
    }

    /**
     * `single()` fails the test unless exactly one MainWhatsAppFragment is attached to the home
     * screen.
     */
    private fun sessionList(home: MainActivity): RecyclerView =
        home.supportFragmentManager.fragments.filterIsInstance<MainWhatsAppFragment>().single().requireView().findViewById(R.id.recycler_view)

    @Test
    fun sessionsTabShowsTheOnlineAccountsChatsWithUnreadAndLastMessage() {
        val home = home()
        // Waits for the last message of one row first. The remaining checks run without waiting
        // and expect the other rows to be filled by the same load.
        Screens.waitFor("\"Thanks! What is the price?\" shown") { shows(home, "Thanks! What is the price?") }
        assertTrue(shows(home, "Demo Sales"))
        assertTrue(shows(home, "Alice(Key buyer)"))
        assertTrue(shows(home, "Order shipped?"))
        assertTrue(shows(home, "Customer"))
        // Exactly three session rows are expected for the online account in the server's seeded
        // data.
        assertEquals(3, sessionList(home).adapter!!.itemCount)
    }

    /** Opens Alice's chat from the sessions tab, as a tap on her row does. */
    private fun openAlice(home: MainActivity): WhatsAppChatActivity {
        // The list must be loaded before a row can be looked up, because only attached children
        // are searched.
        Screens.waitFor("\"Thanks! What is the price?\" shown") { shows(home, "Thanks! What is the price?") }
        val list = sessionList(home)
        // Searches only the rows currently laid out (`childCount`), and `first` throws if Alice's
        // row is not among them.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("Alice") } }
        row.performClick()
        // The row click starts the chat screen for a result. The shadow records that request
        // instead of launching it, and the test opens it below from the recorded intent.
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(WhatsAppChatActivity::class.java.name, intent.component!!.className)
        val chat = open(WhatsAppChatActivity::class.java, intent)
        // Waiting for one history message makes sure the chat's records have loaded before the
        // caller continues.
        Screens.waitFor("\"Yes, sending it now\" shown") { shows(chat, "Yes, sending it now") }
        return chat
    }

    @Test
    fun chatRoomShowsHistoryAndSendsText() {
        val chat = openAlice(home())
        assertTrue(shows(chat, "Hello, is the catalogue ready?"))

        // The text is set directly on the editor and then sent with the send button, as a user
        // would type and tap.
        chat.findViewById<EditText>(R.id.chat_edit).setText("Price list attached")
        chat.findViewById<View>(R.id.iv_send).performClick()
        // Checks the server side first: the message must be stored there before the test looks for
        // it on screen.
        Screens.waitFor("the text kept by the server") { server.whatsApp.messages.any { it.content == "Price list attached" } }
        Screens.waitFor("\"Price list attached\" shown") { shows(chat, "Price list attached") }
        // Opening the chat marked the contact's messages read.
        assertEquals(0, server.whatsApp.chat("8613800000001", "8615000000011")!!.unread)
    }

    @Test
    fun messagePushedOverTheSocketAppearsInTheChatAndTheListAndIsConfirmed() {
        val home = home()
        val chat = openAlice(home)
        // The push below only reaches the app once its socket has joined for user 20001.
        Screens.waitFor("the push socket joined") { server.whatsApp.sockets.any { it.userId == "20001" && it.joined } }
        // The first frame the app sends over the socket carries the logged-in user's id.
        assertTrue(server.whatsApp.socketFrames.first().contains("\"userId\":\"20001\""))

        // The server delivers an incoming text from Alice to the user's account over the socket.
        server.whatsApp.receive("8613800000001", "8615000000011", "Can you ship on Friday?")
        Screens.waitFor("\"Can you ship on Friday?\" shown") { shows(chat, "Can you ship on Friday?") }
        // The same push must also update the home screen's session list, not only the open chat.
        Screens.waitFor("\"Can you ship on Friday?\" shown") { shows(home, "Can you ship on Friday?") }
        // `unconfirmed` empties once the app acknowledges the pushed frame. The next line checks
        // that the acknowledgement was a message_confirm frame.
        Screens.waitFor("the frame confirmed") { server.whatsApp.unconfirmed.isEmpty() }
        assertTrue(server.whatsApp.socketFrames.any { it.contains("message_confirm") })
    }

    @Test
    fun filterResultsShowTheFiveTabsWithCountsAndOpenTheChat() {
        // The bundle the shared filter (CrmFilterActivity, type 301) hands to the results screen.
        val filter = CrmFilterBean("").apply {
            // The keyword "buy" is what produces one hit on tab 2 and one on tab 4 in the seeded
            // data.
            filterMapToJson = """{"queryKeyWords":"buy"}"""
            // Limits the search to the user's own account.
            userBindWaAccount = "8613800000001"
        }
        val bundle = Bundle().apply { putSerializable("filterItem", filter); putString("whatsAppAccountType", "") }
        // The results screen reads its filter from the bundle through the intent that
        // `createIntent` builds.
        val results = open(WhatsAppFilterResultActivity::class.java, WhatsAppFilterResultActivity.createIntent(RuntimeEnvironment.getApplication(), bundle))
        val tabs = results.mDataBinding.tabLayout
        assertEquals(5, tabs.tabCount)
        // Reads the hit count shown on tab `i`. `!!` fails the test if the tab or its custom view
        // is missing.
        fun count(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_num).text.toString()
        // The counts are filled in asynchronously, so the test waits until both expected tabs show
        // "1".
        Screens.waitFor("the tab counts") { count(2) == "1" && count(4) == "1" }
        // Pins every tab's label at once: tabs 0, 1 and 3 show an empty count label in this case.
        assertEquals(listOf("", "", "1", "", "1"), (0 until 5).map { count(it) })

        tabs.getTabAt(2)!!.select()
        Screens.waitFor("the remark result") { shows(results, "Alice(Key buyer)") || shows(results, "Key buyer") }
        // Several result fragments are attached, one per tab. The one with searchType "0" is the
        // one whose list holds the remark result.
        val list = results.supportFragmentManager.fragments.filterIsInstance<WhatsAppFilterResultFragment>()
            .first { it.titleBean.searchType == "0" }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are attached only after the results load and lay out, so the test waits for at
        // least one child before clicking.
        Screens.waitFor("the result rows") { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val next = shadowOf(results).nextStartedActivityForResult
        assertEquals(WhatsAppChatActivity::class.java.name, next.intent.component!!.className)
        // The results screen opens the chat with request code 3001.
        assertEquals(3001, next.requestCode)
    }

    @Test
    fun moveDetailListsChangesTogglesTheCheckStateAndShowsTheContent() {
        // The move-detail screen loads the org's change records from the server as soon as it
        // opens.
        val detail = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        Screens.waitFor("\"Bob deleted a message\" shown") { shows(detail, "Bob deleted a message") }
        assertTrue(shows(detail, "Alice changed her number"))
        val list = detail.mDataBinding.recyclerView
        // Matches only the rows currently laid out. `first` throws if no row shows the text.
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }
        // This is the server's live list, so the polls below see each change as soon as the app's
        // request updates it.
        val changes = server.whatsApp.changeDetails

        // Bob's change was seen ("1"): marking it unseen.
        row("Bob").findViewById<View>(R.id.tv_is_read).performClick()
        // checkStatus "2" is the unseen state and "1" the seen state, as the test's own comments
        // describe them.
        Screens.waitFor("Bob's change unseen") { changes.first { it.id == "2" }.checkStatus == "2" }

        // Alice's unseen change: its content opens the chat records around the changed message and marks it seen.
        row("Alice").findViewById<View>(R.id.tv_content_info).performClick()
        // A single tap on the content both marks Alice's change seen and opens the records dialog
        // checked below.
        Screens.waitFor("Alice's change seen") { changes.first { it.id == "1" }.checkStatus == "1" }
        // The latest dialog is the records view that the content tap opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The records around the change include a message from Alice's history, which proves the
        // dialog loaded that chat.
        Screens.waitFor("the records around the change") { texts(dialog.window!!.decorView).any { it.contains("Hello, is the catalogue ready?") } }

        // "Mark all": every change of the org seen.
        detail.mDataBinding.topBar.iv_right_two.performClick()
        // "Mark all" updates every change held by the server, not just the ones on screen.
        Screens.waitFor("every change seen") { changes.all { it.checkStatus == "1" } }
    }

    @Test
    fun subordinatesAccountOpensItsChatListAndAReadOnlyChat() {
        // The tab's title bar offers the historical accounts to a user with the button permission.
        val home = home()
        // `single()` fails the test unless exactly one MainWhatsAppFragment is attached.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<MainWhatsAppFragment>().single()
        val viewHistorical = tab.requireView().findViewById<View>(R.id.top_bar).findViewById<TextView>(R.id.tv_right)
        // The button appears only after the user's button permission has loaded, so the test waits
        // for it to be both shown and carrying the expected label.
        Screens.waitFor("\"View historical account\" shown") { viewHistorical.isShown && viewHistorical.text == home.getString(R.string.view_historical_account) }
        Screens.tap(viewHistorical)
        // `Screens.follow` is given the home screen and the expected activity class. `get()`
        // returns the historical-accounts activity.
        val accounts = Screens.follow(home, WhatsAppHistoricalAccountActivity::class.java).get()
        Screens.waitFor("\"8613900000009\" shown") { shows(accounts, "8613900000009") }
        val members = accounts.findViewById<RecyclerView>(R.id.recycler_view)
        // Clicks the first member row of the account list.
        members.getChildAt(0).performClick()
        var next: Intent? = null
        // The start request may be made only after an asynchronous load, so the test polls for it
        // and captures the intent with `also` once it appears.
        Screens.waitFor("the subordinate's chats opened") { shadowOf(accounts).nextStartedActivity?.also { next = it } != null }
        assertEquals(CheckSubordinateWhatsAppActivity::class.java.name, next!!.component!!.className)

        // The subordinate's chat list is opened manually from the captured intent.
        val subordinate = open(CheckSubordinateWhatsAppActivity::class.java, next!!)
        Screens.waitFor("\"Call me tomorrow\" shown") { shows(subordinate, "Call me tomorrow") }
        // The account's display name is shown alongside its chats.
        assertTrue(shows(subordinate, "Rep WhatsApp"))
        // Its filter with a keyword opens the filter results of the subordinate's account.
        Screens.tap(subordinate.mDataBinding.topBar.iv_right)
        val filter = Screens.follow(subordinate, CrmFilterActivity::class.java).get()
        // The filter's fields arrive asynchronously, so the test waits for the Keyword field
        // before typing into it.
        Screens.waitFor("the filter's fields") { shows(filter, "Keyword") }
        val fields = filter.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until fields.childCount).map { fields.getChildAt(it) }.first { texts(it).contains("Keyword") }
            .findViewById<EditText>(R.id.et_input).setText("tomorrow")
        // Confirming the filter starts the results screen, which `follow` opens next.
        Screens.tap(filter.findViewById(R.id.tv_ok))
        val results = Screens.follow(filter, WhatsAppFilterResultActivity::class.java).get()
        // A hit proves the search ran against the subordinate's account, where "Call me tomorrow"
        // lives.
        Screens.waitFor("the subordinate's record found") { shows(results, "Call me tomorrow") }

        val list = subordinate.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(0).performClick()
        // The chat row starts the chat screen for a result, and the recorded intent is opened by
        // hand.
        val chatIntent = shadowOf(subordinate).nextStartedActivityForResult.intent
        val chat = open(WhatsAppChatActivity::class.java, chatIntent)
        Screens.waitFor("\"Call me tomorrow\" shown") { shows(chat, "Call me tomorrow") }
        // A subordinate's chat is read-only: the editor is off, with the no-permission hint.
        val edit = chat.findViewById<EditText>(R.id.chat_edit)
        // The editor is disabled in a subordinate's chat, and the test checks the no-permission
        // hint next.
        assertFalse(edit.isEnabled)
        assertEquals(chat.getString(R.string.no_edit_permission), edit.hint.toString())
    }

    @Test
    fun accountLoggedOutOverTheSocketShowsTheOfflineDialogAndClosesTheChat() {
        val chat = openAlice(home())
        // The status change is delivered over the socket, so the socket must have joined before
        // the server sends it.
        Screens.waitFor("the push socket joined") { server.whatsApp.sockets.any { it.userId == "20001" && it.joined } }
        // The server pushes a login status change for the user's own account.
        server.whatsApp.loginStatus("8613800000001", 3)
        Screens.waitFor("the offline dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The offline dialog names the affected account number.
        assertTrue(texts(dialog.window!!.decorView).any { it.contains("8613800000001") })
        // Confirming the dialog is what closes the chat screen.
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        Screens.waitFor("the chat closed") { chat.isFinishing }
    }

    @Test
    fun chatRecordViewerOfACrmTimelineShowsTheChat() {
        // The bundle CrmBizObjectDynamicFragment gives the viewer for a WhatsApp event of a timeline.
        val host = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        // The dialog chooses the chat from these keys: the user's account, the contact's number
        // and the message type.
        val scene = Bundle().apply {
            putString("userBindWaAccount", "8613800000001")
            putString("chatWaAccount", "8615000000022")
            putString("mMessageType", "WHATSAPP")
        }
        // The dialog is built directly with the host passed twice and the scene bundle.
        val viewer = ChatScreenDialog(host, host, scene)
        viewer.show()
        // "Order shipped?" is in Bob's seeded history, so seeing it proves the right chat was
        // loaded.
        Screens.waitFor("Bob's records") { texts(viewer.window!!.decorView).any { it.contains("Order shipped?") } }

        // A group's records name each sender, its number masked.
        server.whatsApp.messages += WaMessage("msg9001", MINE, GROUP, false, ALICE, ALICE, "Is the price final?", "1", 1_765_000_200_000L)
        // `Bundle(scene)` copies the scene and changes only the chat number, leaving the account
        // and message type as they were.
        val group = ChatScreenDialog(host, host, Bundle(scene).apply { putString("chatWaAccount", GROUP) })
        group.show()
        Screens.waitFor("the group's records") { texts(group.window!!.decorView).any { it.contains("Is the price final?") } }
        // `contains` on the list of shown texts is an exact match, so the sender's number must
        // appear masked exactly like this.
        assertTrue(texts(group.window!!.decorView).contains("861******0011"))
    }

    @Test
    fun chatRecordViewerFetchesOlderPagesPastAMessageItShowedBefore() {
        val host = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        // Forty notes on top of the seeded history make sure the chat needs more than one page of
        // records.
        for (i in 1..40) server.whatsApp.add(MINE, BOB, false, "Note $i")
        val viewer = ChatScreenDialog(host, host, bobRecords())
        viewer.show()
        val list = viewer.findViewById<RecyclerView>(R.id.recycler_view)
        // Reads the message bodies straight from the dialog's adapter, including rows not
        // currently laid out.
        val shown = { (list.adapter as DialogChatMsgAdapter).data.map { it.body } }
        // The first load brings the newest page, which ends with Note 40.
        Screens.waitFor("the newest page") { shown().contains("Note 40") }
        // A message comes in meanwhile, so the next page starts with the oldest message already shown.
        server.whatsApp.add(MINE, BOB, false, "Late note")
        // Scrolling to the top is what asks for the next older page. Idling lets the request and
        // its reply run. Each poll repeats both steps.
        val older = { list.scrollToPosition(0); Screens.idle() }
        // Note 2 appearing means the second page followed on from the first page's oldest message.
        Screens.waitFor("the second page") { older(); shown().contains("Note 2") }
        // Older pages keep coming until the seeded first message of the chat is reached.
        Screens.waitFor("the first message of the chat") { older(); shown().contains("Order shipped?") }
    }

    @Test
    fun chatRecordViewerKeepsATranslationWithTheMessageItWasAskedFor() {
        val host = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        // `add` returns the stored message, whose id is checked against the saved translations at
        // the end.
        val second = server.whatsApp.add(MINE, BOB, false, "Is it in stock?")
        // The translation service answers once the test lets it; the translations kept are noted.
        val answer = CountDownLatch(1)
        // Replaces the translation endpoint. Each request blocks on the latch until the test
        // counts it down, so a second message can be pressed while the first answer is still
        // pending.
        server.route("translation/translation", StandInServer.Auth.OPTIONAL) { req ->
            answer.await()
            // The reply echoes each request text with an "[en] " prefix, which makes every
            // translation traceable to its source text.
            val text = req.param("requestText") ?: ""
            Reply.ok(mapOf("translations" to listOf(mapOf("translatedText" to "[en] $text", "requestText" to text))))
        }
        // Records each saved translation as a pair of message id and translated text.
        val kept = mutableListOf<Pair<String?, String?>>()
        // Server threads append to `kept` while the test thread reads it, so both sides lock on
        // the list.
        server.route("minor/translateMessage/saveTranslateMessage", StandInServer.Auth.SESSION) { req ->
            synchronized(kept) { kept += req.param("messageId") to req.param("message") }
            Reply.ok("ok")
        }
        val viewer = ChatScreenDialog(host, host, bobRecords())
        viewer.show()
        // `contains` is an exact match here, so the dialog must show the second message as its own
        // text.
        Screens.waitFor("Bob's records") { texts(viewer.window!!.decorView).contains("Is it in stock?") }
        fun press(text: String) =
            viewer.window!!.decorView.findViewsWithText(text).first { it.id == R.id.message_item_text_body }.performLongClick()
        // Taps the "change to English" entry in the window that opened last, which is the
        // long-press menu.
        fun english() = tapText(Screens.windowViews().last(), RuntimeEnvironment.getApplication().getString(R.string.change_to_english))

        // The first message is sent for translation, and the second is pressed and sent before the answer comes.
        press("Order shipped?")
        // This request stays blocked on the latch while the second message is pressed.
        english()
        press("Is it in stock?")
        // Releasing the latch lets both translation requests finish after both messages have been
        // pressed.
        answer.countDown()
        english()
        // The second message's translation must be saved under the second message's own id.
        Screens.waitFor("the second message's translation kept") { synchronized(kept) { kept.contains(second.messageId to "[en] Is it in stock?") } }
        // If the first answer were matched to the most recently pressed message, the second id
        // would receive "Order shipped?"'s translation. This assertion rules that out.
        assertFalse(synchronized(kept) { kept.contains(second.messageId to "[en] Order shipped?") })
    }

    @Test
    fun changeRecordsWithNothingNewerBelowEndTheLoadingRowAndStillFetchOlderPages() {
        val host = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        // Of the twenty notes added, only Note 1 is kept as the changed message, the anchor of the
        // first newer page.
        val changed = (1..20).map { server.whatsApp.add(MINE, BOB, false, "Note $it") }.first()
        // Newer pages start after the message they are anchored on; the changed message itself comes first.
        server.route("whatsapp/chatRecords/page", StandInServer.Auth.SESSION) { req ->
            val all = server.whatsApp.messagesOf(MINE, BOB)
            // Finds the position of the message the request is anchored on.
            val at = all.indexOfFirst { it.messageId == req.param("baseMessageId") }
            // Older pages take everything before the anchor, newest first. Newer pages start after
            // the anchor, except when the anchor is the changed message, which is included. For
            // example, anchored on Note 1 the first page runs from Note 1 to Note 20. The next
            // request, anchored on Note 20, drops it and gets an empty page.
            val page = if (req.param("isPrePage") == "true") all.take(at).reversed() else all.drop(if (all[at] == changed) at else at + 1)
            // At most 20 records are returned per page, each in the server's own entity shape,
            // with empty pageable and sort maps.
            Reply.ok(mapOf("content" to page.take(20).map { server.whatsApp.entityOf(it) }, "pageable" to emptyMap<String, Any>(), "sort" to emptyMap<String, Any>()))
        }
        // The copied bundle adds the move-detail message type and the anchor id, so the viewer
        // opens on the changed message.
        val viewer = ChatScreenDialog(host, host, Bundle(bobRecords()).apply {
            putString("mMessageType", "WHATSAPP_MOVE_DETAIL")
            putString("baseMessageId", changed.messageId)
        })
        viewer.show()
        val list = viewer.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as DialogChatMsgAdapter
        // Note 20 arrives with the first newer page, which starts at Note 1.
        Screens.waitFor("the changed message and those after it") { adapter.data.any { it.body == "Note 20" } }
        // Nothing newer: the loading row below goes, and older pages still come above.
        Screens.waitFor("no loading row below") { list.scrollToPosition(adapter.itemCount - 1); Screens.idle(); adapter.itemCount == adapter.headerLayoutCount + adapter.data.size }
        // Even with the lower end exhausted, scrolling to the top still loads older pages down to
        // the seeded first message.
        Screens.waitFor("the older messages") { list.scrollToPosition(0); Screens.idle(); adapter.data.any { it.body == "Order shipped?" } }
    }

    /**
     * Builds the records-viewer scene for the user's own account and Bob's chat.
     */
    private fun bobRecords() = Bundle().apply {
        putString("userBindWaAccount", MINE)
        putString("chatWaAccount", BOB)
        putString("mMessageType", "WHATSAPP")
    }

    /**
     * Unlike `texts`, this matches exact text and does not skip hidden views.
     */
    private fun View.findViewsWithText(text: String): List<View> = when {
        this is TextView && this.text.toString() == text -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsWithText(text) }
        else -> emptyList()
    }

    /** Opens a chat of the business account, as the sessions tab opens one of its rows. */
    private fun openWaba(home: MainActivity, contact: String): WhatsAppChatActivity {
        val wa = server.whatsApp
        // Serializes the server's own row for the chat, so the app receives the same field shape
        // as in a list response. `!!` fails the test if the chat does not exist.
        val row = Gson().toJson(wa.rowOf(wa.chat(WABA, contact)!!))
        // The parsed row is marked as a business-account chat and stamped with the current time
        // before it is handed to the router.
        val data = Gson().fromJson(row, WhatsAppContentData::class.java).apply {
            whatsAppAccountType = "WABA"
            recordListRefreshTime = System.currentTimeMillis()
        }
        // The router starts the chat for result with request code 3000. The recorded intent is
        // opened on the next line.
        home.launchWhatsAppImChatActivity(home, data, 3000, true)
        return open(WhatsAppChatActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent)
    }

    @Test
    fun businessAccountChatIsOpenForTwentyFourHoursAfterTheContactsLastReplyOnly() {
        val wa = server.whatsApp
        // In this test the boolean marks a message sent from the account. This contact has
        // replied, so the chat is expected to stay open for free text.
        wa.add(WABA, "8615000000044", false, "Is the offer still valid?")
        wa.add(WABA, "8615000000055", true, "Hello from Demo Business!")
        // A type "9" message holds a template as JSON. It is the same type the template test later
        // expects for a sent template.
        wa.add(WABA, "8615000000055", true, """{"category":"UTILITY","id":"t3","language":"en","name":"welcome","status":"APPROVED","components":[""" +
            """{"type":"HEADER","format":"TEXT","text":"Welcome to Demo Business"},{"type":"BODY","text":"Your account is ready."}]}""", type = "9")
        val home = home()
        // The home screen must have finished loading before a chat is launched from it.
        Screens.waitFor("\"Thanks! What is the price?\" shown") { shows(home, "Thanks! What is the price?") }
        val replied = openWaba(home, "8615000000044")
        Screens.waitFor("\"Is the offer still valid?\" shown") { shows(replied, "Is the offer still valid?") }
        // The contact replied, so the editor stays enabled.
        assertTrue(replied.findViewById<EditText>(R.id.chat_edit).isEnabled)

        // This contact has only received messages from the account and has never replied.
        val silent = openWaba(home, "8615000000055")
        Screens.waitFor("\"Hello from Demo Business!\" shown") { shows(silent, "Hello from Demo Business!") }
        // A template whose text header has no variables (so no example) shows its header and body.
        Screens.waitFor("the template shown") { shows(silent, "Welcome to Demo Business") && shows(silent, "Your account is ready.") }
        val edit = silent.findViewById<EditText>(R.id.chat_edit)
        // With no reply from the contact, the editor is disabled and its hint says that only
        // templates can be sent.
        assertFalse(edit.isEnabled)
        assertEquals(silent.getString(R.string.no_received_24_hours_only_template_messages_can_be_send), edit.hint.toString())
    }

    /**
     * `single()` fails the test unless exactly one WhatsAppChatFragment is attached to the chat
     * screen.
     */
    private fun chatList(chat: WhatsAppChatActivity): RecyclerView = chat.supportFragmentManager.fragments
        .filterIsInstance<WhatsAppChatFragment>().single().requireView().findViewById(R.id.recycler_view)

    /** The row of the chat that shows [text]. */
    private fun bubble(chat: WhatsAppChatActivity, text: String): View {
        val list = chatList(chat)
        // `last` picks the lowest laid-out row showing the text, so a repeated text resolves to
        // its newest message.
        return (0 until list.childCount).map { list.getChildAt(it) }.last { texts(it).any { t -> t.contains(text) } }
    }

    /** Taps the shown [text] under [root]: the text itself or the row around it that takes the click. */
    private fun tapText(root: View, text: String) {
        // Depth-first search for the first shown TextView whose text equals `text` exactly.
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Fails with a message that names the missing text.
        var target: View? = find(root) ?: throw AssertionError("\"$text\" not shown")
        // Climbs from the text to the nearest ancestor that has a click listener, since a list row
        // often takes the click instead of its label.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        // `!!` fails the test if no ancestor takes clicks.
        Screens.tap(target!!)
    }

    /** Long-presses the bubble showing [text]: the message menu pops up. */
    private fun menuOf(chat: WhatsAppChatActivity, text: String): View {
        // Long-pressing the message content opens the message menu.
        bubble(chat, text).findViewById<View>(R.id.message_item_content).performLongClick()
        // Idling lets the popup show before it is read.
        Screens.idle()
        // Returns the content of the application's latest popup window, so a previous menu must be
        // dismissed before another is read.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    @Test
    fun templateIsSentFromABusinessChatOnceItsParametersAreFilled() {
        val wa = server.whatsApp
        wa.add(WABA, "8615000000055", true, "Hello from Demo Business!")
        val home = home()
        val chat = openWaba(home, "8615000000055")
        Screens.waitFor("\"Hello from Demo Business!\" shown") { shows(chat, "Hello from Demo Business!") }
        // The template button opens a dialog that lists the account's templates.
        Screens.tap(chat.findViewById(R.id.dtv_template_msg))
        val list = ShadowDialog.getLatestDialog()
        // Templates load asynchronously, so the test waits for "order_update" to appear.
        Screens.waitFor("the templates") { texts(list.window!!.decorView).any { it.contains("order_update") } }
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).any { t -> t.contains("order_update") } }
        // The row's send button opens the parameter form rather than sending right away.
        Screens.tap(row.findViewById(R.id.iv_send))

        // The template has two parameters: an empty one stops the send.
        val form = ShadowDialog.getLatestDialog()
        val params = form.findViewById<RecyclerView>(R.id.recycler_view)
        // One input row per parameter: order_update has two.
        assertEquals(2, params.childCount)
        params.getChildAt(0).findViewById<EditText>(R.id.et_input).setText("Carol")
        // Only the first parameter is filled, so this send must be refused.
        Screens.tap(form.findViewById(R.id.tv_send))
        // The refusal is shown as a toast.
        assertEquals(chat.getString(R.string.please_fill_in_the_required_parameters), ShadowToast.getTextOfLatestToast())
        // Waiting 300 ms gives a wrongly sent request time to reach the server before the count is
        // checked.
        Screens.idle(300)
        // Only the seeded message is stored, so nothing was sent.
        assertEquals(1, wa.messagesOf(WABA, "8615000000055").size)

        params.getChildAt(1).findViewById<EditText>(R.id.et_input).setText("42")
        Screens.tap(form.findViewById(R.id.tv_send))
        // The stored content is the template body with both parameters filled in, saved as type
        // "9".
        Screens.waitFor("the template sent") { wa.messagesOf(WABA, "8615000000055").any { it.content == "Hi Carol, your order 42 has shipped." && it.type == "9" } }
        // A successful send closes both the template list and the parameter form.
        Screens.waitFor("the template dialogs closed") { !list.isShowing && !form.isShowing }
    }

    @Test
    fun imageFromTheAlbumAndFileFromThePhoneAreUploadedIntoTheChat() {
        val chat = openAlice(home())
        val wa = server.whatsApp
        // Granting these permissions up front lets the picker open without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA", "android.permission.READ_MEDIA_AUDIO",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Real files in the cache directory give the uploads actual bytes to send.
        val picture = File(dir, "shelf.jpg").apply { writeText("picture of the shelf") }
        val document = File(dir, "price-list.pdf").apply { writeText("price list") }

        // Album: the picker hands back the chosen picture.
        Screens.tap(chat.findViewById(R.id.iv_add))
        // Chooses the album entry of the panel that `iv_add` opened.
        tapText(chat.window.decorView, chat.getString(R.string.chat_photo_str))
        // Builds the media result the picker would return for the chosen picture.
        val chosen = com.luck.picture.lib.entity.LocalMedia().apply {
            path = picture.path; realPath = picture.path; fileName = picture.name; mimeType = "image/jpeg"; size = picture.length()
        }
        // Calls the picker's result listener directly with the picture, as if the user had
        // confirmed the selection.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(chosen))
        // Pictures are stored as type "2", with the file name as their content.
        Screens.waitFor("the picture kept") { wa.messagesOf(MINE, ALICE).any { it.type == "2" && it.content == "shelf.jpg" } }
        val sent = wa.messagesOf(MINE, ALICE).first { it.content == "shelf.jpg" }
        // `files` maps each upload to its name and bytes. `single` fails unless exactly one upload
        // is named shelf.jpg, and its bytes must match the file written above.
        assertEquals("picture of the shelf", String(wa.files.values.single { it.first == "shelf.jpg" }.second))
        // The chat's adapter data is tied to the server's message through `uuid`.
        Screens.waitFor("the picture in the chat") { (chatList(chat).adapter as WhatsAppChatAdapter).data.any { it.uuid == sent.messageId } }

        // Local file: the phone's file picker answers with the document.
        tapText(chat.window.decorView, chat.getString(R.string.chat_file))
        // Tapping the file entry starts the system content picker for a result.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Delivers the document's file Uri as the picker's result.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        // Documents are stored as type "3", with the file name as their content.
        Screens.waitFor("the document kept") { wa.messagesOf(MINE, ALICE).any { it.type == "3" && it.content == "price-list.pdf" } }
        val doc = wa.messagesOf(MINE, ALICE).first { it.content == "price-list.pdf" }
        val list = chatList(chat)
        Screens.waitFor("the document in the chat") { (list.adapter as WhatsAppChatAdapter).data.any { it.uuid == doc.messageId } }
        // Back to the keyboard: the panel closes and the last messages are in view.
        Screens.tap(chat.findViewById(R.id.chat_edit))
        // Leaves time for the panel to close before scrolling.
        Screens.idle(300)
        // Scrolls to the last row, so the newest message is laid out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.idle(300)
        Screens.waitFor("\"price-list.pdf\" shown") { shows(chat, "price-list.pdf") }
    }

    @Test
    fun messageIsQuotedInAReplyAndANewMessageRecalledAndEditedAgain() {
        val chat = openAlice(home())
        val wa = server.whatsApp
        // The reply below must quote this message's id.
        val asked = wa.messagesOf(MINE, ALICE).first { it.content == "Thanks! What is the price?" }

        // A received text: reply and copy, no recall.
        val menu = menuOf(chat, "Thanks! What is the price?")
        // A received text offers exactly Reply and Copy, in this order, with no Withdraw.
        assertEquals(listOf("Reply", "Copy"), texts(menu))
        tapText(menu, "Reply")
        // Choosing Reply shows the quote bar above the editor.
        assertTrue(chat.findViewById<View>(R.id.reply_view).isShown)
        Screens.type(chat, R.id.chat_edit, "It is 10 USD")
        Screens.tap(chat.findViewById(R.id.iv_send))
        Screens.waitFor("the reply kept") { wa.messages.any { it.content == "It is 10 USD" } }
        val reply = wa.messages.first { it.content == "It is 10 USD" }
        // The stored reply points at the quoted message.
        assertEquals(asked.messageId, reply.quotedMessageId)
        Screens.waitFor("\"It is 10 USD\" shown") { shows(chat, "It is 10 USD") }
        // Sending the reply hides the quote bar again.
        assertFalse(chat.findViewById<View>(R.id.reply_view).isShown)

        // One's own message of yesterday can't be recalled any more; a new one can, and is edited again.
        assertFalse(texts(menuOf(chat, "Yes, sending it now")).contains("Withdraw"))
        // The old menu is dismissed, so the next long-press reads a new popup.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        Screens.type(chat, R.id.chat_edit, "Shipping included")
        Screens.tap(chat.findViewById(R.id.iv_send))
        Screens.waitFor("\"Shipping included\" shown") { shows(chat, "Shipping included") }
        // The server's stored message is live, so its deleteFlag can be polled after the recall.
        val sent = wa.messages.first { it.content == "Shipping included" }
        // The user's own fresh message offers Withdraw.
        tapText(menuOf(chat, "Shipping included"), "Withdraw")
        // A deleteFlag of 3 is the state the server records for this recall.
        Screens.waitFor("the message recalled") { sent.deleteFlag == 3 }
        Screens.waitFor("the recall shown") { shows(chat, chat.getString(R.string.you_withdrew_a_message)) }
        // The recall notice in the list offers re-edit, which puts the recalled text back into the
        // editor.
        tapText(chatList(chat), chat.getString(R.string.re_edit))
        assertEquals("Shipping included", chat.findViewById<EditText>(R.id.chat_edit).text.toString())
    }

    /** The chat's "more" sheet: remark, label (business app accounts), mute. */
    private fun more(chat: WhatsAppChatActivity): View {
        // The more button opens a bottom sheet dialog, whose decor view is returned.
        Screens.tap(chat.mDataBinding.topBar.ivMore)
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun remarkLabelsAndMuteOfAChat() {
        val chat = openAlice(home())
        // The server's chat object is live, so the remark, labels and mute flag can be polled as
        // the app saves them.
        val alice = server.whatsApp.chat(MINE, ALICE)!!

        tapText(more(chat), "Remark")
        val remark = ShadowDialog.getLatestDialog()
        remark.findViewById<EditText>(R.id.et_input).setText("Distributor")
        Screens.tap(remark.findViewById(R.id.tv_send))
        // Checks the server first, then the title bar.
        Screens.waitFor("the remark kept") { alice.remark == "Distributor" }
        Screens.waitFor("the remark shown") { chat.mDataBinding.topBar.tvRemark.text.toString() == "Distributor" }

        // Labels: VIP is on; "Follow up" is added.
        tapText(more(chat), "Label")
        val labels = ShadowDialog.getLatestDialog()
        // Labels load asynchronously, so the test waits for "Follow up" before tapping it.
        Screens.waitFor("the labels") { texts(labels.window!!.decorView).any { it == "Follow up" } }
        tapText(labels.window!!.decorView, "Follow up")
        // The dialog's right button saves the selection.
        Screens.tap(labels.findViewById(R.id.tv_right))
        // VIP, which was already on, keeps its place before the added label.
        Screens.waitFor("the labels kept") { alice.labels.map { it.labelName } == listOf("VIP", "Follow up") }

        tapText(more(chat), "Block")
        // The Block entry sets `shield` to "1" on the server.
        Screens.waitFor("the chat muted") { alice.shield == "1" }
        // After blocking, the chat finishes with RESULT_OK for the screen that opened it.
        Screens.waitFor("the chat closed") { chat.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(chat).resultCode)
    }

    @Test
    fun aChatWithItsMoreSheetOpenIsShownAgainAfterARotation() {
        val chat = openAlice(home())
        // Opens the more sheet so it is showing during the rotation.
        more(chat)
        // The chat is the last screen opened, so its controller is the last in `screens`.
        // `recreate` returns a controller for the new activity.
        val again = screens.last().recreate().get() as WhatsAppChatActivity
        // The recreated chat must load its history again.
        Screens.waitFor("the chat shown again") { shows(again, "Yes, sending it now") }
    }

    @Test
    fun theVisibleMessagesAndTheInputAreTranslated() {
        val chat = openAlice(home())
        val wa = server.whatsApp

        // The page: every shown message gets its translation under it, kept on the server.
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<WhatsAppChatFragment>().single()
        // Touching the translation control translates every shown message.
        Screens.touch(fragment.requireView().findViewById(R.id.fl_translation))
        // The server prefixes each translation with its target language, here zh_CN.
        Screens.waitFor("the page translated") { shows(chat, "[zh_CN] Thanks! What is the price?") }
        assertTrue(shows(chat, "[zh_CN] Hello, is the catalogue ready?"))
        val asked = wa.messagesOf(MINE, ALICE).first { it.content == "Thanks! What is the price?" }
        // The translation is saved on the message's `extendedJson` on the server.
        Screens.waitFor("the translation kept") { asked.extendedJson?.contains("[zh_CN] Thanks! What is the price?") == true }

        // The input: the text typed is replaced by its translation in the language picked.
        chat.findViewById<EditText>(R.id.chat_edit).setText("See you tomorrow")
        Screens.tap(chat.findViewById(R.id.iv_translation))
        // Finds the first ChatTranslationView anywhere in the window by searching depth-first.
        fun panel(v: View): ChatTranslationView? = v as? ChatTranslationView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { panel(g.getChildAt(it)) } }
        val languages = panel(chat.window.decorView)!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Finds English by its language code instead of by row position.
        val english = (languages.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ChatLanguageBean).code == "en" }
        // `findViewHolderForAdapterPosition` returns null for rows that are not laid out, so the
        // test scrolls to the row and idles before tapping it.
        languages.scrollToPosition(english)
        Screens.idle()
        Screens.tap(languages.findViewHolderForAdapterPosition(english)!!.itemView)
        // Picking a language replaces the typed text with its translation.
        Screens.waitFor("the input translated") { chat.findViewById<EditText>(R.id.chat_edit).text.toString() == "[en] See you tomorrow" }
    }

    @Test
    fun changeDetailsAreFilteredWithTheFilterScreensOptions() {
        val detail = open(WhatsAppMoveTheDetailActivity::class.java, WhatsAppMoveTheDetailActivity.createIntent(RuntimeEnvironment.getApplication()))
        Screens.waitFor("\"Bob deleted a message\" shown") { shows(detail, "Bob deleted a message") }
        // The right button of the top bar opens the shared filter screen.
        Screens.tap(detail.mDataBinding.topBar.iv_right)
        val filter = Screens.follow(detail, CrmFilterActivity::class.java).get()
        // The filter's fields arrive asynchronously, so the test waits for both the Contact and
        // Check status fields.
        Screens.waitFor("the filter's fields") { shows(filter, "Contact") && shows(filter, "Check status") }
        val fields = filter.findViewById<RecyclerView>(R.id.recycler_view)
        val contact = (0 until fields.childCount).map { fields.getChildAt(it) }.first { texts(it).contains("Contact") }
        contact.findViewById<EditText>(R.id.et_input).setText("Bob")
        Screens.tap(filter.findViewById(R.id.tv_ok))
        // Confirming the filter finishes the filter screen at once.
        assertTrue(filter.isFinishing)
        // The filter's result is delivered to the detail screen by hand, because the two screens
        // are separately built controllers.
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivityForResult.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // After the result is applied, only Bob's change remains in the list.
        Screens.waitFor("only Bob's change") { shows(detail, "Bob deleted a message") && !shows(detail, "Alice changed her number") }
    }

    /**
     * Account numbers used across the tests, matching the server's seeded data: MINE is the user's
     * own account, WABA the business account opened by `openWaba`, ALICE and BOB are contacts, and
     * GROUP is used as a group chat's number.
     */
    companion object {
        const val MINE = "8613800000001"
        const val WABA = "8613800000002"
        const val ALICE = "8615000000011"
        const val BOB = "8615000000022"
        const val GROUP = "120363000000000001"
    }
}
