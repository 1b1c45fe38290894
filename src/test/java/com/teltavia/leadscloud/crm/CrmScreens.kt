package com.teltavia.leadscloud.crm

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** CRM test steps the shared login.Screens has no equivalent of: the home screen, rows, dialogs, popups. */
object CrmScreens {

    /** Starts the stand-in, signs user 20001 in (a session of the server) and opens the home screen. */
    fun signedIn(): Pair<StandInServer, Activity> {
        val server = StandInServer().start()
        com.teltavia.leadscloud.common.MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        Screens.savedLogin(server, "20001")
        val home = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        Screens.waitFor("the home screen's tiles") { find(home.root(), "Leads") != null }
        return server to home
    }

    /** Every visible TextView's text under [root]. */
    fun texts(root: View): List<String> = com.teltavia.leadscloud.personalCenter.PersonalScreens.texts(root)

    fun find(root: View, text: String): TextView? = find(root) { it == text }

    /** The first shown TextView under [root] whose text passes [match]. */
    fun find(root: View, match: (String) -> Boolean): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && match(root.text.toString())) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The list row (the item view of a RecyclerView) that shows [text] (or a text ending with it). */
    fun row(root: View, text: String): View {
        var v: View = find(root) { it == text || it.endsWith(text) } ?: error("no \"$text\" on screen: ${texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Clicks the list row that shows [text]. */
    fun clickRow(root: View, text: String) {
        row(root, text).performClick()
        Screens.idle(300)
    }

    fun Activity.root(): View = window.decorView

    /** Clicks the view with id [id] inside the (nearest) list row that shows [text] and holds such a view. */
    fun clickInRow(root: View, text: String, id: Int) {
        var v: View = find(root) { it == text || it.endsWith(text) } ?: error("no \"$text\" on screen: ${texts(root)}")
        while (v.findViewById<View>(id) == null) v = v.parent as? View ?: error("no view ${v.resources.getResourceEntryName(id)} around \"$text\"")
        v.findViewById<View>(id).performClick()
        Screens.idle(300)
    }

    /** Waits until [done] holds; on a time-out tells what [root] shows. */
    fun waitFor(root: View, what: String, done: () -> Boolean) = try {
        Screens.waitFor(what, done = done)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${texts(root)}")
    }

    /** The dialog showing on top, as its window's root view. */
    fun dialog(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: error("no dialog showing")

    /** Waits for the confirmation dialog (the one with the right-hand button) and presses OK on it. */
    fun confirm() {
        var shown: android.app.Dialog? = null
        try {
            Screens.waitFor("a confirmation") {
                shown = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(com.teltavia.leadscloud.R.id.btn_right) != null }
                shown != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
        }
        shown!!.findViewById<View>(com.teltavia.leadscloud.R.id.btn_right).performClick()
        Screens.idle(300)
    }

    /** The window added last that shows [text] (a popup window's content has no dialog). */
    fun window(text: String): View {
        val views = Screens.windowViews()
        return views.lastOrNull { find(it, text) != null } ?: error("no window shows \"$text\": ${views.map(::texts)}")
    }

    /** The screen [from] started for a result hands it back: [from] receives what [child] set. */
    fun returnResult(from: Activity, child: Activity) {
        assertTrue("${child.javaClass.simpleName} is finishing", child.isFinishing)
        shadowOf(from).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        Screens.idle(300)
    }

    /** A finger's long press on row [from] of [list], then a drag up or down to row [to], then lifting. */
    fun dragRow(list: RecyclerView, from: Int, to: Int) {
        val row = list.findViewHolderForAdapterPosition(from)!!.itemView
        val x = row.width / 2f
        var y = row.top + row.height / 2f
        val at = SystemClock.uptimeMillis()
        fun send(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(at, SystemClock.uptimeMillis(), action, x, y, 0))
        send(MotionEvent.ACTION_DOWN)
        row.performLongClick()
        Screens.idle()
        val target = list.findViewHolderForAdapterPosition(to)!!.itemView
        val endY = target.top + target.height / 2f + if (to < from) -row.height / 4f else row.height / 4f
        val step = (endY - y) / 8
        repeat(8) {
            y += step
            send(MotionEvent.ACTION_MOVE)
            Screens.idle()
        }
        send(MotionEvent.ACTION_UP)
        Screens.idle(600)
    }

    /** Opens the list of the workbench tile [tile] from the home screen. */
    fun openList(home: Activity, tile: String): com.teltavia.leadscloud.crm.activity.CrmListActivity {
        clickRow(home.root(), tile)
        val list = Screens.follow(home, com.teltavia.leadscloud.crm.activity.CrmListActivity::class.java).get()
        Screens.waitFor("the $tile list") { list.crmListAdapter.data.isNotEmpty() || list.crmListAdapter.hasEmptyView() }
        return list
    }
}
