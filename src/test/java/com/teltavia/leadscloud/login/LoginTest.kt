package com.teltavia.leadscloud.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.login.activity.SelectEnterpriseActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInData
import com.teltavia.leadscloud.standin.StandInServer
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Screens the app shows in one test, driven as a user would. */
internal object Screens {
    /**
     * This advances the main looper's clock by ms and runs everything due by then. The 50 ms
     * default is one step of waitFor.
     */
    fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the main looper and the background HTTP calls run until [done] holds. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        // The timeout is wall-clock time, so stalled HTTP calls on real threads fail the test
        // after 15 s instead of hanging it. The sleep gives those threads real time to answer
        // between looper steps.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    /** The root views of the windows on screen (activities, dialogs, popups), oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        // mViews is the window manager's own list, so it is copied before return; a window opened
        // or closed later leaves the returned list as it was.
        return ArrayList(field.get(instance) as List<View>)
    }

    /** A user's tap: only an enabled, shown view with a size takes it, as a finger needs. */
    fun tap(view: View) {
        // performClick skips touch dispatch, so the checks a real finger would meet are made here
        // first: a disabled, hidden or zero-sized view fails the test instead of being clicked.
        assertTrue("${name(view)} is enabled", view.isEnabled)
        assertReachable(view)
        view.performClick()
        idle()
    }

    /**
     * In failure messages a view is named by its resource entry name, or by its class when it has
     * no id.
     */
    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** What a finger can reach: a shown view with a width and a height. */
    private fun assertReachable(view: View) {
        assertTrue(view.isShown)
        assertTrue("${name(view)} has a size", view.width > 0 && view.height > 0)
    }

    fun type(activity: Activity, id: Int, text: String) {
        // setText fires the field's text watchers as typing would. The idle lets work they post
        // run, such as re-checking whether the login button is enabled.
        activity.findViewById<EditText>(id).setText(text)
        idle()
    }

    /** The intent of the next screen the app started, once it is [type]. */
    fun <T : Activity> started(type: Class<T>): Intent {
        var intent: Intent? = null
        waitFor("${type.simpleName} started") {
            // Each read removes one intent from the queue. Screens of other types started before
            // the wanted one are dropped, and polling goes on until a matching one turns up or the
            // timeout fails the test.
            val next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null && next.component?.className == type.name) intent = next
            intent != null
        }
        return intent!!
    }

    /** The next screen [from] started, launched as the app asked. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        // The new activity gets the intent the app itself built, so its extras and target match
        // what the app asked for. setup brings the activity to resumed and visible, and the 600 ms
        // idle lets its first posted work run.
        val controller = Robolectric.buildActivity(type, started(type)).setup()
        idle(600)
        return controller
    }

    /** A new process past the agreement: no user in memory, the stand-in server up. */
    fun loggedOut(): StandInServer {
        // The agreement flag is cleared and any user dropped before singletons are reset. Only
        // then does a new server start.
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        MarketingUserManager.getInstance().logout()
        newProcess()
        return StandInServer().start()
    }

    fun end(server: StandInServer) {
        server.stop()
        MarketingUserManager.getInstance().logout()
        com.teltavia.leadscloud.chat.whatsapp.ws.WsManager.close()
    }

    /** Saves the user a past login left, with a live session of [userId] on [server]. */
    fun savedLogin(server: StandInServer, userId: String): String {
        val user = server.data.users.getValue(userId)
        val account = server.data.accounts.getValue(user.accountId)
        val org = server.data.orgs.getValue(user.orgId)
        // The session is opened on the server first, so the saved access token is one the server
        // accepts.
        val token = server.data.openSession(userId).accessToken
        val saved = """{"userId":"$userId","orgId":"${user.orgId}","orgName":"${org.orgName}","nickName":"${user.enName}",
            "larkId":"${account.larkId}","accountInfoDto":{"id":${account.id},"larkId":"${account.larkId}","username":"${account.username}",
            "mobile":"${account.mobile}","email":"${account.email}"},"accId":"${user.accId}","userRelatedOrgDtoList":[],"accountToken":"a",
            "userLoginForOrg":{"accessToken":"$token","refreshToken":"r","accountToken":"a","appToken":"p"}}"""
        MarketingUserManager.getInstance().setUserInfo(com.google.gson.Gson().fromJson(saved,
            com.teltavia.leadscloud.common.bean.UserInfo::class.java), false)
        newProcess()
        // The token is returned so a test can end the session on the server, as HomeTest does by
        // removing it.
        return token
    }

    /**
     * A new process: no WhatsApp socket of an earlier test's home screen (it would go on reconnecting to a stopped
     * server), no earlier screens on the event bus (their reloads would carry an ended session and log this one
     * out), no image loads of earlier screens, and the double-tap guards hold no earlier tap (the clock starts
     * again each test).
     */
    private fun newProcess() {
        com.teltavia.leadscloud.chat.whatsapp.ws.WsManager.close()
        // EventBus.getDefault builds its instance lazily from this static field, so setting it to
        // null makes the next call build a bus with no subscribers.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Glide.tearDown drops the Glide singleton, so the next image load builds a new one.
        com.bumptech.glide.Glide.tearDown()
        // Class.forName fails the test if any of the three classes is missing from the classpath.
        listOf("com.luck.picture.lib.utils.DoubleUtils", "com.luck.lib.camerax.utils.DoubleUtils", "com.welmetix.utils.DoubleUtils")
            .forEach { Class.forName(it).getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000) }
    }

    /** A finger's tap: down and up on the view, which is shown and has a size, as a finger needs. */
    fun touch(view: View) {
        assertReachable(view)
        // Both events share one down time, and the up comes 50 ms later, well under the long-press
        // timeout. The point (1, 1) lies inside any view with a size, which assertReachable has
        // checked.
        val at = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /** All texts under [view], joined with "|". */
    fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("|") { texts(view.getChildAt(it)) }
        else -> ""
    }

    fun login(): Activity {
        // createIntent builds the intent the app uses to open the login screen, so the screen
        // starts as the app would start it.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(
            org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        idle(600)
        return activity
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = Screens.loggedOut()
    }

    @After
    fun stop() {
        Screens.end(server)
    }

    private fun agree(activity: Activity) {
        // This taps the terms row and asserts its check mark is selected. Every login below does
        // this before tapping the login button.
        Screens.tap(activity.findViewById(R.id.ll_select))
        assertTrue(activity.findViewById<View>(R.id.iv_select).isSelected)
    }

    @Test
    fun passwordLoginWithOneOrgOpensTheHomeScreen() {
        val login = Screens.login()
        Screens.type(login, R.id.et_input_account, StandInData.SALES_MOBILE)
        Screens.type(login, R.id.et_password, StandInData.DEMO_PASSWORD)
        agree(login)
        Screens.tap(login.findViewById(R.id.btn_login))
        // follow waits for MainActivity itself and fails by timeout if only another screen, such
        // as the enterprise list, is started.
        Screens.follow(login, MainActivity::class.java)
        val user = MarketingUserManager.getInstance().getUserInfo()!!
        assertEquals("20004", user.userId)
        // The saved access token must be one the server issued and still holds.
        assertTrue(server.data.sessions.containsKey(user.userLoginForOrg!!.accessToken))
        assertTrue(MarketingUserManager.getInstance().isLogin)
    }

    @Test
    fun passwordLoginRefusesEmptyFieldsAndShowsAWrongPassword() {
        val login = Screens.login()
        agree(login)
        Screens.type(login, R.id.et_input_account, StandInData.SALES_MOBILE)
        // With the account filled but no password, and then the reverse, the button stays
        // disabled. The empty accountTokens map shows no login request reached the server.
        assertFalse(login.findViewById<View>(R.id.btn_login).isEnabled)
        Screens.type(login, R.id.et_input_account, "")
        Screens.type(login, R.id.et_password, StandInData.DEMO_PASSWORD)
        assertFalse(login.findViewById<View>(R.id.btn_login).isEnabled)
        assertTrue(server.data.accountTokens.isEmpty())

        Screens.type(login, R.id.et_input_account, StandInData.SALES_MOBILE)
        Screens.type(login, R.id.et_password, "wrong-password")
        Screens.tap(login.findViewById(R.id.btn_login))
        val error = login.findViewById<TextView>(R.id.tv_error)
        Screens.waitFor("the inline error") { error.visibility == View.VISIBLE }
        // This text comes from the server's answer, as the language test below shows by getting it
        // in Chinese.
        assertEquals("Incorrect account or password", error.text.toString())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(MarketingUserManager.getInstance().isLogin)

        // The account's only org has expired: refused before logging in to it.
        server.data.orgs.getValue("10001").offDateTime = "2020-01-01 00:00:00"
        Screens.type(login, R.id.et_password, StandInData.DEMO_PASSWORD)
        Screens.idle(300)
        Screens.tap(login.findViewById(R.id.btn_login))
        Screens.waitFor("the expired error") { error.text.toString() == login.getString(R.string.login_account_expired) }
        // The right password with the expired org leaves the server's sessions empty: no org login
        // was made.
        assertTrue(server.data.sessions.isEmpty())
        assertFalse(MarketingUserManager.getInstance().isLogin)
    }

    @Test
    fun smsCodeLoginRefusesABadNumberThenLogsIn() {
        val login = Screens.login()
        // This switches the screen to the SMS-code form, and the 600 ms idle covers the switch
        // before the terms row is tapped.
        Screens.tap(login.findViewById(R.id.tv_short_message_login))
        Screens.idle(600)
        agree(login)
        // Eleven characters with a letter: the screen rejects the number before asking for a code,
        // so the phone error shows and the server issues no code.
        Screens.type(login, R.id.et_input_account, "1234567890a")
        Screens.tap(login.findViewById(R.id.tv_get_code))
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tv_error_tel).visibility)
        assertTrue(server.data.smsCodes.isEmpty())

        Screens.type(login, R.id.et_input_account, StandInData.SALES_MOBILE)
        Screens.tap(login.findViewById(R.id.tv_get_code))
        Screens.waitFor("the code issued") { server.data.smsCodes.containsKey(StandInData.SALES_MOBILE) }
        // The code is read from the server's own record of what it issued for this number.
        Screens.type(login, R.id.et_code, server.data.smsCodes.getValue(StandInData.SALES_MOBILE).code)
        Screens.tap(login.findViewById(R.id.btn_login))
        Screens.follow(login, MainActivity::class.java)
        assertEquals("20004", MarketingUserManager.getInstance().getUserInfo()!!.userId)
    }

    @Test
    fun severalOrgsAreChosenFromTheEnterpriseList() {
        val login = Screens.login()
        Screens.type(login, R.id.et_input_account, StandInData.DEMO_MOBILE)
        Screens.type(login, R.id.et_password, StandInData.DEMO_PASSWORD)
        agree(login)
        Screens.tap(login.findViewById(R.id.btn_login))
        // DEMO_MOBILE belongs to several orgs, so the app asks for one through
        // SelectEnterpriseActivity instead of opening the home screen.
        val choose = Screens.follow(login, SelectEnterpriseActivity::class.java).get()
        val list = choose.findViewById<RecyclerView>(R.id.recycler_view)
        // The list must lay out three rows before their texts and enabled states are read.
        Screens.waitFor("the org list") { list.childCount == 3 }
        val rows = (0 until 3).map { list.getChildAt(it) }
        val names = rows.map { row -> Screens.texts(row) }
        assertTrue(names[0].contains("Demo Trading Co., Ltd."))
        assertTrue(names[2].contains("Demo Branch Office"))
        // The expired org can't be chosen.
        assertFalse(rows[2].findViewById<View>(R.id.cs_parent).isEnabled)

        // Choosing row 1, the second org, must end with org 10002 both in the saved user and in
        // the server's session for the new token, so the choice reached the server.
        Screens.tap(rows[1].findViewById(R.id.cs_parent))
        Screens.follow(choose, MainActivity::class.java)
        val user = MarketingUserManager.getInstance().getUserInfo()!!
        assertEquals("10002", user.orgId)
        assertEquals("10002", server.data.sessions.getValue(user.userLoginForOrg!!.accessToken).orgId)
    }

    @Test
    fun languageLabelSwitchesTheLoginScreenToTheOtherLanguage() {
        val login = Screens.login()
        // Robolectric's default locale is English, so the label offers the other language.
        assertEquals("en", login.resources.configuration.locales[0].language)
        assertEquals("简体中文", login.findViewById<TextView>(R.id.tv_language).text.toString())
        Screens.tap(login.findViewById(R.id.tv_language))
        // Switching language restarts LoginActivity, so the new screen is followed like any other
        // started screen.
        val chinese = Screens.follow(login, LoginActivity::class.java).get()
        assertEquals("zh", chinese.resources.configuration.locales[0].language)
        assertEquals("English", chinese.findViewById<TextView>(R.id.tv_language).text.toString())
        // The screen's own words are the Chinese strings now.
        assertEquals("登录", chinese.findViewById<TextView>(R.id.btn_login).text.toString())
        // The server answers in the language the app now sends.
        Screens.type(chinese, R.id.et_input_account, StandInData.SALES_MOBILE)
        Screens.type(chinese, R.id.et_password, "wrong-password")
        agree(chinese)
        Screens.tap(chinese.findViewById(R.id.btn_login))
        val error = chinese.findViewById<TextView>(R.id.tv_error)
        Screens.waitFor("the inline error") { error.visibility == View.VISIBLE }
        assertEquals("账号或密码错误", error.text.toString())

        Screens.tap(chinese.findViewById(R.id.tv_language))
        // Switching again must restore English, so the label toggles between the two languages.
        val english = Screens.follow(chinese, LoginActivity::class.java).get()
        assertEquals("en", english.resources.configuration.locales[0].language)
        assertEquals("简体中文", english.findViewById<TextView>(R.id.tv_language).text.toString())
        assertEquals("Log in", english.findViewById<TextView>(R.id.btn_login).text.toString())
    }
}
