package com.teltavia.leadscloud.personalCenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps the personal-center and message-center tests share: a signed-in user on the home screen. */
object PersonalScreens {

    /**
     * Starts the stand-in, lets [seed] add to what it holds, saves the login of [userId] (a live session on the
     * server) and opens the home screen.
     */
    fun signedIn(userId: String = "20001", seed: StandInServer.() -> Unit = {}): Pair<StandInServer, MainActivity> {
        val server = StandInServer().start()
        server.seed()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        com.teltavia.leadscloud.login.Screens.savedLogin(server, userId)
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        settle { MarketingUserManager.getInstance().getButtonPermissionInfoData().isNotEmpty() }
        return server to home
    }

    /** Runs the main looper while the app's HTTP calls finish, until [done] holds (or 5 s pass; without [done], 0.5 s). */
    fun settle(done: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (done == null) 500 else 5000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done?.invoke() == true) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen [from] started last (the intent it passed to startActivity). */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = nextIntent(from)
        assertEquals(type.name, intent.component?.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return screen
    }

    fun nextIntent(from: Activity): Intent {
        settle()
        return shadowOf(from).nextStartedActivity ?: error("no screen started from ${from.javaClass.simpleName}")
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
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list row (the item view of a RecyclerView) that shows [text]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: error("no \"$text\" on screen: ${texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun click(root: View, text: String) {
        (find(root, text) ?: error("no \"$text\" on screen: ${texts(root)}")).performClick()
        settle()
    }

    fun Activity.root(): View = window.decorView
}
