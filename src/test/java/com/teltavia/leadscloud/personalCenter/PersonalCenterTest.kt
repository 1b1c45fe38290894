/*
 * Drives the personal center and the screens under it through Robolectric against a StandInServer,
 * checking both what the screens show and what the server records. Each test signs a user in with
 * PersonalScreens.signedIn and taps the workbench avatar. It then moves from screen to screen by
 * reading the intent the previous activity started and building that activity. The server and home
 * fields are set in personalCenter, which every test reaches directly or through settings, so
 * stop() always has a server to stop. Between steps the main looper is advanced with pause() or
 * settle(), so queued posts and finished HTTP replies reach the views.
 */
package com.teltavia.leadscloud.personalCenter

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.ConfigUtil
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.map.isBaiDuMap
import com.teltavia.leadscloud.common.router.launchSelectLocationActivity
import com.teltavia.leadscloud.crm.local.google.SelectGoogleLocationActivity
import com.teltavia.leadscloud.lib.base.BaseWebViewActivity
import com.teltavia.leadscloud.lib.update.DownloadService
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.login.activity.SelectEnterpriseActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.personalCenter.PersonalScreens.click
import com.teltavia.leadscloud.personalCenter.PersonalScreens.find
import com.teltavia.leadscloud.personalCenter.PersonalScreens.next
import com.teltavia.leadscloud.personalCenter.PersonalScreens.nextIntent
import com.teltavia.leadscloud.personalCenter.PersonalScreens.root
import com.teltavia.leadscloud.personalCenter.PersonalScreens.row
import com.teltavia.leadscloud.personalCenter.PersonalScreens.settle
import com.teltavia.leadscloud.personalCenter.PersonalScreens.signedIn
import com.teltavia.leadscloud.personalCenter.PersonalScreens.texts
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.personal
import com.welmetix.language.MultiLanguages
import java.io.File
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The personal center from the workbench avatar, and the settings, about and account screens under it. */
@RunWith(RobolectricTestRunner::class)
class PersonalCenterTest {
    /**
     * Assigned in personalCenter. Because it is lateinit, stop() would throw for a test that never
     * opened the personal center.
     */
    private lateinit var server: StandInServer
    /**
     * The main activity of the signed-in session, assigned together with server.
     */
    private lateinit var home: MainActivity

    /**
     * Each test starts its own server in signedIn, and this stops it after every test.
     */
    @After
    fun stop() = server.stop()

    /**
     * Moves the main looper's clock on by one second and runs every post that falls due in that
     * time. Unlike settle, it never sleeps or waits on a condition.
     */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Signs [userId] in and taps the avatar on the workbench. */
    private fun personalCenter(userId: String = "20001"): PersonalCenterActivity {
        // No seed is passed, so the server holds only its default data, and userId picks which of
        // its users is saved as logged in.
        val (s, h) = signedIn(userId)
        server = s
        home = h
        return personalCenterOf(home)
    }

    /** Taps the avatar on the workbench of [home]. */
    private fun personalCenterOf(home: MainActivity): PersonalCenterActivity {
        // The workbench fragment and its avatar may still be waiting on the looper, so a
        // one-second idle runs first and lets them attach before the lookup below.
        pause()
        // The fragment tagged f0 is looked up on the home screen's fragment manager, and !! and
        // requireView fail the test if it is missing or has no view yet.
        Screens.tap(home.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<View>(R.id.cv_head))
        // next asserts that the started intent targets PersonalCenterActivity and then builds it.
        // settle and pause then let its requests answer before callers read the screen.
        return next(home, PersonalCenterActivity::class.java).also { settle(); pause() }
    }

    /**
     * before runs after the personal center is open but before the settings row is tapped. This
     * lets a test change server data that the settings screen acts on, as the logout test does
     * with chatOnline.
     */
    private fun settings(before: () -> Unit = {}): SettingActivity {
        val center = personalCenter()
        before()
        Screens.tap(center.findViewById<View>(R.id.ll_setting))
        // The one-second pause lets the settings rows finish binding before a test taps them.
        return next(center, SettingActivity::class.java).also { pause() }
    }

    @Test
    fun personalCenterShowsTheUserAndSwitchesEnterprise() {
        val center = personalCenter("20001")
        // texts collects only visible, non-empty TextViews under the decor view, so hidden labels
        // never count.
        val shown = texts(center.root())
        // The failure message is the full list of shown texts, so a changed label can be seen at
        // once.
        assertTrue(shown.toString(), shown.containsAll(listOf("Demo User", "Demo Trading Co., Ltd.")))
        // The demo account has users in three orgs.
        val switch = center.findViewById<View>(R.id.ll_select_enterprise)
        // The row is visible here but GONE for user 20004 in the next test, so its visibility
        // follows how many orgs the user has.
        assertEquals(View.VISIBLE, switch.visibility)
        Screens.tap(switch)
        // Only the started intent is checked; the enterprise picker itself is never built.
        assertEquals(SelectEnterpriseActivity::class.java.name, nextIntent(center).component?.className)
    }

