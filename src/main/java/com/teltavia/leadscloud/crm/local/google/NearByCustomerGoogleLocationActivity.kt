/*
 * Shows a map of customers near a chosen point beside a paged list of the same customers, with a
 * numbered marker for each one. When the map is ready, the device location sets mCurrentPt and
 * calls updateMapState. That method turns the point into longLatStr, resets pageNo to 1 and sends
 * a NearbyCompany event to the view model. The ResultNearbyCompany effect then fills or extends
 * the adapter and redraws all markers from the adapter's data. Map taps, the location button and
 * pull-to-refresh restart at page 1, and load-more moves to the next page. All of these share
 * pageNo, longLatStr and mCurrentPt, which getNearbyParams reads when each event is sent.
 */
package com.teltavia.leadscloud.crm.local.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2String
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.AdvancedMarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailCommonSearchItem
import com.teltavia.leadscloud.common.bean.LocationInfoData
import com.teltavia.leadscloud.common.map.BaseGoogleLocationActivity
import com.teltavia.leadscloud.common.router.launchCustomerInfoActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.crm.local.adapter.NearByCustomerLocationAdapter
import com.teltavia.leadscloud.crm.local.dialog.ShowMapTypeDialog
import com.teltavia.leadscloud.crm.local.mvi.FollowUpContract
import com.teltavia.leadscloud.crm.local.mvi.FollowUpViewModel
import com.teltavia.leadscloud.databinding.ActivityNearByCustomerGoogleLocationBinding
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

class NearByCustomerGoogleLocationActivity : BaseGoogleLocationActivity() {

    /**
     * Holds every page loaded so far, and addMarker draws its markers from this data, not from the
     * latest page alone.
     */
    private var mAdapter: NearByCustomerLocationAdapter? = null
    val mDataBinding: ActivityNearByCustomerGoogleLocationBinding by viewBindingActivity(
        ActivityNearByCustomerGoogleLocationBinding::inflate
    )
    private val mViewModel: FollowUpViewModel by viewModels {
        viewModelFactory {
            initializer { FollowUpViewModel() }
        }
    }
    /**
     * Starts at 1 and is reset to 1 by refresh and updateMapState. Load-more raises it before
     * sending, and a failed or empty response lowers it again.
     */
    private var pageNo = 1
    /**
     * Also the end-of-data threshold: a page with fewer than 20 items stops further load-more.
     */
    private var pageSize = 20

    /**
     * Written only by the initLocation callback, and the location button recenters on these
     * values.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    /**
     * The query centre and the position of the selection marker. Set by the device location, map
     * clicks, long clicks and the location button.
     */
    private var mCurrentPt: LatLng? = null

    /**
     * Zoom used for every camera move here, and updated from the camera only after the first
     * successful result.
     */
    var mCurrentZoom = 10.3f
    /**
     * Replaced only when a ResultCommonSearchList effect succeeds with a non-null list.
     */
    var topViewCommonSearchList: MutableList<EmailCommonSearchItem> = ArrayList()

    private var currentPagerId = ""

    // 列表类型，3-所有私海
    private var listType = "3"
    private var currentPagerName = id2String(R.string.all_private_sea_customers)

    //当前经纬度坐标字符串
    private var longLatStr = ""

    companion object {
        /**
         * Extras are copied only when a bundle is given; with a null bundle the intent only
         * targets this activity.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            return Intent(context, NearByCustomerGoogleLocationActivity::class.java).apply {
                bundle?.let {
                    putExtras(it)
                }
            }
        }
    }


    /**
     * Icon for the selection marker, built in onMapReady before any call to setSelectLocation can
     * use it.
     */
    private var bitmap: BitmapDescriptor? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter is created before the listeners, so their callbacks find mAdapter already
        // set.
        super.initView(savedInstanceState)

        initSearchView()

        requestPermission()

        initListeners()
    }

    override fun initData() {
        super.initData()
        // Asks for the common-search list; the result fills topViewCommonSearchList through the
        // effect handler.
        getCommonlyData()
    }

    override fun getLayout(): Any {
        return mDataBinding.root
    }

    /**
     * Reads pageNo and listType at call time, so callers change pageNo first. For example, a
     * second load-more sends pageNo "3" and pageSize "20".
     */
    private fun getNearbyParams(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        params["point"] = longLatStr
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = pageSize.toString()
        params["listType"] = listType

        return params
    }

