package com.teltavia.leadscloud.email

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.email.EmailScreens.hasText
import com.teltavia.leadscloud.email.EmailScreens.idle
import com.teltavia.leadscloud.email.EmailScreens.root
import com.teltavia.leadscloud.email.EmailScreens.start
import com.teltavia.leadscloud.email.EmailScreens.waitUntil
import com.teltavia.leadscloud.email.ui.CreateEmailActivity
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.lib.widget.tokenautocomplete.TokenCompleteTextView
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.mail
import java.time.Duration
import jp.wasabeef.richeditor.RichEditor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MailWritingTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        server = StandInServer().start()
        EmailScreens.login(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun compose(type: Int, mailBoxId: String = ""): CreateEmailActivity {
        val bundle = Bundle().apply {
            putInt("emailType", type)
            putString("mailBoxId", mailBoxId)
            putString("targetUserId", "")
        }
        val page: CreateEmailActivity = start(CreateEmailActivity.createIntent(RuntimeEnvironment.getApplication(), bundle))
        waitUntil("sender", root(page)) { sender(page).text.isNotEmpty() }
        return page
    }

    private fun sender(page: Activity) = page.findViewById<View>(R.id.cev_sender).findViewById<TextView>(R.id.tv_select)
    private fun subject(page: Activity) = page.findViewById<View>(R.id.cev_theme).findViewById<EditText>(R.id.et_input)
    private fun to(page: Activity) = page.findViewById<TokenCompleteTextView<*>>(R.id.searchView_recipient)

    /** Types an address into To and leaves the field, which makes it a token. */
    private fun typeRecipient(page: Activity, address: String) {
        val field = to(page)
        field.requestFocus()
        field.append(address)
        subject(page).requestFocus()
        idle()
    }

    private fun fill(page: Activity, address: String, title: String, body: String) {
        typeRecipient(page, address)
        subject(page).setText(title)
        page.findViewById<RichEditor>(R.id.editor).setHtml(body)
        idle()
    }

    private fun sent(title: String) = server.data.mail.mails.values.firstOrNull { it.boxTypeId == "1" && it.subject == title }
    private fun draft(title: String) = server.data.mail.mails.values.firstOrNull { it.boxTypeId == "5" && it.subject == title }

    @Test
    fun writeAndSendANewMail() {
        val page = compose(3)
        assertEquals("demo@example.com", sender(page).text.toString())
        fill(page, "alice@acme-trading.example", "New catalogue", "<p>Our new catalogue is out.</p>")
        page.findViewById<View>(R.id.tv_ok).performClick()
        waitUntil("sent") { sent("New catalogue") != null }
        val mail = sent("New catalogue")!!
        assertEquals("alice@acme-trading.example", mail.to.single().address)
        assertTrue(mail.content.contains("Our new catalogue is out."))
        waitUntil("page closes") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun anInvalidAddressShowsTheErrorDialogAndNoRecipientCannotSend() {
        val page = compose(3)
        subject(page).setText("No recipient yet")
        page.findViewById<RichEditor>(R.id.editor).setHtml("<p>Body</p>")
        idle()
        assertFalse(page.findViewById<View>(R.id.tv_ok).isEnabled)

        typeRecipient(page, "not-an-address")
        page.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(hasText(dialog.window!!.decorView, "not-an-address"))
        EmailScreens.settle(500)
        assertTrue(server.data.mail.mails.values.none { it.subject == "No recipient yet" })
    }

    @Test
    fun replyAndForwardComeFilledFromTheOriginal() {
        val reply = compose(0, "801")
        waitUntil("reply subject") { subject(reply).text.toString() == "Re: Quotation request for LED panels" }
        assertTrue(to(reply).objects.any { (it as com.teltavia.leadscloud.common.bean.EmailPerson).emailAddress == "alice@acme-trading.example" })
        reply.findViewById<View>(R.id.tv_ok).performClick()
        waitUntil("reply sent") { sent("Re: Quotation request for LED panels")?.to?.any { it.address == "alice@acme-trading.example" } == true && server.data.mail.mails["801"]!!.answeredFlag == "1" }

        val forward = compose(2, "801")
        waitUntil("forward subject") { subject(forward).text.toString() == "Fw: Quotation request for LED panels" }
        assertTrue(to(forward).objects.isEmpty())
        assertTrue(hasText(root(forward), "specification.pdf"))

        val draft = compose(5, "806")
        waitUntil("draft subject") { subject(draft).text.toString() == "Draft: price list 2027" }
        assertTrue(to(draft).objects.any { (it as com.teltavia.leadscloud.common.bean.EmailPerson).emailAddress == "bob@partner.example" })
    }

    @Test
    fun saveADraftByButtonAndByTheFiveMinuteAutoSave() {
        val page = compose(3)
        fill(page, "bob@partner.example", "Samples plan", "<p>Plan for the samples.</p>")
        page.findViewById<View>(R.id.tv_draft_box).performClick()
        // The page has its draft's id once it says the draft is saved.
        waitUntil("draft saved") { draft("Samples plan") != null && org.robolectric.shadows.ShadowToast.showedToast(str(R.string.save_draft_successfully)) }
        val id = draft("Samples plan")!!.id

        subject(page).setText("Samples plan v2")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        waitUntil("auto-saved") { draft("Samples plan v2") != null }
        assertEquals(id, draft("Samples plan v2")!!.id)
        assertTrue(server.data.mail.mails.values.none { it.subject == "Samples plan" })
    }

    @Test
    fun aMailThatNeedsApprovalIsSavedAndOpenedForApproval() {
        val page = compose(3)
        fill(page, "alice@acme-trading.example", "Special discount", "<p>10% discount for you.</p>")
        page.findViewById<View>(R.id.tv_ok).performClick()
        waitUntil("approval dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && hasText(ShadowDialog.getLatestDialog().window!!.decorView, "discount") }
        assertTrue(sent("Special discount") == null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        waitUntil("draft in approval") { draft("Special discount")?.processStatus == "1" }
        assertTrue(server.data.mail.processes.values.any { it.mailId == draft("Special discount")!!.id && it.status == 1 })
        waitUntil("detail opened") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(EmailInfoActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Clicks the view [id] inside the list row that shows [text]. */
    private fun clickInRow(rootView: View, text: String, id: Int) {
        var item: View = EmailScreens.findText(rootView, text)
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        (item.findViewById<View>(id) ?: item).performClick()
        idle()
    }

    /** Opens the compose page's "more" panel and picks [name]; returns the screen it asked for. */
    private fun more(page: CreateEmailActivity, name: String): android.content.Intent {
        page.findViewById<View>(R.id.iv_email_more).performClick()
        idle()
        EmailScreens.clickText(root(page), name)
        return shadowOf(page).nextStartedActivity ?: error("no screen started for $name")
    }

    @Test
    fun quickTextGoesIntoTheSubject() {
        val page = compose(3)
        subject(page).requestFocus()
        idle()
        val asked = more(page, str(R.string.quick_text))
        val shortcut: Activity = start(asked)
        waitUntil("quick texts", root(shortcut)) { hasText(root(shortcut), "Greeting") }
        EmailScreens.clickText(root(shortcut), "Greeting")
        shortcut.findViewById<View>(R.id.tv_right).performClick()
        waitUntil("picked") { shortcut.isFinishing }
        shadowOf(page).receiveResult(asked, shadowOf(shortcut).resultCode, shadowOf(shortcut).resultIntent)
        idle()
        assertEquals("Dear customer,", subject(page).text.toString().trim())
    }

    @Test
    fun forwardInternallyToAColleagueWithANote() {
        val app = RuntimeEnvironment.getApplication()
        val detail: EmailInfoActivity = start(
            android.content.Intent(app, EmailInfoActivity::class.java).putExtra("emailIdList", arrayListOf("801"))
                .putExtra("emailId", "801").putExtra("toStartEmailInfoType", "1").putExtra("targetUserId", "")
        )
        waitUntil("detail", root(detail)) { hasText(root(detail), "Quotation request for LED panels") }
        detail.findViewById<View>(R.id.iv_internal_forwarding).performClick()
        val pick: Activity = EmailScreens.next(detail)
        waitUntil("org tree", root(pick)) { hasText(root(pick), "Sales Department") }
        clickInRow(root(pick), "Sales Department", R.id.ll_parent)
        waitUntil("colleagues", root(pick)) { hasText(root(pick), "Sales Rep") }
        clickInRow(root(pick), "Sales Rep", R.id.ll_parent)
        pick.findViewById<View>(R.id.tv_add_bz).performClick()
        val note: Activity = EmailScreens.next(pick)
        val input = note.findViewById<EditText>(R.id.app_et_input)
        input.setText("x".repeat(2100))
        idle()
        assertEquals(2000, input.text.length)
        input.setText("Please follow up")
        note.findViewById<View>(R.id.tv_right).performClick()
        waitUntil("forwarded") { server.data.mail.forwards["801"] != null }
        assertEquals(listOf("20004") to "Please follow up", server.data.mail.forwards["801"])
        assertTrue(server.data.mail.mails.values.any { it.ownerUserId == "20004" && it.forwardNote == "Please follow up" })
    }

    @Test
    fun colleaguePickerReturnsTheChosenTeamMembers() {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle().apply {
            putSerializable("selectAccounts", arrayListOf<com.teltavia.leadscloud.common.bean.EmailRecipientData>())
            putLong("managerId", 0L)
        }
        val pick: Activity = start(
            android.content.Intent(app, com.teltavia.leadscloud.email.ui.internalforwarding.SelectAccountStyle1Activity::class.java)
                .putExtra("BUNDLE", bundle)
        )
        waitUntil("org tree", root(pick)) { hasText(root(pick), "Sales Department") }
        clickInRow(root(pick), "Sales Department", R.id.ll_parent)
        waitUntil("colleagues", root(pick)) { hasText(root(pick), "Sales Rep") }
        clickInRow(root(pick), "Sales Rep", R.id.ll_parent)
        pick.findViewById<View>(R.id.tv_send).performClick()
        assertTrue(pick.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val chosen = shadowOf(pick).resultIntent.getSerializableExtra("selectAccounts") as List<com.teltavia.leadscloud.common.bean.EmailRecipientData>
        assertEquals(listOf(20004L), chosen.map { it.targetUserId })
    }
}
