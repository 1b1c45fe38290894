/*
 * Shows a follow-up plan's route on a Google map one page at a time. Once the map is ready, it
 * sends a search event to the view model with the plan id, the current user id and the page. The
 * result effect then draws numbered markers and a connecting line, and centers the map on the
 * first point. The previous and next buttons change pageNo before the request is sent. When a
 * result fails, has no list, or comes back empty past page one, the page is moved back to the last
 * one shown.
 */
package com.teltavia.leadscloud.crm.local.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.LocationRouteLineData
import com.teltavia.leadscloud.common.map.BaseGoogleLocationActivity
import com.teltavia.leadscloud.crm.local.mvi.FollowUpContract
import com.teltavia.leadscloud.crm.local.mvi.FollowUpViewModel
import com.teltavia.leadscloud.databinding.ActivityGoogleFollowUpRouteBinding
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import kotlinx.coroutines.flow.map

/**
 *   description: 跟进路线
 */
class GoogleFollowUpRouteActivity : BaseGoogleLocationActivity() {
    private var totalCount: Int = 0

    companion object {
        fun createIntent(context: Context, bundle: Bundle?) =
            Intent(context, GoogleFollowUpRouteActivity::class.java).apply {
                bundle?.let { putExtras(it) }
            }
    }

    val mDataBinding: ActivityGoogleFollowUpRouteBinding by viewBindingActivity(ActivityGoogleFollowUpRouteBinding::inflate)
    private val mViewModel by viewModels<FollowUpViewModel> { viewModelFactory { initializer { FollowUpViewModel() } } }
    /**
     * pageNo is the page being requested; it changes before the request is sent.
     */
    private var pageNo = 1
    /**
     * Last page whose result was applied; used to restore pageNo when a request fails or returns
     * no list.
     */
    private var shownPageNo = 1
    private var pageSize = 10
    var mCurrentZoom = 16f
    private var followupPlanId: String = ""

