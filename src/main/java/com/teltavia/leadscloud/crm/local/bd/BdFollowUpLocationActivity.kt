/*
 * Lets the user pick a location near their current position on a map and returns the chosen
 * address and a "longitude,latitude" string as the activity result. initView builds the result
 * list and asks for location permission, and the permission callback runs initMapView, which sets
 * up nearby search, the heading sensor and the periodic location client, and draws a circle of
 * siteScope metres around the site read from the intent. The first location fix centres the map
 * and starts a nearby search. Results come back through listener into showAdapter, paged by
 * pageNo, which refresh, load-more and the search key all drive. mCurrentLat, mCurrentLon and
 * mCurrentAccracy are written by the location callback and read by the sensor redraw, every search
 * and the distance check that gates the confirm button.
 */
package com.teltavia.leadscloud.crm.local.bd

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.ComponentActivity

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import com.teltavia.leadscloud.crm.local.adapter.FollowUpLocationAdapter
import com.teltavia.leadscloud.crm.local.adapter.FollowUpLocationBean
import com.teltavia.leadscloud.databinding.ActivityBdFollowUpLocationBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

/**
 * Registers itself with the sensor manager as the orientation listener, so onSensorChanged can
 * update the heading of the location dot on the map.
 */
class BdFollowUpLocationActivity : BaseBizActivity(), SensorEventListener {
    /**
     * Stays 0.0 until the first fix arrives; setSearchNewData treats a zero latitude or longitude
     * as having no position yet.
     */
    private var mCurrentLat = 0.0// 当前位置的纬度
    private var mCurrentLon = 0.0// 当前位置的经度
    private var mSensorManager: SensorManager? = null// 定义方向传感器监听器
    private var mBaiduMap: BaiduMap? = null// 百度地图对象
    private var mUiSettings: UiSettings? = null// 地图UI控制器
    private var mMarker: Marker? = null// 经纬度对应的maker
    private var mPoiSearch: PoiSearch? =null // POI（Point Of Interest) 兴趣点搜索类

    private var mMapView: MapView? =null // 地图控件

    private var mLocClient: LocationClient? = null// 定位相关

    /**
     * Heading in whole degrees, taken from the sensor's first value; both the sensor handler and
     * the location callback put it into the location data.
     */
    private var mCurrentDirection = 0// 定位图标方向
    /**
     * Raw sensor reading from the previous event, rewritten on every event, so the one-degree
     * threshold compares consecutive readings rather than the last heading applied.
     */
    private var lastX = 0.0
    private var mCurrentMode: LocationMode? = null
    /**
     * Accuracy radius of the last fix, reused when a heading change redraws the location dot.
     */
    private var mCurrentAccracy = 0f
    private var myLocationData: MyLocationData? = null// 自己的定位内容

    private var mAdapter: FollowUpLocationAdapter? = null
    /**
     * Last full fix; showAdapter takes its address and coordinates for the synthetic
     * current-position row.
     */
    private var currentLocation: BDLocation? = null

    val mDataBinding: ActivityBdFollowUpLocationBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityBdFollowUpLocationBinding.inflate(
            activity.layoutInflater
        )
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * 站点位置信息
     */
    private var longLatStr: String = ""

    //是否首次定位
    private var isFirstLoc = true
    /**
     * Zero-based page passed to searchNearby; 0 means replace the list and prepend the
     * current-position row, and any higher value appends.
     */
    private var pageNo = 0

    /**
     * Loaded when the activity is constructed and recycled in onDestroy.
     */
    private var currentLocationIcon :  BitmapDescriptor? = BitmapDescriptorFactory.fromResource(com.luck.lib.camerax.R.drawable.icon_gcoding)

    /**
     * Starts as the default set of place keywords separated by '$' and is overwritten on every
     * edit of the search box; poiSearch falls back to the default when the box is empty.
     */
    private var inputKeyword : String = "公司\$办公楼\$写字楼\$商场\$小区"

