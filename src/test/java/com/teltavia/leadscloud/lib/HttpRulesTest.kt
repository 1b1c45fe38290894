/*
 * Checks two app-wide rules for failed answers, using the home screen's first request to carry
 * them. Each test signs in a saved user, swaps the reply on that request's route, then builds
 * MainActivity so the request goes out. A reply coded "406" must open BaseWebViewActivity with
 * that code as its "type" extra. Any other failing code must toast its text. In both cases the
 * user stays logged in.
 */
package com.teltavia.leadscloud.lib

import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.lib.base.BaseWebViewActivity
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.Reply
import com.teltavia.leadscloud.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app-wide answer rules of lib/http, met by the home screen's first request (getConfigEvery). */
@RunWith(RobolectricTestRunner::class)
class HttpRulesTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        MarketingUserManager.getInstance().logout()
        server = StandInServer().start()
        Screens.savedLogin(server, "20001")
    }

    @After
    fun stop() {
        server.stop()
        MarketingUserManager.getInstance().logout()
    }

    private fun homeAnswered(reply: Reply) {
        // The route keeps its session check, so the request must carry the saved token, and every
        // answer on it is the fixed reply.
        server.route("v2-privilege/polymerization/getConfigEvery", StandInServer.Auth.SESSION) { reply }
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun systemUpgradeOpensTheUpgradePage() {
        homeAnswered(Reply.fail("406", "upgrading"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Screens.waitFor("the upgrade page") {
            // Each read of nextStartedActivity takes one intent off the queue, and the sequence
            // ends at the first null, so every screen started so far is checked, not only the
            // latest.
            generateSequence { app.nextStartedActivity }.any {
                it.component?.className == BaseWebViewActivity::class.java.name && it.getStringExtra("type") == "406"
            }
        }
        assertTrue(MarketingUserManager.getInstance().isLogin)
    }

    @Test
    fun otherFailuresToastMessageShowBeforeMessage() {
        // The third argument is the text to show; when it is non-empty it wins over the second, so
        // the plain text must not be toasted.
        homeAnswered(Reply("10200", "plain text", "shown text", null))
        Screens.waitFor("the toast") { ShadowToast.showedToast("shown text") }
        assertFalse(ShadowToast.showedToast("plain text"))

        // A second MainActivity is built after re-routing. With an empty third argument, the toast
        // falls back to the second.
        homeAnswered(Reply("10200", "plain text", "", null))
        Screens.waitFor("the toast") { ShadowToast.showedToast("plain text") }
        assertTrue(MarketingUserManager.getInstance().isLogin)
    }
}
