/*
 * Lets the user pick a place on a Baidu map and hands it back to the caller as an address plus
 * latitude and longitude strings. On the first location fix the map centres on the caller's
 * starting coordinates, or on the device position if those are missing or do not parse. A marker
 * is then pinned to a fixed screen point and a reverse geocode is requested. After each map
 * gesture ends, the new map target is searched again from page 0, and the results fill the list:
 * the first page replaces it and later pages are appended by load-more. Picking a search
 * suggestion moves the map and refreshes the list, and the top-bar button returns whichever row is
 * selected.
 */
package com.teltavia.leadscloud.crm.local.bd

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.SuggestionResult
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.map.BaseBDLocationActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.crm.local.adapter.FollowUpLocationAdapter
import com.teltavia.leadscloud.crm.local.adapter.FollowUpLocationBean
import com.teltavia.leadscloud.databinding.ActivitySelectBdLocationBinding

/**
 * 选择地址
 */
class SelectBdLocationActivity : BaseBDLocationActivity() {
    /**
     * The binding is built from this activity's layoutInflater through
     * ActivityViewBindingProperty, and getLayout passes its root to the base class as the content.
     */
    val mDataBinding: ActivitySelectBdLocationBinding by ActivityViewBindingProperty {
        ActivitySelectBdLocationBinding.inflate(
            it.layoutInflater
        )
    }
    /**
     * Screen point where the centre marker is pinned. It stays null until the marker is created,
     * and getTransformationPoint returns no animation while it is null.
     */
    private var mScreenCenterPoint: Point? = null
    /**
     * Besides holding the marker options, a non-null value means the centre marker already exists,
     * so onMapStatusChangeFinish does not add it a second time.
     */
    private var markerOptionsF: MarkerOptions? = null
    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    private var SEARCH_GET_LOCATION = 100
    /**
     * Starting coordinates and address from the caller, kept as strings. They are empty when
     * absent or when the bundle value is not a String.
     */
    private var mLatitude = ""
    private var mLongitude = ""
    private var mLatLngAddress = ""
    private var mAdapter: FollowUpLocationAdapter? = null
    /**
     * Zero-based reverse-geocode page. 0 means the result replaces the list, and any higher value
     * means it is appended.
     */
    private var pageNo: Int = 0
    /**
     * City of the latest fix, passed to the search screen. It is empty until the first fix
     * arrives.
     */
    private var currentCity: String = ""
    private var inputKeyword = "公司\$办公楼\$写字楼\$商场\$小区"

    /** 中心Marker位图  */
    private var bitmapF: BitmapDescriptor? = null

    private var mMarkerF: Marker? = null
    /**
     * Despite the name, these are overwritten on every fix, so the locate button returns to the
     * latest device position. Both are 0.0 before any fix.
     */
    private var firstLat: Double = 0.0
    private var firstLon: Double = 0.0
    private var lastX = 0.0

    private var myLocationData: MyLocationData? = null
    private var locationCircle: Circle? = null
    /**
     * Point whose nearby places are listed. A value of 0.0 means nothing has been chosen yet, and
     * setSearchNewData then skips the search.
     */
    private var mCurrentLon: Double = 0.0
    private var mCurrentLat: Double = 0.0
    private var mCurrentDirection: Int = 0

    /**
     * Null until the first fix. The listener uses it to detect the first fix, and marker creation
     * waits for it.
     */
    private var currentLocation: BDLocation? = null

