package com.teltavia.leadscloud.crm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test steps shared by the CRM list and detail tests: a signed-in demo user on the home screen. */
object CrmScreens {

    /** Starts the stand-in, signs user 20001 in (a session of the server) and opens the home screen. */
    fun signedIn(): Pair<StandInServer, Activity> {
        val server = StandInServer().start()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        val token = server.data.openSession("20001").accessToken
        val saved = """{"userId":"20001","orgId":"10001","userRelatedOrgDtoList":[],"accountToken":"a",
            "userLoginForOrg":{"accessToken":"$token","refreshToken":"r","accountToken":"a","appToken":"p"}}"""
        MarketingUserManager.getInstance().setUserInfo(Gson().fromJson(saved, UserInfo::class.java), false)
        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        settle(15000) { find(home.root(), "Clue") != null }
        return server to home
    }

    /** Runs the main looper while the app's HTTP calls finish, until [done] holds (or [ms] pass). */
    fun settle(ms: Long = 5000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen [from] started last (the intent it passed to startActivity). */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("no screen started from ${from.javaClass.simpleName}")
        assertTrue("${intent.component} is not ${type.name}", intent.component?.className == type.name)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return screen
    }

    /** Every visible TextView's text under [root]. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun find(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text && root.visibility == View.VISIBLE) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the list row (the item view of a RecyclerView) that shows [text]. */
    fun clickRow(root: View, text: String) {
        var v: View = find(root, text) ?: error("no \"$text\" on screen: ${texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        settle()
    }

    fun Activity.root(): View = window.decorView

    /** Clicks the view with id [id] inside the list row that shows [text]. */
    fun clickInRow(root: View, text: String, id: Int) {
        var v: View = find(root, text) ?: error("no \"$text\" on screen: ${texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        v.findViewById<View>(id).performClick()
        settle()
    }

    /** The dialog showing on top, as its window's root view. */
    fun dialog(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: error("no dialog showing")

    /** The showing dialog that shows [text]. */
    fun dialogWith(text: String): View = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        .firstOrNull { find(it, text) != null } ?: error("no dialog shows \"$text\": ${ShadowDialog.getShownDialogs().map { d -> d.window?.decorView?.let(::texts) }}")

    /** Opens the list of the workbench tile [tile] from the home screen. */
    fun openList(home: Activity, tile: String): com.teltavia.leadscloud.crm.activity.CrmListActivity {
        clickRow(home.root(), tile)
        val list = next(home, com.teltavia.leadscloud.crm.activity.CrmListActivity::class.java)
        settle { list.crmListAdapter.data.isNotEmpty() }
        return list
    }
}
