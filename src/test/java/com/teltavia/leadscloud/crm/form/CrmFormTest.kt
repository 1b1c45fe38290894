/*
 * Robolectric tests that drive the CRM add and edit form and the record screens opened from a
 * detail, checking both what the user sees (toasts, dialogs, finishing, result codes) and what
 * StandInServer then holds. Each test starts a server through CrmScreens.login and stores it in
 * server, which the @After method stops. Screens are opened with open or follow, and rows are
 * found and filled with row, type and tap. Because replies arrive asynchronously, each step that
 * calls the server is followed by settle or Screens.waitFor. Bundles are built from the server's
 * own object metadata, so the ids and type ids match the objects it seeds.
 */
package com.teltavia.leadscloud.crm.form

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.BackIntoPublicSeasActivity
import com.teltavia.leadscloud.crm.activity.CrmAddContactActivity
import com.teltavia.leadscloud.crm.activity.CrmBizAssignActivity
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.CustomerSalesListActivity
import com.teltavia.leadscloud.crm.activity.TransferMiddlePageActivity
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.crm.activity.CrmRelFieldQueryBizListActivity
import com.teltavia.leadscloud.crm.form.CrmScreens.follow
import com.teltavia.leadscloud.crm.form.CrmScreens.login
import com.teltavia.leadscloud.crm.form.CrmScreens.open
import com.teltavia.leadscloud.crm.form.CrmScreens.returnResult
import com.teltavia.leadscloud.crm.form.CrmScreens.row
import com.teltavia.leadscloud.crm.form.CrmScreens.settle
import com.teltavia.leadscloud.crm.form.CrmScreens.texts
import com.teltavia.leadscloud.crm.form.CrmScreens.type
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.standin.CrmFormField
import com.teltavia.leadscloud.standin.CrmRecord
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import com.teltavia.leadscloud.standin.crmForms
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia

