/*
 * Drives the mail compose screens under Robolectric the way a user would, then checks both the
 * screens and what the server from MailStandIn recorded: mails, uploads, forwards, approval
 * processes and library copies. Helpers open a compose page from extras or from the mail tab's
 * button, fill its fields, find list rows, open the "more" and attachment panels, and hand
 * activity results back by hand. Pages load from the server asynchronously, so most steps are
 * followed by idle() or a Screens.waitFor predicate. Acting before a wait ends would hit views
 * that are still empty. TemporaryFolder gives each test a fresh folder for the files it attaches.
 */
package com.teltavia.leadscloud.email

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.teltavia.leadscloud.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teltavia.leadscloud.email.EmailScreens.hasText
import com.teltavia.leadscloud.email.EmailScreens.root
import com.teltavia.leadscloud.email.EmailScreens.start
import com.teltavia.leadscloud.email.ui.CreateEmailActivity
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.email.ui.databasefile.SelectEmailDatabaseFileActivity
import com.teltavia.leadscloud.email.view.EmailBottomView
import com.teltavia.leadscloud.lib.widget.tokenautocomplete.TokenCompleteTextView
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.main.MainActivity
import com.welmetix.dialog.LoadingDialogInterFace
import com.teltavia.leadscloud.standin.Reply
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.mail
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import jp.wasabeef.richeditor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MailWritingTest {
    @get:Rule
    val standIn = MailStandIn()
    private val server get() = standIn.server

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A short main-looper pump, used after any action whose effect is posted rather than run at
     * once, such as token creation or a field update.
     */
    private fun idle() = Screens.idle(200)

    /**
     * Opens CreateEmailActivity straight from its extras, skipping the home screen. A new mail
     * passes only a type; reply, forward and draft tests also pass the id of the mail to start
     * from.
     */
    private fun compose(type: Int, mailBoxId: String = ""): CreateEmailActivity {
        val bundle = Bundle().apply {
            putInt("emailType", type)
            putString("mailBoxId", mailBoxId)
            putString("targetUserId", "")
        }
        val page: CreateEmailActivity = start(CreateEmailActivity.createIntent(RuntimeEnvironment.getApplication(), bundle))
        // The sender field fills in after start. Returning only once it shows keeps later typing
        // and sending from running on a half-loaded page.
        Screens.waitFor("sender") { sender(page).text.isNotEmpty() }
        return page
    }

    /**
     * The sender, subject and To views sit inside reusable compound views, so each is found
     * through its container's id.
     */
    private fun sender(page: Activity) = page.findViewById<View>(R.id.cev_sender).findViewById<TextView>(R.id.tv_select)
    private fun subject(page: Activity) = page.findViewById<View>(R.id.cev_theme).findViewById<EditText>(R.id.et_input)
    private fun to(page: Activity) = page.findViewById<TokenCompleteTextView<*>>(R.id.searchView_recipient)

    /** Types an address into To and leaves the field, which makes it a token. */
    private fun typeRecipient(page: Activity, address: String) {
        val field = to(page)
        field.requestFocus()
        field.append(address)
        subject(page).requestFocus()
        // Lets the focus change finish turning the typed text into a token before the caller goes
        // on.
        idle()
    }

    /**
     * Types the recipient first, so the To field has its token before the subject and body are
     * set, then pumps once so the editor takes the HTML.
     */
    private fun fill(page: Activity, address: String, title: String, body: String) {
        typeRecipient(page, address)
        subject(page).setText(title)
        page.findViewById<RichEditor>(R.id.editor).setHtml(body)
        idle()
    }

    /**
     * Both lookups return null until a matching mail exists, which makes them usable as waitFor
     * predicates. sent matches box type "1" and draft matches "5", compared as strings to the
     * recorded mail.
     */
    private fun sent(title: String) = server.data.mail.mails.values.firstOrNull { it.boxTypeId == "1" && it.subject == title }
    private fun draft(title: String) = server.data.mail.mails.values.firstOrNull { it.boxTypeId == "5" && it.subject == title }

    /** A new mail from the mail tab's compose button, tapped as a finger does: shown, with a size. */
    private fun composeFromTheMailTab(): CreateEmailActivity {
        // Starts at the home screen and switches the bottom navigation to the mail tab, which is
        // where the compose button lives.
        val home: MainActivity = start(MainActivity.createIntent(RuntimeEnvironment.getApplication()))
        home.mDataBinding.navigationBar.selectedItemId = R.id.navigation_email
        val write = home.findViewById<View>(R.id.create_email_dragview)
        // Screens.touch sends a real touch, so the button must be on screen first; tapping a view
        // that is not shown would reach nothing.
        Screens.waitFor("the compose button") { write.isShown }
        Screens.touch(write)
        // The compose page is started by the home screen, so it is taken from there and not built
        // by the test.
        val page = Screens.follow(home, CreateEmailActivity::class.java).get()
        Screens.waitFor("sender") { sender(page).text.isNotEmpty() }
        return page
    }

    @Test
    fun aWrongRecipientIsTakenBackWithOneDeleteOfTheKeyboard() {
        val page = composeFromTheMailTab()
        typeRecipient(page, "bob@partner.example")
        // Deleting is only meaningful once the typed address has become a token.
        Screens.waitFor("the token") { to(page).objects.isNotEmpty() }
        to(page).requestFocus()
        // Sends one backspace through the input connection, as a soft keyboard does, rather than
        // as a key event. The assert requires that this single delete removes the whole token.
        to(page).onCreateInputConnection(EditorInfo())!!.deleteSurroundingText(1, 0)
        assertTrue(to(page).objects.isEmpty())
    }

    @Test
    fun writeAndSendANewMail() {
        val page = composeFromTheMailTab()
        // The sender comes from the account the server reports, and it must be filled before
        // anything is typed.
        assertEquals("demo@example.com", sender(page).text.toString())
        fill(page, "alice@acme-trading.example", "New catalogue", "<p>Our new catalogue is out.</p>")
        page.findViewById<View>(R.id.tv_ok).performClick()
        Screens.waitFor("sent") { sent("New catalogue") != null }
        val mail = sent("New catalogue")!!
        assertEquals("alice@acme-trading.example", mail.to.single().address)
        assertTrue(mail.content.contains("Our new catalogue is out."))
        // Checks after sending that the page closes and reports RESULT_OK to its caller.
        Screens.waitFor("page closes") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun anInvalidAddressShowsTheErrorDialogAndNoRecipientCannotSend() {
        // With subject and body set but no recipient yet, the send button must stay disabled.
        val page = compose(3)
        subject(page).setText("No recipient yet")
        page.findViewById<RichEditor>(R.id.editor).setHtml("<p>Body</p>")
        idle()
        assertFalse(page.findViewById<View>(R.id.tv_ok).isEnabled)

        // An address that is not well formed still becomes a token. Only tapping send brings up
        // the error dialog, which names the bad address.
        typeRecipient(page, "not-an-address")
        page.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(hasText(dialog.window!!.decorView, "not-an-address"))
        // Waits long enough that a loading dialog started by the send would have appeared. The
        // asserts that follow require the error dialog to stay on top, with nothing uploaded under
        // that subject.
        EmailScreens.settle(500)
        // No loading dialog comes up over the error.
        assertTrue(dialog.isShowing)
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialogInterFace && it.isShowing })
        assertTrue(server.data.mail.mails.values.none { it.subject == "No recipient yet" })
    }

    @Test
    fun replyAndForwardComeFilledFromTheOriginal() {
        // Type 0 on mail 801 must open with a "Re: " subject and the original sender as recipient.
        // Sending it must both store the reply and set answeredFlag "1" on mail 801.
        val reply = compose(0, "801")
        Screens.waitFor("reply subject") { subject(reply).text.toString() == "Re: Quotation request for LED panels" }
        assertTrue(to(reply).objects.any { (it as com.teltavia.leadscloud.common.bean.EmailPerson).emailAddress == "alice@acme-trading.example" })
        reply.findViewById<View>(R.id.tv_ok).performClick()
        Screens.waitFor("reply sent") { sent("Re: Quotation request for LED panels")?.to?.any { it.address == "alice@acme-trading.example" } == true && server.data.mail.mails["801"]!!.answeredFlag == "1" }

        // Type 2 on the same mail gives a "Fw: " subject with an empty To field, and it carries
        // over the original's attachment name.
        val forward = compose(2, "801")
        Screens.waitFor("forward subject") { subject(forward).text.toString() == "Fw: Quotation request for LED panels" }
        assertTrue(to(forward).objects.isEmpty())
        assertTrue(hasText(root(forward), "specification.pdf"))

        // Type 5 reopens the stored draft 806 with its subject and its recipient.
        val draft = compose(5, "806")
        Screens.waitFor("draft subject") { subject(draft).text.toString() == "Draft: price list 2027" }
        assertTrue(to(draft).objects.any { (it as com.teltavia.leadscloud.common.bean.EmailPerson).emailAddress == "bob@partner.example" })
    }

    @Test
    fun saveADraftByButtonAndByTheFiveMinuteAutoSave() {
        val page = compose(3)
        fill(page, "bob@partner.example", "Samples plan", "<p>Plan for the samples.</p>")
        // The draft button saves through the server; the wait also requires the success toast, so
        // the page has handled the reply.
        page.findViewById<View>(R.id.tv_draft_box).performClick()
        // The page has its draft's id once it says the draft is saved.
        Screens.waitFor("draft saved") { draft("Samples plan") != null && org.robolectric.shadows.ShadowToast.showedToast(str(R.string.save_draft_successfully)) }
        val id = draft("Samples plan")!!.id

        subject(page).setText("Samples plan v2")
        // Moves the main looper clock ahead five minutes, which fires the page's auto-save timer
        // without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        Screens.waitFor("auto-saved") { draft("Samples plan v2") != null }
        // The auto-save must update the same draft, keeping its id, rather than add a new one; the
        // next assert checks that no mail keeps the old subject.
        assertEquals(id, draft("Samples plan v2")!!.id)
        assertTrue(server.data.mail.mails.values.none { it.subject == "Samples plan" })
    }

    @Test
    fun aMailThatNeedsApprovalIsSavedAndOpenedForApproval() {
        val page = compose(3)
        fill(page, "alice@acme-trading.example", "Special discount", "<p>10% discount for you.</p>")
        // Sending this mail must not send it. Instead a dialog mentioning "discount" asks about
        // approval, and no sent mail exists yet.
        page.findViewById<View>(R.id.tv_ok).performClick()
        Screens.waitFor("approval dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && hasText(ShadowDialog.getLatestDialog().window!!.decorView, "discount") }
        assertTrue(sent("Special discount") == null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        // Confirming stores the mail as a draft with processStatus "1" and opens an approval
        // process with status 1 for that draft's id.
        Screens.waitFor("draft in approval") { draft("Special discount")?.processStatus == "1" }
        assertTrue(server.data.mail.processes.values.any { it.mailId == draft("Special discount")!!.id && it.status == 1 })
        // After that the page opens EmailInfoActivity for the draft and finishes itself.
        Screens.waitFor("detail opened") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(EmailInfoActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    /**
     * Reads a string resource, formatted with args, so asserts match whatever text the app
     * resources hold.
     */
    private fun str(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    /** Clicks the view [id] inside the list row that shows [text]. */
    private fun clickInRow(rootView: View, text: String, id: Int) {
        // findText gives the innermost view showing the text. Walking up to the child of the
        // RecyclerView finds the whole row. The text must lie inside a RecyclerView row, or the
        // walk reaches the window root and the cast fails.
        var item: View = EmailScreens.findText(rootView, text)
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        (item.findViewById<View>(id) ?: item).performClick()
        idle()
    }

    /** Opens the compose page's "more" panel and picks [name]; returns the screen it asked for. */
    private fun more(page: CreateEmailActivity, name: String): android.content.Intent {
        // The "more" entries only exist once the panel is open, so the icon is tapped and the
        // looper pumped before the text is clicked.
        Screens.tap(page.findViewById(R.id.iv_email_more))
        idle()
        EmailScreens.clickText(root(page), name)
        // nextStartedActivity removes the intent from the shadow's queue, so each started screen
        // can be taken only once.
        return shadowOf(page).nextStartedActivity ?: error("no screen started for $name")
    }

    @Test
    fun quickTextGoesIntoTheSubject() {
        val page = compose(3)
        // The subject gets focus first so that the quick text picked later goes into the subject,
        // not the body.
        subject(page).requestFocus()
        idle()
        val asked = more(page, str(R.string.quick_text))
        // The started intent is launched by the test, so its result must be handed back to the
        // compose page with receiveResult.
        val shortcut: Activity = start(asked)
        Screens.waitFor("quick texts") { hasText(root(shortcut), "Greeting") }
        EmailScreens.clickText(root(shortcut), "Greeting")
        Screens.tap(shortcut.findViewById(R.id.tv_right))
        Screens.waitFor("picked") { shortcut.isFinishing }
        shadowOf(page).receiveResult(asked, shadowOf(shortcut).resultCode, shadowOf(shortcut).resultIntent)
        idle()
        assertEquals("Dear customer,", subject(page).text.toString().trim())
    }

    @Test
    fun quickTextsAnsweredWithNoListShowAnEmptyList() {
        // Replaces this one endpoint for this test, replying with a page whose content is null
        // rather than an empty list.
        server.route("mail/quickTextsFind/findByQuickContent", StandInServer.Auth.SESSION) {
            Reply.ok(linkedMapOf("content" to null, "first" to true, "last" to true, "number" to 0, "numberOfElements" to 0))
        }
        val page = compose(3)
        subject(page).requestFocus()
        idle()
        val shortcut: Activity = start(more(page, str(R.string.quick_text)))
        // A null content must give the no-data view, and the picker must stay open.
        Screens.waitFor("empty list") { hasText(root(shortcut), str(R.string.no_data)) }
        assertFalse(shortcut.isFinishing)
    }

    @Test
    fun forwardInternallyToAColleagueWithANote() {
        val app = RuntimeEnvironment.getApplication()
        // Opens the detail screen directly on mail 801, with a one-item id list.
        val detail: EmailInfoActivity = start(
            android.content.Intent(app, EmailInfoActivity::class.java).putExtra("emailIdList", arrayListOf("801"))
                .putExtra("emailId", "801").putExtra("toStartEmailInfoType", "1").putExtra("targetUserId", "")
        )
        Screens.waitFor("detail") { hasText(root(detail), "Quotation request for LED panels") }
        detail.findViewById<View>(R.id.iv_internal_forwarding).performClick()
        val pick = Screens.follow(detail, com.teltavia.leadscloud.email.ui.internalforwarding.SelectRecipientActivity::class.java).get()
        Screens.waitFor("org tree") { hasText(root(pick), "Sales Department") }
        // The first click opens the department and shows its members; the second selects the
        // member.
        clickInRow(root(pick), "Sales Department", R.id.ll_parent)
        Screens.waitFor("colleagues") { hasText(root(pick), "Sales Rep") }
        clickInRow(root(pick), "Sales Rep", R.id.ll_parent)
        pick.findViewById<View>(R.id.tv_add_bz).performClick()
        val note = Screens.follow(pick, com.teltavia.leadscloud.email.ui.internalforwarding.EmailInternalForwardingActivity::class.java).get()
        val input = note.findViewById<EditText>(R.id.app_et_input)
        // Typing 2100 characters leaves 2000, so the note field caps its length at 2000.
        input.setText("x".repeat(2100))
        idle()
        assertEquals(2000, input.text.length)
        input.setText("Please follow up")
        Screens.tap(note.findViewById(R.id.tv_right))
        Screens.waitFor("forwarded") { server.data.mail.forwards["801"] != null }
        // The server records a forward as the recipient user ids paired with the note. The next
        // assert requires a copy of the mail owned by user 20004 that carries the note.
        assertEquals(listOf("20004") to "Please follow up", server.data.mail.forwards["801"])
        assertTrue(server.data.mail.mails.values.any { it.ownerUserId == "20004" && it.forwardNote == "Please follow up" })
    }

    @Test
    fun theRecipientPickerRecreatedShowsOneOrgTree() {
        val app = RuntimeEnvironment.getApplication()
        // Built through a controller so that the same activity can be recreated, as after a
        // configuration change.
        val controller = Robolectric.buildActivity(
            com.teltavia.leadscloud.email.ui.internalforwarding.SelectRecipientActivity::class.java,
            android.content.Intent(app, com.teltavia.leadscloud.email.ui.internalforwarding.SelectRecipientActivity::class.java)
                .putExtra("mailIdList", "[\"801\"]")
        ).setup()
        Screens.waitFor("org tree") { hasText(root(controller.get()), "Sales Department") }
        clickInRow(root(controller.get()), "Sales Department", R.id.ll_parent)
        Screens.waitFor("colleagues") { hasText(root(controller.get()), "Sales Rep") }
        // Recreation happens with a department open, so the new instance must rebuild its state
        // from scratch.
        controller.recreate()
        val pick = controller.get()
        Screens.waitFor("org tree again") { hasText(root(pick), "Sales Department") }
        EmailScreens.settle(500)
        // fl_content must hold exactly one child after the settle: the recreated page shows a
        // single org tree, not a restored one plus a new one.
        assertEquals(1, pick.findViewById<android.view.ViewGroup>(R.id.fl_content).childCount)
        clickInRow(root(pick), "Sales Department", R.id.ll_parent)
        Screens.waitFor("colleagues again") { hasText(root(pick), "Sales Rep") }
        clickInRow(root(pick), "Sales Rep", R.id.ll_parent)
        // Selecting again after recreation must still enable sending.
        assertTrue(pick.findViewById<View>(R.id.tv_send).isEnabled)
    }

    @Test
    fun colleaguePickerReturnsTheChosenTeamMembers() {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle().apply {
            // Starts with an empty selection and managerId 0, passed inside the "BUNDLE" extra the
            // picker reads.
            putSerializable("selectAccounts", arrayListOf<com.teltavia.leadscloud.common.bean.EmailRecipientData>())
            putLong("managerId", 0L)
        }
        val pick: Activity = start(
            android.content.Intent(app, com.teltavia.leadscloud.email.ui.internalforwarding.SelectAccountStyle1Activity::class.java)
                .putExtra("BUNDLE", bundle)
        )
        Screens.waitFor("org tree") { hasText(root(pick), "Sales Department") }
        clickInRow(root(pick), "Sales Department", R.id.ll_parent)
        Screens.waitFor("colleagues") { hasText(root(pick), "Sales Rep") }
        clickInRow(root(pick), "Sales Rep", R.id.ll_parent)
        pick.findViewById<View>(R.id.tv_send).performClick()
        // Tapping send finishes the picker at once, with no server round trip, so no wait is
        // needed before reading its result.
        assertTrue(pick.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val chosen = shadowOf(pick).resultIntent.getSerializableExtra("selectAccounts") as List<com.teltavia.leadscloud.common.bean.EmailRecipientData>
        // The result holds only the chosen member, 20004.
        assertEquals(listOf(20004L), chosen.map { it.targetUserId })
    }

    /** Opens the compose page's attachment panel and picks [name]. */
    private fun attach(page: CreateEmailActivity, name: String) {
        // The panel is opened only when its file entry is not already shown, so repeated calls
        // don't tap the icon of an open panel.
        if (EmailScreens.views(root(page)).none { it is TextView && it.isShown && it.text.toString() == str(R.string.chat_file) }) {
            Screens.tap(page.findViewById(R.id.iv_email_fj))
            idle()
        }
        EmailScreens.clickText(root(page), name)
    }

    /**
     * The attachment list area; asserts search its text for file names and counts.
     */
    private fun attachments(page: Activity) = page.findViewById<View>(R.id.upLoadFile)

    /** A file of [bytes] (sparse: only its length is set). */
    private fun file(name: String, bytes: Long): File =
        File(folder.root, name).also { RandomAccessFile(it, "rw").use { f -> f.setLength(bytes) } }

    /** The file the user picks in the system's file picker the page opened. */
    private fun pickFile(page: Activity, file: File) {
        // The page asks for the file with ACTION_GET_CONTENT for a result. The test answers with a
        // file Uri as if the user picked it.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        idle()
    }

    @Test
    fun attachAFileAndAPhotoAndSendThemButNotOverTwentyFiveMegabytes() {
        // The photo picker checks media permissions first, so they are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        val page = compose(3)
        fill(page, "alice@acme-trading.example", "Offer with files", "<p>See the files.</p>")
        attach(page, str(R.string.chat_file))
        pickFile(page, file("offer.pdf", 2048))
        Screens.waitFor("file attached") { hasText(attachments(page), "offer.pdf") }

        // The gallery (the library's picker screen) hands back the picked photo.
        attach(page, str(R.string.chat_photo_str))
        val photo = file("shelf.jpg", 4096)
        val media = com.luck.picture.lib.entity.LocalMedia().apply {
            path = photo.path; realPath = photo.path; fileName = photo.name; size = photo.length(); mimeType = "image/jpeg"
        }
        // Hands the library's result listener the one photo, as its own picker screen would on
        // confirm.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        // A photo shows as its picture, without a name.
        Screens.waitFor("photo attached") { server.data.mail.uploads.keys.any { it.endsWith("/shelf.jpg") } && hasText(attachments(page), "(2)") }

        // 25 MB in all at most: a 25 MB file on top of them is refused before any upload.
        attach(page, str(R.string.chat_file))
        // The total here is 2048 + 4096 + 26,214,400 = 26,220,544 bytes, above 25 × 1024 × 1024 =
        // 26,214,400. So the file is refused with the 25 MB toast, even though it alone is exactly
        // 25 MB.
        pickFile(page, file("video.mp4", 25L * 1024 * 1024))
        assertEquals(str(R.string.total_size_of_uploaded_file_cannot_exceed, "25"), ShadowToast.getTextOfLatestToast())
        assertFalse(hasText(attachments(page), "video.mp4"))
        // Only the two accepted files reached the upload endpoint, so the refusal came before any
        // upload.
        assertEquals(2, server.data.mail.uploads.size)

        page.findViewById<View>(R.id.tv_ok).performClick()
        Screens.waitFor("sent") { sent("Offer with files") != null }
        val files = sent("Offer with files")!!.attachments
        // Attachments keep the order they were added in, and each path points at a stored upload.
        assertEquals(listOf("offer.pdf", "shelf.jpg"), files.map { it.fileName })
        assertTrue(files.all { it.filePath in server.data.mail.uploads })
    }

    @Test
    fun libraryFilesGoInAsAttachmentsButNotOverTwentyFiveMegabytes() {
        val page = compose(3)
        fill(page, "alice@acme-trading.example", "Our catalogue", "<p>Attached.</p>")
        attach(page, str(R.string.zlk_file_str))
        // The library chooser is started for a result, and it in turn starts the file picker for a
        // result; the test launches both by hand.
        val asked = shadowOf(page).nextStartedActivityForResult
        val libraries: Activity = start(asked.intent)
        Screens.waitFor("libraries") { hasText(root(libraries), str(R.string.personal_document)) }
        EmailScreens.clickText(root(libraries), str(R.string.personal_document))
        val pickAsked = shadowOf(libraries).nextStartedActivityForResult
        val pick: Activity = start(pickAsked.intent)
        assertEquals(SelectEmailDatabaseFileActivity::class.java, pick.javaClass)
        Screens.waitFor("library folder") { hasText(root(pick), "Brochures") }
        clickInRow(root(pick), "Brochures", R.id.cs_parent)
        Screens.waitFor("library files") { hasText(root(pick), "factory-tour.mp4") }

        // Selecting the video and tapping send must be refused with the 25 MB toast. The picker
        // stays open and nothing is copied into mail storage.
        clickInRow(root(pick), "factory-tour.mp4", R.id.iv_select)
        pick.findViewById<View>(R.id.tv_send).performClick()
        idle()
        assertEquals(str(R.string.total_size_of_uploaded_file_cannot_exceed, "25"), ShadowToast.getTextOfLatestToast())
        assertFalse(pick.isFinishing)
        assertTrue(server.data.mail.libraryCopies.isEmpty())

        // The first click clears the video's selection, so only the catalogue is picked.
        clickInRow(root(pick), "factory-tour.mp4", R.id.iv_select)
        clickInRow(root(pick), "catalogue-2027.pdf", R.id.iv_select)
        pick.findViewById<View>(R.id.tv_send).performClick()
        Screens.waitFor("library file picked") { pick.isFinishing }
        // Picking copies the library file on the server. The copy is keyed by its new path, with
        // the library path as its value.
        assertEquals(listOf("lib/catalogue-2027.pdf"), server.data.mail.libraryCopies.values.toList())
        // Results are handed back innermost first: the picker's to the chooser, which then
        // finishes, and the chooser's to the compose page.
        shadowOf(libraries).receiveResult(pickAsked.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertTrue(libraries.isFinishing)
        shadowOf(page).receiveResult(asked.intent, shadowOf(libraries).resultCode, shadowOf(libraries).resultIntent)
        Screens.waitFor("library file attached") { hasText(attachments(page), "catalogue-2027.pdf") }

        page.findViewById<View>(R.id.tv_ok).performClick()
        Screens.waitFor("sent") { sent("Our catalogue") != null }
        val attached = sent("Our catalogue")!!.attachments.single()
        assertEquals("catalogue-2027.pdf", attached.fileName)
        // The sent attachment must point at the copy: the file host prefix plus the copy's key.
        assertEquals("https://files.mailhub.example/" + server.data.mail.libraryCopies.keys.single(), attached.filePath)
    }

    @Test
    fun theLibraryPickerRecreatedShowsOneFolderListAndStillPicks() {
        val app = RuntimeEnvironment.getApplication()
        // isFileLib "1" and fileType "2" are the extras that open the personal documents library.
        val controller = Robolectric.buildActivity(
            SelectEmailDatabaseFileActivity::class.java,
            android.content.Intent(app, SelectEmailDatabaseFileActivity::class.java).putExtra("isFileLib", "1")
                .putExtra("fileType", com.teltavia.leadscloud.common.bean.EmailDatabaseFileButtonItem("Personal documents", "2"))
        ).setup()
        Screens.waitFor("library folder") { hasText(root(controller.get()), "Brochures") }
        clickInRow(root(controller.get()), "Brochures", R.id.cs_parent)
        Screens.waitFor("library files") { hasText(root(controller.get()), "catalogue-2027.pdf") }
        // Recreation happens with the Brochures folder open.
        controller.recreate()
        val pick = controller.get()
        Screens.waitFor("library folder again") { hasText(root(pick), "Brochures") }
        EmailScreens.settle(500)
        // The recreated page must show one folder list in fl_content, and picking from it must
        // still copy the file.
        assertEquals(1, pick.findViewById<android.view.ViewGroup>(R.id.fl_content).childCount)
        clickInRow(root(pick), "Brochures", R.id.cs_parent)
        Screens.waitFor("library files again") { hasText(root(pick), "catalogue-2027.pdf") }
        clickInRow(root(pick), "catalogue-2027.pdf", R.id.iv_select)
        pick.findViewById<View>(R.id.tv_send).performClick()
        Screens.waitFor("library file picked") { pick.isFinishing }
        assertEquals(listOf("lib/catalogue-2027.pdf"), server.data.mail.libraryCopies.values.toList())
    }

    @Test
    fun theBodyTakesFocusAndATrackedLinkGoesIntoIt() {
        val page = compose(3)
        val editor = page.findViewById<RichEditor>(R.id.editor)
        editor.setHtml("<p>Our catalogue: </p>")
        // A touch, not requestFocus, so the editor's own focus handling runs and the bottom bar
        // learns the body has focus.
        Screens.touch(editor)
        assertTrue(editor.isFocused)
        assertEquals(EmailBottomView.ET_BODY, page.findViewById<EmailBottomView>(R.id.email_bottom_view).focusType)

        // Because the body has focus, the link picked from this list is inserted into the body.
        val asked = more(page, str(R.string.insert_link))
        val links: Activity = start(asked)
        Screens.waitFor("tracked links") { hasText(root(links), "Catalogue") }
        EmailScreens.clickText(root(links), "Catalogue")
        Screens.tap(links.findViewById(R.id.tv_right))
        Screens.waitFor("picked") { links.isFinishing }
        shadowOf(page).receiveResult(asked, shadowOf(links).resultCode, shadowOf(links).resultIntent)
        idle()
        // The HTML is the failure message, so a mismatch shows what the editor holds.
        assertTrue(editor.html, editor.html.contains("href=\"https://catalogue.example/2027\""))
    }

    @Test
    fun templateCategoriesSearchAndOverlayIntoTheMail() {
        val page = compose(3)
        subject(page).requestFocus()
        idle()
        // Opens the template list with the subject focused.
        val asked = more(page, str(R.string.mail_template))
        val templates: Activity = start(asked)
        Screens.waitFor("templates") { hasText(root(templates), "Quote template") }
        // Each switch waits for the list's refresh to run out: a refresh still closing takes no new one.
        category(templates, "Follow-up", "Follow-up template", "Quote template")
        category(templates, "Quotes", "Quote template", "Follow-up template")
        category(templates, "Follow-up", "Follow-up template", "Quote template")
        clickInRow(root(templates), "Follow-up template", R.id.cs_parent)
        // Tapping a row opens a dialog, and its overlay option replaces the mail's subject and
        // body with the template's.
        EmailScreens.clickText(ShadowDialog.getLatestDialog().window!!.decorView, str(R.string.overlay_insertion))
        Screens.waitFor("template picked") { templates.isFinishing }
        shadowOf(page).receiveResult(asked, shadowOf(templates).resultCode, shadowOf(templates).resultIntent)
        Screens.waitFor("overlaid") { subject(page).text.toString() == "Following up" }
        assertTrue(page.findViewById<RichEditor>(R.id.editor).html.contains("Just following up on our offer."))
    }

    /** Picks the template category [name] once the list is at rest, then waits for its rows. */
    private fun category(templates: Activity, name: String, shown: String, gone: String) {
        // The shown refresh layouts are collected once, before the click, and the wait checks that
        // every one has state None.
        val lists = EmailScreens.views(root(templates)).filterIsInstance<SmartRefreshLayout>().filter { it.isShown }
        Screens.waitFor("templates at rest") { lists.all { it.state == RefreshState.None } }
        EmailScreens.clickText(root(templates), name)
        // The switch counts as done only when the new category's row is shown and the old one's is
        // gone, so stale rows can't pass the check.
        Screens.waitFor("category $name") { hasText(root(templates), shown) && !hasText(root(templates), gone) }
    }
}
