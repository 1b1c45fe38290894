/*
 * Lets the user pick a check-in place for a follow-up near the device position, and returns it
 * only while the device is within siteScope metres of the site. initIntentData reads the site
 * string and scope, and onMapReady draws the scope circle and starts location updates. The first
 * fix centres the map and calls poiSearch, which queries the Geocoder on a worker thread and posts
 * a list headed by a preselected current-position entry to the adapter. Refresh and the keyboard
 * search action rerun poiSearch with the stored keyword. The top-bar button runs the distance
 * check on mCurrentLat/mCurrentLon, which every fix updates, and returns the chosen row as the
 * result.
 */
package com.teltavia.leadscloud.crm.local.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.map.BaseGoogleLocationActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.databinding.ActivityGoogleFollowUpLocationBinding

/**
 * Google twin of BdFollowUpLocationActivity: the check-in place for a follow-up, picked among the
 * places near the current position. Outside the site scope the check-in is refused.
 */
class GoogleFollowUpLocationActivity : BaseGoogleLocationActivity() {
    /**
     * Every location fix overwrites this and mCurrentLon. poiSearch, setSearchNewData and
     * isCheckDistance all read them, and both stay 0.0 until the first fix arrives.
     */
    private var mCurrentLat = 0.0// 当前位置的纬度
    private var mCurrentLon = 0.0// 当前位置的经度
    /**
     * Only a keyword-less lookup updates this. After a keyword search, the "[position]" entry
     * keeps the last address found at the position, which is empty before any lookup succeeds.
     */
    private var currentAddress = ""
    /**
     * Set in initSearchView, which initView calls before location updates can trigger a search.
     */
    private var mAdapter: GoogleFollowUpLocationAdapter? = null

    val mDataBinding: ActivityGoogleFollowUpLocationBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityGoogleFollowUpLocationBinding.inflate(activity.layoutInflater)
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * 站点位置信息 (Baidu "longitude,latitude")
     */
    private var longLatStr: String = ""

    //是否首次定位
    private var isFirstLoc = true

    /**
     * Holds the latest text of etSearch. Typing alone starts no search, and poiSearch copies the
     * value when it starts, so later edits do not change a lookup that is already running.
     */
    private var inputKeyword: String = ""

    //站点位置范围
    private var siteScope = 0

    /**
     * Kept only so onDestroy can remove the circle from the map.
     */
    private var locationCircle: Circle? = null

