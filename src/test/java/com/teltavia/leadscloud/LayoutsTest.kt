/*
 * Inflates each layout file under src/main/res/layout into a phone-sized screen, gives every empty
 * text view a word, and lays it out. It then collects faults: shown text views with a zero-size
 * view on their way up, and pairs of shown text views whose window rectangles overlap. The test
 * method picks and sorts layout names and gathers each layout's faults into one assertion message.
 * faults does the work for one layout on a fresh activity.
 */
package com.teltavia.leadscloud

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.teltavia.leadscloud.email.ui.CreateEmailActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Every app layout at a phone's size, a word in each empty text view: no two shown text views are drawn over
 * each other, and no shown text view with a word measures 0 px. `-Dlayouts=a,b_` checks only the layouts whose
 * names start so; `-Dshots=folder` also draws each to folder/name.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LayoutsTest {
    @Test
    fun everyLayoutCanBeReadAtAPhonesSize() {
        val only = System.getProperty("layouts")?.split(",")
        // The path is relative to the working directory, so the test must run from the module
        // folder. With -Dlayouts=item_,dialog, only names starting with either prefix are kept.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
            .filter { name -> only == null || only.any { name.startsWith(it) } }.sorted()
        // A layout that throws while being checked becomes one fault line instead of stopping the
        // remaining layouts.
        val faults = names.mapNotNull { name -> runCatching { faults(name) }.getOrElse { listOf("does not inflate: $it") }
            .takeIf { it.isNotEmpty() }?.let { "$name: ${it.joinToString("; ")}" } }
        assertTrue("${faults.size} of ${names.size} layouts:\n" + faults.joinToString("\n"), faults.isEmpty())
    }

    private fun faults(name: String): List<String> {
        // The theme is set before setup so that views inflated with this activity take the app
        // theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_LeadsCloud) }.setup().get()
        val screen = FrameLayout(activity)
        activity.setContentView(screen)
        // These screens are only built, not created, so their views get the right context type
        // without running the screen.
        val context = ownScreens[name]?.let { Robolectric.buildActivity(it).get().apply { setTheme(R.style.Theme_LeadsCloud) } } ?: activity
        LayoutInflater.from(context).inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), screen, true)
        val texts = mutableListOf<TextView>()
        fun walk(view: View) {
            // an empty input gets its word as a hint: typed text would run the screen's watchers before it has loaded
            if (view is EditText) texts += view.apply { if (text.isNullOrEmpty() && hint.isNullOrEmpty()) hint = "Word" }
            else if (view is TextView) texts += view.apply { if (text.isNullOrEmpty()) text = "Word" }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(screen)
        val metrics = activity.resources.displayMetrics
        // At 411 x 891 dp and xxhdpi (3 px per dp), the screen is measured at exactly 1233 x 2673
        // px.
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        System.getProperty("shots")?.let { folder ->
            val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { Canvas(it).apply { drawColor(Color.WHITE); screen.draw(this) } }
            File(folder, "$name.png").apply { parentFile.mkdirs() }.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shown = texts.filter { it.isShown && (it.text.isNotEmpty() || !it.hint.isNullOrEmpty()) }
        val faults = mutableListOf<String>()
        // Walks up from each view through its parents, so a word inside a zero-width container is
        // reported too.
        shown.filter { view -> generateSequence<View>(view) { it.parent as? View }.any { it.width == 0 || it.height == 0 } }
            .forEach { faults += "${it.idName()} measures 0 px" }
        val rects = shown.associateWith { view -> IntArray(2).also { view.getLocationInWindow(it) }
            .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        for ((i, a) in shown.withIndex()) for (b in shown.drop(i + 1))
            // Rect.intersects needs a strict overlap, so views that only touch along an edge pass.
            // n views give n(n-1)/2 checks.
            if (Rect.intersects(rects.getValue(a), rects.getValue(b))) faults += "${a.idName()} over ${b.idName()}"
        activity.finish()
        return faults
    }

    /** Layouts whose views take their own screen as their context (EmailBottomView is CreateEmailActivity's). */
    private val ownScreens = mapOf("activity_create_email" to CreateEmailActivity::class.java)

    /**
     * Views without an id are named by their class, such as TextView.
     */
    private fun View.idName() = if (id == View.NO_ID) javaClass.simpleName else resources.getResourceEntryName(id)
}
