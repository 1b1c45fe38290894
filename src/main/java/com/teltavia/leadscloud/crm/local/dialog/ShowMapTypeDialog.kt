/*
 * Shows a bottom dialog that lists three map apps and, when one is tapped, hands a destination or
 * a planned route from the Bundle to that app. initView fills LocalMapAdapter from getList. Its
 * click handler matches the tapped string against the same string resources, then calls a route
 * method when getType returns "plan" and a single-destination method otherwise. Each app method
 * first checks installation with isExistence and falls back to a store page when the app is
 * missing. After the launch, the handler logs a BuriedPoint event and dismisses the dialog, except
 * on the gd_map route branch.
 */
package com.teltavia.leadscloud.crm.local.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.GPSUtils
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.app
import com.teltavia.leadscloud.common.bean.PlanRouteLatLng
import com.teltavia.leadscloud.common.bean.PlanRouteLatLngData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint
import com.teltavia.leadscloud.lib.wps.WpsUtil
import java.net.URISyntaxException

/**
 * bundle is read by every action method. The keys used are type, latitude, longitude, destination,
 * viaPoints, viaPointsData and endAddress, and which ones matter depends on the tapped entry and
 * the type.
 */
class ShowMapTypeDialog(var activity: BaseBizActivity, var bundle: Bundle) : BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    /**
     * Created only in initView, so it stays null if initView returns early.
     */
    private var mAdapter: LocalMapAdapter? = null

    override fun getMlayoutInflater(): Int = R.layout.dialog_select_map_view

    override fun initView(rootView: View?) {
        // Without a root view nothing is wired: the adapter is never created and the cancel button
        // has no listener.
        if (null == rootView) return

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        val tvCancel = rootView.findViewById<TextView>(R.id.tv_cancel)

        tvCancel.setOnClickListener { dismiss() }

        mAdapter = LocalMapAdapter()
        recyclerView?.addItemDecoration(
                LineItemDecorationLeftRight(
                        rootView.context, 0, 0
                )
        )
        recyclerView.adapter = mAdapter

        mAdapter?.run {
            // getList fixes the row order as baidu_map, gd_map, google_map. The handler matches on
            // the row text rather than the position, so reordering the list does not change which
            // method runs.
            setNewInstance(getList())
            setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                val data = adapter.data[position]
                if (data == id2String(R.string.baidu_map)) {
                    if (TextUtils.equals(getType(), "plan")) {
                        bdRoute()
                    } else {
                        bd()
                    }
                } else if (data == id2String(R.string.gd_map)) {
                    if (TextUtils.equals(getType(), "plan")) {
                        gdRoute()
                        // Returning here skips both the analytics event and dismiss(), so the
                        // dialog stays open after a gd_map route launch.
                        return@setOnItemClickListener
                    } else {
                        gd()
                    }
                } else if (data == id2String(R.string.google_map)) {
                    if (TextUtils.equals(getType(), "plan")) {
                        googleRoute()
                    } else {
                        google()
                    }
                }
                // The event name depends on the type, and the label is the tapped app name, for
                // example the baidu_map text.
                if (TextUtils.equals(getType(), "plan")) {
                    BuriedPoint.event("FollowUpPlanRoute", data.toString())
                } else {
                    BuriedPoint.event("NearByCustomerLocation", data.toString())
                }

                // Every other branch, including an unmatched row, ends by closing the dialog.
                dismiss()
            }
        }
    }

    /*
    __google map__
     */
    private fun google() {
        // With the app installed, this builds a navigation URI bound to that package. For example,
        // latitude "31.2" and longitude "121.4" give google.navigation:q=31.2,121.4&mode=d.
        if (isExistence(app, "com.google.android.apps.maps")) {
            try {
                val latLng = bundle?.getString("latitude") + "," + bundle?.getString("longitude")
                val routUrl = "google.navigation:q=${latLng}&mode=d"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(routUrl))
                intent.setPackage("com.google.android.apps.maps")
                mContext.startActivity(intent)  // 启动调用
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            try {
                // The market intent is also restricted to the maps package. When nothing resolves
                // it, the Play web URL is handed to WpsUtil.openPDFInBrowser instead.
                val uri = Uri.parse("market://details?id=" + "com.google.android.apps.maps")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                intent.setPackage("com.google.android.apps.maps")
                if (intent.resolveActivity(context.packageManager) != null) { // 有应用市场
                    context.startActivity(intent)
                } else { // 没有应用市场，通过浏览器跳转到google play
                    val url = "https://play.google.com/store/apps/details?id=" + "com.google.android.apps.maps"
                    WpsUtil.openPDFInBrowser(mContext, url)
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /*
 __规划路线google map__
 */
    private fun googleRoute() {
        // wayTo collects the optional waypoints query. It stays empty when viaPointsData is absent
        // or has no points.
        var wayTo = StringBuffer()
        try {
            // A missing parcelable throws here and is caught below. That leaves wayTo empty, so
            // the route still opens with only a destination.
            val viaPointsData = bundle.getParcelable<PlanRouteLatLngData>("viaPointsData")
                    ?: throw NullPointerException("null cannot be cast to non-null type com.teltavia.leadscloud.common.bean.PlanRouteLatLngData")
            val viaPoints = viaPointsData.viaPoints
            if (null != viaPoints && viaPoints.size > 0) {
                wayTo.append("&waypoints=")
                // Sites are joined with a pipe only between items. For example, sites A, B and C
                // give "&waypoints=A|B|C".
                viaPoints.forEachIndexed { index, item ->
                    wayTo.append(item?.site)
                    if (index < viaPoints.size - 1) {
                        wayTo.append("|")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val endAddress = bundle.getParcelable<PlanRouteLatLng>("endAddress")
            val endName: String = "&destination=${endAddress?.site}"
            // The destination is placed before any waypoints text. This route never checks whether
            // the app is installed and always goes through WpsUtil.openPDFInBrowser.
            var routUrl = "https://www.google.com/maps/dir/?api=1&${endName}"
                    .plus(wayTo)
            WpsUtil.openPDFInBrowser(mContext, routUrl)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    private fun gd() {
        val latitude = bundle?.getString("latitude")
        val longitude = bundle?.getString("longitude")
        val destination = bundle?.getString("destination")

        // A missing coordinate becomes 0.0. A non-numeric string throws NumberFormatException
        // here, outside any try block.
        val ll_gd = GPSUtils.bd09_To_gps84(latitude?.toDouble() ?: 0.0, longitude?.toDouble()
                ?: 0.0)

        if (isExistence(app, "com.autonavi.minimap")) { // 判断手机是否安装高德地图
            try {
                // Element 0 of the converted pair is sent as dlat and element 1 as dlon. dev=1 and
                // t=0 are fixed values.
                val direction = ("amapuri://route/plan/?sourceApplication=" + context.resources.getString(R.string.app_name)
                        + "&dlat=" + ll_gd[0] + "&dlon=" + ll_gd[1]
                        + "&dname=" + destination + "&dev=1&t=0")
                // Intent.getIntent parses the URI string. A malformed string raises
                // URISyntaxException, which is caught and only printed.
                val intent = Intent.getIntent(direction)
                mContext.startActivity(intent)  // 启动调用
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            // 提示未安装该应用
            toastRes(R.string.tip_no_amap)
            // The toast is shown first, then the store page is opened. Any failure to open the
            // store is caught and printed.
            try {
                val uri = Uri.parse("market://details?id=" + "com.autonavi.minimap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /*
    __规划路线gd__
     */
    private fun gdRoute() {
        // This route reads viaPoints as a plain string, unlike googleRoute, which reads the
        // viaPointsData parcelable.
        val viaPoints = bundle.getString("viaPoints")
        var endAddress = bundle.getParcelable<PlanRouteLatLng>("endAddress")
        val ll_gd = GPSUtils.bd09_To_gps84(endAddress?.lat?.toDouble() ?: 0.0, endAddress?.lng?.toDouble()
                ?: 0.0)

        if (isExistence(app, "com.autonavi.minimap")) { // 判断手机是否安装高德地图
            try {
                var wayTo: String = ""
                // When via points are present, the user is told they are not supported, yet their
                // text is still inserted directly after sourceApplication.
                if (!TextUtils.isEmpty(viaPoints)) {
                    wayTo = "viaPoints=${viaPoints}"
                    toastRes(R.string.gd_notsupport_the_path_point_function)
                }
                // Only the destination coordinates are passed through GPSUtils.bd09_To_gps84. A
                // missing endAddress leaves them at 0.0.
                val endName: String = "&dlat=${ll_gd[0]}&dlon=${ll_gd[1]}&dname=${endAddress?.name}&dev=1&t=0"
                var routUrl = ("amapuri://route/plan/?sourceApplication=" + context.resources.getString(R.string.app_name)
                        + wayTo + endName)
                val intent = Intent.getIntent(routUrl)
                mContext.startActivity(intent)  // 启动调用
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else {
            // 提示未安装该应用
            toastRes(R.string.tip_no_amap)
            try {
                val uri = Uri.parse("market://details?id=" + "com.autonavi.minimap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Unlike gd(), the latitude and longitude strings are put into the URI unconverted.
     */
    private fun bd() {
        val latitude = bundle?.getString("latitude")
        val longitude = bundle?.getString("longitude")
        val destination = bundle?.getString("destination")

        if (isExistence(app, "com.baidu.BaiduMap")) { // 判断手机是否安装百度地图
            try {
                // The #Intent;...;end suffix makes getIntent produce an intent with the bdapp
                // scheme and the named package, rather than a plain VIEW URI.
                val intent = Intent.getIntent("intent://map/direction?destination=latlng:" +
                        latitude + "," + longitude + "|name:" + destination +        //终点
                        "&mode=driving&region=北京" +
                        "&src=" + context.resources.getString(R.string.app_name) +
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
                mContext.startActivity(intent)// 启动调用
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        } else {
            // 提示未安装该应用
            toastRes(R.string.tip_no_baidu_map)
            try {
                val uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /*
    __规划路线百度__
     */
    private fun bdRoute() {
        val viaPoints = bundle.getString("viaPoints")
        val endAddress = bundle.getParcelable<PlanRouteLatLng>("endAddress")

        if (isExistence(app, "com.baidu.BaiduMap")) { // 判断手机是否安装百度地图
            try {
                var wayTo: String = ""
                if (!TextUtils.isEmpty(viaPoints)) {
                    wayTo = "viaPoints=${viaPoints}&"
                }
                val end: String = "destination=latlng:${endAddress?.lat},${endAddress?.lng}|name:${endAddress?.name}&mode=driving"
                val src: String = "&src=" + context.resources.getString(R.string.app_name) +
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                // The two branches differ only in whether wayTo is prefixed; an empty wayTo would
                // add nothing anyway.
                if (TextUtils.isEmpty(wayTo)) {
                    val intent = Intent.getIntent(
                            "intent://map/direction?" + end + src)
                    mContext.startActivity(intent)// 启动调用
                } else {
                    val intent = Intent.getIntent(
                            "intent://map/direction?" + wayTo + end + src)
                    mContext.startActivity(intent)// 启动调用
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        } else {
            // 提示未安装该应用
            toastRes(R.string.tip_no_baidu_map)
            try {
                val uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    fun isExistence(context: Context, packageName: String): Boolean {

        // Fetches every installed package with flags 0, copies the names into a list and checks
        // membership. The cost is linear in the number of installed packages on each tap.
        val packageManager = context.packageManager
        val packageInfos = packageManager.getInstalledPackages(0)
        val packageNames = ArrayList<String>()
        for (i in packageInfos.indices) {
            val packName = packageInfos[i].packageName
            // The !! throws if any package entry has a null packageName.
            packageNames.add(packName!!)
        }
        return packageNames.contains(packageName)
    }

    private fun getList(): MutableList<String> {
        // A fresh list is built on each call; the adapter receives it through setNewInstance.
        return ArrayList<String>().apply {
            add(id2String(R.string.baidu_map))
            add(id2String(R.string.gd_map))
            add(id2String(R.string.google_map))
        }
    }

    private fun getType(): String {
        // With no type key, or a null bundle value, this returns an empty string, so every entry
        // takes its single-destination path.
        return bundle?.getString("type") ?: ""
    }

    /**
     * Each row shows the whole app name string in the tv_ TextView of item_dialog_select_map_view.
     */
    class LocalMapAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_select_map_view) {
        public override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<TextView>(R.id.tv_).text = item
        }
    }
}
