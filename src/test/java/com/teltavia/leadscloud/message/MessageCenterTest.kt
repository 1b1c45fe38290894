package com.teltavia.leadscloud.message

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.common.bean.MessageListItem
import com.teltavia.leadscloud.crm.activity.CrmBizObjectInfoActivity
import com.teltavia.leadscloud.email.ui.EmailInfoActivity
import com.teltavia.leadscloud.email.ui.approval.ApprovalManagerInfoActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.personalCenter.MainMessageCenterFragment
import com.teltavia.leadscloud.personalCenter.PersonalScreens.find
import com.teltavia.leadscloud.personalCenter.PersonalScreens.nextIntent
import com.teltavia.leadscloud.personalCenter.PersonalScreens.row
import com.teltavia.leadscloud.personalCenter.PersonalScreens.settle
import com.teltavia.leadscloud.personalCenter.PersonalScreens.signedIn
import com.teltavia.leadscloud.personalCenter.PersonalScreens.texts
import com.teltavia.leadscloud.personalCenter.adapter.MessageChildAdapter
import com.teltavia.leadscloud.standin.ApprovalProcess
import com.teltavia.leadscloud.standin.Notification
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import com.teltavia.leadscloud.standin.mail
import com.teltavia.leadscloud.standin.personal
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen's message tab: the list, its filters, read marks, delete and opening a message. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class MessageCenterTest {
    /**
     * Both fields are set by start, which each test calls first; stop reads server, so a test that
     * never called start fails there.
     */
    private lateinit var server: StandInServer
    private lateinit var home: MainActivity

    @After
    fun stop() = server.stop()

    private fun start(seed: StandInServer.() -> Unit = {}) {
        val (s, h) = signedIn("20001", seed)
        server = s
        home = h
    }

    /** Taps the message tab of the bottom bar and waits for the first page. */
    private fun messageTab(): MainMessageCenterFragment {
        // The bottom-bar item is clicked directly rather than through Screens.tap, so no size or
        // visibility checks apply. "f1" is the second page's fragment, the message tab.
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).findViewById<View>(R.id.navigation_message).performClick()
        settle()
        val tab = home.supportFragmentManager.findFragmentByTag("f1") as MainMessageCenterFragment
        // This returns only once at least one message is listed.
        settle { shown(tab).isNotEmpty() }
        return tab
    }

    /**
     * The recycler wraps its adapter for the swipe menus, so originAdapter is used to reach
     * MessageChildAdapter and its items.
     */
    private fun shown(tab: MainMessageCenterFragment): List<MessageListItem> =
        ((tab.requireView().findViewById<SwipeRecyclerView>(R.id.swiper_recycler_view).originAdapter) as MessageChildAdapter).data

    /** The swipe-menu item (the view that takes the click) around a menu label. */
    private fun View.menuItem() = parent as View

    /** Taps a message: its item view, in the content frame of the row's swipe layout. */
    private fun tap(root: View, text: String) {
        var v: View = find(root, text)!!
        // The climb goes up from the text until the view's grandparent is the SwipeMenuLayout,
        // which stops at the item view inside the content frame. For text outside any swipe row,
        // the climb ends in a failed cast.
        while ((v.parent as View).parent !is SwipeMenuLayout) v = v.parent as View
        v.performClick()
        settle()
    }

    /**
     * filter keeps the server's notification objects themselves, so readFlag is read as the server
     * now holds it.
     */
    private fun mine() = server.data.personal.notifications.filter { it.userId == "20001" }

    @Test
    fun listShowsUnreadDotsPagesOnAndFiltersByReadStateAndType() {
        // 20 older lead messages on top of the five seeded ones: two pages of 20.
        start { repeat(20) { data.personal.notify("20001", "lead", 1, "旧线索 $it", 2000 + it) } }
        val tab = messageTab()
        val root = tab.requireView()
        // With 25 messages and pages of 20, the first page shows 20, with a seeded message on top.
        assertEquals(20, shown(tab).size)
        assertEquals("New lead: trade-fair visitor Anna Schmidt", shown(tab)[0].message)
        // The dot shows on the unread lead message and is gone on the read transfer message.
        assertEquals(View.VISIBLE, row(root, "New lead: trade-fair visitor Anna Schmidt").findViewById<View>(R.id.iv_message_is_read).visibility)
        assertEquals(View.GONE, row(root, "Opportunity Annual purchase was transferred to you").findViewById<View>(R.id.iv_message_is_read).visibility)
        // The operate type titles the row.
        assertTrue(texts(row(root, "Customer Nordwind GmbH was assigned to you")).contains("Assign"))

        val refresh = root.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // Loading more brings the other five, 25 in all.
        refresh.autoLoadMore()
        settle { shown(tab).size == 25 }
        assertEquals(25, shown(tab).size)
        // The list takes a new refresh only once the last one is at rest.
        settle { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }

        // Only-unread replaces the list with a page of unread messages: 20 of them, all with
        // readFlag 0.
        Screens.tap(root.findViewById<View>(R.id.tv_only_see_unread))
        settle { shown(tab).size == 20 && shown(tab).all { it.readFlag == 0 } }
        assertTrue(shown(tab).all { it.readFlag == 0 })

        // The filter lists the object types the server names; choosing one shows only its messages.
        Screens.tap(root.findViewById<View>(R.id.ll_all))
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Clicking the dialog row picks the type; the tab's title then names it, and one customer
        // message is left.
        row(dialog.window!!.decorView, "Customers").performClick()
        settle { shown(tab).size == 1 }
        assertEquals("Customers", root.findViewById<android.widget.TextView>(R.id.tv_all).text.toString())
        assertEquals(listOf("Customer Nordwind GmbH was assigned to you"), shown(tab).map { it.message })
    }

    @Test
    fun swipeMarksOneReadMarkAllReadsATypeAndDeleteAsksFirst() {
        start()
        val tab = messageTab()
        val root = tab.requireView()
        // The seeded lead is found by its Chinese text on the server, while its row on screen
        // shows the English text.
        val lead = mine().first { it.message == "新线索：展会访客 Anna Schmidt" }
        // This gathers the bottom bar's texts, including the message tab's unread count.
        val badge = { texts(home.findViewById(R.id.navigation_bar)) }

        // The swipe menu of an unread row: mark read.
        find(row(root, lead.messageEn), "Mark as read")!!.menuItem().performClick()
        // The wait covers both the server's flag and the adapter's item, so the row is redrawn
        // before its dot is checked.
        settle { lead.readFlag == 1 && shown(tab).first { it.msgId == lead.msgId }.readFlag == 1 }
        assertEquals(1, lead.readFlag)
        assertEquals(View.GONE, row(root, lead.messageEn).findViewById<View>(R.id.iv_message_is_read).visibility)
        settle { badge().contains("2") }
        assertTrue(badge().toString(), badge().contains("2"))

        // Delete asks first; cancelling keeps the message.
        find(row(root, "Follow up with customer Nordwind GmbH today"), "Delete")!!.menuItem().performClick()
        settle()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertTrue(texts(ask.window!!.decorView).contains("Delete message"))
        // Cancel closes the dialog without deleting, so the message stays listed.
        Screens.tap(find(ask.window!!.decorView, "Cancel")!!)
        settle()
        assertTrue(shown(tab).any { it.message == "Follow up with customer Nordwind GmbH today" })

        // Filtered to customers, "all read" reads the customer messages only.
        Screens.tap(root.findViewById<View>(R.id.ll_all))
        settle()
        row(ShadowDialog.getLatestDialog().window!!.decorView, "Customers").performClick()
        settle { shown(tab).size == 1 }
        // With the customer filter on, all-read reaches only customer messages. Exactly one other
        // message stays unread, which the badge then shows as 1.
        Screens.tap(root.findViewById<View>(R.id.iv_right_all_read))
        settle { shown(tab).all { it.readFlag == 1 } }
        assertTrue(mine().filter { it.objectApiKey == "customer" }.all { it.readFlag == 1 })
        assertEquals(1, mine().count { it.readFlag == 0 })
        settle { badge().contains("1") }
        assertTrue(badge().toString(), badge().contains("1"))
    }

    @Test
    fun openingAMessageMarksItReadAndOpensItsRecordMailOrApproval() {
        val now = System.currentTimeMillis()
        // Four messages are seeded, one per kind of opening, with times one millisecond apart
        // counting down from now.
        start {
            val acme = crm.records.values.first { it.values["name"] == "Acme Trading" }
            data.personal.notifications.add(Notification("msg-acme", "20001", "customer", 4, "客户 Acme Trading 已分配给你", now,
                objectId = acme.objectId, objectInstanceIdList = listOf(acme.id), objectTypeIdList = listOf(acme.objectId * 10 + 1)))
            data.personal.notifications.add(Notification("msg-mail", "20001", "touchPointContact", 21, "Acme 回复了你的邮件", now - 1,
                objectTypeApiKey = "mailType", extraInfo = """{"mailId":"811"}"""))
            // A second approval waits for the user, older than p1 (the first of the list): the message names it.
            data.mail.processes["p4"] = ApprovalProcess("p4", "Sample order", "20004", "20001", "810", "2026-12-14 09:00:00", "")
            data.personal.notifications.add(Notification("msg-approval", "20001", "approvalObjApiKey", 30, "Sample order 待你审批",
                now - 2, extraInfo = """{"processInstanceId":"p4"}"""))
            // An alarm (operate type 3) only gets marked read.
            data.personal.notifications.add(Notification("msg-alarm", "20001", "customer", 3, "客户 Acme Trading 即将掉入公海", now - 3,
                objectInstanceIdList = listOf(acme.id)))
        }
        val acme = server.crm.records.values.first { it.values["name"] == "Acme Trading" }
        val tab = messageTab()
        // This reads a message's flag from the server, not from the screen.
        fun read(id: String) = mine().first { it.msgId == id }.readFlag

        tap(tab.requireView(), "客户 Acme Trading 已分配给你")
        // Opening a customer message starts the record screen with the record id as dataId in its
        // bundle, and marks the message read.
        val record = nextIntent(home)
        assertEquals(CrmBizObjectInfoActivity::class.java.name, record.component?.className)
        assertEquals(acme.id.toString(), record.getBundleExtra("CRM_INFO_BUNDLE")?.getString("dataId"))
        assertEquals(1, read("msg-acme"))

        tap(tab.requireView(), "Acme 回复了你的邮件")
        val mail = nextIntent(home)
        assertEquals(EmailInfoActivity::class.java.name, mail.component?.className)
        // The mail id comes from the message's extraInfo JSON.
        assertEquals("811", mail.getStringExtra("emailId"))
        assertEquals(1, read("msg-mail"))

        tap(tab.requireView(), "Sample order 待你审批")
        val approval = nextIntent(home)
        assertEquals(ApprovalManagerInfoActivity::class.java.name, approval.component?.className)
        // The approval screen gets p4 from extraInfo, not the first process of the list.
        assertEquals("p4", approval.getBundleExtra("BUNDLE")?.getString("processInstanceId"))
        assertEquals(1, read("msg-approval"))

        tap(tab.requireView(), "客户 Acme Trading 即将掉入公海")
        settle { read("msg-alarm") == 1 }
        assertEquals(1, read("msg-alarm"))
        // No intent is queued: the alarm tap started no screen.
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
