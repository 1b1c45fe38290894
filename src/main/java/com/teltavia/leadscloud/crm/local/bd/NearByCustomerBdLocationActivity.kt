/*
 * Shows customers near a chosen point on a Baidu map, with a paged list under the map. The first
 * location fix, a map tap, a long press, a POI tap or the locate button sets the selected point
 * and calls updateMapState, which draws the selection marker, resets to page 1 and asks
 * FollowUpViewModel for customers near "longitude,latitude". Results come back as effects in
 * initObserver, which fill or extend the adapter, end the refresh layout's loading states and call
 * addMarker to redraw numbered markers for the rows. pageNo is shared by the request builders and
 * the effect handler, and a failed later page steps it back.
 */
package com.teltavia.leadscloud.crm.local.bd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailCommonSearchItem
import com.teltavia.leadscloud.common.bean.LocationInfoData
import com.teltavia.leadscloud.common.map.BaseBDLocationActivity
import com.teltavia.leadscloud.common.router.launchCustomerInfoActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.local.adapter.NearByCustomerLocationAdapter
import com.teltavia.leadscloud.crm.local.dialog.ShowMapTypeDialog
import com.teltavia.leadscloud.crm.local.mvi.FollowUpContract
import com.teltavia.leadscloud.crm.local.mvi.FollowUpViewModel
import com.teltavia.leadscloud.databinding.ActivityNearByCustomerBdLocationBinding
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class NearByCustomerBdLocationActivity : BaseBDLocationActivity() {

    /**
     * Icon of the selected-point marker, built in initMapView from location_icon_view.
     */
    private var bitmap: BitmapDescriptor? = null
    private var currentLocation: BDLocation? = null
    private var mAdapter: NearByCustomerLocationAdapter? = null
    private var mCurrentAccracy = 0f
    private var mCurrentDirection = 0
    /**
     * Latitude and longitude of the last fix; both stay 0.0 until a fix arrives, and the locate
     * button reads them.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    private var mCurrentMarker: Marker? = null
    private var mCurrentMarkerOptions: MarkerOptions? = null
    /**
     * Selected search point; null until the first fix or tap, and once set, later fixes leave it
     * alone.
     */
    private var mCurrentPt: LatLng? = null
    private var myLocationData: MyLocationData? = null

    val mDataBinding by ActivityViewBindingProperty {
        ActivityNearByCustomerBdLocationBinding.inflate(
            it.layoutInflater
        )
    }
    private val mViewModel: FollowUpViewModel by viewModels {
        viewModelFactory {
            initializer { FollowUpViewModel() }
        }
    }

    /**
     * A page shorter than pageSize (20) tells the refresh layout there is no more data.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 20
    /**
     * Zoom used when centering on a point for page 1.
     */
    var mCurrentZoom = 12F
    /**
     * Filled from the ResultCommonSearchList effect, replacing its contents on each successful
     * non-null result.
     */
    var topViewCommonSearchList = mutableListOf<EmailCommonSearchItem>()

    private var currentPagerId = ""
    /**
     * Sent unchanged as the listType request parameter.
     */
    private var listType = "3"
    private var currentPagerName = id2String(R.string.all_private_sea_customers)
    /**
     * "longitude,latitude" of the selected point; it stays empty until setSelectLocation runs with
     * a point.
     */
    private var longLatStr = ""

    override fun getLayout(): Any = mDataBinding.root

    override fun initData() {
        super.initData()
        // Asks for the common search list once the base data setup is done.
        getCommonlyData()
    }

    override fun MyLocationListener(): BDLocationListener {
        return object : BDLocationListener {
            override fun onReceiveLocation(location: BDLocation?) {
                // With GPS on, the client stops after this callback; with it off, fixes keep
                // arriving and only refresh the stored coordinates.
                if (checkGPSIsOpen()) {
                    mLocClient?.stop()
                }
                // A null fix or a missing map view records nothing.
                if (location == null || mMapView == null) {
                    return
                }
                currentLocation = location
                mCurrentLat = location.latitude
                mCurrentLon = location.longitude
                mCurrentAccracy = location.radius
                myLocationData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(mCurrentDirection.toFloat())
                    .latitude(location.latitude).longitude(location.longitude)
                    .build()
                // A fix selects its point and reloads page 1, just as a tap on the map does, but only
                // while no point is selected: fixes that go on while location is off keep it.
                if (mCurrentPt != null) return
                mCurrentPt = LatLng(location.latitude, location.longitude)

                // setSelectLocation runs before updateMapState resets pageNo, so with pageNo above
                // 1 it centered with zoom 0F; centering again here restores mCurrentZoom.
                updateMapState()
                setLocation(mCurrentPt,mCurrentZoom)
            }
        }
    }


    override fun initMapView() {
        super.initMapView()

        bitmap =
            BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.location_icon_view, null))
        mMapView = mDataBinding.mapView
        mMapView?.removeViewAt(1)
        mBaiduMap = mMapView?.map

        initSetting()
        initLocation()
        // currentZoom is the base class's value, not mCurrentZoom.
        val msu = MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().zoom(currentZoom).build())
        mBaiduMap?.setMapStatus(msu)

        // Taps, POI taps and long presses each replace the selected point and reload page 1; the
        // double-click listener has an empty body.
        mBaiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                mCurrentPt = point
                updateMapState()
            }

            override fun onMapPoiClick(poi: MapPoi) {
                mCurrentPt = poi.position
                updateMapState()
            }
        })
        mBaiduMap?.setOnMapLongClickListener {
            mCurrentPt = it
            updateMapState()
        }
        mBaiduMap?.setOnMapDoubleClickListener { }

    }

    /**
     * 业务监听
     */
    override fun initObserver() {
        super.initObserver()
        collectCommonEffect(mViewModel.effect) {
            when (it) {
                //常用搜索集合
                is FollowUpContract.Effect.ResultCommonSearchList -> {
                    // On failure or a null list, the previous common search list is kept.
                    if (it.isSuccess) {
                        val list = it.list
                        if (list != null) {
                            topViewCommonSearchList.clear()
                            topViewCommonSearchList.addAll(list)
                        }
                    }
                }
                //附近客户集合
                is FollowUpContract.Effect.ResultNearbyCompany -> {
                    // Success with a non-null row list; anything else goes to the else branch
                    // below.
                    if (it.isSuccess && it.list?.list != null) {
                        val pageList = it.list
                        val list = pageList?.list
                        if (list != null) {
                            // Page 1 re-enables load-more before the short-page check, so a first
                            // page of 7 rows (7 < 20) still ends with no more data.
                            if (pageNo == 1) {
                                mDataBinding.smartRefreshLayout.setNoMoreData(false)
                            }
                            if (list.size < pageSize) {
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            if (pageNo == 1) {
                                mAdapter?.setNewInstance(list)
                                // The empty view is set only for an empty first page.
                                if (list.size == 0) {
                                    mAdapter?.setEmptyView(MarketIngEmptyView(this))
                                }
                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                mAdapter?.addData(list)
                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }

                            // True when at least one row of this page has a non-empty point.
                            var isAddMarker = false
                            list.forEach { item->
                                if (!TextUtils.isEmpty(item.point)){
                                    isAddMarker = true
                                }
                            }

                            // Markers are redrawn when page 1 arrives, clearing those of the last
                            // search, or when a later page has a row with a point.
                            if (isAddMarker || pageNo == 1){
                                addMarker()
                            }

                        }
                    } else {
                        // Undoes the increment made in onLoadMore, so that pageNo 3 failing
                        // becomes 2 and the next load-more asks for 3 again; both finish calls
                        // stop whichever indicator is running.
                        if (pageNo > 1) {
                            pageNo -= 1
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh(false)
                        mDataBinding.smartRefreshLayout.finishLoadMore(false)
                    }
                }
            }
            // 不拦截该事件
            false
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSearchView()

        requestPermission()
        initListeners()
    }

    /**
     * 附近客户列表
     */
    private fun initSearchView(){
        mAdapter = NearByCustomerLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecorationLeftRight(this)
        )
        mDataBinding.recyclerView.adapter = mAdapter

        // Each row is a LocationInfoData whose point is parsed to a LatLng, or null when it cannot
        // be.
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter?.data?.get(position) as LocationInfoData
            val latLong = getLatLong(item.point)
            when (view.id) {
                //详情
                R.id.cs_parent -> {
                    // Centers on the row's point when it parses, but opens the customer info with
                    // companyId either way.
                    if (latLong != null) {
                        setLocation(latLong)
                    }
                    val bundle = Bundle()
                    bundle.putString("companyId", item.companyId)
                    launchCustomerInfoActivity(this, bundle, 0)
                }
                //导航
                R.id.tv_navigation -> if (latLong != null) {
                    val bundle = Bundle()
                    bundle.putString("latitude",latLong?.latitude.toString())
                    bundle.putString("longitude",latLong?.longitude.toString())
                    bundle.putString("destination",item.companyName)

                    ShowMapTypeDialog(this,bundle).setGravity(Gravity.BOTTOM).show()
                }
            }
        }

    }

    /**
     * 更新地图操作数据
     */
    private fun updateMapState(){
        // Runs before pageNo is reset, so it centers with the old page number.
        setSelectLocation()
        pageNo = 1
        // The request carries the longLatStr that setSelectLocation just wrote.
        mViewModel.sendEvent(FollowUpContract.Event.NearbyCompany(getNearbyParams()))
        BuriedPoint.event("NearByCustomerLocation","点击更新地图状态显示数据")
    }

    /**
     * 标记选中位置并更新搜索坐标
     */
    private fun setSelectLocation(){
        if (mCurrentPt != null) {
            // Replaces the previous selection marker; its zIndex of 10 keeps it above the customer
            // markers at 8.
            mCurrentMarker?.remove()
            mCurrentMarkerOptions =
                MarkerOptions().position(mCurrentPt).icon(bitmap).zIndex(10).isJoinCollision(false)
            mCurrentMarker = mBaiduMap?.addOverlay(mCurrentMarkerOptions) as Marker
            if (pageNo == 1) {
                setLocation(mCurrentPt, mCurrentZoom)
            } else {
                setLocation(mCurrentPt, 0F)
            }
            // Longitude first: a point at latitude 22.1 and longitude 113.5 gives "113.5,22.1".
            longLatStr = "${mCurrentPt?.longitude},${mCurrentPt?.latitude}"
        }
    }

    /**
     * 获取附近客户
     */
    private fun getNearbyParams():MutableMap<String,Any>{
        // pageNo and pageSize are sent as strings.
        val param = ArrayMap<String, Any>()
        param["point"] = longLatStr
        param["pageNo"] = pageNo.toString()
        param["pageSize"] = pageSize.toString()
        param["listType"] = listType
        return param
    }

    // 传入"经度,纬度"格式的坐标点
    private fun getLatLong(point:String?):LatLng?{
        // Swaps the order, since LatLng takes latitude first: "113.5,22.1" gives LatLng(22.1,
        // 113.5); anything without exactly two parts, or with a non-numeric part, gives null.
        var mNaviPara: LatLng?=null
        if (!TextUtils.isEmpty(point)){
            val pointArr = point!!.split(",")
            if (pointArr.size == 2){
                val longStr = pointArr[0]
                val latStr = pointArr[1]
                try {
                    mNaviPara = LatLng(latStr.toDouble(), longStr.toDouble())
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }
        return mNaviPara
    }

    /**
     * 获取常用搜索的信息
     */
    private fun getCommonlyData(){
        // "8" is passed as the search type unchanged.
        mViewModel.sendEvent(FollowUpContract.Event.CommonSearchList("8"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the last customer marker is held, so only it is removed here.
        mMarker?.remove()
    }

    /**
     * 搜索监听
     */
    private fun initListeners() {
        mDataBinding?.apply {

            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request; the failure branch of the effect handler
                    // rolls it back.
                    pageNo++
                    mViewModel.sendEvent(FollowUpContract.Event.NearbyCompany(getNearbyParams()))

                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    mViewModel.sendEvent(FollowUpContract.Event.NearbyCompany(getNearbyParams()))
                }


            })

            //当前位置
            ivLocation.setOnClickListener {
                // Jumps to the last fix; before any fix this is 0.0, 0.0.
                mCurrentPt = LatLng(mCurrentLat, mCurrentLon)
                updateMapState()
                // Centers again at mCurrentZoom, for the same reason as in the location listener.
                setLocation(mCurrentPt, mCurrentZoom)
            }

            llSort.setOnClickListener {
            }

        }
    }

    /**
     * Both hold only the most recently added customer marker.
     */
    private var markerOptions: MarkerOptions? =null
    private  var  mMarker: Marker? = null
    private  fun addMarker(){

        mMarker?.remove()
        // clear removes every overlay, including the selection marker, so setSelectLocation
        // redraws it; it also centers the map, at mCurrentZoom on page 1 and with 0F on later
        // pages.
        mBaiduMap?.clear()
        setSelectLocation()
        // The whole adapter list is redrawn, across all loaded pages.
        val list = mAdapter?.data!!
        for (index in 0 until list.size) {
            // Numbers follow the adapter position, so a row without a point has no marker but
            // keeps its number; from the 1000th row on the label is "999+".
            val latLong = getLatLong(list[index].point)

            if (latLong != null){
                markerOptions = MarkerOptions()
                    .position(latLong)
                    .icon(getViewBitmap(if(index + 1 > 999) "999+"  else (index + 1).toString()))
                    .zIndex(8) //设置marker所在层级
                    .isJoinCollision(false)//设置多个Marker避让时是否参与避让
                markerOptions?.let {
                    mMarker = mBaiduMap?.addOverlay(it) as Marker
                }
            }

        }
    }

    private fun getViewBitmap(index: String): BitmapDescriptor {
        // A new view is inflated for each marker so that each gets its own label.
        val view = LayoutInflater.from(this).inflate(R.layout.near_by_marker_view, null)
        val tv_index: TextView = view.findViewById(R.id.tv_index)
        tv_index.text = index
        return BitmapDescriptorFactory.fromView(view)
    }

    companion object {
        /**
         * Bundle extras are copied into the intent only when a bundle is given.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            return Intent(context, NearByCustomerBdLocationActivity::class.java).apply {
                if(bundle != null) {
                    putExtras(bundle)
                }
            }
        }
    }

}
