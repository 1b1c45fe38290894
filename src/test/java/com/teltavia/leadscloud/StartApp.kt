package com.teltavia.leadscloud

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.teltavia.leadscloud.standin.StandInServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`; surefire's default run leaves it out by its
 * name): starts the app from the manifest's launcher against the stand-in server, follows the screens it
 * opens, says which screen it reached and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer().start()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)
        var screen: Activity? = null
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            intent = shadowOf(screen).nextStartedActivity
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val view = (dialog?.window ?: screen!!.window).decorView
        val shot = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached screen: ${screen!!.javaClass.name}" + (dialog?.let { " with ${it.javaClass.simpleName} showing" } ?: ""))
        println("Screenshot: target/start-screen.png")
        server.stop()
    }
}