    companion object {
        /**
         * The caller's extras are copied to the top level. initIntentData reads the site values
         * from a Bundle nested under "followUpLocationInfo", so that nested Bundle must be inside
         * the bundle passed here.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, GoogleFollowUpLocationActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // The values are read from a bundle nested under "followUpLocationInfo".
        val bundleExtra = intent.getBundleExtra("followUpLocationInfo")
        // Without the nested bundle, longLatStr stays empty and siteScope stays 0. Then no circle
        // is drawn and isCheckDistance lets any position pass.
        if (bundleExtra != null) {
            longLatStr = bundleExtra.getString("longLatStr") ?: ""
            siteScope = bundleExtra.getInt("siteScope", 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()
        requestPermission()
        initListeners()
    }

    private fun initListeners() {
        mDataBinding.apply {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh reruns the search with the current keyword at the last known
                    // position.
                    setSearchNewData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The geocoder answers in one page.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            })

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    inputKeyword = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            etSearch.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        setSearchNewData()
                        hideKeyBoard(etSearch)
                    }
                }
                // Returning false leaves the key event to the default handling after the search
                // has started.
                false
            }

            topBar.tv_right.setOnClickListener {
                if (isCheckDistance()) {
                    // Item clicks keep at most one row selected, and poiSearch preselects the
                    // "[position]" row. So this is normally the tapped row or the current
                    // position.
                    val poiInfo = mAdapter?.data?.lastOrNull { it.isSelect }
                    val latLng = poiInfo?.latLng
                    // Geocoder rows without coordinates carry a null latLng, so choosing one gets
                    // the same toast as choosing nothing.
                    if (poiInfo != null && latLng != null) {
                        // "longitude,latitude" in Baidu coordinates, as the Baidu screen returns.
                        val intent = Intent().apply {
                            putExtra("address", poiInfo.address)
                            putExtra("longLatStr", toBaiDuLongLatStr(latLng))
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        toastRes(R.string.please_select_address)
                    }
                } else {
                    // The scope is passed as a string argument to the formatted message resource.
                    toastRes(R.string.please_in_cstomer_clock_in_meter_range, "$siteScope")
                }
            }
        }
    }

    private fun initSearchView() {
        mAdapter = GoogleFollowUpLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        // Clears every other row's flag so only the tapped row stays selected, then redraws the
        // whole list.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.forEachIndexed { index, item -> item.isSelect = index == position }
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        setMMap(googleMap)
        initSetting()
        // 在站点位置添加范围圆圈
        getLatLong(longLatStr)?.let {
            locationCircle = googleMap.addCircle(
                CircleOptions()
                    .fillColor(Color.argb(39, 67, 110, 246))
                    .strokeWidth(0f)
                    .center(it)
                    .radius(siteScope.toDouble())
            )
        }
        // Fixes keep coming every 2000 ms so the distance check stays current; only the first
        // one centres the map and lists the places.
        initLocation(2000L) {
            // Every fix updates the position used by the distance check. The isFirstLoc flag lets
            // only the first fix move the camera and start a search.
            mCurrentLat = it.latitude
            mCurrentLon = it.longitude
            if (isFirstLoc) {
                isFirstLoc = false
                val ll = LatLng(it.latitude, it.longitude)
                setLocationAnim(ll, 18f)
                poiSearch(ll)
            }
        }
    }

    /**
     * With no keyword, the places at the position; with one, the places matching it within the
     * site range (500 m when no range is set).
     */
    private fun poiSearch(latLng: LatLng) {
        // A scope of 0 or less falls back to 500 metres. For example, siteScope 0 gives a radius
        // of 500 and siteScope 200 gives 200.
        val radius = if (siteScope <= 0) 500 else siteScope
        val keyword = inputKeyword
        // Geocoder calls block, so they run on a new thread, and the result is handed back with
        // runOnUiThread.
        Thread {
            val addresses: List<Address> = try {
                val geocoder = Geocoder(this)
                @Suppress("DEPRECATION")
                if (TextUtils.isEmpty(keyword)) {
                    // Without a keyword, this is a reverse lookup of at most 10 addresses at the
                    // position.
                    geocoder.getFromLocation(latLng.latitude, latLng.longitude, 10)
                } else {
                    // About 111 km per degree of latitude.
                    val dLat = radius / 111_000.0
                    // For radius 500, dLat is about 0.0045 degrees. At latitude 60 the cosine is
                    // 0.5, so dLon is about 0.009. The cosine is floored at 0.01 so that near the
                    // poles dLon grows to at most 100 times dLat instead of dividing by nearly
                    // zero.
                    val dLon = dLat / Math.cos(Math.toRadians(latLng.latitude)).coerceAtLeast(0.01)
                    // The four bounds are the lower-left latitude and longitude, then the
                    // upper-right ones, giving a box about twice the radius on each side.
                    geocoder.getFromLocationName(
                        keyword, 10,
                        latLng.latitude - dLat, latLng.longitude - dLon,
                        latLng.latitude + dLat, latLng.longitude + dLon
                    )
                } ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            runOnUiThread {
                // The thread can finish after the screen is closed, so the UI update is skipped
                // then.
                if (isDestroyed) return@runOnUiThread
                if (TextUtils.isEmpty(keyword)) {
                    // Takes the first reverse-lookup result's address line. If there is none, the
                    // previous address is kept.
                    currentAddress = addresses.firstOrNull()?.getAddressLine(0) ?: currentAddress
                }
                // The list always starts with a preselected entry for the current position.
                val list = arrayListOf(
                    GoogleFollowUpLocationBean(
                        true, "[${id2String(R.string.position)}]", currentAddress,
                        LatLng(mCurrentLat, mCurrentLon)
                    )
                )
                addresses.forEach {
                    // Each place is titled by its featureName, falling back to its address line.
                    val line = it.getAddressLine(0) ?: ""
                    val point = if (it.hasLatitude() && it.hasLongitude()) LatLng(it.latitude, it.longitude) else null
                    list.add(GoogleFollowUpLocationBean(false, it.featureName ?: line, line, point))
                }
                // Replaces the whole list, then ends the refresh spinner and marks that there is
                // nothing more to load.
                mAdapter?.setNewInstance(list)
                mDataBinding.smartRefreshLayout.finishRefresh()
                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }.start()
    }

    private fun setSearchNewData() {
        // A 0,0 position counts as "no fix yet".
        if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
            poiSearch(LatLng(mCurrentLat, mCurrentLon))
        } else {
            // Without a fix there is nothing to search, so only the refresh spinner is stopped,
            // otherwise it would keep spinning.
            mDataBinding.smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * This measures from the device's current position to the site. It passes when there is no
     * site, siteScope is 0 or less, or longLatStr does not parse.
     */
    private fun isCheckDistance(): Boolean {
        if (!TextUtils.isEmpty(longLatStr) && siteScope > 0) {
            // Distance is measured in metres. For example, a device 150 m from the site with
            // siteScope 100 fails the check, and the top-bar button shows the range toast.
            val site = getLatLong(longLatStr) ?: return true
            val result = FloatArray(1)
            Location.distanceBetween(site.latitude, site.longitude, mCurrentLat, mCurrentLon, result)
            return result[0] <= siteScope
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the scope circle drawn in onMapReady.
        locationCircle?.remove()
    }
}
