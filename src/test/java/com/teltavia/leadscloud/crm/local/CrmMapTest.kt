/*
 * Robolectric tests for the location screens in both their Baidu and Google versions: picking a
 * place for a form's Address field, nearby customers, a follow-up plan's route, check-in within a
 * site scope, and the behaviour when location is off or not permitted. Before each test a
 * StandInServer is started, a user is logged in, location permissions are granted and a GPS fix is
 * simulated; after each test the map type is cleared and the server stopped. The Google screens
 * are reached by choosing the Google map in the settings and launching from that settings screen.
 * Map state is read through overlays, which uses getMMap on Google screens and otherwise a private
 * field of the Baidu map.
 */
package com.teltavia.leadscloud.crm.local

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.model.Circle
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.map.BaseGoogleLocationActivity
import com.teltavia.leadscloud.common.map.SaveMapType
import com.teltavia.leadscloud.common.map.setCurrentMapType
import com.teltavia.leadscloud.common.router.launchFollowUpLocationInfoActivity
import com.teltavia.leadscloud.common.router.launchFollowUpPlanRouteActivity
import com.teltavia.leadscloud.common.router.launchNearByCustomerLocationActivity
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.form.CrmScreens.row
import com.teltavia.leadscloud.crm.local.adapter.NearByCustomerLocationAdapter
import com.teltavia.leadscloud.crm.local.bd.BdFollowUpLocationActivity
import com.teltavia.leadscloud.crm.local.bd.BdFollowUpRouteActivity
import com.teltavia.leadscloud.crm.local.bd.NearByCustomerBdLocationActivity
import com.teltavia.leadscloud.crm.local.bd.SelectBdLocationActivity
import com.teltavia.leadscloud.crm.local.google.GoogleFollowUpLocationActivity
import com.teltavia.leadscloud.crm.local.google.GoogleFollowUpRouteActivity
import com.teltavia.leadscloud.crm.local.google.NearByCustomerGoogleLocationActivity
import com.teltavia.leadscloud.crm.local.google.SearchGoogleLocationActivity
import com.teltavia.leadscloud.crm.local.google.SelectGoogleLocationActivity
import com.teltavia.leadscloud.login.Screens
import com.teltavia.leadscloud.personalCenter.SettingActivity
import com.teltavia.leadscloud.standin.CrmRecord
import com.teltavia.leadscloud.standin.Reply
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import com.teltavia.leadscloud.standin.crmForms
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * PlacesGeocoder is registered as a shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp", shadows = [PlacesGeocoder::class])
class CrmMapTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so it reads the current application each time rather than keeping one from
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test starts with a server, a login, both location
     * permissions and a GPS fix.
     */
    @Before
    fun start() {
        server = StandInServer().start()
        MarketingUserManager.getInstance().setAppIsFirstAgreement(false)
        Screens.savedLogin(server, "20001")
        // Both fine and coarse permissions are granted; the last test denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone's own fix, for the Google screens (the Baidu ones take the Baidu stand-in's).
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current time.
            latitude = 22.5350; longitude = 113.9455; time = System.currentTimeMillis()
        })
    }

    /**
     * Clears the map type to an empty name and 0 before stopping the server, so the tests that
     * choose Google do not leave that choice set.
     */
    @After
    fun stop() {
        setCurrentMapType(SaveMapType("", 0))
        server.stop()
    }

    /**
     * Unlike CrmScreens.open this does not settle, so each test waits on its own with Screens.idle
     * or waitFor.
     */
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Chooses the Google map in the settings, as a user does; the settings screen then opens the map screens. */
    private fun chooseGoogleMap(): Activity {
        // The settings screen is where the default map is chosen; it is returned so the router
        // launches can start from it.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        Screens.tap(settings.findViewById(R.id.pv_default_map))
        val maps = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // Screens.texts gives a row's texts joined into one string, so equality picks the row that
        // shows only the Google map label.
        Screens.tap(rows(maps).first { Screens.texts(it) == settings.getString(R.string.google_map) })
        Screens.idle()
        return settings
    }

    /** The overlays the stand-in map holds (markers, lines, circles). */
    private fun overlays(screen: Activity): List<Any> {
        // A Google screen exposes its map through getMMap; any other screen must hold exactly one
        // MapView, or single throws.
        val map = (screen as? BaseGoogleLocationActivity)?.getMMap()
            ?: views(screen.window.decorView).filterIsInstance<MapView>().single().map
        // The overlays are read from the map's private "overlays" field, cast to a list.
        return field(map, "overlays") as List<Any>
    }

    /**
     * getDeclaredField only looks at the object's own class, not its superclasses, so the field
     * must be declared on the map class itself.
     */
    private fun field(o: Any, name: String): Any? =
        o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /**
     * Collects the tree depth-first with each group before its children.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /**
     * Only rows the list has created are returned, which on this tall screen covers the short
     * lists used here.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** A tap on a list row (rows carry no id for Screens.tap to name). */
    private fun pick(row: View) {
        row.performClick()
        Screens.idle()
    }

    private fun title(row: View) = row.findViewById<android.widget.TextView>(R.id.tv_title).text.toString()

    /**
     * Screens.texts joins a view's texts with "|", so splitting on "|" and dropping empties gives
     * them back as a list.
     */
    private fun texts(view: View) = Screens.texts(view).split("|").filter { it.isNotEmpty() }

    /**
     * Waits until at least one place row exists, so the place lookup has answered before the test
     * reads it.
     */
    private fun places(screen: Activity): RecyclerView = screen.findViewById<RecyclerView>(R.id.recycler_view).also { list ->
        Screens.waitFor("places") { list.childCount > 0 }
    }

    /**
     * Opens a new lead form and taps its Address location icon, which starts the place picker; the
     * test then takes the picker with Screens.follow.
     */
    private fun newLeadForm(): AddCrmObjectActivity {
        val obj = server.crm.objectByApiKey("lead")!!
        val form = open<AddCrmObjectActivity>(Intent(app, AddCrmObjectActivity::class.java).putExtra("CRM_ADD_CRM_BUNDLE", Bundle().apply {
            putString("objectApiKey", "lead"); putString("objectId", obj.objectId.toString())
            putLong("objectTypeId", obj.types[0].first); putString("objectTypeName", obj.types[0].second)
        }))
        val formList = form.findViewById<RecyclerView>(R.id.recycler_view)
        // The form builds its rows after fetching the fields, so the test polls until row stops
        // throwing for Address.
        Screens.waitFor("the Address field") { runCatching { row(formList, "Address") }.isSuccess }
        Screens.tap(row(formList, "Address").findViewById(R.id.iv_location))
        return form
    }

    /** Hands the picker's result back to the form, and checks the form's Address field took it. */
    private fun returnToForm(picker: Activity, form: AddCrmObjectActivity) {
        // The picker must have finished before its result is handed back.
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        // The picker's own intent serves as the request, since the form started it.
        shadowOf(form).receiveResult(picker.intent, shadowOf(picker).resultCode, result)
        Screens.idle()
        val shown = texts(row(form.findViewById(R.id.recycler_view), "Address"))
        // The Address row must show the result's longitude and latitude as separate texts.
        assertTrue(shown.toString(), shown.contains(result.getStringExtra("longitude")) && shown.contains(result.getStringExtra("latitude")))
        // The form item also keeps the picked address text in mapLocalLatLng.
        assertEquals(result.getStringExtra("latLngAddress"), form.getMList().first { it.apiKey == "address" }.mapLocalLatLng?.address)
    }

    @Test
    fun pickALocationForTheAddressFieldOfANewLead() {
        val form = newLeadForm()
        val picker = Screens.follow(form, SelectBdLocationActivity::class.java).get()
        val places = places(picker)
        // One row carries the "position" text, marking the current position.
        assertTrue(texts(places).any { it.contains(picker.getString(R.string.position)) })
        // Pick the second place near the current position, then confirm.
        pick(rows(places)[1])
        Screens.tap(picker.findViewById(R.id.tv_right))
        val result = shadowOf(picker).resultIntent
        // Only prefixes are checked, so any place near the fix is accepted.
        assertTrue(result.getStringExtra("latitude")!!.startsWith("22.5"))
        assertTrue(result.getStringExtra("longitude")!!.startsWith("113.9"))
        returnToForm(picker, form)
    }

    @Test
    fun onTheGoogleMapALocationIsSearchedByKeywordAndPickedForTheAddressField() {
        chooseGoogleMap()
        val form = newLeadForm()
        val pickerScreen = Screens.follow(form, SelectGoogleLocationActivity::class.java)
        val picker = pickerScreen.get()
        val places = places(picker)
        // The places around the phone's position, its address first.
        assertEquals("[${picker.getString(R.string.position)}]", title(rows(places)[0]))
        assertTrue(texts(places).toString(), texts(places).contains("深圳市南山区高新南一道8号"))

        Screens.tap(picker.findViewById(R.id.ll_search))
        val search = Screens.follow(picker, SearchGoogleLocationActivity::class.java).get()
        // The picker is paused and stopped as it would be under the search screen, so the restart
        // below follows a real lifecycle.
        pickerScreen.pause().stop()
        // Typing starts the search; places then waits for its rows.
        search.findViewById<EditText>(R.id.et_search).setText("软件园")
        val found = places(search)
        // The keyword finds exactly one place.
        assertEquals(listOf("南山软件园写字楼"), texts(found))
        // Picking a search row finishes the search screen with that place as its result.
        pick(rows(found)[0])
        assertTrue(search.isFinishing)
        // Back on the picker: the result comes in as it shows again.
        pickerScreen.restart()
        shadowOf(picker).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // The result is delivered between restart and resume, the order Android uses when
        // returning to an activity.
        pickerScreen.resume()
        // The map moves to the place found; once it stops, the places there are listed.
        Screens.waitFor("the places at the found one") { Screens.texts(places).contains("深圳市南山区软件产业基地4栋") }
        pick(rows(places)[0])
        Screens.tap(picker.findViewById(R.id.tv_right))
        val result = shadowOf(picker).resultIntent
        assertEquals("深圳市南山区软件产业基地4栋", result.getStringExtra("latLngAddress"))
        // The point goes back in Baidu coordinates, those of the place in the table.
        assertEquals(22.5235, result.getStringExtra("latitude")!!.toDouble(), 0.001)
        assertEquals(113.9440, result.getStringExtra("longitude")!!.toDouble(), 0.001)
        returnToForm(picker, form)
    }

    @Test
    fun nearbyCustomersShowAsMarkersAndANearestFirstList() {
        // Opened with an empty bundle, so the screen searches around the current position.
        val screen = open<NearByCustomerBdLocationActivity>(NearByCustomerBdLocationActivity.createIntent(app, Bundle()))
        val shown = texts(places(screen))
        assertTrue(shown.toString(), shown.contains("Acme Trading"))
        // indexOf gives -1 for a missing name, so the contains check above is what makes this
        // order check meaningful.
        assertTrue(shown.indexOf("Acme Trading") < shown.indexOf("Globex Imports"))
        // The current position and one marker per customer.
        assertTrue(overlays(screen).filterIsInstance<Marker>().size >= 3)
        // A new search with no customer around: their markers go with the rows, the chosen point stays.
        server.crmForms.positions.clear()
        // The location icon starts a new search.
        Screens.tap(screen.findViewById(R.id.iv_location))
        Screens.waitFor("the empty list") { (screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as NearByCustomerLocationAdapter).data.isEmpty() }
        // Markers are removed after the list empties, so the test idles 300 ms before counting
        // them.
        Screens.idle(300)
        // Only the marker for the chosen point is left.
        assertEquals(1, overlays(screen).filterIsInstance<Marker>().size)
    }

    /**
     * Checks that with location off, a point the user chose on a Baidu map stays chosen while
     * location reports keep arriving.
     */
    @Test
    fun withLocationOffThePointChosenOnTheBaiduMapsStaysWhileTheClientKeepsReporting() {
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // Both providers are turned off, so the screen shows its tip to turn location on.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val screen = open<NearByCustomerBdLocationActivity>(NearByCustomerBdLocationActivity.createIntent(app, Bundle()))
        places(screen)
        ShadowDialog.getLatestDialog().dismiss() // the tip to turn location on
        val map = views(screen.window.decorView).filterIsInstance<MapView>().single()
        // Holds when the map centre's latitude differs from 22.5410 by more than 0.005 degrees.
        fun awayFromTheFix() = Math.abs(map.map.mapStatus.target.latitude - 22.5410) > 0.005
        // A touch on the map chooses a point, which moves the map centre.
        Screens.touch(map)
        Screens.idle(400)
        assertTrue(map.map.mapStatus.target.toString(), awayFromTheFix())
        // The client reports every 2 s while location is off; the tapped point stays chosen.
        repeat(3) { Screens.idle(1000); Thread.sleep(100) }
        assertTrue(map.map.mapStatus.target.toString(), awayFromTheFix())

        // On the place picker, the map dragged away by a finger stays there too.
        val picker = open<SelectBdLocationActivity>(SelectBdLocationActivity.createIntent(app, Bundle()))
        places(picker)
        ShadowDialog.getLatestDialog().dismiss()
        val pickerMap = views(picker.window.decorView).filterIsInstance<MapView>().single()
        // All the events share one down time, so the map reads them as one gesture.
        val at = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = pickerMap.dispatchTouchEvent(android.view.MotionEvent.obtain(at, android.os.SystemClock.uptimeMillis(), action, 200f, y, 0))
        // The drag goes straight down at x 200: down at y 300, eight moves of 60 px each (360 up
        // to 780), then up at 780.
        send(android.view.MotionEvent.ACTION_DOWN, 300f)
        (1..8).forEach { send(android.view.MotionEvent.ACTION_MOVE, 300f + it * 60f); Screens.idle() }
        send(android.view.MotionEvent.ACTION_UP, 780f)
        Screens.idle(400)
        // The bound here is 0.001, tighter than the 0.005 used on the nearby screen.
        fun pickerAway() = Math.abs(pickerMap.map.mapStatus.target.latitude - 22.5410) > 0.001
        assertTrue(pickerMap.map.mapStatus.target.toString(), pickerAway())
        repeat(3) { Screens.idle(1000); Thread.sleep(100) }
        assertTrue(pickerMap.map.mapStatus.target.toString(), pickerAway())
    }

    @Test
    fun onTheGoogleMapNearbyCustomersShowAsMarkersAndAListWithNavigation() {
        val settings = chooseGoogleMap()
        // The router launch from the settings screen opens the Google version of the nearby
        // screen, since the Google map is now chosen.
        settings.launchNearByCustomerLocationActivity(Bundle(), 0)
        val screen = Screens.follow(settings, NearByCustomerGoogleLocationActivity::class.java).get()
        val list = places(screen)
        val shown = texts(list)
        // The check needs both names present, with the first one above the second: the index of
        // the first must lie between 0 and the index of the second.
        assertTrue(shown.toString(), shown.indexOf("Acme Trading") in 0 until shown.indexOf("Globex Imports"))
        // The chosen point and one numbered marker per customer.
        val markers = overlays(screen).filterIsInstance<com.google.android.gms.maps.model.Marker>()
        // One marker for each listed customer that has a point, plus one for the chosen point; for
        // example, three customers with points give four markers.
        assertEquals((list.adapter as NearByCustomerLocationAdapter).data.count { it.point.isNotEmpty() } + 1, markers.size)
        // Navigation offers the map apps.
        Screens.tap(rows(list)[0].findViewById(R.id.tv_navigation))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // A new search with no customer around: their markers go with the rows, the chosen point stays.
        server.crmForms.positions.clear()
        Screens.tap(screen.findViewById(R.id.iv_location))
        Screens.waitFor("the empty list") { (list.adapter as NearByCustomerLocationAdapter).data.isEmpty() }
        Screens.idle(300)
        // As on Baidu, the empty search leaves only the chosen point's marker.
        assertEquals(1, overlays(screen).filterIsInstance<com.google.android.gms.maps.model.Marker>().size)
    }

    /**
     * With 23 customers around, page 1 holds 20; page 2 is then answered without a list: the
     * spinner stops and the next pull asks for page 2 again.
     */
    private fun pullUpForAPageWithoutAList(open: () -> Activity) {
        val customer = server.crm.objectByApiKey("customer")!!
        // Twenty customers are added at the same point, which on top of the seeded ones fills page
        // 1.
        repeat(20) {
            val id = server.crm.newId()
            server.crm.records[id] = CrmRecord(id, customer.objectId, linkedMapOf("auto_column_id" to id.toString(), "name" to "Customer $it"))
            server.crmForms.positions[id] = "113.9700,22.5500"
        }
        val screen = open()
        val list = places(screen)
        // The wait is for exactly 20 rows, which is the size of page 1.
        Screens.waitFor("page 1") { (list.adapter as NearByCustomerLocationAdapter).data.size == 20 }
        val asked = mutableListOf<String?>()
        // The route is replaced so that later pages record the pageNo asked for and get a plain ok
        // reply.
        server.route("crm/app/company/getNearbyCompany", StandInServer.Auth.SESSION) { asked += it.param("pageNo"); Reply.ok() }
        val layout = screen.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        repeat(2) { pull ->
            layout.autoLoadMore()
            // Each pull waits until its own request arrived (pull + 1 in all) and the layout is
            // back to RefreshState.None, so the second pull starts only after the first has
            // stopped.
            Screens.waitFor("the load-more spinner stopped") { asked.size == pull + 1 && layout.state == RefreshState.None }
        }
        // Both pulls asked for page 2, so the empty answer did not move the page number on.
        assertEquals(listOf("2", "2"), asked)
        // The rows of page 1 are kept unchanged.
        assertEquals(20, (list.adapter as NearByCustomerLocationAdapter).data.size)
    }

    @Test
    fun aNearbyPageAnsweredWithoutAListStopsTheSpinnerAndIsAskedForAgain() {
        // Runs the page test on the Baidu screen, opened directly.
        pullUpForAPageWithoutAList { open<NearByCustomerBdLocationActivity>(NearByCustomerBdLocationActivity.createIntent(app, Bundle())) }
    }

    @Test
    fun onTheGoogleMapANearbyPageAnsweredWithoutAListStopsTheSpinnerAndIsAskedForAgain() {
        // Runs the page test on the Google screen, reached through the settings.
        pullUpForAPageWithoutAList {
            val settings = chooseGoogleMap()
            settings.launchNearByCustomerLocationActivity(Bundle(), 0)
            Screens.follow(settings, NearByCustomerGoogleLocationActivity::class.java).get()
        }
    }

    @Test
    fun theFollowUpPlanRouteDrawsNumberedStopsAndTheLineBetweenThem() {
        // The plan id is the only input; the screen fetches the plan's stops itself.
        val screen = open<BdFollowUpRouteActivity>(BdFollowUpRouteActivity.createIntent(app, Bundle().apply { putString("followupPlanId", "95001") }))
        // The line is drawn last, so the test waits for it before counting.
        Screens.waitFor("the route") { overlays(screen).any { it is Polyline } }
        val overlays = overlays(screen)
        assertEquals(3, overlays.filterIsInstance<Marker>().size)
        val line = overlays.filterIsInstance<Polyline>().single()
        // The line's private points field has one point for each of the three stops.
        assertEquals(3, (field(line, "points") as List<LatLng>).size)
    }

    @Test
    fun onTheGoogleMapTheFollowUpPlanRouteDrawsNumberedStopsPageByPage() {
        val settings = chooseGoogleMap()
        settings.launchFollowUpPlanRouteActivity(Bundle().apply { putString("followupPlanId", "95001") }, 0)
        val screen = Screens.follow(settings, GoogleFollowUpRouteActivity::class.java).get()
        Screens.waitFor("the route") { overlays(screen).any { it is com.google.android.gms.maps.model.Polyline } }
        val overlays = overlays(screen)
        assertEquals(3, overlays.filterIsInstance<com.google.android.gms.maps.model.Marker>().size)
        assertEquals(3, overlays.filterIsInstance<com.google.android.gms.maps.model.Polyline>().single().points.size)
        // The plan has one page: the next one is empty, the route stays and the page stays 1.
        Screens.tap(screen.findViewById(R.id.btn_right))
        Screens.waitFor("the empty page") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.no_more_data) }
        // The page label still shows 1 after the empty page.
        assertEquals(screen.getString(R.string.which_page_, "1"), Screens.texts(screen.findViewById(R.id.tv_index)))
        // Four overlays remain: the three stop markers and the one line.
        assertEquals(4, overlays(screen).size)
    }

    @Test
    fun checkInPicksANearbyPlaceInsideTheSiteScopeAndRefusesOutside() {
        // The check-in screen gets the site's point as "longitude,latitude" and a scope of 500 in
        // a nested bundle.
        fun checkIn(longLat: String): BdFollowUpLocationActivity = open(BdFollowUpLocationActivity.createIntent(app, Bundle().apply {
            putBundle("followUpLocationInfo", Bundle().apply { putString("longLatStr", longLat); putInt("siteScope", 500) })
        }))
        val far = checkIn("114.0570,22.5370")
        places(far)
        Screens.tap(far.findViewById(R.id.tv_right))
        // Confirming from outside the scope is refused with a toast naming the 500 and the screen
        // stays open.
        assertEquals(far.getString(R.string.please_in_cstomer_clock_in_meter_range, "500"), ShadowToast.getTextOfLatestToast().toString())
        assertFalse(far.isFinishing)

        val near = checkIn("113.9525,22.5405")
        // Inside the scope, the first place row is picked and confirming finishes with it.
        pick(rows(places(near))[0])
        Screens.tap(near.findViewById(R.id.tv_right))
        assertTrue(near.isFinishing)
        val result = shadowOf(near).resultIntent
        assertTrue(result.getStringExtra("address")!!.isNotEmpty())
        // The returned point keeps the longitude-first order.
        assertTrue(result.getStringExtra("longLatStr")!!.startsWith("113.9"))
    }

    @Test
    fun onTheGoogleMapCheckInIsRefusedOutsideTheSiteScopeAndReturnsThePlaceInside() {
        val settings = chooseGoogleMap()
        // Each call launches from the same settings screen and follows the activity started last.
        fun checkIn(longLat: String): GoogleFollowUpLocationActivity {
            settings.launchFollowUpLocationInfoActivity(Bundle().apply {
                putBundle("followUpLocationInfo", Bundle().apply { putString("longLatStr", longLat); putInt("siteScope", 500) })
            }, 0)
            return Screens.follow(settings, GoogleFollowUpLocationActivity::class.java).get()
        }
        val far = checkIn("114.0570,22.5370")
        places(far)
        Screens.tap(far.findViewById(R.id.tv_right))
        assertEquals(far.getString(R.string.please_in_cstomer_clock_in_meter_range, "500"), ShadowToast.getTextOfLatestToast().toString())
        assertFalse(far.isFinishing)

        val near = checkIn("113.9525,22.5405")
        val places = places(near)
        // The site's scope is drawn around it.
        assertEquals(500.0, overlays(near).filterIsInstance<Circle>().single().radius, 0.0)
        // The first row is the current position, so the second row is picked below.
        assertEquals("[${near.getString(R.string.position)}]", title(rows(places)[0]))
        pick(rows(places)[1])
        Screens.tap(near.findViewById(R.id.tv_right))
        assertTrue(near.isFinishing)
        val result = shadowOf(near).resultIntent
        assertEquals("深圳市南山区高新南一道8号", result.getStringExtra("address"))
        // The returned "longitude,latitude" is split into two numbers, and each is checked to
        // within 0.001.
        val (lng, lat) = result.getStringExtra("longLatStr")!!.split(",").map { it.toDouble() }
        assertEquals(113.9525, lng, 0.001)
        assertEquals(22.5405, lat, 0.001)
    }

    @Test
    fun withoutTheLocationPermissionTheMapStaysEmptyAndTheScreenPointsToTheSettingsOnBothMaps() {
        // Denies both permissions granted in start and turns both providers off.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val screen = open<SelectBdLocationActivity>(SelectBdLocationActivity.createIntent(app, Bundle()))
        // The screen gets 600 ms to find out that location is missing and show its tip.
        Screens.idle(600)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(screen.getString(R.string.xpy_no_location_you_can_open_gps)))
        // No place rows and no overlays: nothing is looked up without a position.
        assertTrue(screen.findViewById<RecyclerView>(R.id.recycler_view).childCount == 0)
        assertTrue(overlays(screen).isEmpty())
        dialog.dismiss()
        // The Google screen the same: the tip, and no map is loaded.
        val google = open<SelectGoogleLocationActivity>(SelectGoogleLocationActivity.createIntent(app, Bundle()))
        Screens.idle(600)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(google.getString(R.string.xpy_no_location_you_can_open_gps)))
        // On Google no map is loaded at all, so getMMap is null.
        assertEquals(null, google.getMMap())
        assertTrue(google.findViewById<RecyclerView>(R.id.recycler_view).childCount == 0)
    }
}
