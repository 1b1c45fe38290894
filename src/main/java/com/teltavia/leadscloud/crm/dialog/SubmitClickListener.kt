/*
 * Handles the confirm button in multi mode. It ignores clicks that come within `time` milliseconds
 * of the last accepted one. Otherwise it gathers every SelectDepartmentNode in the adapter's data
 * whose item is selected, passes them to the dialog's listener, then dismisses.
 */
package com.teltavia.leadscloud.crm.dialog

import android.os.SystemClock
import android.view.View
import com.teltavia.leadscloud.crm.adapter.SelectDepartmentNode

class SubmitClickListener(private val time:Long,private val dialog: SelectDepartmentDialog) :View.OnClickListener{

    var lastClickTime:Long = 0

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // With time 230, an accepted click at 1000 ms makes a click at 1150 ms do nothing, since
        // 150 < 230.
        if (currentTime - lastClickTime<time){//不符合
        }else{
            lastClickTime = currentTime
            v?:return
            val list = arrayListOf<SelectDepartmentNode>()
            dialog.mAdapter?.data?.forEach {
                if (it is SelectDepartmentNode){
                    if (it.item.isSelect){//只获取选中的节点
                        list.add(it)
                    }
                }
            }
            dialog.listener.invoke(list)
            dialog.dismiss()
        }
    }
}
