/*
 * Checks the first screens of a launch. On a fresh install the splash shows an agreement dialog:
 * accepting leads to login, and declining twice finishes the app. On a later run the splash goes
 * to login, or to the home screen when a user is saved. Each test finds the launcher activity
 * through the package manager, so the manifest's launcher entry is tested too. It then reads the
 * next started screen off the launched activity.
 */
package com.teltavia.leadscloud.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.teltavia.leadscloud.App
import com.google.gson.Gson
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.UserInfo
import com.teltavia.leadscloud.login.activity.LoginActivity
import com.teltavia.leadscloud.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** A fresh install: other tests of this JVM leave a user and the agreement in the app's singletons. */
    @Before
    fun freshInstall() {
        MarketingUserManager.getInstance().logout()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(true)
    }

    /** Starts the launcher activity that the manifest names, as the home screen does. */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The test application must be the app's own App class, so its start-up code ran before
        // the launch.
        assertTrue(app is App)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails the test unless exactly one activity answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        val intent = Intent(main).setClassName(app, info.name)
        val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
        // This runs what the splash posted during setup before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun nextScreen(activity: Activity): String? {
        // One second of looper time passes before the queue is read, so work posted up to a second
        // ahead has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunShowsTheAgreementAndAcceptingGoesToLogin() {
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        Screens.tap(dialog.findViewById<View>(R.id.btn_login))
        // Accepting clears the first-run flag, so the next launch skips the dialog.
        assertFalse(MarketingUserManager.getInstance().appIsFirstAgreement())
        assertEquals(LoginActivity::class.java.name, nextScreen(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterRunGoesToLoginOrWithASavedUserToTheHomeScreen() {
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        val first = launch()
        // With no saved user the splash goes to login.
        assertEquals(LoginActivity::class.java.name, nextScreen(first))

        // A user with an access token is enough for the splash to choose the home screen; no
        // server runs in this test.
        val saved = """{"userId":"20004","orgId":"10001","userRelatedOrgDtoList":[],"accountToken":"a",
            "userLoginForOrg":{"accessToken":"t","refreshToken":"r","accountToken":"a","appToken":"p"}}"""
        MarketingUserManager.getInstance().setUserInfo(Gson().fromJson(saved, UserInfo::class.java), false)
        val second = launch()
        assertEquals(MainActivity::class.java.name, nextScreen(second))
    }

    @Test
    fun decliningTwiceExitsTheApp() {
        val splash = launch()
        Screens.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_noagreen))
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again.isShowing)
        // The second dialog's left button exits: the splash finishes and the flag stays set, so
        // the next launch asks again.
        Screens.tap(again.findViewById<View>(R.id.btn_left))
        assertTrue(splash.isFinishing)
        assertTrue(MarketingUserManager.getInstance().appIsFirstAgreement())
    }
}
