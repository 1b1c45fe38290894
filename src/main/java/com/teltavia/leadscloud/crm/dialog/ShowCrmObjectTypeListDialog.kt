/*
 * A bottom dialog that lists CRM object types and reports the one the user taps. The caller
 * supplies the list, an optional title that defaults to a string resource, and the block callback.
 * initView binds the views, builds the adapter and shows the title. A row tap passes the matching
 * item to block and then dismisses the dialog. The close icon dismisses it too, but ignores
 * repeated taps.
 */
package com.teltavia.leadscloud.crm.dialog

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.dp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CrmObjectTypeItem
import com.teltavia.leadscloud.common.util.LineItemDecoration

/**
 *显示CRM业务类型
 */

class ShowCrmObjectTypeListDialog(var activity: Activity , val recordObjectTypeList: List<CrmObjectTypeItem>, val title : String = R.string.please_select_a_business_type.id2String() , val block: (objectTypeItem: CrmObjectTypeItem) -> Unit) :
    BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    override fun getMlayoutInflater(): Int =
        R.layout.dialog_show_crm_object_type_list_view

    private var recycler_view : RecyclerView? = null
    private var iv_close : ImageView? = null
    private var tv_name : TextView? = null

    override fun initView(view: View?) {
        view?.run {
            recycler_view = findViewById(R.id.recycler_view)
            iv_close = findViewById(R.id.iv_close)
            tv_name = findViewById(R.id.tv_name)
        }
        initAdapter()
        tv_name?.text = title
    }

    private fun initAdapter(){
        val adapter = CrmFilterSelectAdapter()
        recycler_view?.run {
            addItemDecoration(LineItemDecoration(context,16.dp,R.color.transparent))
            this.adapter = adapter
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            when(view.id){
                R.id.ll_select ->{
                    // Indexing the constructor list by adapter position works because the adapter
                    // holds a copy of this list in the same order.
                    val objectTypeItem = recordObjectTypeList[position]
                    block(objectTypeItem)
                    dismiss()
                }
            }
        }
        // toMutableList gives the adapter its own list, so changes to the adapter's data do not
        // touch recordObjectTypeList.
        adapter.setNewInstance(recordObjectTypeList.toMutableList())
        iv_close?.setOnClickListener(object : View.OnClickListener {
            // Kept per listener instance. For example, a tap at 1000 ms records that time, and a
            // second tap at 1100 ms is dropped because 100 < 230.
            var lastClickTime = 0L
            override fun onClick(view: View?) {
                // 230ms内的重复点击忽略
                if (SystemClock.elapsedRealtime() - lastClickTime < 230L) return
                lastClickTime = SystemClock.elapsedRealtime()
                if (view == null) return
                dismiss()
            }
        })
    }

    /**
     * Registers ll_select as a child-click id and binds only each item's name into tv_select.
     */
    class CrmFilterSelectAdapter : BaseQuickAdapter<CrmObjectTypeItem, BaseViewHolder>(R.layout.item_crm_object_type_list_item_view){

        init {
            addChildClickViewIds(R.id.ll_select)
        }

        override fun convert(holder: BaseViewHolder, item: CrmObjectTypeItem) {
            holder.getView<TextView>(R.id.tv_select).text = item.name
        }
    }

}
