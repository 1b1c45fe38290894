/*
 * Shows a follow-up plan's route on a Baidu map, one page of points at a time, as numbered markers
 * joined by a polyline. The page buttons change pageNo and call updateMapState, which sends a
 * search event built by getNearbyParams to FollowUpViewModel. The effect collected in initObserver
 * then updates the page label and calls addMarker to redraw the map. pageNo is changed before each
 * request, and shownPageNo keeps the last page actually shown, so a failed or empty request can
 * roll the counter back. The first load is started from initListeners, which runs after
 * requestPermission.
 */
package com.teltavia.leadscloud.crm.local.bd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.LocationRouteLineData
import com.teltavia.leadscloud.common.map.BaseBDLocationActivity
import com.teltavia.leadscloud.crm.local.mvi.FollowUpContract
import com.teltavia.leadscloud.crm.local.mvi.FollowUpViewModel
import com.teltavia.leadscloud.databinding.ActivityBdFollowUpRouteBinding
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import java.util.ArrayList

/**
 * 跟进轨迹地图
 */
class BdFollowUpRouteActivity : BaseBDLocationActivity() {

    companion object {
        /**
         * The bundle's extras are copied onto the intent. With a null bundle the activity gets no
         * followupPlanId, and initIntentData then falls back to an empty id.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, BdFollowUpRouteActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }

    val mDataBinding by ActivityViewBindingProperty { ActivityBdFollowUpRouteBinding.inflate(it.layoutInflater) }
    private val mViewModel by viewModels<FollowUpViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(FollowUpViewModel::class) {
                FollowUpViewModel()
            }
        }.build()
    }
    /**
     * pageNo is the page being requested and is set before the response arrives; shownPageNo is
     * the last page whose result was applied.
     */
    private var pageNo = 1
    private var shownPageNo = 1
    private var pageSize = 10
    private var totalCount = 0

    var mCurrentZoom: Float = 18.0f
    private var mMarker: Marker? = null
    private var markerOptions: MarkerOptions? = null
    private var bitmap: BitmapDescriptor? = null

    private var followupPlanId: String = ""

    override fun MyLocationListener(): BDLocationListener {
        // The location value is not read here; the client is stopped on the first callback that
        // arrives while GPS is enabled.
        return BDLocationListener { bdLocation: BDLocation? ->
            if (checkGPSIsOpen()) {
                mLocClient?.stop()//如果定位到成功就结束定位
            }
        }
    }

    // 每页10条
    private fun getNearbyParams(): MutableMap<String, Any> {
        // A missing user gives an empty createUserId. Page values are sent as strings, so page 3
        // is sent as pageNo "3" with pageSize "10".
        val mapParams: MutableMap<String, Any> = ArrayMap()
        val userId = MarketingUserManager.getInstance().getUserInfo()?.userId ?: ""
        mapParams["createUserId"] = userId
        mapParams["id"] = followupPlanId
        mapParams["pageNo"] = pageNo.toString()
        mapParams["pageSize"] = pageSize.toString()
        return mapParams
    }

    override fun getLayout(): Any = mDataBinding.root

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        followupPlanId = intent.extras?.getString("followupPlanId") ?: ""
    }