    private var locationTime : String = ""

    //站点位置范围
    private var siteScope = 0

    /**
     * Kept so onDestroy can remove the overlay; stays null when longLatStr does not parse.
     */
    private var locationCircle :  Circle? = null

    companion object {
        /**
         * initIntentData reads a nested bundle under "followUpLocationInfo", so that bundle has to
         * be inside the one passed here.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, BdFollowUpLocationActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before anything else, so the privacy flag is in place long before initLocation
        // builds the LocationClient.
        LocationClient.setAgreePrivacy(true)
        super.onCreate(savedInstanceState)
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Without this bundle, longLatStr stays "" and siteScope stays 0, which turns off both the
        // circle and the distance check and makes the search radius 500 metres.
        val bundleExtra = intent.getBundleExtra("followUpLocationInfo")
        if (bundleExtra != null) {
            longLatStr = bundleExtra.getString("longLatStr") ?: ""
            siteScope = bundleExtra.getInt("siteScope",0)
            Log.d("tag","location-->$longLatStr----------siteScope-->$siteScope")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Creates the adapter before the permission request, so mAdapter exists before any search
        // result can reach showAdapter.
        initSearchView()
        // The map is only set up from the permission callback, and that callback ignores both of
        // its arguments, so it never checks which permissions were granted.
        requestPermission()
        initListeners()
    }


    private fun initListeners() {
        mDataBinding.apply {

            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Going back to page 0 makes showAdapter replace the list instead of appending
                    // to it.
                    pageNo = 0
                    setSearchNewData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the search; when there is no fix yet,
                    // setSearchNewData puts it back to 0.
                    pageNo++
                    setSearchNewData()
                }
            })

            etSearch?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only stores the text; nothing is searched until the search key is pressed or
                    // the list is refreshed.
                    inputKeyword = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

            etSearch.setOnEditorActionListener { v, actionId, event ->
                when(actionId){
                    EditorInfo.IME_ACTION_SEARCH -> {
                        pageNo = 0
                        setSearchNewData()
                        hideKeyBoard(etSearch)
                    }
                }
               // Returning false leaves the action unconsumed, so the keyboard's default handling
               // still runs after the search.
               false
            }

            // The distance gate comes first, then the selected row is looked up. The result string
            // puts longitude first, the same order getLatLong reads, so a point at latitude 31.2,
            // longitude 121.5 is returned as "121.5,31.2".
            topBar.tv_right.setOnClickListener {
                if (isCheckDistance()) {
                    var poiInfo: FollowUpLocationBean? = null
                    mAdapter?.data?.forEach {
                        it as FollowUpLocationBean
                        if (it.isSelect) {
                            poiInfo = it
                        }
                    }
                    if (poiInfo != null) {
                        val address = poiInfo?.poinfo?.address
                        val longLat =
                            "${poiInfo?.poinfo?.location?.longitude},${poiInfo?.poinfo?.location?.latitude}"
                        val intent = Intent().apply {
                            putExtra("address",address)
                            putExtra("longLatStr",longLat)
                        }
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    }else{
                        toastRes(R.string.please_select_address)
                    }
                } else {
                    // siteScope is passed as the format argument of the message telling the user
                    // to move within range.
                    toastRes(R.string.please_in_cstomer_clock_in_meter_range,"$siteScope")
                }
            }
        }
    }

    private fun initSearchView() {
        mAdapter = FollowUpLocationAdapter()
        mDataBinding.recyclerView?.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        // Single selection: every flag is cleared and then the tapped row is set, and a full
        // notifyDataSetChanged redraws all rows.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val poiInfo = mAdapter?.data?.get(position) as FollowUpLocationBean?
            mAdapter?.data?.forEach {
                it.isSelect = false
            }
            if (poiInfo != null) {
                poiInfo!!.isSelect = true
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentLocationIcon?.recycle()
        // 退出时销毁定位
        mLocClient?.stop()
        // 关闭定位图层
        mBaiduMap?.isMyLocationEnabled = false
        mMapView?.onDestroy()
        mPoiSearch?.destroy()
        // Unregistering stops onSensorChanged from pushing heading updates to a map that has
        // already been destroyed.
        mSensorManager?.unregisterListener(this)
        locationCircle?.remove()
    }

    override fun onResume() {
        super.onResume()
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView?.onPause()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        // A null event reads as 0. The dot only turns when a reading differs from the previous one
        // by more than one degree: from 90.0, a reading of 90.6 is ignored but still becomes
        // lastX, and a following 91.7 (difference 1.1) sets the heading to 91.
        val x = sensorEvent?.values?.get(0) ?: 0.0f
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = x.toInt()
            myLocationData = MyLocationData.Builder()
                .accuracy(mCurrentAccracy)
                .direction(mCurrentDirection)
                .latitude(mCurrentLat)
                .longitude(mCurrentLon)
                .build()
            // Position and accuracy come from the last fix, so only the heading changes here.
            mBaiduMap!!.setMyLocationData(myLocationData)
        }
        lastX = x.toDouble()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * iml：地理位置回调
     */
    inner class LocationReceiver : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            // Fixes are dropped while there is no map view to draw on.
            if (mMapView == null) {
                return
            }
            currentLocation = location
            locationTime = location.time
            mCurrentLat = location.latitude
            mCurrentLon = location.longitude
            mCurrentAccracy = location.radius
            myLocationData = MyLocationData.Builder()
                .accuracy(location.radius)
                .direction(mCurrentDirection)
                .latitude(location.latitude)
                .longitude(location.longitude)
                .build()
            mBaiduMap?.setMyLocationData(myLocationData)
            // Only the first fix moves the camera to zoom 18 and runs the first nearby search.
            // Later fixes, which arrive every 2000 ms under scanSpan, move the dot but leave the
            // list as it is.
            if (isFirstLoc) {
                isFirstLoc = false
                val ll = LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                builder.target(ll).zoom(18.0f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                poiSearch(ll)
            }
        }
    }