    private fun initListeners() {
        if (mDataBinding == null) return

        // Refresh and load-more both resend the query around the current longLatStr; only the page
        // number differs.
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                mViewModel.sendEvent(FollowUpContract.Event.NearbyCompany(getNearbyParams()))
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo += 1
                mViewModel.sendEvent(FollowUpContract.Event.NearbyCompany(getNearbyParams()))
            }
        })

        // Recentres on the stored device location and reloads page 1 from there.
        mDataBinding.ivLocation.setOnClickListener {
            // 我的位置归中心
            mCurrentPt = LatLng(mCurrentLat, mCurrentLon)
            updateMapState()
            setLocationAnim(mCurrentPt, mCurrentZoom)
        }

        mDataBinding.llSort.setOnClickListener {

        }
    }

    private fun initSearchView() {
        mAdapter = NearByCustomerLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))

        mDataBinding.recyclerView.adapter = mAdapter
        // The item is cast to LocationInfoData and its point parsed. The row click animates to
        // that point when it parses, then opens the customer page by companyId. Navigation opens
        // the map-choice dialog only when the point parses, passing latitude, longitude and
        // company name as strings.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->

            val data = mAdapter?.data?.get(position) as LocationInfoData
            val latLng = getLatLong(data.point)

            val bundle = Bundle()
            when (view.id) {
                R.id.cs_parent -> {
                    if (latLng != null) {
                        setLocationAnim(latLng)
                    }

                    bundle.putString("companyId", data.companyId)
                    launchCustomerInfoActivity(bundle, 0)
                }

                R.id.tv_navigation -> if (latLng != null) {
                    bundle.putString("latitude", latLng?.latitude.toString())
                    bundle.putString("longitude", latLng?.longitude.toString())
                    bundle.putString("destination", data.companyName)
                    ShowMapTypeDialog(this, bundle)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()

        collectCommonEffect(mViewModel.effect) { effect ->
            when (effect) {
                is FollowUpContract.Effect.ResultCommonSearchList -> {
                    if (effect.isSuccess) {
                        val sourceList = effect.list
                        if (sourceList != null) {
                            topViewCommonSearchList.clear()
                            topViewCommonSearchList.addAll(sourceList)
                        }
                    }
                }

                is FollowUpContract.Effect.ResultNearbyCompany -> {
                    // Enables the zoom capture in the camera idle listener.
                    if (effect.isSuccess) {
                        hasData = true

                        val sourceList = effect.list?.list

                        if (sourceList != null) {
                            // Clears a no-more flag left by an earlier search before this page's
                            // size is checked. For example, page 1 with 20 items leaves load-more
                            // open, and with 12 it closes at once.
                            if (pageNo == 1) {
                                mDataBinding.smartRefreshLayout.setNoMoreData(false)
                            }
                            if (sourceList.size < pageSize) {
                                // 数据已经全部加载完毕
                                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                            }

                            // Page 1 replaces the list and ends the refresh; later pages append
                            // and end the load-more.
                            if (pageNo == 1) {
                                mAdapter?.setNewInstance(sourceList)

                                // 添加空状态布局
                                if (sourceList.size == 0) {
                                    mAdapter?.setEmptyView(
                                        MarketIngEmptyView(this)
                                    )
                                }

                                mDataBinding.smartRefreshLayout.finishRefresh()
                            } else {
                                mAdapter?.addData(sourceList)

                                mDataBinding.smartRefreshLayout.finishLoadMore()
                            }

                            // Markers are redrawn when page 1 arrives, clearing those of the last
                            // search, or when a later page has an item with a point.
                            var showMarker = false
                            sourceList.forEach {
                                if (!TextUtils.isEmpty(it.point)) {
                                    showMarker = true
                                }
                            }

                            // 添加定位标记
                            if (showMarker || pageNo == 1) {
                                addMarker()
                            }
                        } else {
                            // A null list counts as a failure. Rolling pageNo back means the next
                            // load-more asks for the same page again, so a failed page 3 becomes 2
                            // and is retried as 3.
                            if (pageNo > 1) {
                                pageNo -= 1
                            }
                            mDataBinding.smartRefreshLayout.finishRefresh(false)
                            mDataBinding.smartRefreshLayout.finishLoadMore(false)
                        }
                    } else {
                        if (pageNo > 1) {
                            pageNo -= 1
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh(false)
                        mDataBinding.smartRefreshLayout.finishLoadMore(false)
                    }
                }
            }
            false
        }
    }

    /**
     * Clearing the map also removes the selection marker, so setSelectLocation redraws it first.
     * Numbers run across all loaded pages (item 1000 and up show "999+"), and customer markers sit
     * at z 8, below the selection marker at 10.
     */
    private fun addMarker() {
        getMMap()?.clear()
        setSelectLocation()

        val sourceList = mAdapter?.data
        sourceList?.let { list ->
            list.forEachIndexed { index, item ->
                val itemLock = index + 1

                val latLong = getLatLong(item.point)
                latLong?.let {
                    // 添加定位标记
                    val textStr = if (itemLock > 999) "999+" else itemLock.toString()
                    val markerView = getViewBitmap(textStr)
                    getMMap()?.addMarker(
                        AdvancedMarkerOptions().position(it)
                            .icon(markerView)
                            .draggable(false) // 是否可以拖动
                            .zIndex(8f)
                            .collisionBehavior(1)
                    )
                }
            }
        }
    }

    /**
     * view 转为 markerView
     */
    private fun getViewBitmap(str: String): BitmapDescriptor? {
        // The marker layout is inflated without a parent, and only its index text is filled in
        // before it becomes an icon.
        val rootView = LayoutInflater.from(this).inflate(R.layout.near_by_marker_view, null)
        rootView.findViewById<TextView>(R.id.tv_index).text = str
        return googleFromView(rootView)
    }

    private fun getCommonlyData() {
        mViewModel.sendEvent(FollowUpContract.Event.CommonSearchList("8"))
    }

    /**
     * Stays false until a nearby-customer result succeeds.
     */
    private var hasData = false

    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored first, because every later getMMap call depends on it; the selection
        // icon is built before location arrives.
        setMMap(googleMap)

        bitmap = googleFromView(LayoutInflater.from(this).inflate(R.layout.location_icon_view, null))


        initSetting()

        // Taps and long taps both move the query centre to the touched point and reload page 1.
        getMMap()?.setOnMapClickListener {
            Log.e("tag", "setOnMapClickListener")
            mCurrentPt = it
            updateMapState()
        }

        getMMap()?.setOnMapLongClickListener {
            Log.e("tag", "setOnMapLongClickListener")
            mCurrentPt = it
            updateMapState()
        }

        getMMap()?.setOnCameraMoveStartedListener {
            Log.e("tag", "StartedMove")
        }

        // Keeps the user's zoom so later recentering and marker redraws do not reset it.
        getMMap()?.setOnCameraIdleListener {
            Log.e("tag", "IdledMove")
            if (hasData) {
                mCurrentZoom = getMMap()?.cameraPosition?.zoom ?: mCurrentZoom
            }
        }

        // The device position becomes both the stored location and the query centre, then page 1
        // is requested and the camera is placed there.
        initLocation(0L) {
            mCurrentLat = it.latitude
            mCurrentLon = it.longitude

            // 我的位置归中心
            mCurrentPt = LatLng(it.latitude, it.longitude)

            updateMapState()
            setLocation(mCurrentPt, mCurrentZoom)
        }
    }

    private var mCurrentMarker: Marker? = null
    /**
     * Does nothing while mCurrentPt is null. Otherwise it replaces the previous selection marker
     * and animates the camera to the point at mCurrentZoom.
     */
    private fun setSelectLocation() {
        mCurrentPt?.let { // 经纬度
            mCurrentMarker?.remove()

            mCurrentMarker = getMMap()?.addMarker( // 添加定位标记
                MarkerOptions().position(it)
                    .icon(bitmap)
                    .zIndex(10f)
            )

            setLocationAnim(mCurrentPt, mCurrentZoom)
        }
    }

    /**
     * If mCurrentPt is null the previous longLatStr is reused. Each call restarts at page 1 and
     * logs an analytics event.
     */
    private fun updateMapState() {
        mCurrentPt?.let {
            longLatStr = toBaiDuLongLatStr(it)
        }
        pageNo = 1
        mViewModel.sendEvent(FollowUpContract.Event.NearbyCompany(getNearbyParams()))
        BuriedPoint.event("NearByCustomerLocation", "GoogleMap点击更新地图状态显示数据")
    }
}
