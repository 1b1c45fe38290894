/*
 * Abstract activity that shows a Baidu map tracking the device's position and heading, opens the
 * SimpleCameraX camera, and stamps the returned photo with the latest address and time text.
 * onCreate inflates the layout, and initView wires the capture button and then the map.
 * initSetting registers the orientation sensor and sets follow mode, and initLocation then starts
 * a LocationClient that reports every 3 seconds. MyLocationListener stores the address, time,
 * coordinates and radius. onSensorChanged reuses them when the heading moves, and addWater renders
 * them into the watermark. onActivityResult decodes the photo, overlays the watermark, saves it
 * and hands the result to the subclass, which also supplies setImageEngine.
 */
package com.luck.lib.camerax.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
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
import com.luck.lib.camerax.R
import com.luck.lib.camerax.SimpleCameraX
import com.luck.lib.camerax.utils.ImageUtil

abstract class PhotoClockActivity : AppCompatActivity(), SensorEventListener {

    private var mMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    private var mMarker: Marker? = null
    private var mUiSettings: UiSettings? = null
    /**
     * Last raw heading in degrees, compared by onSensorChanged to filter small changes.
     */
    private var lastX = 0.0
    private var mCurrentDirection = 0
    /**
     * Latitude, longitude and radius stay 0 until the first fix, so sensor updates before then
     * publish location data at 0,0.
     */
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    private var mCurrentAccracy = 0f
    private var mCurrentMode: LocationMode? = null
    private var myLocationData: MyLocationData? = null
    private var mSensorManager: SensorManager? = null
    private var mLocClient: LocationClient? = null
    /**
     * Only the first fix recenters the map; later fixes only move the location indicator.
     */
    private var isFirstLoc = true
    private var currentLocationIcon: BitmapDescriptor? =
        BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)

    private var ivPic: AppCompatImageView? = null

    /**
     * Both strings are empty until the first fix, so a photo taken earlier gets a blank watermark.
     */
    private var locationAddrStr:String = ""
    private var locationTime:String = ""

    /**
     * Request code passed to the camera's start and checked again in onActivityResult.
     */
    val CHOOSE_REQUEST = 188

    private fun addMarker(latLng: LatLng) {
        // Either coordinate being exactly 0.0 is treated as no fix yet, which matches the field
        // defaults.
        if (latLng.latitude == 0.0 || latLng.longitude == 0.0) {
            return
        }
        val markerOptions =
            MarkerOptions().position(latLng).yOffset(30).icon(currentLocationIcon)
                .draggable(true)
        mMarker =
            (if (mBaiduMap != null) mBaiduMap!!.addOverlay(markerOptions) else null) as Marker
    }

    /**
     * Inflates location_view, fills it with the stored address and time, and renders it to a
     * bitmap. The text size is ImageUtil.getBitmapRatio for this photo times 12, so a ratio of 2
     * gives 24.
     */
    private fun addWater(localBitmap: Bitmap): Bitmap {
        val locationView =
            View.inflate(this, R.layout.location_view, null)
        val tvLocation = locationView.findViewById<TextView>(R.id.tv_location)
        val tvTime = locationView.findViewById<TextView>(R.id.tv_time)
        tvLocation.text = locationAddrStr
        tvTime.text = locationTime
        val textSize =
            ImageUtil.getBitmapRatio(localBitmap, this) * 12
        tvLocation.textSize = textSize.toFloat()
        tvTime.textSize = textSize.toFloat()
        return ImageUtil.viewToBitmap(locationView)!!
    }

    private fun initLocation() {
        // Local copy so the null check smart-casts; without a map no client is created at all.
        val mBaiduMap = mBaiduMap
        if(mBaiduMap != null){
            mBaiduMap.isMyLocationEnabled = true
            mLocClient = LocationClient(this)
            mLocClient?.registerLocationListener(MyLocationListener())
            val option = LocationClientOption()
            option.isOpenGps = true
            // Requests bd09ll coordinates, GPS, an address and a location description, with a fix
            // every 3000 ms.
            option.setCoorType("bd09ll")
            option.setScanSpan(3000) // 3 秒
            option.setIsNeedAddress(true)
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            option.setIsNeedLocationDescribe(true)
            mLocClient?.locOption = option
            mLocClient?.start()
        }
    }

    private fun initMapView() {
        mMapView = findViewById(R.id.map_view) as MapView?
        mBaiduMap = if(mMapView != null) mMapView!!.map else null

        // Both steps rely on mBaiduMap assigned just above; initSetting still registers the sensor
        // even when the map view is absent.
        initSetting()
        initLocation()
    }

    private fun initSetting() {
        mUiSettings = if(mBaiduMap != null) mBaiduMap!!.uiSettings else null
        mUiSettings?.isCompassEnabled = true
        mMapView?.showZoomControls(false)
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val sensor = if(mSensorManager != null) mSensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION) else null
        mSensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        setFollowType()
    }

    private fun initView() {
        val tvPZ = findViewById<TextView>(R.id.tv_pz)
        ivPic = findViewById(R.id.ivPic)
        tvPZ.setOnClickListener {
            pictureSelect()
        }
        initMapView()
    }

    /**
     * Opens the camera in mode 1 with video limits; the three-argument setImageEngine call inside
     * the lambda resolves to this activity's abstract method, so image loading is left to the
     * subclass.
     */
    private fun pictureSelect() {
        SimpleCameraX.of().apply {
            setCameraMode(1)
            setVideoFrameRate(25) //视频帧率
            setVideoBitRate(3 * 1024 * 1024) //限制视频大小直接影响文件大小
            isDisplayRecordChangeTime(true) //是否显示视频录制时长
            setImageEngine { context, url, imageView ->
                    setImageEngine(context, url, imageView)
            }
        }.start(this,CHOOSE_REQUEST)
    }

    private fun setCompassType() {
        // Sets COMPASS mode with the direction arrow on and the default icon; the shown code never
        // calls it.
        mCurrentMode = LocationMode.COMPASS
        mBaiduMap?.setMyLocationConfiguration(MyLocationConfiguration(mCurrentMode,true,null))
    }

    private fun setFollowType() {
        // FOLLOWING mode keeps the map centred on the indicator, and overlook 0 removes any tilt.
        mCurrentMode = LocationMode.FOLLOWING
        mBaiduMap?.setMyLocationConfiguration(MyLocationConfiguration(mCurrentMode,true,null))
        val builder = MapStatus.Builder()
        builder.overlook(0f)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {

    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) { //方向传感器改变
        // values[0] is the heading; a null event reads as 0.
        val direction = sensorEvent?.values?.get(0)?:0.0f
        // Updates only on jumps above 1 degree. lastX is overwritten on every event, so readings
        // 90.0, 90.8, 91.6 never trigger an update despite drifting 1.6 in total.
        if (Math.abs(direction - lastX) > 1.0) {
            mCurrentDirection = direction.toInt()
            myLocationData = MyLocationData.Builder()
                .accuracy(mCurrentAccracy)
                .direction(mCurrentDirection.toFloat()).latitude(mCurrentLat)
                .longitude(mCurrentLon).build()
            mBaiduMap!!.setMyLocationData(myLocationData)
        }
        lastX = direction.toDouble()
    }

    private fun showBitMap(imageView: ImageView?, url: Uri?):Bitmap {
        // Decodes the full image from the content Uri, then overlays the addWater rendering of the
        // same image at its lower-left corner.
        val image = MediaStore.Images.Media.getBitmap(contentResolver, url)!!

        val waterMaskBitmap = ImageUtil.createWaterMaskLeftBottom(
            image,
            addWater(image),
            20,
            60
        )

        if (imageView != null) {
            imageView.setImageBitmap(waterMaskBitmap)
        }

        return waterMaskBitmap!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only a successful result for CHOOSE_REQUEST is processed; the photo Uri is read from
            // the EXTRA_OUTPUT extra.
            Activity.RESULT_OK -> if(requestCode == CHOOSE_REQUEST){
                val url = data?.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
                ivPic?.visibility = View.VISIBLE
                // The photo is decoded and watermarked only when ivPic was found in the layout.
                val showBitmap = ivPic?.let { showBitMap(it, url) }
                if(showBitmap != null){
                    // The watermarked bitmap is saved to the Uri's path, or to an empty path when
                    // the Uri is null.
                    val path = url?.path ?: ""
                    val file = ImageUtil.saveBitmapFile(showBitmap, path)
                    Log.d("tag", file.path)
                    if (ivPic != null) {
                        onActivityResultShowImage(ivPic!!, showBitmap,file.path)
                    }
                }
            }
            Activity.RESULT_CANCELED ->  // onCancel
                Log.i("TAG", "onActivityResult PictureSelector Cancel")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_clock)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        //退出时销毁定位
        if (currentLocationIcon != null) {
            currentLocationIcon?.recycle()
        }
        mLocClient?.stop()
        mSensorManager?.unregisterListener(this)
        // 关闭定位图层
        mBaiduMap?.setMyLocationEnabled(false)
        mMapView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView. onPause （）实现地图生命周期管理
        mMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView. onResume （）实现地图生命周期管理
        mMapView?.onResume()
    }

    //定位SDK监听函数
    inner class MyLocationListener : BDLocationListener {
        //定位请求回调函数
        override fun onReceiveLocation(location: BDLocation) {
            // map view 销毁后不在处理新接收的位置
            if(mMapView == null){
                return
            }

            // Missing address or time becomes an empty string, so addWater always has text to set.
            locationAddrStr = location.addrStr ?: ""
            locationTime = location.time ?: ""

            mCurrentLat = location.latitude
            mCurrentLon = location.longitude
            // The fix's radius serves as accuracy here and is also kept for later sensor-driven
            // updates.
            mCurrentAccracy = location.radius
            // Combines this fix with the latest sensor heading, so the indicator keeps its
            // direction between sensor events.
            myLocationData = MyLocationData.Builder()
                .accuracy(location.radius) // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection.toFloat()).latitude(location.latitude)
                .longitude(location.longitude).build()

            mBaiduMap?.setMyLocationData(myLocationData)
            if (isFirstLoc) {
                isFirstLoc = false
                val ll = LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                // First fix only: centres on the position at zoom 19.
                builder.target(ll).zoom(19f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }
        }
    }

    /**
     * Called through the camera's image engine to load url into imageView.
     */
    abstract fun setImageEngine(context: Context, url: String,imageView: ImageView)

    /**
     * Receives ivPic, the watermarked bitmap and the saved file path after a successful capture.
     */
    abstract fun onActivityResultShowImage(image:AppCompatImageView,showBitMap:Bitmap,filePath:String)


}
