/*
 * Tests push handling under Robolectric. push() builds notification JSON whose extra.type chooses
 * the target screen. tap() feeds a body to PhoneChannelPushActivity, which must finish after
 * routing, and the tests check which activity was started. The first test routes every type, first
 * logged out and then logged in, including the fallback to MainActivity when a list permission is
 * missing. The second registers the device for push, delivers a type 30 message through PushAgent
 * and checks the posted notification and its content intent.
 */
package com.teltavia.leadscloud.card

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.teltavia.leadscloud.chat.webchat.chat.ChatSessionListActivity
import com.teltavia.leadscloud.chat.whatsapp.ui.WhatsAppChatActivity
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.mvi.isHasButtonPermission
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.crm.activity.CrmListActivity
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.lib.push.PhoneChannelPushActivity
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.workbench.leads.LeaveMessageInfoActivity
import com.teltavia.leadscloud.workbench.leads.MainFaceBookLeadsListActivity
import com.umeng.message.PushAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push notifications: a tap opens the push's screen; a WhatsApp push shows the app's own notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so each read returns the application of the test being run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = Screens.loggedOut()
    }

    @After
    fun stop() {
        Screens.end(server)
    }

    /**
     * [extra] is inserted verbatim after the type, so it must start with a comma and be valid JSON
     * members; push("2") gives an extra of {"type":"2"}.
     */
    private fun push(type: String, extra: String = "") =
        """{"display_type":"notification","msg_id":"m1","body":{"title":"New","text":"You have news"},"extra":{"type":"$type"$extra}}"""

    /**
     * Type 30 with the chat's properties; the second test expects lastChatContent to become the
     * notification text.
     */
    private val whatsApp = push("30", ""","propertys":{"chatListId":"c1","chatRecordsId":"r1","messageId":"w1","fromMe":false,
        "fromWaAccount":"8613700000001","toWaAccount":"8613900000000","chatWaAccount":"8613700000001","userBindWaAccount":"8613900000000",
        "nickName":"Alice","chatWaName":"","type":"1","lastChatContent":"Hello","timeStamp":1700000000000,"unread":1}""")

    /** The user taps a notification delivered through the phone's push channel. */
    private fun tap(body: String) {
        // The raw JSON goes in the "body" extra, which is where the activity reads it.
        val intent = Intent(app, PhoneChannelPushActivity::class.java).putExtra("body", body)
        val push: Activity = Robolectric.buildActivity(PhoneChannelPushActivity::class.java, intent).setup().get()
        // 400 ms of idle lets the activity route and finish before isFinishing is checked.
        Screens.idle(400)
        assertTrue(push.isFinishing)
    }

    @Test
    fun aTappedPushOpensItsScreenWhenLoggedInAndTheLoginScreenWhenNot() {
        // With no saved login, even a routable push leads to LoginActivity.
        tap(push("3"))
        Screens.started(LoginActivity::class.java)

        Screens.savedLogin(server, "20001")
        // Registers the customer-list button with an id and grants it to user 20001, so the home
        // screen's permission load includes it.
        server.data.buttons["button.crm.customer.list"] = 59001L
        server.data.users.getValue("20001").buttonCodes.add("button.crm.customer.list")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The permission must be loaded before the type 5 customer push below can open
        // CrmListActivity.
        Screens.waitFor("the button permissions") { isHasButtonPermission("button.crm.customer.list") }

        // Shared extra for types 4 and 5: one id in dataIdList opens the record's detail, two ids
        // open the list.
        val crm = ""","objectApiKey":"customer","objectId":30002,"publicFlag":0,"objectTypeIdList":[1]"""
        val screens = listOf(
            push("1", ""","id":"9001"""") to EmailInfoActivity::class.java,
            push("2") to ChatSessionListActivity::class.java,
            push("3") to ChatSessionListActivity::class.java,
            push("4", "$crm,\"dataIdList\":[7001]") to CrmBizObjectInfoActivity::class.java,
            push("5", "$crm,\"dataIdList\":[7001,7002]") to CrmListActivity::class.java,
            push("7", ""","id":"g1","backupField1":"m1"""") to LeaveMessageInfoActivity::class.java,
            push("8") to MainFaceBookLeadsListActivity::class.java,
            whatsApp to WhatsAppChatActivity::class.java
        )
        // Each push is tapped in turn, and Screens.started checks that its paired screen was
        // started.
        screens.forEach { (body, screen) ->
            tap(body)
            Screens.started(screen)
        }
        // Without the permission for a lead list, the push lands on the home screen's message list.
        tap(push("5", ""","objectApiKey":"lead","objectId":30001,"publicFlag":0,"dataIdList":[7001,7002]"""))
        // The lead list is not granted, so the type 5 push falls back to MainActivity with
        // jumpType "0".
        assertEquals("0", Screens.started(MainActivity::class.java).getStringExtra("jumpType"))
        // Type 0 opens MainActivity with the whole JSON passed unchanged in pushJson.
        val list = push("0")
        tap(list)
        assertEquals(list, Screens.started(MainActivity::class.java).getStringExtra("pushJson"))
    }

    @Test
    fun aWhatsAppPushShowsANotificationThatOpensTheChat() {
        // Notification permission is granted first so the app can post its own notification.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        Screens.savedLogin(server, "20001")
        // Logging in starts push: the device registers and its token is kept.
        MarketingUserManager.getInstance().setUserInfo(MarketingUserManager.getInstance().getUserInfo()!!)
        Screens.waitFor("the push registration") { !MarketingUserManager.getInstance().getDeviceToken().isNullOrEmpty() }
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The delivered body is the type 30 JSON built above.
        assertTrue(PushAgent.deliverMessage(whatsApp))
        Screens.idle(300)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // single() also proves that no other notification was posted.
        val chat = notifications.single()
        assertEquals("Hello", chat.extras.getCharSequence("android.text")?.toString())
        val opens = shadowOf(chat.contentIntent).savedIntent
        // Resolving the saved intent through the package manager checks that it leads to the chat
        // activity, not just that it names it.
        assertEquals(WhatsAppChatActivity::class.java.name, app.packageManager.resolveActivity(opens, 0)?.activityInfo?.name)
        // The chat's data travels in the bundle extra named "bundle".
        assertTrue(opens.getBundleExtra("bundle") != null)
    }
}
