/*
 * Hosts Baidu map, location and search features for subclass screens. requestPermission asks for
 * coarse and fine location, may show a GPS-settings prompt, and on grant calls initMapView.
 * Subclasses override initMapView to wire up the map, usually by calling initSetting, initLocation
 * and the init*Search helpers. initLocation enables the location layer and starts a LocationClient
 * that reports to the listener returned by the abstract MyLocationListener. POI and
 * reverse-geocode results pass through the shared listener fields to the open hooks
 * showAdapterData and showGeoCoderResultAdapterData, and lifecycle overrides forward resume, pause
 * and destroy to the map view and the search objects.
 */
package com.teltavia.leadscloud.common.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.welmetix.utils.id2String
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.common.util.PermissionDenialHandler

abstract class BaseBDLocationActivity : BaseBizActivity() {
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    var mMapView: MapView? = null
    var mBaiduMap: BaiduMap? = null
    private var mUiSettings: UiSettings? = null
    /**
     * Defaults to 18, but setLocation takes its own zoom parameter of the same name, so
     * setLocation never reads this field.
     */
    var currentZoom = 18f
    var mSuggestionSearch: SuggestionSearch? = null
    var mPoiSearch: PoiSearch? = null
    var mGeoCoderSearch: GeoCoder? = null
    /**
     * Stays null until initNoMapLocation runs, so registerListener and unregisterListener do
     * nothing before that.
     */
    var mLocClient: LocationClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Baidu location SDK requires privacy consent before any LocationClient is built, so
        // it is set ahead of super.onCreate and any subclass setup that may create a client.
        LocationClient.setAgreePrivacy(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * Adds a listener alongside the one from MyLocationListener, so both receive the same location
     * updates.
     */
    open fun registerListener(locationListener: BDAbstractLocationListener?) {
        mLocClient?.registerLocationListener(locationListener)
    }

    open fun unregisterListener(locationListener: BDAbstractLocationListener?) {
        mLocClient?.unRegisterLocationListener(locationListener)
    }


    /**
     * Marked final, so subclasses change the flow only through isShowLocationTips and initMapView.
     */
    final fun requestPermission() {
        XXPermissions.with(this) // 申请定位权限
            .permission(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            .request(object : OnPermissionCallback {
                // allGranted is ignored, so a partial grant such as coarse only still shows the
                // GPS tip and initializes the map.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (isShowLocationTips()) {
                        showLocationTipsDialog()
                    }
                    initMapView()
                }

                // On denial the GPS tip can still appear, but initMapView is never called, so no
                // map or location client is set up.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    PermissionDenialHandler.handleDenied(this, permissions, doNotAskAgain)
                    if (isShowLocationTips()) {
                        showLocationTipsDialog()
                    }
                }
            })
    }

    /**
     * 显示定位设置提示框
     */
    private fun showLocationTipsDialog() {
        // The dialog appears only when neither the GPS nor the network provider is enabled, and it
        // does nothing otherwise.
        if (!checkGPSIsOpen()) {
            val title = id2String(R.string.tips)
            val message = id2String(R.string.xpy_no_location_you_can_open_gps)

            val dialog = object : BaseStyle2Dialog(this) {
                override fun getChildInflater(): Int {
                    return 0
                }

                override fun initChildView(inflate: View) {
                }
            }
            dialog.setWidth(0.8f)
            dialog.show()
            dialog.setLeftBtnText(id2String(R.string.cancel))
            dialog.setRightBtnText(id2String(R.string.go_to_settings))
            dialog.titleView.text = title
            dialog.tvMessage.gravity = Gravity.LEFT
            dialog.setTextMessage(message)
            dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun leftBtnListener() {
                }

                // Opens the system location settings screen and shows a toast instead when no
                // installed app can handle that intent.
                override fun rightBtnListener() {
                    val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // resolveActivity returning null means startActivity would throw, so this
                    // check chooses the toast path.
                    if (locationIntent.resolveActivity(packageManager) != null) {
                        startActivity(locationIntent)
                    } else {
                        Toast.makeText(
                            this@BaseBDLocationActivity,
                            id2String(R.string.the_device_does_not_support_location_services),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        }
    }

    /**
     * 是否显示定位提示
     */
    open fun isShowLocationTips(): Boolean {
        // Subclasses return false to suppress the GPS prompt on both the grant and denial paths.
        return true
    }

    /**
     * 初始化地图控件
     */
    open fun initMapView() {
    }

    /**
     * Each release is null-safe, so objects a subclass never created are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocClient?.stop()
        mBaiduMap?.isMyLocationEnabled = false
        mMapView?.onDestroy()
        mSuggestionSearch?.destroy()
        mPoiSearch?.destroy()
        mGeoCoderSearch?.destroy()
    }

    override fun onResume() {
        super.onResume()
        //重新载入地图时调用
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        //暂停地图时调用
        mMapView?.onPause()
    }

    /**
     * initNoMapLocation calls this each time it runs and registers the returned listener with the
     * new client.
     */
    abstract fun MyLocationListener(): BDLocationListener

    /**
     * 初始化地图控件配置
     */
    fun initSetting() {
        // uiSettings can only be read once mBaiduMap is assigned, so this must run after the map
        // is set up or the compass setting has no effect.
        mUiSettings = mBaiduMap?.uiSettings
        //打开指南针
        mUiSettings?.isCompassEnabled = true
        //关闭缩放按钮
        mMapView?.showZoomControls(false)
    }

    /**
     * 开启定位图层并初始化定位
     */
    fun initLocation() {
        // Does nothing when mBaiduMap is null. Screens without a map can call initNoMapLocation
        // directly instead.
        mBaiduMap?.let {
            mBaiduMap?.isMyLocationEnabled = true

            initNoMapLocation()
        }
    }

    /**
     * Returns true only when locationWhere equals 1. It is open, so subclasses may use a different
     * rule.
     */
    open fun isInCn(bdLocation: BDLocation): Boolean {
        return bdLocation.locationWhere == 1
    }

    /**
     * Builds a new client, registers the subclass listener, and configures high-accuracy GPS with
     * address and description. It requests bd09ll coordinates so results match the map's
     * coordinate system for setLocation. Any exception is printed and swallowed, which can leave
     * mLocClient assigned but not started.
     */
    fun initNoMapLocation() {
        try {
            //定位初始化
            val client = LocationClient(this)
            mLocClient = client
            client.registerLocationListener(MyLocationListener())
            //通过LocationClientOption设置LocationClient相关参数
            val option = LocationClientOption()
            //设置定位模式：高精度
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
            option.setCoorType("bd09ll")
            //设置发起定位请求的间隔，单位ms
            option.setScanSpan(2000)
            //设置是否使用gps
            option.openGps = true

            //设置是否需要地址信息
            option.setIsNeedAddress(true)
            //设置是否需要地址描述
            option.setIsNeedLocationDescribe(true)

            //将配置好的LocationClientOption对象传递给LocationClient对象使用
            mLocClient?.locOption = option
            // After start, updates reach MyLocationListener about every 2000 ms, the scan span set
            // above.
            mLocClient?.start()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initPoiSearch() {
        // Attaches the shared listener field, so POI results reach showAdapterData.
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch?.setOnGetPoiSearchResultListener(listener)

    }

    fun initReverseGeoCode() {
        // Only reverse-geocode results are forwarded, to showGeoCoderResultAdapterData, and
        // forward geocode results are dropped.
        mGeoCoderSearch = GeoCoder.newInstance()
        mGeoCoderSearch?.setOnGetGeoCodeResultListener(geoCoderSearchListener)
    }

    /**
     * 创建覆盖物
     */
    fun addCircleLayer(
        latLng: LatLng,
        radius: Int,
        color: Int = Color.argb(39, 67, 110, 246)
    ): Circle {
        // The default color has alpha 39 out of 255, which is roughly 15% opacity. The radius is
        // in meters, as in Baidu's CircleOptions. The overlay is returned as a Circle so callers
        // can later change or remove it.
        val circleOverlayOptions = CircleOptions()
            .fillColor(color)
            .center(latLng)
            .radius(radius)
        //创建圆形覆盖物
        return mBaiduMap?.addOverlay(circleOverlayOptions) as Circle
    }

    fun initSuggestionSearch(suggestionListener: OnGetSuggestionResultListener) {
        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch?.setOnGetSuggestionResultListener(suggestionListener)
    }

    fun setLocation(latLng: LatLng?, currentZoom: Float = 18f) {

        //定义地图状态
        val mapStatusBuilder = MapStatus.Builder()
        // A zoom of 0 or less only recentres the map at the current zoom level. For example,
        // setLocation(p, 0f) pans without zooming, while the default of 18f also zooms in.
        if (currentZoom > 0) {
            mapStatusBuilder.target(latLng).zoom(currentZoom)
        } else {
            mapStatusBuilder.target(latLng)
        }
        //改变地图状态
        mBaiduMap?.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()))
    }

    fun getDistance(
        p1: LatLng,
        p2: LatLng,
    ): Double {
        // Returns the straight-line distance in meters between the two points, as computed by
        // Baidu's DistanceUtil.
        return DistanceUtil.getDistance(p1, p2)
    }

    /**
     * Only the list result is acted on, and the detail and indoor callbacks are ignored.
     */
    var listener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult) {
            showAdapterData(poiResult)
        }

        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
        }
    }

    open fun showAdapterData(poiResult: PoiResult) {

    }

    var geoCoderSearchListener: OnGetGeoCoderResultListener = object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(p0: GeoCodeResult?) {
        }

        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            showGeoCoderResultAdapterData(result)
        }
    }

    /**
     * result may be null, and the default does nothing, so subclasses must null-check it.
     */
    open fun showGeoCoderResultAdapterData(result: ReverseGeoCodeResult?) {

    }

    //GPS或网络定位是否开启
    fun checkGPSIsOpen(): Boolean {
        // Counts location as on if either provider is enabled. For example, network-only location
        // returns true and suppresses the tip dialog.
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (isGpsEnabled || isNetWorkEnabled) {
            return true
        }
        return false
    }


}
