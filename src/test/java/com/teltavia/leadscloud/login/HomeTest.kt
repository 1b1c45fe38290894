package com.teltavia.leadscloud.login

import android.app.Activity
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.login.activity.SplashActivity
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A saved login: the home screen and its tabs, and the end of the session. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = Screens.loggedOut()
    }

    @After
    fun stop() {
        Screens.end(server)
    }

    private fun splash(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // This is the launcher intent the system would send, aimed at SplashActivity by class
        // name, so Screens.follow can pick up the screen the splash starts.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun savedSessionOpensTheHomeScreenWithItsTabs() {
        Screens.savedLogin(server, "20001")
        val home = Screens.follow(splash(), MainActivity::class.java).get()
        val nav = home.findViewById<BottomNavigationView>(R.id.navigation_bar)
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        val tabs = listOf(R.id.navigation_work_bench, R.id.navigation_message, R.id.navigation_chat,
            R.id.navigation_email, R.id.navigation_me)
        // Menu order must equal tab order: item i of the menu maps to pager page i, which the loop
        // below relies on.
        assertEquals(tabs, (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        assertEquals(0, pager.currentItem)
        // The profile the home screen fetches marks this user as the org's admin.
        Screens.waitFor("the user's profile") { MarketingUserManager.getInstance().getUserInfo()?.superAdmin == true }
        tabs.forEachIndexed { index, id ->
            Screens.tap(nav.findViewById<android.view.View>(id))
            // A tap only posts the page change, so looper time is given before the pager is read.
            Screens.idle(300)
            assertEquals(index, pager.currentItem)
            assertEquals(id, nav.selectedItemId)
            // ViewPager2's FragmentStateAdapter tags page fragments "f" plus the item id. Here the
            // id is expected to equal the index, so tapping tab 2 must have produced fragment
            // "f2".
            assertNotNull((home as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("f$index"))
        }
    }

    @Test
    fun anEndedSessionLogsOutToTheLoginScreen() {
        val token = Screens.savedLogin(server, "20004")
        // Removing the token from the server's sessions leaves the app holding a token the server
        // no longer knows, before the home screen sends its first request.
        server.data.sessions.remove(token)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.waitFor("logged out") { !MarketingUserManager.getInstance().isLogin }
        Screens.idle(300)
        // nextStartedActivity takes the next started screen off the application's queue, and that
        // screen must be the login screen.
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        assertTrue(ShadowToast.showedToast(home.getString(R.string.your_login_is_invalid_please_login_again)))
        assertFalse(MarketingUserManager.getInstance().isLogin)
        // The logout leaves no access token in the stored user, so a later launch cannot reuse the
        // ended session.
        assertTrue(MarketingUserManager.getInstance().getUserInfo()?.userLoginForOrg?.accessToken.isNullOrEmpty())
    }
}