    @Test
    fun oneOrgHidesTheEnterpriseSwitch() {
        val center = personalCenter("20004")
        // GONE rather than INVISIBLE, so the row takes no space.
        assertEquals(View.GONE, center.findViewById<View>(R.id.ll_select_enterprise).visibility)
    }

    @Test
    fun logoutTellsTheServerClearsTheSessionAndShowsLogin() {
        // The user's web-chat seat is online: logout takes it offline first.
        val settings = settings { server.data.users.getValue("20001").chatOnline = true }
        // The token is set before the tap, and the assertions below show that logout clears it on
        // the server.
        server.data.users.getValue("20001").deviceToken = "device-1"
        Screens.tap(settings.findViewById<View>(R.id.tv_logout))
        settle()
        // The confirmation is a dialog, so its rows are searched through the dialog window's decor
        // view and not the activity's.
        val dialog = ShadowDialog.getLatestDialog()
        // row climbs from the matching TextView to the item view directly under a RecyclerView, so
        // the tap reaches the row's click listener and not just the label.
        Screens.tap(row(dialog.window!!.decorView, "Log out"))
        // Waits up to five seconds for both conditions. Peeking leaves the started intent queued,
        // so nextIntent below can still consume it.
        settle { server.data.sessions.isEmpty() && shadowOf(settings).peekNextStartedActivity() != null }
        assertTrue(server.data.sessions.isEmpty())
        assertEquals("", server.data.users.getValue("20001").deviceToken)
        assertFalse(server.data.users.getValue("20001").chatOnline)
        // The local user info in MarketingUserManager is cleared as well as the server-side
        // session.
        assertNull(MarketingUserManager.getInstance().userInfo)
        assertEquals(LoginActivity::class.java.name, nextIntent(settings).component?.className)
        // Settings closes itself after starting the login screen.
        assertTrue(settings.isFinishing)
    }

    @Test
    fun domainSwitchIsKeptAndPicksTheOtherHostsClient() {
        val settings = settings()
        val domain = settings.findViewById<android.widget.TextView>(R.id.tv_domain)
        // The label names the edition one tap switches to. It reads Overseas while isCn() is true,
        // and China once isCn() is false.
        assertEquals("Overseas edition", domain.text.toString())
        assertTrue(ConfigUtil.isCn())
        Screens.tap(domain)
        assertEquals("China edition", domain.text.toString())
        // Domain code home goes with isCn() false and abroad with isCn() true, as the two taps in
        // this test show.
        assertEquals("home", MarketingUserManager.getInstance().getDomainCode())
        assertFalse(ConfigUtil.isCn())
        assertEquals("Switched to the overseas edition", ShadowToast.getTextOfLatestToast())
        // The next request (the about screen's version check) goes through the other client and is answered.
        Screens.tap(settings.findViewById<View>(R.id.pv_about_xpy))
        val about = next(settings, AboutLeadsCloudActivity::class.java)
        // tv_SmallRight only becomes visible once the version reply is handled, so waiting on it
        // waits on that request.
        settle { about.binding.pvUpdate.tv_SmallRight.visibility == View.VISIBLE }
        assertEquals("New version available", about.binding.pvUpdate.tv_SmallRight.text.toString())
        // A second tap switches back and restores the domain code and isCn() seen at the start.
        Screens.tap(domain)
        assertEquals("abroad", MarketingUserManager.getInstance().getDomainCode())
        assertTrue(ConfigUtil.isCn())
    }

