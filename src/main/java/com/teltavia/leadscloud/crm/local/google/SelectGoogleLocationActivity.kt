/*
 * Lets the user pick an address by moving the map under a fixed centre pin. Each time the camera
 * stops, searchLocation reverse-geocodes the camera target on a worker thread. The resulting list
 * puts the target itself first as a preselected "[position]" row, then the nearby places. The
 * camera starts at the caller's coordinates, converted with toGoogleLatLng, or at the device fix
 * when there are none. The search screen's result only moves the camera, so the listing again
 * comes from the idle listener. mCurrentPt is shared by the idle search, pull-to-refresh and the
 * stale-result check, and the chosen row goes back as latitude and longitude strings with its
 * address.
 */
package com.teltavia.leadscloud.crm.local.google

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.map.BaseGoogleLocationActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.databinding.ActivitySelectGoogleLocationBinding

/**
 * 选择地址 (Google map). The pin in the middle of the map marks the point being picked: when the
 * camera stops, the places around its target are listed.
 */
class SelectGoogleLocationActivity : BaseGoogleLocationActivity() {
    val mDataBinding: ActivitySelectGoogleLocationBinding by ActivityViewBindingProperty {
        ActivitySelectGoogleLocationBinding.inflate(
            it.layoutInflater
        )
    }
    /**
     * The request code used to start SearchGoogleLocationActivity, and matched in
     * onActivityResult.
     */
    private var SEARCH_GET_LOCATION = 100
    /**
     * Raw strings from the caller's bundle; onMapReady parses them as doubles.
     */
    private var mLatitude = ""
    private var mLongitude = ""
    private var mLatLngAddress = ""
    private var mAdapter: GoogleFollowUpLocationAdapter? = null
    /**
     * Updated at each camera idle, so moves to a search result keep the user's zoom. It starts at
     * 18.
     */
    private var mCurrentZoom = 18f

    // 设备定位
    private var firstLatLng: LatLng? = null

    // 地图中心点
    private var mCurrentPt: LatLng? = null