    override fun getLayout() = mDataBinding.root


    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val extras = intent.extras
        // A missing id falls back to an empty string, which is still sent as the "id" parameter.
        followupPlanId = extras?.getString("followupPlanId") ?: ""
    }

    override fun initObserver() {
        super.initObserver()
        collectCommonUIState(this, mViewModel.uiState.map { it.loadingState })
        collectCommonEffect(this, mViewModel.effect) {
            when (it) {
                is FollowUpContract.Effect.ResultSearchFollowUpPlanLRouteLine -> {
                    if (it.isSuccess) {
                        it.data?.let { listBean ->
                            val resultList = listBean.list
                            totalCount = listBean.count

                            resultList?.let {
                                // An empty list on page 1 gives a "no data" toast. On a later page
                                // it steps pageNo back, so on page 3, pressing next requests 4,
                                // gets nothing, and returns to 3 with the page-3 map left in
                                // place.
                                if (it.size == 0) {
                                    if (pageNo == 1) {
                                        R.string.no_location_information_data_was_obtained.toastRes()
                                    } else {
                                        R.string.no_more_data.toastRes()
                                        --pageNo
                                    }
                                }
                                // Reached even for an empty list, so the label and shownPageNo
                                // reflect the page after any step-back.
                                mDataBinding.tvIndex.text = R.string.which_page_.id2String(pageNo.toString())
                                shownPageNo = pageNo
                                addMarker(resultList)
                            }
                        }
                    }
                    // Covers results that never reached the block above, so pageNo does not stay
                    // on a page that was never shown.
                    if (!it.isSuccess || it.data?.list == null) {
                        pageNo = shownPageNo
                    }
                }
                else -> {

                }
            }
            false
        }

        // Sets the label to page 1 before any result arrives.
        val indexString: String = R.string.which_page_.id2String("1")
        mDataBinding.tvIndex.text = indexString
    }


    private fun addMarker(resultList: List<LocationRouteLineData>) {
        if (resultList.size == 0) {
            return
        }
        // Clears the whole map, so only the current page's markers and line remain; this only runs
        // for a non-empty list.
        mMap?.clear()

        setSelectLocation(resultList)

        var pointList: MutableList<LatLng> = mutableListOf()
        resultList.forEachIndexed { index, locationRouteLineData ->
            val latitudeD = locationRouteLineData?.latitude?.toDouble() ?: 0.0
            val longitudeD = locationRouteLineData?.longitude?.toDouble() ?: 0.0

            // Points that convert to null get neither a marker nor a line vertex, but the index
            // still advances. Labels therefore follow list positions; if item 2 fails, the markers
            // read 1 and 3.
            var googleLatLng = toGoogleLatLng(latitudeD, longitudeD)
            if (googleLatLng != null) {
                pointList.add(googleLatLng)
            }


            googleLatLng?.let {
                val viewBitmap =
                    getViewBitmap((index + 1).toString())
                mMap?.addMarker(
                    MarkerOptions()
                        .position(it)
                        .icon(viewBitmap)
                )
            }
        }

        if (!CollectionUtils.isEmpty(pointList)) {
            initPolyLine(pointList)
        }
    }

    /**
     * Builds the request parameters; the page values are sent as strings, and createUserId is
     * empty when no user info is loaded.
     */
    private fun getNearbyParams(): Map<String, Any> = ArrayMap<String, Any>().apply {
        val createUserId = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        put("createUserId", createUserId)

        put("id", followupPlanId)
        put("pageNo", pageNo.toString())
        put("pageSize", pageSize.toString())
    }

    /**
     * Inflates the marker layout, writes the number into it, and converts the view to a map icon.
     */
    private fun getViewBitmap(positionStr: String): BitmapDescriptor {
        val markerView = LayoutInflater.from(this).inflate(R.layout.near_by_marker_view, null)
        val textViewIndex: TextView = markerView.findViewById(R.id.tv_index)
        textViewIndex.text = positionStr

        return googleFromView(markerView)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        requestPermission()

        initListeners()
    }

    private fun initListeners() {
        mDataBinding?.btnLeft?.setOnClickListener {
            //<上一页
            if (pageNo == 1) {
                R.string.its_already_page_one.toastRes()
                return@setOnClickListener
            }
            // The guard above ensures pageNo is greater than 1 here, so this always decrements.
            pageNo = if (pageNo <= 1) 1 else pageNo - 1

            updateMapState()
        }

        mDataBinding?.btnRight?.setOnClickListener {
            //下一页》
            pageNo = if (pageNo >= 1) pageNo + 1 else 1

            updateMapState()
        }
    }

    private val mWidth = 5
    /**
     * ARGB color int passed to the polyline options.
     */
    private var lineColor = 0x5504B4FF

    private fun initPolyLine(pointList: MutableList<LatLng>) {
        // A line needs at least two points, so a page with a single valid point shows only its
        // marker.
        if (pointList.size > 1) {
            mMap?.addPolyline(
                PolylineOptions()
                    .addAll(pointList)
                    .width(mWidth.toFloat())
                    .color(lineColor)
                    .geodesic(false) //是否铺满地球
                    .clickable(false) //是否可点击
            )
        }
    }


    /**
     * 定位中心点
     */
    private fun setSelectLocation(resultList: List<LocationRouteLineData>) {
        // Centers the map on the first item at mCurrentZoom, which starts at 16.
        if (resultList.size > 0) {
            val locationRouteLineData: LocationRouteLineData? = resultList[0]
            val latitudeD = locationRouteLineData?.latitude?.toDouble() ?: 0.0
            val longitudeD = locationRouteLineData?.longitude?.toDouble() ?: 0.0

            val googleLatLng = toGoogleLatLng(latitudeD, longitudeD)
            if (googleLatLng != null) {
                setLocation(googleLatLng, mCurrentZoom)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // mMap must be set before updateMapState, because the result handler draws on it; this
        // sends the first request, for page 1.
        mMap = googleMap

        initSetting()

        updateMapState()
    }

    private fun updateMapState() {
        //请求接口获取客户位置信息
        showProgress()
        mViewModel.sendEvent(FollowUpContract.Event.SearchFollowUpPlanLRouteLine(getNearbyParams()))

        //埋点
        BuriedPoint.event("NearByCustomerLocation", "GoogleMap获取跟进记录数据第${pageNo}页")
    }
}
