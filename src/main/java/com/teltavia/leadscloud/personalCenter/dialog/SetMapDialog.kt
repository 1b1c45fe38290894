/*
 * Bottom-sheet dialog that lets the user choose between the two map names, marking the current
 * one. A tap on a known name reports it through block, stores it with setCurrentMapType, and then
 * closes the dialog; cancel only closes it.
 */
package com.teltavia.leadscloud.personalCenter.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.base.BaseActivity
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.map.SaveMapType
import com.teltavia.leadscloud.common.map.setCurrentMapType
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight

/**
 * @Description: 设置地图类型
 */
class SetMapDialog(
    var activity: BaseActivity,
    var text: String,
    var block: (String) -> Unit
) : BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var mAdapter: LocalMapAdapter? = null

    override fun getMlayoutInflater(): Int = R.layout.dialog_set_map_view

    override fun initView(view: View?) {
        if (view == null) return
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)

        tvCancel.setOnClickListener {
            dismiss()
        }

        // text is the name to highlight; it must equal one of the list strings, for example the
        // localized Google map name, for any row to appear selected.
        mAdapter = LocalMapAdapter(text)

        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(view.context, 0, 0)
        )
        recyclerView.adapter = mAdapter

        mAdapter?.setNewInstance(getList())
        // Matching is by comparing the tapped string with the localized names again, not by
        // position, and stores 0 for the Baidu name and 1 for the Google name. The callback runs
        // before the choice is stored, and any tap dismisses the dialog.
        mAdapter?.setOnItemClickListener { ada, _, position ->
            val str = ada.data[position]
            // 0 = 百度地图, 1 = 谷歌地图
            if (str == id2String(R.string.baidu_map)) {
                block(str as String)
                setCurrentMapType(SaveMapType(id2String(R.string.baidu_map), 0))
            } else if (str == id2String(R.string.google_map)) {
                block(str as String)
                setCurrentMapType(SaveMapType(id2String(R.string.google_map), 1))
            }

            dismiss()
        }
    }

    class LocalMapAdapter(var mapName: String) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_set_map_view) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val mapNameTv = holder.getView<TextView>(R.id.tv_)
            mapNameTv.text = item
            // TextUtils.equals treats two nulls as equal and does not throw, and only the matching
            // row gets the selected state.
            mapNameTv.isSelected = TextUtils.equals(mapName, item)
        }
    }

    private fun getList(): MutableList<String> {
        val list = mutableListOf<String>()
        list.add(id2String(R.string.baidu_map))
        list.add(id2String(R.string.google_map))
        return list
    }
}
