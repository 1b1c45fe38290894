/*
 * Drives the business-card scan under Robolectric against a logged-out StandInServer. Each test
 * reaches the camera screen through the home screen's drag button. One test shoots a generated
 * JPEG, supplied through the StandInCamera.SETTING system property, and follows recognition to the
 * add-lead form. The other picks an album picture whose crop output is padded to 8 MB and expects
 * a refusal. The server records card uploads, which the tests read back. Teardown ends the server
 * session and clears the camera property.
 */
package com.teltavia.leadscloud.card

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmScanCardData
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.main.MainActivity
import com.teltavia.leadscloud.standin.CardData
import com.teltavia.leadscloud.standin.StandInCamera
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.cards
import com.teltavia.leadscloud.workbench.card.OcrResultCardActivity
import com.teltavia.leadscloud.workbench.card.PictureCameraCardActivity
import com.welmetix.dialog.LoadingDialogInterFace
import com.yalantis.ucrop.UCrop
import java.awt.image.BufferedImage
import java.io.File
import java.io.RandomAccessFile
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Business-card scan from the workbench's drag button to the add form. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
class CardScanTest {
    /**
     * JUnit makes a fresh temporary folder for each test and deletes it afterwards, so every
     * generated picture lives only for its test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer

    @Before
    fun start() {
        // Kept in a field so the @After step hands the same instance to Screens.end.
        server = Screens.loggedOut()
    }

    @After
    fun stop() {
        Screens.end(server)
        // Removes the property the recognition test sets, so it never carries into another test in
        // the same JVM.
        System.clearProperty(StandInCamera.SETTING)
    }

    private fun cardPicture(name: String): File {
        // A blank 400×240 RGB image is enough: the tests check the upload's file name and user,
        // not the picture's content.
        val image = BufferedImage(400, 240, BufferedImage.TYPE_INT_RGB)
        // newFolder gives each call its own directory, so two pictures with the same name never
        // overwrite each other.
        val file = File(folder.newFolder(), name)
        ImageIO.write(image, "jpg", file)
        return file
    }

    /** The camera screen, opened from the home screen's workbench drag button. */
    private fun cameraScreen(): Activity {
        // The user lets the app use the camera and the pictures.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES)
        // Logs in as user 20004 before the home screen starts; the recognition test later expects
        // the upload to carry this id.
        Screens.savedLogin(server, "20004")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scan = home.findViewById<View>(R.id.work_bench_dragview)
        // The drag button is not necessarily shown right after setup, so the tap waits until it
        // is.
        Screens.waitFor("the scan button") { scan.isShown }
        Screens.touch(scan)
        return Screens.follow(home, PictureCameraCardActivity::class.java).get()
    }

    @Test
    fun aTakenCardPictureIsRecognisedAndOpensTheNewLeadFormFilledWithIt() {
        // The camera hands back a picture named CardData.DEMO_CARD, so the upload's file name can
        // be checked against that constant.
        System.setProperty(StandInCamera.SETTING, cardPicture(CardData.DEMO_CARD).path)
        val camera = cameraScreen()
        Screens.tap(camera.findViewById(R.id.iv_take))
        // The loading dialog shows 300 ms after the shot, and only an answer that finds it up opens the result;
        // the stand-in answers sooner than a phone's recognition would.
        Screens.idle(300)
        val result = Screens.follow(camera, OcrResultCardActivity::class.java).get()
        // single() also fails unless exactly one upload reached the server.
        val upload = server.data.cards.uploads.single()
        assertEquals(CardData.DEMO_CARD, upload.fileName)
        assertEquals("20004", upload.userId)

        val rows = result.findViewById<RecyclerView>(R.id.result_recycler)
        // Six fields and the remark made of them.
        Screens.waitFor("the fields") { rows.childCount == 7 }
        val shown = Screens.texts(rows)
        // The message argument is the whole list of shown texts, so a failure prints what the rows
        // actually held.
        listOf("李明", "示例贸易有限公司", "13800000000", "liming@example.com").forEach { assertTrue(shown, shown.contains(it)) }

        // The lead and customer types the form can take load meanwhile.
        val loaded = System.currentTimeMillis() + 2000
        // Used as a timed wait: the condition depends only on the clock, so it turns true after
        // two seconds whatever the screen shows.
        Screens.waitFor("the object types") { System.currentTimeMillis() > loaded }
        Screens.tap(result.findViewById(R.id.tv_ok))
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val choices = Screens.texts(picker)
        // Confirms the picker by clicking the TextView whose text equals the platform OK string;
        // all() walks the whole tree to find it.
        all(picker).first { it is TextView && it.text.toString() == result.getString(android.R.string.ok) }.performClick()
        val extras = try {
            Screens.started(AddCrmObjectActivity::class.java).extras!!
        } catch (e: AssertionError) {
            throw AssertionError("picker: $choices; toast: ${ShadowToast.getTextOfLatestToast()}", e)
        }
        // The extras are expected to hold exactly one Bundle value, whatever its key; single()
        // fails on zero or several.
        val bundle = extras.keySet().map { extras.get(it) }.filterIsInstance<android.os.Bundle>().single()
        assertEquals("lead", bundle.getString("objectApiKey"))
        val filled = bundle.getSerializable("addScanCardParams") as CrmScanCardData
        // The name entry of the scanned data keeps the recognised name, which is what fills the
        // form.
        assertEquals("李明", filled.list.first { it.leadApikey == "name" }.value)
    }

    @Test
    fun anAlbumPictureOverSevenMegabytesIsRefused() {
        val camera = cameraScreen()
        Screens.tap(camera.findViewById(R.id.iv_preview))
        val pick = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Hands the generated JPEG back as the album's pick; the screen then starts the crop step,
        // read next.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cardPicture(CardData.DEMO_CARD))))
        Screens.idle()
        val crop = shadowOf(camera).nextStartedActivityForResult
        // The crop intent names where its result goes; the test writes that file itself instead of
        // running the crop screen.
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // The crop screen writes an 8 MB picture.
        File(output.path!!).apply { parentFile!!.mkdirs() }.let { RandomAccessFile(it, "rw").use { f -> f.setLength(8L * 1024 * 1024) } }
        shadowOf(camera).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        Screens.idle(500)
        // An 8 MB file exceeds the 7 that the expected message names.
        assertEquals(camera.getString(R.string.total_size_of_picture_cannot_exceed, "7"), ShadowToast.getTextOfLatestToast())
        // No upload happened: the size refusal comes before anything is sent.
        assertTrue(server.data.cards.uploads.isEmpty())
        // The loading dialog shown for the picture goes away with the refusal.
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialogInterFace && it.isShowing })
    }

    /**
     * Depth-first and parent before children; the starting view itself is the first element.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
