package com.teltavia.leadscloud.crm.local

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.crm.form.CrmScreens.follow
import com.teltavia.leadscloud.crm.form.CrmScreens.login
import com.teltavia.leadscloud.crm.form.CrmScreens.open
import com.teltavia.leadscloud.crm.form.CrmScreens.returnResult
import com.teltavia.leadscloud.crm.form.CrmScreens.row
import com.teltavia.leadscloud.crm.form.CrmScreens.settle
import com.teltavia.leadscloud.crm.form.CrmScreens.texts
import com.teltavia.leadscloud.crm.local.bd.BdFollowUpLocationActivity
import com.teltavia.leadscloud.crm.local.bd.BdFollowUpRouteActivity
import com.teltavia.leadscloud.crm.local.bd.NearByCustomerBdLocationActivity
import com.teltavia.leadscloud.crm.local.bd.SelectBdLocationActivity
import com.teltavia.leadscloud.standin.StandInServer
import com.teltavia.leadscloud.standin.crm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CrmMapTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The overlays the stand-in map holds (markers, lines, circles). */
    private fun overlays(screen: Activity): List<Any> {
        val map = views(screen.window.decorView).filterIsInstance<MapView>().single().map
        return field(map, "overlays") as List<Any>
    }

    private fun field(o: Any, name: String): Any? =
        o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun pickALocationForTheAddressFieldOfANewLead() {
        server = login()
        grantLocation()
        val obj = server.crm.objectByApiKey("lead")!!
        val form = open<AddCrmObjectActivity>(Intent(app, AddCrmObjectActivity::class.java).putExtra("CRM_ADD_CRM_BUNDLE", Bundle().apply {
            putString("objectApiKey", "lead"); putString("objectId", obj.objectId.toString())
            putLong("objectTypeId", obj.types[0].first); putString("objectTypeName", obj.types[0].second)
        }))
        val formList = form.findViewById<RecyclerView>(R.id.recycler_view)
        com.teltavia.leadscloud.crm.form.CrmScreens.tap(row(formList, "Address"))
        val picker = follow<SelectBdLocationActivity>(form)
        val places = picker.findViewById<RecyclerView>(R.id.recycler_view)
        val shown = texts(places)
        assertTrue(shown.toString(), shown.any { it.contains(picker.getString(R.string.position)) })
        // Pick the second place near the current position, then confirm.
        val place = rows(places)[1]
        val placeName = texts(place).first()
        place.performClick()
        picker.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        assertTrue(result.getStringExtra("latitude")!!.startsWith("22.5"))
        assertTrue(result.getStringExtra("longitude")!!.startsWith("113.9"))
        returnResult(picker, form)
        val address = result.getStringExtra("latLngAddress")!!
        val shownPoint = texts(row(formList, "Address"))
        assertTrue("$placeName: $shownPoint", shownPoint.contains(result.getStringExtra("longitude")) && shownPoint.contains(result.getStringExtra("latitude")))
        assertEquals(address, form.getMList().first { it.apiKey == "address" }.mapLocalLatLng?.address)
    }

    @Test
    fun nearbyCustomersShowAsMarkersAndANearestFirstList() {
        server = login()
        grantLocation()
        val screen = open<NearByCustomerBdLocationActivity>(NearByCustomerBdLocationActivity.createIntent(app, Bundle()))
        settle(3)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("Acme Trading"))
        assertTrue(shown.indexOf("Acme Trading") < shown.indexOf("Globex Imports"))
        // The current position and one marker per customer.
        assertTrue(overlays(screen).filterIsInstance<Marker>().size >= 3)
    }

    @Test
    fun theFollowUpPlanRouteDrawsNumberedStopsAndTheLineBetweenThem() {
        server = login()
        grantLocation()
        val screen = open<BdFollowUpRouteActivity>(BdFollowUpRouteActivity.createIntent(app, Bundle().apply { putString("followupPlanId", "95001") }))
        settle(3)
        val overlays = overlays(screen)
        assertEquals(3, overlays.filterIsInstance<Marker>().size)
        val line = overlays.filterIsInstance<Polyline>().single()
        assertEquals(3, (field(line, "points") as List<LatLng>).size)
    }

    @Test
    fun checkInPicksANearbyPlaceInsideTheSiteScopeAndRefusesOutside() {
        server = login()
        grantLocation()
        fun checkIn(longLat: String): BdFollowUpLocationActivity = open(BdFollowUpLocationActivity.createIntent(app, Bundle().apply {
            putBundle("followUpLocationInfo", Bundle().apply { putString("longLatStr", longLat); putInt("siteScope", 500) })
        }))
        val far = checkIn("114.0570,22.5370")
        far.findViewById<View>(R.id.tv_right).performClick()
        assertEquals(far.getString(R.string.please_in_cstomer_clock_in_meter_range, "500"), ShadowToast.getTextOfLatestToast().toString())
        assertFalse(far.isFinishing)

        val near = checkIn("113.9525,22.5405")
        val places = near.findViewById<RecyclerView>(R.id.recycler_view)
        rows(places)[0].performClick()
        near.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(near.isFinishing)
        val result = shadowOf(near).resultIntent
        assertTrue(result.getStringExtra("address")!!.isNotEmpty())
        assertTrue(result.getStringExtra("longLatStr")!!.startsWith("113.9"))
    }

    @Test
    fun withoutTheLocationPermissionTheMapStaysEmptyAndTheScreenPointsToTheSettings() {
        server = login()
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val screen = open<SelectBdLocationActivity>(SelectBdLocationActivity.createIntent(app, Bundle()))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(screen.getString(R.string.xpy_no_location_you_can_open_gps)))
        assertTrue(texts(screen.findViewById<RecyclerView>(R.id.recycler_view)).isEmpty())
        assertTrue(overlays(screen).isEmpty())
    }
}