    companion object {
        private const val LOCATION = "LOCATION"
        /**
         * Wraps the caller's bundle under one extra. initIntentData reads the String keys
         * latitude, longitude and latLngAddress from it.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            return Intent(context, SelectBdLocationActivity::class.java).apply {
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

    override fun initMapView() {
        super.initMapView()
        bitmapF =
            BitmapDescriptorFactory.fromView(
                LayoutInflater.from(this).inflate(R.layout.location_icon_view, null)
            )

        mMapView = mDataBinding.mapView
        // Drops the map view's child at index 1 before the map is used.
        mMapView?.removeViewAt(1)
        mBaiduMap = mMapView?.map
        // Reverse-geocode setup comes before initLocation, so mGeoCoderSearch is ready when the
        // first fix calls poiSearch.
        initReverseGeoCode()
        initSetting()
        initLocation()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()
        requestPermission()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without an Intent there is no suggestion to read, so cancelled or empty results end
        // here.
        data ?: return

        when (requestCode) {
            SEARCH_GET_LOCATION -> {
                if (resultCode == RESULT_OK) {
                    val suggestionInfo =
                        data.getParcelableExtra<SuggestionResult.SuggestionInfo>("selectLocation")
                    val ll = suggestionInfo?.pt
                    // A suggestion without a point leaves both values at 0.0, so the refresh below
                    // finds nothing to search.
                    mCurrentLat = ll?.latitude ?: 0.0
                    mCurrentLon = ll?.longitude ?: 0.0
                    setLocation(
                        ll
                    )
                    mMarkerF?.setAnimation(getTransformationPoint())
                    mMarkerF?.startAnimation()
                    //刷新数据
                    mDataBinding.smartRefreshLayout.autoRefresh()
                }
            }
        }
    }

    private fun getTransformationPoint(): Animation? {
        if (mScreenCenterPoint != null) {
            val mScreenCenterPoint = mScreenCenterPoint
            // The marker rises 50 pixels above its pinned point and drops back over 400 ms. With
            // repeat count 1 it runs twice, restarting each time.
            val point = Point(mScreenCenterPoint!!.x, mScreenCenterPoint.y - 50)
            val points = arrayOf(mScreenCenterPoint, point, mScreenCenterPoint)
            val transformation = Transformation(
                *points
            )
            transformation.setDuration(400L)
            transformation.setRepeatMode(Animation.RepeatMode.RESTART)
            transformation.setRepeatCount(1)
            transformation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart() {

                }

                override fun onAnimationRepeat() {}

                override fun onAnimationEnd() {
                }

                override fun onAnimationCancel() {
                }
            })
            return transformation
        }
        return null
    }

    private fun initListeners() {
        mDataBinding.run {
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageNo++
                    setSearchNewData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 0
                    setSearchNewData()
                }
            })

            topBar.tv_right.setOnClickListener {
                // forEach keeps the last selected row. The item click handler leaves only one row
                // selected anyway.
                val adapterList = mAdapter?.data
                var mLocation: FollowUpLocationBean? = null
                adapterList?.forEach {
                    if (it.isSelect) {
                        mLocation = it
                    }
                }
                if (mLocation != null) {
                    val latLngAddress = mLocation?.poinfo?.address
                    val latitude = mLocation?.poinfo?.location?.latitude
                    val longitude = mLocation?.poinfo?.location?.longitude
                    val intent = Intent()
                    intent.putExtra("latLngAddress", latLngAddress)
                    // Coordinates go back as strings, matching the keys and types that
                    // initIntentData reads.
                    intent.putExtra("latitude", latitude.toString())
                    intent.putExtra("longitude", longitude.toString())
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    toastRes(R.string.please_select_address)
                }
            }

            llSearch.setOnClickListener {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@SelectBdLocationActivity,
                    llSearch,
                    getString(R.string.search_customer_location)
                )
                val intent = Intent(this@SelectBdLocationActivity, SearchBdLocationActivity::class.java)
                // The search screen receives the current city and answers with request code
                // SEARCH_GET_LOCATION.
                intent.putExtra("currentCity", currentCity)
                ActivityCompat.startActivityForResult(this@SelectBdLocationActivity, intent,
                    SEARCH_GET_LOCATION, options.toBundle())
            }

            ivLocation.setOnClickListener {
                // Moves the map back to the most recent device fix. Before any fix this is 0.0,
                // 0.0.
                setLocation(LatLng(firstLat, firstLon))
            }
        }
    }

    private fun initSearchView() {
        mAdapter = FollowUpLocationAdapter()
        mDataBinding.recyclerView?.run {
            this.addItemDecoration(
                LineItemDecorationLeftRight(
                    this@SelectBdLocationActivity
                )
            )
        }
        mDataBinding.recyclerView.adapter = mAdapter
        // Single choice: every row is cleared, then the tapped row is marked and the whole list is
        // redrawn.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            var mSelectAddress = mAdapter?.data?.get(position)
            mAdapter?.data?.forEach { it.isSelect = false }
            mSelectAddress?.isSelect = true
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initOverlay(ll: LatLng) {
        mBaiduMap?.apply {
            this.setOnMapLoadedCallback {
                // The marker is created here only after a fix exists. If the map loads before the
                // first fix, onMapStatusChangeFinish creates it instead.
                if (this.mapStatus != null && currentLocation != null) {
                    mScreenCenterPoint = projection.toScreenLocation(ll)
                    // fixedScreenPosition keeps the marker still while the map pans under it, so
                    // the point beneath it changes with each gesture.
                    markerOptionsF = MarkerOptions().position(ll)
                        .icon(bitmapF).perspective(true).fixedScreenPosition(mScreenCenterPoint)
                    mMarkerF = addOverlay(markerOptionsF) as Marker
                }
            }

            this.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(status: MapStatus) {

                }

                override fun onMapStatusChangeStart(status: MapStatus, reason: Int) {

                }

                override fun onMapStatusChange(status: MapStatus) {

                }

                override fun onMapStatusChangeFinish(status: MapStatus) {
                    if (markerOptionsF == null && currentLocation != null ) {
                        mScreenCenterPoint = this@apply.projection.toScreenLocation(ll)
                        markerOptionsF = MarkerOptions().position(ll)
                            .icon(bitmapF).perspective(true).fixedScreenPosition(mScreenCenterPoint)
                        mMarkerF = this@apply.addOverlay(markerOptionsF) as Marker
                    }
                    // After any pan or zoom, the map target becomes the searched point and the
                    // list restarts at page 0.
                    mCurrentLat = status.target.latitude
                    mCurrentLon = status.target.longitude
                    val ll = LatLng(mCurrentLat, mCurrentLon)
                    pageNo = 0
                    poiSearch(ll)
                    // With no marker yet there is nothing to animate, but the search above has
                    // already been sent.
                    if (mMarkerF == null) return
                    mMarkerF?.setAnimation(getTransformationPoint())
                    mMarkerF?.startAnimation()
                }
            })
        }
    }

    private fun searchLocation(ll: LatLng) {
        // Runs only on the first fix. It moves the map, attaches the marker and map listeners for
        // this point, and starts the first search.
        setLocation(ll)
        initOverlay(ll)
        poiSearch(ll)
    }

    private fun setSearchNewData() {
        // Skips the search before any point is known. For example, load-more right after launch,
        // with both values still 0.0, sends no request.
        if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
            val ll = LatLng(mCurrentLat, mCurrentLon)
            poiSearch(ll)
        }
    }

    override fun MyLocationListener(): BDLocationListener {
        return object : BDLocationListener {
            override fun onReceiveLocation(location: BDLocation?) {
                // Once GPS is on, the client stops after the first fix. Otherwise it keeps
                // reporting, but only the first fix runs searchLocation and centres the map, so a
                // point the user moved to stays.
                if (checkGPSIsOpen()) {
                    mLocClient?.stop()
                }
                if (location == null || mMapView == null) return
                // The fix is recorded every time, but the map is only moved on the first one, so
                // later fixes update only the city and the locate target.
                val firstFix = currentLocation == null
                currentLocation = location
                currentCity = location.city ?: ""
                firstLat = location.latitude
                firstLon = location.longitude
                // 构造定位数据
                myLocationData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.latitude)
                    .longitude(location.longitude).build()
                if (!firstFix) return
                if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
                    try {
                        val ll = LatLng(mLatitude.toDouble(), mLongitude.toDouble())
                        searchLocation(ll)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val ll = LatLng(location.latitude, location.longitude)
                        searchLocation(ll)
                    }
                } else {
                    val ll = LatLng(location.latitude, location.longitude)
                    searchLocation(ll)
                }
            }
        }
    }

    fun poiSearch(latLng: LatLng) {
        // Asks for places within a 500 m radius, one page at a time. The page is taken from pageNo
        // when the request is built.
        val option = ReverseGeoCodeOption().location(latLng).newVersion(1).radius(500)
            .pageNum(pageNo)
        mGeoCoderSearch?.reverseGeoCode(option)
    }

    /**
     * Reads pageNo when the result arrives to decide whether to replace or append, so this handler
     * depends on pageNo still matching the page that was requested.
     */
    override fun showGeoCoderResultAdapterData(result: ReverseGeoCodeResult?) {
        super.showGeoCoderResultAdapterData(result)
        val mPoiList = mutableListOf<FollowUpLocationBean>()
        val poiList = result?.poiList
        val address = result?.address
        if (pageNo == 0) {
            if (!TextUtils.isEmpty(address)) {
                // On page 0, a preselected row with the resolved address comes first, so
                // confirming right away returns the address of the centre point.
                mPoiList.add(
                    FollowUpLocationBean(
                        true, PoiInfo().apply {
                            name = "[${id2String(R.string.position)}]"
                            this.address = address
                            location = result?.location
                        }
                    ))
            }
            if (mPoiList.size == 0) {
                // The empty view is set only when there is no address row. It appears only if the
                // list also ends up without places.
                mAdapter?.setEmptyView(
                    MarketIngCenterEmptyView(this@SelectBdLocationActivity)
                )
            }
            poiList?.forEachIndexed { index, info ->
                mPoiList.add(FollowUpLocationBean(false, info))
            }
            mAdapter?.setNewInstance(mPoiList)
            mDataBinding.smartRefreshLayout.finishRefresh()
        } else {
            poiList?.forEach { info ->
                mPoiList.add(FollowUpLocationBean(false, info))
            }
            mAdapter?.addData(mPoiList)
            mDataBinding.smartRefreshLayout.finishLoadMore()
        }
        // Fewer than 10 places is treated as the last page. For example, a first page with 7
        // places gives 8 rows, one of them the address row, and load-more is turned off.
        if ((poiList?.size ?: 0) < 10) {
            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the marker animation and releases the marker bitmap once the map is torn down.
        mMarkerF?.cancelAnimation()
        bitmapF?.recycle()
        locationCircle?.remove()
    }
}
