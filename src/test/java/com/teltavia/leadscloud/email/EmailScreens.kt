package com.teltavia.leadscloud.email

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.standin.StandInServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/** The stand-in server of one mail test, with the demo user's saved login. */
class MailStandIn : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer().start()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        Screens.savedLogin(server, "20001")
    }

    override fun after() = server.stop()
}

/** Drives the mail screens in tests: the screens the app starts, the texts they show. */
object EmailScreens {

    /** Lets pending calls finish. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            Screens.idle(100)
            Thread.sleep(30)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        Screens.idle(200)
        return activity as T
    }

    fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Whether a text view under [root] shows [text]; [shownOnly] false also takes views of a closed drawer. */
    fun hasText(root: View, text: String, shownOnly: Boolean = true) =
        views(root).any { it is TextView && (it.isShown || !shownOnly) && it.text.toString().contains(text) }

    fun findText(root: View, text: String, shownOnly: Boolean = true): TextView =
        views(root).filterIsInstance<TextView>().firstOrNull { (it.isShown || !shownOnly) && it.text.toString() == text }
            ?: views(root).filterIsInstance<TextView>().firstOrNull { (it.isShown || !shownOnly) && it.text.toString().contains(text) }
            ?: error("no view shows \"$text\"; shown: ${Screens.texts(root)}")

    /** Clicks the list row (or the clickable view) that shows [text]. */
    fun clickText(root: View, text: String, shownOnly: Boolean = true) {
        var v: View = findText(root, text, shownOnly)
        while (true) {
            val parent = v.parent
            if (parent is RecyclerView) break
            if (v.hasOnClickListeners()) break
            if (parent !is View) break
            v = parent
        }
        v.performClick()
        Screens.idle(200)
    }

    fun longClickText(root: View, text: String) {
        var v: View = findText(root, text)
        while (!v.isLongClickable && v.parent is View) v = v.parent as View
        v.performLongClick()
        Screens.idle(200)
    }

    fun root(activity: Activity): View = activity.window.decorView
}
