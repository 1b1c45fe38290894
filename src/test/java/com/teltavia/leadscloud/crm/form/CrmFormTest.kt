package com.teltavia.leadscloud.crm.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.activity.BackIntoPublicSeasActivity
import com.teltavia.leadscloud.crm.activity.CrmBizAssignActivity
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
import com.teltavia.leadscloud.standin.CrmRecord
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import com.teltavia.leadscloud.standin.crmForms
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CrmFormTest {
    private lateinit var server: StandInServer

    @After
    fun stop() = server.stop()

    private fun records(apiKey: String): List<CrmRecord> = server.crm.recordsOf(server.crm.objectByApiKey(apiKey)!!)

    private fun list(form: Activity): RecyclerView = form.findViewById(R.id.recycler_view)

    private fun save(form: Activity) {
        form.findViewById<View>(R.id.tv_right).performClick()
        settle(3)
    }

    /** The add form as a screen opens it: [bundle] in the form's own bundle key. */
    private fun form(bundle: Bundle): AddCrmObjectActivity =
        open(Intent(RuntimeEnvironment.getApplication(), AddCrmObjectActivity::class.java).putExtra("CRM_ADD_CRM_BUNDLE", bundle))

    private fun bundle(apiKey: String, status: Int = 0, dataId: String = ""): Bundle {
        val obj = server.crm.objectByApiKey(apiKey)!!
        return Bundle().apply {
            putString("objectApiKey", apiKey); putString("objectId", obj.objectId.toString())
            putLong("objectTypeId", obj.types[0].first); putString("objectTypeName", obj.types[0].second)
            putInt("objectBizStatus", status); putString("dataId", dataId)
        }
    }

    @Test
    fun addALeadFromTheListNamesAnEmptyRequiredFieldAndSavesWhenFilled() {
        server = login()
        val crmList = open<CrmListActivity>(Intent(RuntimeEnvironment.getApplication(), CrmListActivity::class.java)
            .putExtra("CRM_LIST_BUNDLE", Bundle().apply { putString("objectApiKey", "lead"); putString("objectId", "30001") }))
        crmList.findViewById<View>(R.id.iv_right).performClick()
        val form = follow<AddCrmObjectActivity>(crmList)
        val before = records("lead").size

        save(form)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("Name"))
        assertEquals(before, records("lead").size)

        type(row(list(form), "Name"), "Fiona Wu")
        type(row(list(form), "Email"), "fiona@wu")
        save(form)
        assertEquals(form.getString(R.string.please_enter_the_correct_email_format), ShadowToast.getTextOfLatestToast().toString())

        type(row(list(form), "Email"), "fiona@wu.example")
        save(form)
        val saved = records("lead").single { it.values["name"] == "Fiona Wu" }
        assertEquals("fiona@wu.example", saved.values["email"])
        assertEquals("20001", saved.values["ownerId"])
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun addACustomerWithItsContactSubForm() {
        server = login()
        val form = form(bundle("customer"))
        val groups = form.getMList().map { it.objApiKey to it.parentGroupName }.toSet()
        assertTrue(groups.toString(), groups.contains("contact" to form.getString(R.string.create_a_contact_at_the_same_time)))
        type(row(list(form), "Name"), "Hooli Partners")
        save(form)
        assertTrue(records("customer").any { it.values["name"] == "Hooli Partners" })
        assertTrue(form.isFinishing)
    }

    @Test
    fun editALeadComesFilledAndKeepsTheChange() {
        server = login()
        val lead = records("lead").first { it.values["name"] == "Alice Zhang" }
        val form = form(bundle("lead", 1, lead.id.toString()))
        assertTrue(texts(list(form)).contains("Alice Zhang"))
        type(row(list(form), "Phone"), "+86 138 9999 0001")
        save(form)
        assertEquals("+86 138 9999 0001", lead.values["phone"])
        assertEquals("Alice Zhang", lead.values["name"])
        assertTrue(form.isFinishing)
    }

    @Test
    fun convertALeadToACustomer() {
        server = login()
        val lead = records("lead").first { it.values["name"] == "Bob Li" }
        val form = form(bundle("lead", 2, lead.id.toString()).apply { putString("transFormObjectApiKey", "customer") })
        // The customer and contact names come from the lead; an empty name (the opportunity's) is filled in.
        CrmScreens.views(list(form)).filterIsInstance<EditText>().filter { it.isShown && it.text.isEmpty() }
            .forEach { if (CrmScreens.texts(it.parent.parent as View).any { t -> t.trim('*', ' ') == "Name" }) it.setText("Bob Li order") }
        save(form)
        assertTrue(records("customer").any { it.values["sourceRecord"] == lead.id.toString() })
        assertEquals("1", lead.values["transformed"])
        assertTrue(form.isFinishing)
    }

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
        globex.performClick()
        assertTrue(picker.isFinishing)
        returnResult(picker, form)
        assertTrue(texts(row(list(form), "Customer")).contains("Globex Imports"))
        save(form)
        val contact = records("contact").single { it.values["name"] == "Gina Ma" }
        assertEquals(records("customer").first { it.values["name"] == "Globex Imports" }.id.toString(), contact.values["customer"])
    }

    @Test
    fun leavingTheUnsavedFormAsksFirst() {
        server = login()
        val form = form(bundle("opportunity"))
        form.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(form.isFinishing)
        assertTrue(texts(dialog.window!!.decorView).contains(form.getString(R.string.you_are_add_opportunity_and_the_current_information_is_not_saved_when_you_leave)))
        dialog.findViewById<View>(R.id.btn_right).performClick()
        assertTrue(form.isFinishing)
        assertNotNull(form)
    }

    /** The list row of [list] (a RecyclerView of a screen or a dialog) showing [text]. */
    private fun item(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    private fun ownership(screen: Class<out Activity>, record: CrmRecord, apiKey: String): Activity =
        open(Intent(RuntimeEnvironment.getApplication(), screen).putExtra("BUNDLE", Bundle().apply {
            putString("dataId", record.id.toString()); putString("objectApiKey", apiKey)
            putString("objectId", server.crm.objectByApiKey(apiKey)!!.objectId.toString()); putString("managerId", "20001")
        }))

    @Test
    fun assignALeadToAUserShowingTheRemainingQuota() {
        server = login()
        server.crmForms.privateLimit["20004:lead"] = 7
        val lead = records("lead").first { it.values["name"] == "Carol Wang" }
        val assign = ownership(CrmBizAssignActivity::class.java, lead, "lead")
        CrmScreens.tap(assign.findViewById(R.id.cev_new_head))
        val users = follow<CustomerSalesListActivity>(assign)
        item(users.findViewById(R.id.recycler_view), "Sales Rep").performClick()
        returnResult(users, assign)
        val quota = assign.findViewById<TextView>(R.id.tv_desc).text.toString()
        assertTrue(quota, quota.startsWith("Sales Rep") && quota.contains("7"))
        assign.findViewById<View>(R.id.iv_right).performClick()
        settle()
        assertEquals("20004", lead.values["ownerId"])
        assertEquals("0", lead.values["auto_column_public_flag"])
        assertEquals(6, server.crmForms.privateLimit["20004:lead"])
        assertEquals("assign", shadowOf(assign).resultIntent.getStringExtra("resultType"))
    }

    @Test
    fun returnACustomerToThePoolWithAReasonOfAtMost400Characters() {
        server = login()
        val customer = records("customer").first { it.values["name"] == "Globex Imports" }
        val back = ownership(BackIntoPublicSeasActivity::class.java, customer, "customer")
        val reason = back.findViewById<EditText>(R.id.et_input_reason)
        reason.setText("x".repeat(450))
        assertEquals(400, reason.text.length)
        assertEquals(back.getString(R.string.email_internal_forwarding_2000_word_limit), ShadowToast.getTextOfLatestToast().toString())

        back.findViewById<View>(R.id.tv_right).performClick()
        assertEquals(back.getString(R.string.please_select_reason_for_return), ShadowToast.getTextOfLatestToast().toString())

        back.findViewById<View>(R.id.cev_return).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        item(CrmScreens.views(dialog.window!!.decorView).filterIsInstance<RecyclerView>().first(), "Unreachable").performClick()
        settle()
        back.findViewById<View>(R.id.tv_right).performClick()
        settle()
        assertEquals("1", customer.values["auto_column_public_flag"])
        assertEquals("Unreachable", customer.values["returnReason"])
        assertEquals(400, customer.values["returnDesc"].toString().length)
        assertTrue(back.isFinishing)
    }

    @Test
    fun transferACustomerWithItsContactsToAnotherUser() {
        server = login()
        val acme = records("customer").first { it.values["name"] == "Acme Trading" }
        val contact = records("contact").first { it.values["name"] == "Alice Zhang" }
        contact.values["customer"] = acme.id.toString()
        val transfer = open<Activity>(Intent(RuntimeEnvironment.getApplication(), TransferMiddlePageActivity::class.java).putExtra("BUNDLE", Bundle().apply {
            putString("dataId", acme.id.toString()); putString("objectApiKey", "customer"); putString("objectId", acme.objectId.toString())
            putString("objectTypeId", acme.values["objectType"].toString()); putString("managerId", "20001")
        }))
        CrmScreens.tap(transfer.findViewById(R.id.cev_add_member))
        val users = follow<CustomerSalesListActivity>(transfer)
        item(users.findViewById(R.id.recycler_view), "Sales Rep").performClick()
        returnResult(users, transfer)
        transfer.findViewById<View>(R.id.ll_left_select_all).performClick()
        settle(1)
        transfer.findViewById<View>(R.id.tv_right).performClick()
        settle()
        assertEquals("20004", acme.values["ownerId"])
        assertEquals("20004", contact.values["ownerId"])
        assertTrue(transfer.isFinishing)
    }
}
