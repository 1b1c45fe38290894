package com.teltavia.leadscloud.common.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.welmetix.utils.id2String
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog
import com.teltavia.leadscloud.common.util.PermissionDenialHandler
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Google twin of BaseBDLocationActivity. The map is a SupportMapFragment put into the layout's
 * map_container once the location permission is granted; subclasses get it in onMapReady.
 * Points from the server are Baidu (bd09ll) coordinates: toGoogleLatLng and toBaiDuLongLatStr
 * convert between them and the map's coordinates.
 */
abstract class BaseGoogleLocationActivity : BaseBizActivity(), OnMapReadyCallback {
    @JvmField
    var mMap: GoogleMap? = null

    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null

    fun getMMap(): GoogleMap? = mMap

    fun setMMap(googleMap: GoogleMap?) {
        mMap = googleMap
    }

    fun requestPermission() {
        XXPermissions.with(this) // 申请定位权限
            .permission(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (isShowLocationTips()) {
                        showLocationTipsDialog()
                    }
                    initMapView()
                }

                // On denial the map is never loaded; only the settings tip may still appear.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    PermissionDenialHandler.handleDenied(this, permissions, doNotAskAgain)
                    if (isShowLocationTips()) {
                        showLocationTipsDialog()
                    }
                }
            })
    }

    /**
     * 是否显示定位提示
     */
    open fun isShowLocationTips(): Boolean {
        return true
    }

    /**
     * 初始化地图控件: the map fragment goes into map_container, and onMapReady follows.
     */
    open fun initMapView() {
        val fragment = supportFragmentManager.findFragmentById(R.id.map_container) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.map_container, it).commitNow()
            }
        fragment.getMapAsync(this)
    }

    /**
     * 显示定位设置提示框
     */
    private fun showLocationTipsDialog() {
        // The tip appears only when neither the GPS nor the network provider is enabled.
        if (!checkGPSIsOpen()) {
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
            dialog.titleView.text = id2String(R.string.tips)
            dialog.tvMessage.gravity = Gravity.LEFT
            dialog.setTextMessage(id2String(R.string.xpy_no_location_you_can_open_gps))
            dialog.setListener(object : BaseStyle2Dialog.DialogCallBackListener {
                override fun leftBtnListener() {
                }

                override fun rightBtnListener() {
                    val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    if (locationIntent.resolveActivity(packageManager) != null) {
                        startActivity(locationIntent)
                    } else {
                        Toast.makeText(
                            this@BaseGoogleLocationActivity,
                            id2String(R.string.the_device_does_not_support_location_services),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        }
    }

    /**
     * 初始化地图控件配置
     */
    fun initSetting() {
        //打开指南针
        mMap?.uiSettings?.isCompassEnabled = true
        //关闭缩放按钮
        mMap?.uiSettings?.isZoomControlsEnabled = false
    }

    /**
     * 开启定位: the callback gets each fix from the GPS or the network provider. An interval of 0
     * asks for one fix only (the last known one when there is one); a larger interval keeps
     * reporting every interval ms until the screen is destroyed.
     */
    @SuppressLint("MissingPermission")
    fun initLocation(interval: Long, callback: (Location) -> Unit) {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = manager
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) } ?: return
        mMap?.isMyLocationEnabled = true
        locationListener?.let { manager.removeUpdates(it) }
        locationListener = null

        val lastLocation = manager.getLastKnownLocation(provider)
        if (lastLocation != null) {
            callback(lastLocation)
            if (interval <= 0L) return
        }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (interval <= 0L) {
                    manager.removeUpdates(this)
                    locationListener = null
                }
                callback(location)
            }
        }
        locationListener = listener
        manager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper())
    }

    /**
     * Moves the camera at once. A zoom of 0 or less moves the centre only.
     */
    fun setLocation(latLng: LatLng?, zoom: Float = 18f) {
        latLng ?: return
        val update = if (zoom > 0) {
            CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        } else {
            CameraUpdateFactory.newLatLng(latLng)
        }
        mMap?.moveCamera(update)
    }

    /**
     * Animates the camera to the point. A zoom of 0 or less moves the centre only.
     */
    fun setLocationAnim(latLng: LatLng?, zoom: Float = 18f) {
        latLng ?: return
        val update = if (zoom > 0) {
            CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        } else {
            CameraUpdateFactory.newLatLng(latLng)
        }
        mMap?.animateCamera(update)
    }

    /**
     * Baidu (bd09ll) latitude and longitude to a map point; 0,0 means no point and gives null.
     */
    fun toGoogleLatLng(latitude: Double, longitude: Double): LatLng? {
        if (latitude == 0.0 && longitude == 0.0) return null
        val x = longitude - 0.0065
        val y = latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return LatLng(z * sin(theta), z * cos(theta))
    }

    /**
     * A map point to the Baidu (bd09ll) "longitude,latitude" string the server keeps.
     */
    fun toBaiDuLongLatStr(latLng: LatLng): String {
        val x = latLng.longitude
        val y = latLng.latitude
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        return "${z * cos(theta) + 0.0065},${z * sin(theta) + 0.006}"
    }

    /**
     * A Baidu "longitude,latitude" string to a map point; null when it does not parse.
     */
    fun getLatLong(point: String?): LatLng? {
        if (TextUtils.isEmpty(point)) return null
        val pointArr = point!!.split(",")
        if (pointArr.size != 2) return null
        return try {
            toGoogleLatLng(pointArr[1].toDouble(), pointArr[0].toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * view 转为 marker 图标
     */
    fun googleFromView(view: View): BitmapDescriptor {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth.coerceAtLeast(1),
            view.measuredHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    //GPS或网络定位是否开启
    fun checkGPSIsOpen(): Boolean {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    override fun onDestroy() {
        super.onDestroy()
        locationListener?.let { locationManager?.removeUpdates(it) }
        locationListener = null
    }

    private companion object {
        const val X_PI = Math.PI * 3000.0 / 180.0
    }
}