    companion object {
        /**
         * The caller's whole bundle is stored as one nested Bundle under this key, and
         * initIntentData reads it back with getBundleExtra.
         */
        private const val LOCATION = "LOCATION"

        /**
         * The bundle may carry "latitude", "longitude" (Baidu coordinates) and "latLngAddress" as
         * strings, and is used to preselect a position.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            return Intent(context, SelectGoogleLocationActivity::class.java).apply {
                putExtra(LOCATION, bundle)
            }
        }
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val bundle = intent.getBundleExtra(LOCATION)
        if (bundle != null) {
            mLatitude = bundle.getString("latitude") ?: ""
            mLongitude = bundle.getString("longitude") ?: ""
            mLatLngAddress = bundle.getString("latLngAddress") ?: ""
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()
        requestPermission()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search returns no intent, so nothing changes.
        data ?: return

        when (requestCode) {
            SEARCH_GET_LOCATION -> {
                if (resultCode == RESULT_OK) {
                    val location =
                        data.getParcelableExtra<GoogleFollowUpLocationBean>("selectLocation")
                    // A picked place without coordinates is ignored and the camera stays where it
                    // is.
                    location?.latLng?.let {
                        // The camera move ends in onCameraIdle, which lists the places there.
                        setLocationAnim(it, mCurrentZoom)
                    }
                }
            }
        }
    }

    private fun initListeners() {
        mDataBinding.run {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The geocoder answers in one page, so there is never more to load.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh re-lists the places at the current centre. Before the first camera
                    // idle there is no centre, so only the spinner stops.
                    mCurrentPt?.let { searchLocation(it) } ?: smartRefreshLayout.finishRefresh()
                }
            })

            // The result keys match the bundle keys read in initIntentData, and the point goes
            // back in Baidu coordinates like the Baidu screen's.
            topBar.tv_right.setOnClickListener {
                // The item click listener keeps at most one row selected, and searchLocation
                // preselects the "[position]" row.
                val mLocation = mAdapter?.data?.lastOrNull { it.isSelect }
                val latLng = mLocation?.latLng
                if (mLocation != null && latLng != null) {
                    // The string is "longitude,latitude", so index 1 becomes the latitude extra
                    // and index 0 the longitude extra.
                    val longLat = toBaiDuLongLatStr(latLng).split(",")
                    val intent = Intent()
                    intent.putExtra("latLngAddress", mLocation.address)
                    intent.putExtra("latitude", longLat[1])
                    intent.putExtra("longitude", longLat[0])
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    toastRes(R.string.please_select_address)
                }
            }

            llSearch.setOnClickListener {
                // Animates llSearch into the search screen as a shared element, using the
                // transition name from the search_customer_location string.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SelectGoogleLocationActivity,
                    llSearch,
                    getString(R.string.search_customer_location)
                )
                val intent = Intent(this@SelectGoogleLocationActivity, SearchGoogleLocationActivity::class.java)
                // The chosen place comes back in onActivityResult under request code
                // SEARCH_GET_LOCATION.
                ActivityCompat.startActivityForResult(
                    this@SelectGoogleLocationActivity, intent,
                    SEARCH_GET_LOCATION, options.toBundle()
                )
            }

            ivLocation.setOnClickListener {
                // Back to the latest device fix.
                setLocationAnim(firstLatLng, mCurrentZoom)
            }
        }
    }

    private fun initSearchView() {
        mAdapter = GoogleFollowUpLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        // Marks only the tapped row and clears every other row.
        mAdapter?.setOnItemClickListener { _, _, position ->
            // Only one item stays selected.
            mAdapter?.data?.forEachIndexed { index, item -> item.isSelect = index == position }
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        setMMap(googleMap)
        initSetting()

        // Each stop of the camera makes its target the point being picked.
        googleMap.setOnCameraIdleListener {
            // The listener does nothing while the map has no camera target.
            val target = getMMap()?.cameraPosition?.target ?: return@setOnCameraIdleListener
            mCurrentZoom = getMMap()?.cameraPosition?.zoom ?: mCurrentZoom
            // Camera idle follows gestures and programmatic camera moves alike. So apart from
            // refresh, this is the only place a listing starts.
            searchLocation(target)
        }

        // Coordinates passed in by the caller take precedence over the device fix.
        val startLatLng = try {
            if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
                // A non-numeric string throws NumberFormatException, which is caught, so the
                // camera then waits for the device fix instead.
                toGoogleLatLng(mLatitude.toDouble(), mLongitude.toDouble())
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The caller's point is shown first, without waiting for a location fix.
        startLatLng?.let { setLocation(it, mCurrentZoom) }

        initLocation(0L) {
            // Every fix updates the point that ivLocation returns to. The fix moves the camera
            // only when the caller gave no coordinates.
            firstLatLng = LatLng(it.latitude, it.longitude)
            if (startLatLng == null) {
                setLocation(firstLatLng, mCurrentZoom)
            }
        }
    }

    /**
     * Lists the address of the point as the preselected "[position]" entry, then the places the
     * geocoder knows around it.
     */
    private fun searchLocation(latLng: LatLng) {
        // Recorded before the lookup starts, so both refresh and the stale-answer check refer to
        // the latest point.
        mCurrentPt = latLng
        // The Geocoder is created here with the application context and used from the worker
        // thread.
        val geocoder = Geocoder(applicationContext)
        Thread {
            val addresses: List<Address> = try {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 10) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            runOnUiThread {
                // Only the latest point's answer is shown.
                if (isDestroyed || mCurrentPt != latLng) return@runOnUiThread
                val list = mutableListOf<GoogleFollowUpLocationBean>()
                // The first address becomes the preselected "[position]" row with the camera
                // target as its point. Later rows use their own coordinates, or the target when
                // they have none. For example, three addresses give the target row plus two
                // places.
                addresses.forEachIndexed { index, address ->
                    val line = address.getAddressLine(0) ?: ""
                    val name = if (index == 0) {
                        "[${id2String(R.string.position)}]"
                    } else {
                        address.featureName ?: line
                    }
                    val point = if (index == 0 || !address.hasLatitude() || !address.hasLongitude()) {
                        latLng
                    } else {
                        LatLng(address.latitude, address.longitude)
                    }
                    list.add(GoogleFollowUpLocationBean(index == 0, name, line, point))
                }
                // The empty view appears when the geocoder returns nothing or fails. Then even the
                // "[position]" row is missing, and confirming shows the select-address toast.
                if (list.isEmpty()) {
                    mAdapter?.setEmptyView(MarketIngCenterEmptyView(this))
                }
                // Replaces the list, then stops the refresh spinner and disables loading more.
                mAdapter?.setNewInstance(list)
                mDataBinding.smartRefreshLayout.finishRefresh()
                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }.start()
    }
}