    @Test
    fun defaultMapIsChosenKeptAndFollowedByTheMapScreens() {
        val settings = settings()
        // The value shown before any choice is made.
        assertEquals("Baidu Maps", settings.binding.pvDefaultMap.tv_Right.text.toString())
        Screens.tap(settings.findViewById<View>(R.id.pv_default_map))
        settle()
        // The picker is a dialog listing map names, and its Google Maps row is tapped to choose
        // it.
        Screens.tap(row(ShadowDialog.getLatestDialog().window!!.decorView, "Google Maps"))
        settle()
        assertEquals("Google Maps", settings.binding.pvDefaultMap.tv_Right.text.toString())
        // isBaiDuMap reads the stored choice, so it turns false as soon as the dialog row is
        // chosen.
        assertFalse(isBaiDuMap())
        // Settings opened again show the kept choice; a location screen opens the Google map.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("Google Maps", again.binding.pvDefaultMap.tv_Right.text.toString())
        // launchSelectLocationActivity follows the stored map choice when it picks the screen to
        // start; the request code 1 plays no part in the assertion.
        again.launchSelectLocationActivity(Bundle(), 1)
        // nextStartedActivity consumes the intent that launchSelectLocationActivity just started
        // from again.
        assertEquals(SelectGoogleLocationActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun languageIsChosenConfirmedAndTheAppComesBackInIt() {
        val settings = settings()
        Screens.tap(settings.findViewById<View>(R.id.pv_check_language))
        val language = next(settings, LanguageSettingActivity::class.java)
        pause()
        val confirm = language.binding.topbar.tv_right
        // The confirm button in the top bar stays disabled until a language row is picked.
        assertFalse(confirm.isEnabled)
        // This row selects the language that the assertions below read as Locale.CHINA and zh.
        Screens.tap(row(language.root(), "简体中文"))
        settle()
        assertTrue(confirm.isEnabled)
        Screens.tap(confirm)
        settle()
        // MultiLanguages keeps the chosen locale, and the application's resources switch to it as
        // well.
        assertEquals(Locale.CHINA, MultiLanguages.getAppLanguage())
        assertEquals("zh", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)
        // Turning the phone gives the app the system's configuration back; the chosen language stays.
        RuntimeEnvironment.setQualifiers("+land")
        // The system configuration passed here carries the device locale, not the app's, yet the
        // assertion after it still reads zh.
        RuntimeEnvironment.getApplication().onConfigurationChanged(android.content.res.Resources.getSystem().configuration)
        assertEquals("zh", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)
        // Confirming starts MainActivity again, and building it shows whether its tabs take the
        // new language.
        val chinese = next(language, MainActivity::class.java)
        assertEquals(listOf("工作台", "消息", "聊天", "邮件", "看板"), tabLabels(chinese))

        // The same setting, reached from the home screen now in Chinese, brings English back.
        val center = personalCenterOf(chinese)
        Screens.tap(center.findViewById<View>(R.id.ll_setting))
        val chineseSettings = next(center, SettingActivity::class.java).also { pause() }
        Screens.tap(chineseSettings.findViewById<View>(R.id.pv_check_language))
        val back = next(chineseSettings, LanguageSettingActivity::class.java)
        pause()
        Screens.tap(row(back.root(), "English"))
        settle()
        Screens.tap(back.binding.topbar.tv_right)
        settle()
        assertEquals("en", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)
        // After English is confirmed, the next MainActivity shows English tab labels again.
        assertEquals(listOf("Workbench", "Messages", "Chat", "Mail", "Dashboard"), tabLabels(next(back, MainActivity::class.java)))
    }

    /** The labels the bottom tabs of [home] show, in their order. */
    private fun tabLabels(home: MainActivity): List<String> {
        // Each menu item's id is also the id of its item view inside the BottomNavigationView,
        // which is how each label view is reached.
        val nav = home.findViewById<BottomNavigationView>(R.id.navigation_bar)
        // Items are read in menu order. Material's navigation item sets the same title on its
        // small and large labels, so reading the large one gives the tab's title.
        return (0 until nav.menu.size()).map { i ->
            nav.findViewById<View>(nav.menu.getItem(i).itemId)
                .findViewById<TextView>(com.google.android.material.R.id.navigation_bar_item_large_label_view).text.toString()
        }
    }

    @Test
    fun versionCheckOffersTheUpdateAndTheServiceDownloadsIt() {
        val settings = settings()
        Screens.tap(settings.findViewById<View>(R.id.pv_about_xpy))
        val about = next(settings, AboutLeadsCloudActivity::class.java)
        // The waiting condition only holds once the version reply has been handled.
        settle { about.binding.pvUpdate.tv_SmallRight.visibility == View.VISIBLE }
        assertEquals("New version available", about.binding.pvUpdate.tv_SmallRight.text.toString())
        // Lets the posts left by the version reply run before the row is tapped.
        pause()
        Screens.tap(about.binding.pvUpdate)
        // The update dialog opens asynchronously, so the test waits until it is showing.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // 3.0.11 is the release the server offers by default, and the next test overwrites it.
        assertEquals("3.0.11", dialog.findViewById<android.widget.TextView>(R.id.tv_version).text.toString())
        // A visible cancel means this update is optional, in contrast with the forced update in
        // the next test.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_cancel).visibility)
        Screens.tap(dialog.findViewById<View>(R.id.tv_ok))
        val app = RuntimeEnvironment.getApplication()
        // OK starts DownloadService on the application rather than an activity, and its intent
        // carries the download url.
        val start: Intent = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, start.component?.className)
        // The url is built from the server's base URL, so the same server serves the apk file.
        assertEquals("${server.baseUrl}download/leadscloud-3.0.11.apk", start.getStringExtra("url"))

        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command with flags 0 and start id 1.
        val service = Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1).get()
        // The download finishes off the main thread, so settle polls until the service starts a
        // VIEW intent for installing.
        settle { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(app).nextStartedActivity
        // The MIME type for an Android package.
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file lands under external storage in a folder made of the package name, emailFile
        // and the user id 20001.
        val apk = File(Environment.getExternalStorageDirectory(), "${app.packageName}/emailFile/20001/leadscloud-3.0.11.apk")
        // Byte equality with the server's apk shows that the whole file was written.
        assertArrayEquals(server.data.personal.apk, apk.readBytes())
        // The service stops itself once the installer has been started.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun latestVersionDisablesTheRowAndAForcedUpdateHasNoCancel() {
        val settings = settings()
        // With the offered release at 3.0.10, the screen reports the latest version and disables
        // the update row.
        server.data.personal.release.version = "3.0.10"
        Screens.tap(settings.findViewById<View>(R.id.pv_about_xpy))
        val latest = next(settings, AboutLeadsCloudActivity::class.java)
        settle { latest.binding.pvUpdate.tv_SmallRight.visibility == View.VISIBLE }
        assertEquals("The latest version", latest.binding.pvUpdate.tv_SmallRight.text.toString())
        assertFalse(latest.binding.pvUpdate.isEnabled)

        server.data.personal.release.version = "3.1.0"
        // With minVersion equal to version, the update counts as forced.
        server.data.personal.release.minVersion = "3.1.0"
        Screens.tap(settings.findViewById<View>(R.id.pv_about_xpy))
        val forced = next(settings, AboutLeadsCloudActivity::class.java)
        // The row becomes enabled once the newer release is known, so this waits on the version
        // reply.
        settle { forced.binding.pvUpdate.isEnabled }
        pause()
        Screens.tap(forced.binding.pvUpdate)
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.window!!.decorView.findViewById<View>(R.id.tv_cancel).visibility)
        // On a plain Dialog, setCanceledOnTouchOutside(true) also sets it cancelable. The dialog
        // staying open after onBackPressed therefore shows that the dialog itself ignores back.
        dialog.setCanceledOnTouchOutside(true)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun agreementAndPrivacyOpenInTheWebPage() {
        val settings = settings()
        Screens.tap(settings.findViewById<View>(R.id.pv_about_xpy))
        val about = next(settings, AboutLeadsCloudActivity::class.java)
        Screens.tap(about.findViewById<View>(R.id.pv_yhxy))
        val agreement = next(about, BaseWebViewActivity::class.java)
        // The WebView sits somewhere in the page's view tree, so findWeb searches the decor view
        // for it.
        val web = agreement.root().let { findWeb(it) }!!
        // lastLoadedUrl is the page the WebView was asked to load, and here it is the user
        // agreement page.
        assertEquals("https://crm.vendor.example/new-static-page/userAgreement.html", shadowOf(web).lastLoadedUrl)
        Screens.tap(about.findViewById<View>(R.id.pv_ysxy))
        val privacy = next(about, BaseWebViewActivity::class.java)
        // The second row opens another web screen, which loads the privacy policy page.
        assertEquals("https://crm.vendor.example/new-static-page/privacyPolicy.html", shadowOf(findWeb(privacy.root())!!).lastLoadedUrl)
    }

    @Test
    fun accountCancellationNeedsTheAgreementTickedThenLogsOut() {
        val settings = settings()
        Screens.tap(settings.findViewById<View>(R.id.pv_account_zx))
        val cancel = next(settings, AccountCancellationActivity::class.java)
        pause()
        val confirm = cancel.findViewById<View>(R.id.btn_login)
        // Unticked: the confirm button refuses.
        assertFalse(confirm.isEnabled)
        // ll_select is the tick box for the agreement, and ticking it enables confirm.
        Screens.tap(cancel.findViewById<View>(R.id.ll_select))
        assertTrue(confirm.isEnabled)
        Screens.tap(confirm)
        // Confirming asks again in a dialog before anything is closed.
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        // click finds the OK label, performs its click and settles the looper.
        click(ask.window!!.decorView, "OK")
        // Closing the account clears the local user info, as logout does.
        assertNull(MarketingUserManager.getInstance().userInfo)
        assertEquals("Account closed", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, nextIntent(cancel).component?.className)
    }

    /**
     * Depth-first search that checks the view itself and then each child in order. It returns the
     * first WebView found, or null if there is none.
     */
    private fun findWeb(v: View): WebView? {
        if (v is WebView) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findWeb(v.getChildAt(i))?.let { return it }
        return null
    }
}
