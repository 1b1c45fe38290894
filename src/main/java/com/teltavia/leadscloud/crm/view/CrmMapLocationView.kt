/*
 * Shows a map-location form field as two text inputs, longitude on the left and latitude on the
 * right, both bound to the item's mapLocalLatLng. setData styles the inputs, fills them from the
 * item and stores their values back into the item. It also wires the location icon to open a map
 * picker, whose result rewrites the item and both inputs. The picker opens only when the host
 * context is an AddCrmObjectActivity and the field is not read-only.
 */
package com.teltavia.leadscloud.crm.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.welmetix.widget.DrawableTextView
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.LocalLatLng
import com.teltavia.leadscloud.common.router.launchSelectLocationActivity
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/**
 * @desciption: 地图定位类型 在自定义字段中使用
 */
class CrmMapLocationView : LinearLayout {
    private var fl_parent: FrameLayout
    private var tv_left_name: DrawableTextView
    private var ll_parent: LinearLayout
    private var et_left: EditText
    private var et_right: EditText
    private var iv_location: ImageView
    
    constructor(context: Context) : this(context, null)
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    /**
     * The one- and two-argument constructors delegate here, so the layout is inflated and every
     * view reference is bound once before setData runs.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_crm_map_location_view, this)
        fl_parent = findViewById(R.id.fl_parent)
        tv_left_name = findViewById(R.id.tv_left_name)
        ll_parent = findViewById(R.id.ll_parent)
        et_left = findViewById(R.id.et_left)
        et_right = findViewById(R.id.et_right)
        iv_location = findViewById(R.id.iv_location)
    }
    
    fun setData(item: FormFieldItem) {
        showInputStyle(item.dataType, et_left, item.maxTextLength, item.textLineNum)
        showInputStyle(item.dataType, et_right, item.maxTextLength, item.textLineNum)
        
        // A missing location shows as empty text in both inputs.
        val longitude = item.mapLocalLatLng?.longitude ?: ""
        val latitude = item.mapLocalLatLng?.latitude ?: ""
        
        isEtView(longitude, et_left, item) {
            // The location object is created on the first stored value with empty coordinates, so
            // setting only the longitude leaves the latitude as an empty string rather than null.
            if (item.mapLocalLatLng == null) {
                item.mapLocalLatLng = LocalLatLng("", "")
            }
            item.mapLocalLatLng?.longitude = it
            return@isEtView true
        }
        isEtView(latitude, et_right, item) {
            if (item.mapLocalLatLng == null) {
                item.mapLocalLatLng = LocalLatLng("", "")
            }
            item.mapLocalLatLng?.latitude = it
            return@isEtView true
        }
        showLeftView(
            tv_left_name,
            item.displayName,
            item.usageFlag,
            item.readonlyFlag,
            item.writeFlag,
            item.helpInformation
        )
        
        // Only the result for the longitude input is kept, and it decides whether the location
        // icon opens the picker.
        val isOnlyRead = isOnlyRead(item, ll_parent, et_left)
        isOnlyRead(item, ll_parent, et_right)
        
        iv_location.setOnClickListener(object : View.OnClickListener {
            private val time: Long = 230
            private var lastClickTime: Long = 0L
            override fun onClick(v: View?) {
                // A click within 230 ms of the last accepted click is dropped. For example, if a
                // click is accepted at 1000 ms, one at 1100 ms is ignored and one at 1300 ms is
                // accepted. Rejected clicks do not move lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < time) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                if (v == null) return
                // The selection listener is registered on the activity before the picker is
                // launched, so a returned LocalLatLng replaces the item's location and is written
                // into both inputs.
                if (!isOnlyRead && context is AddCrmObjectActivity) {
                    (context as AddCrmObjectActivity).setAdapterItemSelectListener { any ->
                        if (any is LocalLatLng) {
                            item.mapLocalLatLng = any
                            et_left.setText(any.longitude)
                            et_right.setText(any.latitude)
                        }
                    }
                    // The current coordinates and address are handed to the picker, and they are
                    // null when no location has been set yet.
                    val bundle = Bundle()
                    bundle.putString("latitude", item.mapLocalLatLng?.latitude)
                    bundle.putString("longitude", item.mapLocalLatLng?.longitude)
                    bundle.putString("latLngAddress", item.mapLocalLatLng?.address)
                    //打开地图选择地址页面
                    launchSelectLocationActivity(
                        context as BaseBizActivity,
                        bundle,
                        1
                    )
                }
                
            }
        })
    }
}