/**
 * The 2400dp-tall screen lets each RecyclerView create many rows at once. row and item search only
 * the children a list has created, so a short screen would leave lower form rows such as
 * Attachment or Pictures out of reach.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CrmFormTest {
    /**
     * This is set by the first line of every test and read by stop, so a test must call login
     * before anything can fail.
     */
    private lateinit var server: StandInServer

    /**
     * This shuts the server down after each test so the next test's login starts a new one.
     */
    @After
    fun stop() = server.stop()

    /**
     * The !! fails the test at once if the server knows no object with this api key. The tests
     * keep records taken from here across a save and read their values afterwards, expecting to
     * see the server's changes in them.
     */
    private fun records(apiKey: String): List<CrmRecord> = server.crm.recordsOf(server.crm.objectByApiKey(apiKey)!!)

    /**
     * Every screen opened here lists its rows in a RecyclerView with this id, whether it is the
     * form, the contact picker or the lookup list.
     */
    private fun list(form: Activity): RecyclerView = form.findViewById(R.id.recycler_view)

    /**
     * Saves by tapping the title bar's right text, whatever the outcome; callers tell success from
     * refusal by the toast, the record count or isFinishing.
     */
    private fun save(form: Activity) {
        Screens.tap(form.findViewById(R.id.tv_right))
        // Saving can take two requests, for example a file upload and then the record, so this
        // waits 3 s: 12 rounds of a 50 ms sleep plus 250 ms of idling.
        settle(3)
    }

    /** The add form as a screen opens it: [bundle] in the form's own bundle key. */
    private fun form(bundle: Bundle): AddCrmObjectActivity =
        open(Intent(RuntimeEnvironment.getApplication(), AddCrmObjectActivity::class.java).putExtra("CRM_ADD_CRM_BUNDLE", bundle))

    /**
     * Builds the bundle the add form reads from the server's metadata for apiKey, always using the
     * object's first type. Status 0 with an empty dataId opens a new record; the edit tests pass 1
     * and a record id so the form opens filled.
     */
    private fun bundle(apiKey: String, status: Int = 0, dataId: String = ""): Bundle {
        val obj = server.crm.objectByApiKey(apiKey)!!
        return Bundle().apply {
            // objectId is passed as a string here, while objectTypeId at the next line is a Long;
            // the keys and value types follow what the form reads.
            putString("objectApiKey", apiKey); putString("objectId", obj.objectId.toString())
            putLong("objectTypeId", obj.types[0].first); putString("objectTypeName", obj.types[0].second)
            putInt("objectBizStatus", status); putString("dataId", dataId)
        }
    }

    /**
     * Walks the whole add path from the list: a choice field, a refused save, a refused email and
     * then a save that succeeds.
     */
    @Test
    fun addALeadFromTheListNamesAnEmptyRequiredFieldAndSavesWhenFilled() {
        server = login()
        // The field is added before the list opens, so the form that the list starts fetches it
        // along with the seeded lead fields.
        server.crmForms.fields += CrmFormField(85900L, "lead", "keyAccount", "Key account", 10)
        // The list is given only the api key and object id; its right icon then opens the add form
        // with the rest filled in.
        val crmList = open<CrmListActivity>(Intent(RuntimeEnvironment.getApplication(), CrmListActivity::class.java)
            .putExtra("CRM_LIST_BUNDLE", Bundle().apply { putString("objectApiKey", "lead"); putString("objectId", "30001") }))
        crmList.findViewById<View>(R.id.iv_right).performClick()
        // follow also records the list's intent, which returnResult would need if the form handed
        // a result back.
        val form = follow<AddCrmObjectActivity>(crmList)
        // Counting the records first is what shows, at the refused save below, that no record was
        // written.
        val before = records("lead").size

        // The yes/no field has no default: its choice opens with nothing ticked.
        CrmScreens.tap(row(list(form), "Key account"))
        // The choice dialog is found by its "no" label, which only that dialog shows; item then
        // clicks the "yes" row of the same dialog.
        val choice = dialogWith(form.getString(R.string.no))
        // No iv_select is selected, so the new field opens without a preselected answer.
        assertTrue(CrmScreens.views(choice).none { it.id == R.id.iv_select && it.isSelected })
        item(choice, form.getString(R.string.yes)).performClick()
        settle(1)
        assertTrue(texts(row(list(form), "Key account")).contains(form.getString(R.string.yes)))

        save(form)
        // A save with Name empty is refused by a toast that names the field.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("Name"))
        assertEquals(before, records("lead").size)

        type(row(list(form), "Name"), "Fiona Wu")
        // This address has no dot after the @, so the save below is refused with the email format
        // toast and the form stays open.
        type(row(list(form), "Email"), "fiona@wu")
        save(form)
        assertEquals(form.getString(R.string.please_enter_the_correct_email_format), ShadowToast.getTextOfLatestToast().toString())

        type(row(list(form), "Email"), "fiona@wu.example")
        save(form)
        // single fails if the save wrote the record twice or not at all.
        val saved = records("lead").single { it.values["name"] == "Fiona Wu" }
        assertEquals("fiona@wu.example", saved.values["email"])
        // The "yes" choice is stored as "1".
        assertEquals("1", saved.values["keyAccount"])
        // The form sets the owner to the logged-in user, which CrmScreens.login defaults to
        // "20001".
        assertEquals("20001", saved.values["ownerId"])
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun addACustomerWithItsContactSubForm() {
        server = login()
        val form = form(bundle("customer"))
        // The pairs of sub-form api key and group name show that the customer form also carries a
        // contact group under the "create a contact at the same time" heading.
        val groups = form.getMList().map { it.objApiKey to it.parentGroupName }.toSet()
        assertTrue(groups.toString(), groups.contains("contact" to form.getString(R.string.create_a_contact_at_the_same_time)))
        type(row(list(form), "Name"), "Hooli Partners")
        // Only Name is filled, which shows the contact group's fields do not block saving a
        // customer.
        save(form)
        assertTrue(records("customer").any { it.values["name"] == "Hooli Partners" })
        assertTrue(form.isFinishing)
    }

    @Test
    fun editALeadComesFilledAndKeepsTheChange() {
        server = login()
        val lead = records("lead").first { it.values["name"] == "Alice Zhang" }
        // Status 1 with the record id opens the form in edit mode, filled from the server.
        val form = form(bundle("lead", 1, lead.id.toString()))
        assertTrue(texts(list(form)).contains("Alice Zhang"))
        type(row(list(form), "Phone"), "+86 138 9999 0001")
        save(form)
        // The edit changes the phone value on the server, and the name value, which was not
        // touched, is kept unchanged.
        assertEquals("+86 138 9999 0001", lead.values["phone"])
        assertEquals("Alice Zhang", lead.values["name"])
        assertTrue(form.isFinishing)
    }

    /** The detail screen of [record], as a list row opens it. */
    private fun detail(record: CrmRecord): CrmBizObjectInfoActivity =
        open(Intent(RuntimeEnvironment.getApplication(), CrmBizObjectInfoActivity::class.java).putExtra("CRM_INFO_BUNDLE", Bundle().apply {
            // The detail needs the object's api key as well as its id, so the key is looked up
            // from the server's object table.
            putString("dataId", record.id.toString()); putString("objectApiKey", server.crm.objects.getValue(record.objectId).apiKey)
            // The type id comes from the record's own objectType value, as a string.
            putString("objectId", record.objectId.toString()); putString("objectTypeId", record.values["objectType"].toString())
        }))

    /** Taps [action] in the detail's "more" sheet. */
    private fun more(detail: CrmBizObjectInfoActivity, action: String) {
        // The "more" sheet opens from the top bar's right icon and is given 1 s (4 rounds) to
        // show.
        Screens.tap(detail.mDataBinding.topBar.getIv_right())
        settle(1)
        // Only the dialog that shows the action is searched, so an older dialog still in
        // ShadowDialog's list is not clicked.
        item(dialogWith(action), action).performClick()
        // The default 2 s lets the action's request finish and any screen it starts be recorded.
        settle()
    }

    /** The shown dialog showing [text]. */
    private fun dialogWith(text: String): View = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        .lastOrNull { texts(it).contains(text) } ?: error("no dialog shows $text")

    /** The EditTexts of the form showing a text. */
    private fun shown(form: Activity): List<String> =
        CrmScreens.views(list(form)).filterIsInstance<EditText>().filter { it.isShown }.map { it.text.toString() }

    /** Names the form's empty required names (the opportunity sub-form's) [name]. */
    private fun fillEmptyNames(form: Activity, name: String) =
        CrmScreens.views(list(form)).filterIsInstance<EditText>().filter { it.isShown && it.text.isEmpty() }
            .forEach { if (texts(it.parent.parent as View).any { t -> t.trim('*', ' ') == "Name" }) it.setText(name) }

    /**
     * Converts a lead from its detail, checks what the conversion form carries over and what the
     * save writes, then has the server refuse a second conversion.
     */
    @Test
    fun convertALeadFromItsDetailTheFormTakesTheLeadsNameAndASecondConversionIsRefused() {
        server = login()
        val lead = records("lead").first { it.values["name"] == "Bob Li" }
        val detail = detail(lead)
        more(detail, "Convert")
        val form = follow<AddCrmObjectActivity>(detail)
        // The message lists every form item as objApiKey.apiKey=shown/value, so a failure shows
        // where the lead's name went.
        assertEquals(form.getMList().map { "${it.objApiKey}.${it.apiKey}=${it.showViewName}/${it.value}" }.toString(), "Bob Li",
            form.getMList().firstOrNull { it.objApiKey == "customer" && it.apiKey == "name" }?.showViewName)
        // The name must also appear in a shown input, not just in the item list.
        assertTrue(shown(form).toString(), shown(form).contains("Bob Li"))
        // The conversion form also holds an opportunity sub-form whose required Name starts empty;
        // filling it lets the save go through.
        fillEmptyNames(form, "Bob Li order")
        save(form)
        // Records written by the conversion carry the lead's id in sourceRecord and are mapped to
        // pairs of api key and name.
        val converted = server.crm.records.values.filter { it.values["sourceRecord"] == lead.id.toString() }
            .map { server.crm.objects.getValue(it.objectId).apiKey to it.values["name"] }
        assertTrue(converted.toString(), converted.contains("customer" to "Bob Li"))
        // The lead is marked converted with "1" in transformed, and the next attempt depends on
        // that flag.
        assertEquals("1", lead.values["transformed"])
        assertTrue(form.isFinishing)
        // The form's result carries objectBizStatus 2 for a conversion.
        assertEquals(2, shadowOf(form).resultIntent.getIntExtra("objectBizStatus", 0))

        // The converted lead: the server refuses, no form opens.
        val again = detail(lead)
        more(again, "Convert")
        // The refusal comes back as the server's own message shown in a toast.
        assertEquals("The lead was already converted", ShadowToast.getTextOfLatestToast().toString())
        // No next activity was started, so the conversion form did not open again.
        assertNull(shadowOf(again).nextStartedActivity)
    }

    /**
     * Converts one touch-point contact to a lead and another to a customer, each through its own
     * detail.
     */
    @Test
    fun convertTouchPointContactsToALeadAndToACustomer() {
        server = login()
        // Two touch-point contacts (people met through chat or mail); the stand-in seeds none.
        val tp = server.crm.objectByApiKey("touchPointContact")!!
        // Each seeded record carries what the detail and form read: its id, name, type id and type
        // name, public flag "0" (not in a pool) and the logged-in owner.
        listOf("Hana Sato", "Ivan Petrov").forEach { name ->
            val id = server.crm.newId()
            server.crm.records[id] = CrmRecord(id, tp.objectId, linkedMapOf("auto_column_id" to id.toString(), "name" to name,
                "objectType" to tp.types[0].first.toString(), "objectType_value" to tp.types[0].second,
                "auto_column_public_flag" to "0", "ownerId" to "20001"))
        }
        val hana = records("touchPointContact").first { it.values["name"] == "Hana Sato" }
        val toLead = detail(hana)
        more(toLead, "Convert to lead")
        val leadForm = follow<AddCrmObjectActivity>(toLead)
        // The lead form shows the contact's name in an input before saving.
        assertTrue(shown(leadForm).toString(), shown(leadForm).contains("Hana Sato"))
        // The lead form has no sub-form, so it saves without filling anything.
        save(leadForm)
        assertEquals("Hana Sato", records("lead").single { it.values["sourceRecord"] == hana.id.toString() }.values["name"])
        assertTrue(leadForm.isFinishing)

        val ivan = records("touchPointContact").first { it.values["name"] == "Ivan Petrov" }
        val toCustomer = detail(ivan)
        more(toCustomer, "Convert to customer")
        val customerForm = follow<AddCrmObjectActivity>(toCustomer)
        assertTrue(shown(customerForm).toString(), shown(customerForm).contains("Ivan Petrov"))
        // The customer form has a sub-form with an empty required Name, as in lead conversion.
        fillEmptyNames(customerForm, "Ivan order")
        save(customerForm)
        assertEquals("Ivan Petrov", records("customer").single { it.values["sourceRecord"] == ivan.id.toString() }.values["name"])
        // The customer conversion marks the touch-point contact as converted.
        assertEquals("1", ivan.values["transformed"])
        assertTrue(customerForm.isFinishing)
    }

    /**
     * Uploads a file and a picture from the add form, saves, and checks that the record and the
     * edit form keep both.
     */
    @Test
    fun fileAndPictureFieldsUploadAndTheRecordKeepsTheirFiles() {
        server = login()
        val form = form(bundle("lead"))
        type(row(list(form), "Name"), "Jia Luo")
        // The file field opens the system's file picker; the picked file comes back as its result.
        Screens.tap(row(list(form), "Attachment").findViewById(R.id.ll_up_load_file))
        // The file row starts a system picker, whose intent becomes the request the result is
        // delivered against.
        val pick = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val quote = File(form.cacheDir, "quote.pdf").apply { writeText("%PDF quote for Jia") }
        // The result is a file: Uri to a file written in the app's cache, which the form reads and
        // uploads.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(quote)))
        // The upload happens after the result arrives, so the test waits until the row lists the
        // file's name.
        Screens.waitFor("the uploaded file listed") { texts(row(list(form), "Attachment")).contains("quote.pdf") }
        // The server keeps the upload by name and with the same bytes the test wrote.
        val uploaded = server.crmForms.files.values.single { it.name == "quote.pdf" }
        assertEquals("%PDF quote for Jia", String(uploaded.bytes))

        // The picture field opens the picture selector; its result is the picture picked there.
        Screens.tap(row(list(form), "Pictures").findViewById(R.id.fiv))
        // The selector activity is only checked by class name and is never run.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(form).nextStartedActivity.component?.className)
        val photo = File(form.cacheDir, "card.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        // Instead, the picked picture is put into the selector's shared config, and the result
        // listener the form registered there is called with it, as the selector does on confirm.
        val config = SelectorProviders.getInstance().selectorConfig
        config.addSelectResult(LocalMedia.generateLocalMedia(photo.absolutePath, "image/jpeg").apply { realPath = photo.absolutePath })
        config.onResultCallListener.onResult(ArrayList(config.selectedResult))
        settle(1)
        save(form)
        val saved = records("lead").single { it.values["name"] == "Jia Luo" }
        val picture = server.crmForms.files.values.single { it.name == "card.jpg" }
        // The saved field values hold the upload ids, so each one is matched by containment.
        assertTrue(saved.values["attachment"].toString(), saved.values["attachment"].toString().contains(uploaded.id.toString()))
        assertTrue(saved.values["pictures"].toString(), saved.values["pictures"].toString().contains(picture.id.toString()))

        // Editing the record shows its file again.
        val edit = form(bundle("lead", 1, saved.id.toString()))
        assertTrue(texts(row(list(edit), "Attachment")).contains("quote.pdf"))
        // In edit mode the picture item's first server picture points at the uploaded file's url.
        assertEquals(picture.url, edit.getMList().first { it.apiKey == "pictures" }.recordPictureData!!.servicePicList.single().fileUrl)
    }

    /**
     * Runs three detail actions in a row, each on its own record: claim from the pool, change pool
     * group, and delete.
     */
    @Test
    fun claimFromThePoolDetailMoveAnotherToAPoolGroupAndDeleteARecord() {
        server = login()
        val carol = records("lead").first { it.values["name"] == "Carol Wang" }
        val claim = detail(carol)
        more(claim, "Claim")
        // Claim and delete both ask first; btn_right is the confirm button of that dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        Screens.waitFor("the claimed detail closing") { claim.isFinishing }
        assertEquals("20001", carol.values["ownerId"])
        // A claimed record leaves the pool: owner set to the user and public flag "0".
        assertEquals("0", carol.values["auto_column_public_flag"])
        // The detail closes with resultType "claim" so the screen under it can react.
        assertEquals("claim", shadowOf(claim).resultIntent.getStringExtra("resultType"))

        val dan = records("lead").first { it.values["name"] == "Dan Chen" }
        val move = detail(dan)
        more(move, "Change pool group")
        item(dialogWith("Overseas pool"), "Overseas pool").performClick()
        // The group change is checked on the server's record, and the success toast is read after
        // it.
        Screens.waitFor("the group changed") { dan.values["publicPool_value"] == "Overseas pool" }
        settle(1)
        assertEquals(move.getString(R.string.option_successfully), ShadowToast.getTextOfLatestToast().toString())

        val alice = records("lead").first { it.values["name"] == "Alice Zhang" }
        val delete = detail(alice)
        more(delete, "Delete")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        Screens.waitFor("the deleted detail closing") { delete.isFinishing }
        // Deleting flags the record as deleted and closes the detail with resultType "delete".
        assertTrue(alice.deleted)
        assertEquals("delete", shadowOf(delete).resultIntent.getStringExtra("resultType"))
    }

    /**
     * Picks contacts for an opportunity from its customer's contacts and marks one as the key
     * contact.
     */
    @Test
    fun pickContactsForAnOpportunityWithTheKeyContact() {
        server = login()
        val globex = records("customer").first { it.values["name"] == "Globex Imports" }
        val order = records("opportunity").first()
        // Two contacts are linked to the customer first, so the picker lists exactly these.
        listOf("Alice Zhang", "Evan Zhou").forEach { name -> records("contact").first { it.values["name"] == name }.values["customer"] = globex.id.toString() }
        val contact = server.crm.objectByApiKey("contact")!!
        val opportunity = server.crm.objectByApiKey("opportunity")!!
        val pickScreen = open<CrmAddContactActivity>(Intent(RuntimeEnvironment.getApplication(), CrmAddContactActivity::class.java).putExtra("BUNDLE", Bundle().apply {
            putString("objectApiKey", "contact"); putString("customerId", globex.id.toString()); putString("opportunityId", order.id.toString())
            putString("objectId", contact.objectId.toString()); putString("parentObjectId", opportunity.objectId.toString())
        }))
        val rows = pickScreen.findViewById<RecyclerView>(R.id.recycler_view)
        // childCount counts created rows, which the tall screen makes the same as all rows here.
        assertEquals(2, rows.childCount)
        assertTrue(texts(rows).containsAll(listOf("Alice Zhang", "Evan Zhou")))

        Screens.tap(pickScreen.findViewById(R.id.tv_right))
        // Confirming with nothing ticked is refused with a toast and the screen stays open.
        assertEquals(pickScreen.getString(R.string.please_select_contact), ShadowToast.getTextOfLatestToast().toString())
        pickScreen.findViewById<View>(R.id.ll_left_select_all).performClick()
        settle(1)
        // After select all, this row's right switch makes it the key contact.
        item(rows, "Evan Zhou").findViewById<View>(R.id.ll_right_select).performClick()
        settle(1)
        Screens.tap(pickScreen.findViewById(R.id.tv_right))
        Screens.waitFor("the contacts set") { pickScreen.isFinishing }
        val evan = records("contact").first { it.values["name"] == "Evan Zhou" }
        val alice = records("contact").first { it.values["name"] == "Alice Zhang" }
        // The server stores each picked contact id with a key flag: true only for the one marked.
        assertEquals(mapOf(alice.id to false, evan.id to true), server.crmForms.opportunityContacts[order.id])
    }

    /**
     * Fills a new contact's customer lookup from the relation list and checks the saved id.
     */
    @Test
    fun pickTheCustomerOfANewContactFromTheLookupList() {
        server = login()
        val form = form(bundle("contact"))
        type(row(list(form), "Name"), "Gina Ma")
        CrmScreens.tap(row(list(form), "Customer"))
        val picker = follow<CrmRelFieldQueryBizListActivity>(form)
        val rows = picker.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(texts(rows).contains("Globex Imports"))
        val globex = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("Globex Imports") }
        // A row click finishes the picker with its result at once.
        globex.performClick()
        assertTrue(picker.isFinishing)
        // returnResult uses the intent follow recorded for the form, so the form gets the result
        // as a real return would.
        returnResult(picker, form)
        assertTrue(texts(row(list(form), "Customer")).contains("Globex Imports"))
        save(form)
        val contact = records("contact").single { it.values["name"] == "Gina Ma" }
        // The lookup field is saved as the customer's id, not its name.
        assertEquals(records("customer").first { it.values["name"] == "Globex Imports" }.id.toString(), contact.values["customer"])
    }

    @Test
    fun leavingTheUnsavedFormAsksFirst() {
        server = login()
        val form = form(bundle("opportunity"))
        // The back key is sent straight to onKeyDown, which shows the leave dialog instead of
        // finishing.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(form.isFinishing)
        assertTrue(texts(dialog.window!!.decorView).contains(form.getString(R.string.you_are_add_opportunity_and_the_current_information_is_not_saved_when_you_leave)))
        // Only the dialog's confirm button finishes the form.
        dialog.findViewById<View>(R.id.btn_right).performClick()
        assertTrue(form.isFinishing)
        assertNotNull(form)
    }

    /**
     * Sets a customer's primary contact from the contacts on its "Related lists" tab.
     */
    @Test
    fun setTheCustomersPrimaryContactFromItsRelatedContacts() {
        server = login()
        val acme = records("customer").first { it.values["name"] == "Acme Trading" }
        val alice = records("contact").first { it.values["name"] == "Alice Zhang" }
        // Both the link and its display value are set so that the related list shows the contact's
        // name.
        alice.values["customer"] = acme.id.toString(); alice.values["customer_value"] = acme.values["name"]
        val detail = detail(acme)
        val tabs = detail.mDataBinding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Related lists" }.select()
        val root = detail.window.decorView
        Screens.waitFor("the related contacts") { texts(root).contains("Alice Zhang") }
        // The row's iv_more asks whether to make the contact the primary one.
        item(root, "Alice Zhang").findViewById<View>(R.id.iv_more).performClick()
        Screens.waitFor("the primary contact question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        // The server keeps the primary contact per customer id, and the customer's display value
        // follows it.
        Screens.waitFor("the primary contact set") { server.crmForms.primaryContacts[acme.id] == alice.id }
        assertEquals("Alice Zhang", acme.values["primaryContact_value"])
    }

    /** The list row (an item of a RecyclerView under [root]) showing [text]. */
    private fun item(root: View, text: String): View {
        // Only a shown TextView whose whole text equals text matches, so partial labels do not.
        var v: View = CrmScreens.views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
            ?: error("no \"$text\" in ${texts(root)}")
        // Climbs from the label to the child of the nearest RecyclerView, which is the list row.
        // With no RecyclerView above it, the climb reaches a parent that is not a View and the
        // cast throws.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * The ownership screens read a bundle under "BUNDLE" with the record, its object, and "20001"
     * as managerId.
     */
    private fun ownership(screen: Class<out Activity>, record: CrmRecord, apiKey: String): Activity =
        open(Intent(RuntimeEnvironment.getApplication(), screen).putExtra("BUNDLE", Bundle().apply {
            putString("dataId", record.id.toString()); putString("objectApiKey", apiKey)
            putString("objectId", server.crm.objectByApiKey(apiKey)!!.objectId.toString()); putString("managerId", "20001")
        }))

    /**
     * Assigns a lead and checks that the chosen user's private quota shows and drops by one.
     */
    @Test
    fun assignALeadToAUserShowingTheRemainingQuota() {
        server = login()
        // The quota is keyed as "user id:api key".
        server.crmForms.privateLimit["20004:lead"] = 7
        val lead = records("lead").first { it.values["name"] == "Carol Wang" }
        val assign = ownership(CrmBizAssignActivity::class.java, lead, "lead")
        CrmScreens.tap(assign.findViewById(R.id.cev_new_head))
        val users = follow<CustomerSalesListActivity>(assign)
        item(users.findViewById(R.id.recycler_view), "Sales Rep").performClick()
        returnResult(users, assign)
        val quota = assign.findViewById<TextView>(R.id.tv_desc).text.toString()
        // The description line starts with the chosen user's name and shows the quota of 7.
        assertTrue(quota, quota.startsWith("Sales Rep") && quota.contains("7"))
        assign.findViewById<View>(R.id.iv_right).performClick()
        settle()
        assertEquals("20004", lead.values["ownerId"])
        assertEquals("0", lead.values["auto_column_public_flag"])
        // One assigned lead takes the quota from 7 to 6.
        assertEquals(6, server.crmForms.privateLimit["20004:lead"])
        assertEquals("assign", shadowOf(assign).resultIntent.getStringExtra("resultType"))
    }

    /**
     * Returns a customer to the pool with a long description and a reason picked from a dialog.
     */
    @Test
    fun returnACustomerToThePoolWithAReasonOfAtMost400Characters() {
        server = login()
        val customer = records("customer").first { it.values["name"] == "Globex Imports" }
        val back = ownership(BackIntoPublicSeasActivity::class.java, customer, "customer")
        val reason = back.findViewById<EditText>(R.id.et_input_reason)
        reason.setText("x".repeat(450))
        // The input keeps only 400 of the 450 typed characters.
        assertEquals(400, reason.text.length)
        // A toast is shown when the text is cut.
        assertEquals(back.getString(R.string.email_internal_forwarding_2000_word_limit), ShadowToast.getTextOfLatestToast().toString())

        Screens.tap(back.findViewById(R.id.tv_right))
        // Confirming without a reason is refused with a toast.
        assertEquals(back.getString(R.string.please_select_reason_for_return), ShadowToast.getTextOfLatestToast().toString())

        back.findViewById<View>(R.id.cev_return).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        // The reasons are listed in the dialog's first RecyclerView; "Unreachable" is clicked
        // there.
        item(CrmScreens.views(dialog.window!!.decorView).filterIsInstance<RecyclerView>().first(), "Unreachable").performClick()
        settle()
        Screens.tap(back.findViewById(R.id.tv_right))
        settle()
        // Returning sets the public flag to "1" and stores the reason and the full 400-character
        // description.
        assertEquals("1", customer.values["auto_column_public_flag"])
        assertEquals("Unreachable", customer.values["returnReason"])
        assertEquals(400, customer.values["returnDesc"].toString().length)
        assertTrue(back.isFinishing)
    }

    /**
     * Transfers a customer and its contacts, first failing on a deleted record and then
     * succeeding.
     */
    @Test
    fun transferACustomerWithItsContactsToAnotherUser() {
        server = login()
        val acme = records("customer").first { it.values["name"] == "Acme Trading" }
        val contact = records("contact").first { it.values["name"] == "Alice Zhang" }
        // The contact is linked to the customer, so that the transfer with contacts below moves it
        // as well.
        contact.values["customer"] = acme.id.toString()
        val transfer = open<Activity>(Intent(RuntimeEnvironment.getApplication(), TransferMiddlePageActivity::class.java).putExtra("BUNDLE", Bundle().apply {
            putString("dataId", acme.id.toString()); putString("objectApiKey", "customer"); putString("objectId", acme.objectId.toString())
            putString("objectTypeId", acme.values["objectType"].toString()); putString("managerId", "20001")
        }))
        CrmScreens.tap(transfer.findViewById(R.id.cev_add_member))
        val users = follow<CustomerSalesListActivity>(transfer)
        item(users.findViewById(R.id.recycler_view), "Sales Rep").performClick()
        returnResult(users, transfer)
        // Select all ticks the related object lists, so the contacts go with the customer.
        transfer.findViewById<View>(R.id.ll_left_select_all).performClick()
        settle(1)
        // Deleted meanwhile: the transfer fails, says why rather than that it is done, and the page stays.
        acme.deleted = true
        // The toast shadow is reset so showedToast checks only toasts shown by this attempt.
        ShadowToast.reset()
        Screens.tap(transfer.findViewById(R.id.tv_right))
        settle()
        assertTrue(ShadowToast.showedToast("The record does not exist or was deleted"))
        assertFalse(ShadowToast.showedToast(transfer.getString(R.string.option_successfully)))
        assertFalse(transfer.isFinishing)
        // Undeleting the record lets the same page, still open, repeat the transfer.
        acme.deleted = false
        Screens.tap(transfer.findViewById(R.id.tv_right))
        settle()
        assertEquals("20004", acme.values["ownerId"])
        // The contact's owner changes along with the customer's.
        assertEquals("20004", contact.values["ownerId"])
        assertTrue(transfer.isFinishing)
    }
}
