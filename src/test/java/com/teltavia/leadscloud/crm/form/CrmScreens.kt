package com.teltavia.leadscloud.crm.form

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the CRM form and map tests share: a logged-in user on the stand-in, screens, views. */
object CrmScreens {

    /** Starts the stand-in and saves the login of [userId] the way the login screen does. */
    fun login(userId: String = "20001"): StandInServer {
        if (System.getProperty("crm.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val server = StandInServer().start()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        Screens.savedLogin(server, userId)
        return server
    }

    /** Lets the main looper and the HTTP calls run for [seconds]. */
    fun settle(seconds: Long = 2) {
        repeat(seconds.toInt() * 4) {
            Thread.sleep(50)
            Screens.idle(250)
        }
    }

    fun <T : Activity> open(intent: Intent): T {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        settle()
        return activity
    }

    /** The screen [from] started last, opened. */
    fun <T : Activity> follow(from: Activity): T {
        val next = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        requests[from] = next
        return open(next)
    }

    private val requests = HashMap<Activity, Intent>()

    /** Hands the result [child] set back to [parent], as the system does when the child finishes. */
    fun returnResult(child: Activity, parent: Activity) {
        val shadow = shadowOf(child)
        shadowOf(parent).receiveResult(requests.getValue(parent), shadow.resultCode, shadow.resultIntent)
        settle()
    }

    fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The form row (a direct child of the list) holding the label [label]. */
    fun row(list: ViewGroup, label: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { child ->
            views(child).filterIsInstance<TextView>().any { it !is EditText && it.text.toString().trim('*', ' ') == label }
        } ?: error("no row $label in ${texts(list)}")

    /** Taps the row's own clickable part (the row view itself holds no listener). */
    fun tap(row: View) {
        views(row).first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    fun type(row: View, text: String) {
        val input = views(row).filterIsInstance<EditText>().first()
        input.requestFocus()
        input.setText(text)
    }
}
