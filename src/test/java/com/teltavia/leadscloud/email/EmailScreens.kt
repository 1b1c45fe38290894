package com.teltavia.leadscloud.email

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
import com.teltavia.leadscloud.standin.StandInServer
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the mail screens in tests: a logged-in user, the screens the app starts, their views. */
object EmailScreens {

    /** Logs [userId] in against [server] as a saved login does. */
    fun login(server: StandInServer, userId: String = "20001") {
        val session = server.data.openSession(userId)
        val user = server.data.users.getValue(userId)
        val json = """{"userId":"$userId","orgId":"${user.orgId}","nickName":"${user.nickName}","userRelatedOrgDtoList":[],
            "accountInfoDto":{"id":${user.accountId},"username":"${user.enName}","userId":$userId},
            "accountToken":"a","userLoginForOrg":{"accessToken":"${session.accessToken}","refreshToken":"r","accountToken":"a","appToken":"p"}}"""
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        MarketingUserManager.getInstance().setUserInfo(Gson().fromJson(json, UserInfo::class.java), false)
    }

    fun idle(ms: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Lets the main looper and the HTTP threads run until [done] holds (at most 10 s). */
    fun waitUntil(what: String = "condition", shown: View? = null, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle(100)
            if (done()) return
            Thread.sleep(30)
        }
        fail("timed out waiting for $what" + (shown?.let { "; shown: " + texts(it, false) } ?: "") +
            "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** Lets pending calls finish. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(30)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        idle()
        return activity as T
    }

    /** Starts the screen [from] asked to open last. */
    fun <T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started no screen")
        return start(intent)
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

    /** Texts of the shown text views; [shownOnly] false also takes views of a closed drawer. */
    fun texts(root: View, shownOnly: Boolean = true): List<String> =
        views(root).filter { it is TextView && (it.isShown || !shownOnly) }.map { (it as TextView).text.toString() }

    fun hasText(root: View, text: String, shownOnly: Boolean = true) = texts(root, shownOnly).any { it.contains(text) }

    fun findText(root: View, text: String, shownOnly: Boolean = true): TextView =
        views(root).filterIsInstance<TextView>().firstOrNull { (it.isShown || !shownOnly) && it.text.toString() == text }
            ?: views(root).filterIsInstance<TextView>().firstOrNull { (it.isShown || !shownOnly) && it.text.toString().contains(text) }
            ?: error("no view shows \"$text\"; shown: ${texts(root)}")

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
        idle()
    }

    fun longClickText(root: View, text: String) {
        var v: View = findText(root, text)
        while (!v.isLongClickable && v.parent is View) v = v.parent as View
        v.performLongClick()
        idle()
    }

    fun root(activity: Activity): View = activity.window.decorView
}