    private fun initMapView() {
        mMapView = mDataBinding.mapView
        mMapView?.removeViewAt(1)
        mBaiduMap = mMapView?.map
        initSetting()
        showLocationTipsDialog()
        initLocation()
        // 在站点位置添加范围圆圈
        getLatLong(longLatStr)?.let {
            locationCircle = addCircleLayer(it, siteScope)
        }
    }


    /**
     * 添加圆圈layer
     */
    private fun addCircleLayer(center: LatLng, diameter: Int): Circle {
        //圆点层
        val circleOption = CircleOptions()
            .fillColor(Color.argb(39, 67, 110, 246))    //填充颜色
            .center(center)                //圆心位置
            .radius(diameter) //半径米
        // An alpha of 39 out of 255 keeps the fill mostly transparent so the map shows through the
        // circle.
        return mBaiduMap?.addOverlay(circleOption) as Circle
    }

    /**
     * 初始化自己位置mark
     */
    private fun addMarker(latLng: LatLng) {
        if (latLng.latitude == 0.0 || latLng.longitude == 0.0) return
        val overlayOptions = MarkerOptions()
            .position(latLng)
            .yOffset(30)
            .icon(currentLocationIcon)
            .draggable(true)
        mMarker = mBaiduMap?.addOverlay(overlayOptions) as Marker
    }

    private fun initSetting() {
        // 创建POI检索实例
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch?.setOnGetPoiSearchResultListener(listener)
        mUiSettings = mBaiduMap?.uiSettings
        mUiSettings?.isCompassEnabled = true
        mMapView?.showZoomControls(false) // 隐藏百度自带的缩放控件
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val sensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        mSensorManager?.registerListener(this, sensor, 2)
        setFollowType()
    }