    override fun initMapView() {
        super.initMapView()
        // 生成Marker图标
        bitmap = BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.location_icon_view, null))
        this.mMapView = mDataBinding.mapView
        mMapView?.removeViewAt(1)//隐藏百度logo
        // 拿到地图
        this.mBaiduMap = mMapView?.map

        initSetting() // 简单设置
        initLocation() // 初始化声明LocationClient类和定位的一些主要的设置

        // The initial zoom comes from the base class's currentZoom, not from mCurrentZoom.
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().zoom(this.currentZoom).build())
        mBaiduMap?.setMapStatus(mapStatusUpdate)
    }

    override fun initObserver() {
        super.initObserver()
        // For a successful response with a non-null list, an empty list on page 1 shows a no-data
        // toast. On a later page it shows a no-more-data toast and steps pageNo back. For example,
        // tapping right on page 3 requests page 4; an empty reply sets pageNo back to 3 and the
        // label to page 3. Because addMarker returns early on an empty list, the page-3 markers
        // stay on the map.
        collectCommonEffect(mViewModel.effect) { effectEvent ->
            return@collectCommonEffect when (effectEvent) {
                // 跟进轨迹结果
                is FollowUpContract.Effect.ResultSearchFollowUpPlanLRouteLine -> {
                    if (effectEvent.isSuccess) {
                        effectEvent.data?.let {
                            val list = it.list
                            totalCount = it.count
                            if (list != null) {
                                if (list.size == 0) {
                                    if (pageNo == 1) {
                                        R.string.no_location_information_data_was_obtained.toastRes()
                                    } else {
                                        R.string.no_more_data.toastRes()
                                        --pageNo
                                    }
                                }
                                mDataBinding.tvIndex.text = R.string.which_page_.id2String(pageNo.toString())
                                shownPageNo = pageNo
                                addMarker(list)
                            }
                        }
                    }
                    // This covers a failed request, missing data and a null list. pageNo returns
                    // to the last shown page, so the next tap counts from what is on screen.
                    if (!effectEvent.isSuccess || effectEvent.data?.list == null) {
                        pageNo = shownPageNo
                    }
                    false
                }
                else -> false
            }
        }
        // This label is set before any response arrives, matching the page-1 request sent from
        // initListeners.
        mDataBinding.tvIndex.text = R.string.which_page_.id2String("1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requestPermission()

        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMarker?.remove()
    }

    private val mWidth = 5
    private var mGeoPolyline: Polyline? = null

    // 添加Marker覆盖物
    private fun addMarker(list: List<LocationRouteLineData?>) {
        // The early return comes before any clearing, so an empty page leaves the previous page's
        // overlays in place.
        if (list.isEmpty()) return
        // 先删除已存在的Marker以及线路
        mMarker?.remove()
        // clear() drops every overlay, including the previous polyline, because mMarker only
        // refers to one marker.
        mBaiduMap?.clear()
        setSelectLocation(list)
        // 然后添加新的Marker覆盖物
        val points: MutableList<LatLng> = ArrayList()
        list.forEachIndexed { index, data ->
            val latLng = LatLng(data?.latitude?.toDouble() ?: 0.0, data?.longitude?.toDouble() ?: 0.0)
            points.add(latLng)
            // Marker numbers are 1-based within the page, so each page starts again at 1.
            val viewBitmap = getViewBitmap((index + 1).toString())
            markerOptions = MarkerOptions()
                    .position(latLng)
                    .icon(viewBitmap)
                    .zIndex(8)
                    .isJoinCollision(false)
            // The field is overwritten on every pass and ends up holding only the last marker
            // added.
            mMarker = mBaiduMap?.addOverlay(markerOptions) as Marker
        }
        if (points.size > 0) {
            initPolyLine(points)
        }
    }

    private fun getViewBitmap(index: String): BitmapDescriptor {
        // A new view is inflated for each marker and rendered to a bitmap with its index text.
        val view = LayoutInflater.from(this).inflate(R.layout.near_by_marker_view, null)
        val tvIndex = view.findViewById<TextView>(R.id.tv_index)
        tvIndex.text = index
        return BitmapDescriptorFactory.fromView(view)
    }

    private fun initListeners() {
        mDataBinding.btnLeft.setOnClickListener {
            // Page 1 shows a toast and sends no request. Otherwise the page drops by one and never
            // goes below 1.
            if (pageNo == 1) {
                R.string.its_already_page_one.toastRes()
            } else {
                pageNo = if (pageNo - 1 <= 1) {
                    1
                } else {
                    pageNo - 1
                }
                updateMapState()
            }
        }
        mDataBinding.btnRight.setOnClickListener {
            // There is no upper limit; going past the last page is detected when the reply comes
            // back with an empty list.
            pageNo = if (pageNo >= 1) pageNo + 1 else 1
            updateMapState()
        }

        // This loads page 1 once, when the listeners are first set up.
        this.updateMapState()
    }

    private fun initPolyLine(pointList: List<LatLng>) {
        mGeoPolyline?.remove()
        // 有两个及以上的点的时候才画多段线
        if (pointList.size > 1) {
            // 多段线的颜色
            val colors: MutableList<Int> = ArrayList()
            colors.add(0x5504B4FF)
            val polyLineOption = PolylineOptions()
                    .width(mWidth) // 设置多段折线的宽度
                    .isGeodesic(true) // 设置该多段折线是否是大地线
                    .points(pointList) // 设置多段折线的节点坐标链表
                    .colorsValues(colors) // 设置多段折线的颜色
            mGeoPolyline = mBaiduMap?.addOverlay(polyLineOption) as Polyline
        }

    }

    private fun setSelectLocation(list: List<LocationRouteLineData?>) {
        if (list.isNotEmpty()) {
            val data = list[0]
            // Missing coordinates fall back to 0.0. The map centers on the first point of the page
            // at mCurrentZoom, which starts at 18.
            val latLng = LatLng(data?.latitude?.toDouble() ?: 0.0, data?.longitude?.toDouble() ?: 0.0)
            setLocation(latLng, mCurrentZoom)
        }
    }

    private fun updateMapState() {
        showProgress()
        // The parameters are read at send time, so they carry the pageNo the buttons have just
        // set.
        mViewModel.sendEvent(FollowUpContract.Event.SearchFollowUpPlanLRouteLine(getNearbyParams()))

        // The analytics label records the requested page number, not the one shown.
        BuriedPoint.event("NearByCustomerLocation", "获取跟进记录数据第${pageNo}页")
    }

}