    /**
     * Only onGetPoiResult does anything; it passes along the stored fix so page 0 can start with a
     * current-position row.
     */
    var listener : OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult) {
            //获取POI检索结果，刷新列表
            showAdapter(currentLocation,poiResult)
        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
        }

        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
        }
    }


    private fun showAdapter(
        currentLocation: BDLocation?,
        poiResult: PoiResult,
    ) {
        val list = arrayListOf<FollowUpLocationBean>()
        val poiInfoList = poiResult.allPoi
        // On page 0 a synthetic entry built from the current fix is added first and marked
        // selected, named with the position string in brackets. With no fix yet, its address is
        // null and its coordinates are 0,0.
        if (pageNo == 0) {
            val currentLocationPoinfo = PoiInfo()
            currentLocationPoinfo.address = currentLocation?.addrStr
            currentLocationPoinfo.location = LatLng(
                currentLocation?.latitude ?: 0.0,
                currentLocation?.longitude ?: 0.0
            )
            currentLocationPoinfo.name = "[${id2String(com.teltavia.leadscloud.R.string.position)}]"
            list.add(
                FollowUpLocationBean(
                    true, currentLocationPoinfo
                )
            )
        }
        // The search results are added unselected, after the current-position row.
        poiInfoList?.forEach {
            list.add(
                FollowUpLocationBean(
                    false, it
                )
            )
        }
        if (pageNo == 0) {
            if (list.size == 0) {
                mAdapter?.setEmptyView(MarketIngCenterEmptyView(this))
            }
            // Page 0 replaces the whole list and closes the refresh spinner; later pages append
            // and close the load-more spinner.
            mAdapter?.setNewInstance(list)
            mDataBinding.smartRefreshLayout.finishRefresh()
        } else {
            mAdapter?.addData(list)
            mDataBinding.smartRefreshLayout.finishLoadMore()
        }
        // Fewer than 10 results is treated as the last page: if page 2 returns 7 results,
        // load-more stops, but a full page of 10 still allows another request.
        if ((poiInfoList?.size ?: 0) < 10) {
            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    private fun poiSearch(latLng: LatLng) {
        if (mPoiSearch != null) {
            val keyword = if (TextUtils.isEmpty(inputKeyword)){
                "公司\$办公楼\$写字楼\$商场\$小区"
            }else{
                inputKeyword
            }
            // The search is centred on the device fix, not on the site, and its radius is
            // siteScope metres, or 500 when no positive scope was passed.
            val radius = if (siteScope <= 0){
                500
            }else{
                siteScope
            }
            mPoiSearch?.searchNearby(
                PoiNearbySearchOption().keyword(keyword).location(latLng)
                    .radius(radius).pageNum(pageNo)
            )
        }
    }

    /**
     * 权限请求
     */
    private fun requestPermission() {
        XXPermissions.with(this)
            .permission(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            )
            .request { _, _ ->
                initMapView()
            }
    }

    private fun initLocation() {
        try {
            if (mBaiduMap != null) {
                // 开启定位图层
                mBaiduMap?.isMyLocationEnabled = true
                // 定位初始化
                mLocClient = LocationClient(this)
                mLocClient?.registerLocationListener(LocationReceiver())
                val option = LocationClientOption()
                with(option) {
                    // Fixes use bd09ll latitude and longitude, and this class stores, compares and
                    // returns those values without converting them.
                    isOpenGps = true // 打开gps
                    setCoorType("bd09ll") // 设置坐标类型
                    // Asks for a new fix every 2000 ms, and each one goes through
                    // LocationReceiver.
                    scanSpan = 2000
                    setIsNeedAddress(true)
                    setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                    setIsNeedLocationDescribe(true)
                }
                mLocClient?.setLocOption(option)
                mLocClient?.start()
            }
        } finally {

        }
    }

    private fun setCompassType() {
        mCurrentMode = LocationMode.COMPASS
        mBaiduMap?.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode,
                true,
                null
            )
        )
    }

    private fun setFollowType() {
        // Following mode with the direction shown, and an overlook of 0 keeps the map flat, viewed
        // from directly above.
        mCurrentMode = LocationMode.FOLLOWING
        mBaiduMap?.setMyLocationConfiguration(
            MyLocationConfiguration(
                mCurrentMode,
                true,
                null
            )
        )
        val builder = MapStatus.Builder()
        builder.overlook(0.0f)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * 检测GPS是否打开
     */
    private fun checkGPSIsOpen(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so the dialog still appears when network location is
        // on and GPS is off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 未开启定位 权限提示
     */
    private fun showLocationTipsDialog() {
        // When GPS is off, the right button opens the system location settings if some activity
        // can handle that intent and shows a toast if none can; the left button only closes the
        // dialog.
        if (!checkGPSIsOpen()) {
            val title = id2String(com.teltavia.leadscloud.R.string.tips)
            val message = id2String(com.teltavia.leadscloud.R.string.xpy_no_location_you_can_open_gps)
            val locationTipsDialog: BaseStyle2Dialog = object : BaseStyle2Dialog(this) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(contentView: View) {}
            }
            locationTipsDialog.setWidth(0.8f)
            locationTipsDialog.show()
            locationTipsDialog.run {
                setLeftBtnText(id2String(R.string.cancel))
                setRightBtnText(id2String(R.string.go_to_settings))
                titleView!!.text = title
                tvMessage!!.gravity = Gravity.LEFT
                setTextMessage(message)
                setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                    override fun leftBtnListener() {}
                    override fun rightBtnListener() {
                        val settingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        //判断跳转界面是否匹配，不然跳转会报错
                        val resolveInfo =
                            settingIntent.resolveActivity(packageManager)
                        if (resolveInfo != null) {
                            startActivity(settingIntent)
                        } else {
                            toastRes(R.string.the_device_does_not_support_location_services)
                        }
                    }
                })
            }
        }
    }


    /**
     * Expects exactly two comma-separated parts in longitude,latitude order and swaps them into
     * LatLng(latitude, longitude), so "121.5,31.2" gives latitude 31.2. An empty string or any
     * other number of parts gives null.
     */
    private fun getLatLong(longLatStr: String):LatLng?{
        if(!TextUtils.isEmpty(longLatStr)){
            val longLatSplit = longLatStr.split(",")
            if (longLatSplit.size == 2){
                val longitude = longLatSplit[0]
                val latitude = longLatSplit[1]
                return LatLng(latitude.toDouble(),longitude.toDouble())
            }
        }
        return null
    }

    private fun getDistance(startLatLng: LatLng,end:LatLng):Double{
        // Returns the straight-line distance in metres between the two points.
        return DistanceUtil.getDistance(startLatLng,end)
    }


    private fun setSearchNewData(){
        // A 0,0 position counts as "no fix yet", so refresh and load-more only close their
        // spinners before the first location arrives.
        if(mCurrentLat != 0.0 && mCurrentLon != 0.0){
            poiSearch(LatLng(mCurrentLat,mCurrentLon))
        } else {
            // Resets the page so a load-more increment made before the first fix is not carried
            // into the next search.
            pageNo = 0
            mDataBinding.smartRefreshLayout.finishRefresh()
            mDataBinding.smartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * Passes whenever there is no site, siteScope is not positive, or the site string does not
     * parse. Otherwise it compares the last fix with the site, inclusive of the limit: with
     * siteScope 200, a distance of 150 passes and 250 fails.
     */
    private fun isCheckDistance():Boolean{
        if(!TextUtils.isEmpty(longLatStr) && siteScope > 0){
            val getLatLong = getLatLong(longLatStr) ?: return true
            val currentLatLngDistance = getDistance(
                getLatLong, LatLng(mCurrentLat, mCurrentLon)
            )
            if (currentLatLngDistance <= siteScope){
                return true
            }else{
                return false
            }
        }
        return true
    }
}
