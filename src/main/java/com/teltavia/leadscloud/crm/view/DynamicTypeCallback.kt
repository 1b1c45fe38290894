/*
 * A function object given to SelectDynamicTypeDialog. When invoked with the dialog's info, it
 * rebuilds the view's selected type codes and reports them to the view's listener. The filter is
 * marked selected only if at least one code was collected.
 */
package com.teltavia.leadscloud.crm.view

import com.teltavia.leadscloud.common.bean.DynamicBaseInfo

/**
 * 动态类型选择回调：重新统计选中的类型并更新筛选按钮状态
 */
class DynamicTypeCallback(val view:CrmBizObjectDynamicSearchView) : (DynamicBaseInfo?) -> Unit {
    fun updateDynamicTypeState(info: DynamicBaseInfo?) {
        // Needed because filterDynamicTypeList only appends; otherwise earlier codes would remain.
        view.recordDynamicTypeList.clear()
        view.filterDynamicTypeList(info?.eventTypeList)
        // The listener gets the view's live list, so the next callback changes what it holds.
        view.dynamicTypeListener.invoke(view.recordDynamicTypeList)

        if (view.recordDynamicTypeList.size > 0) {
            view.dtv_type?.isSelected = true
        } else {
            view.dtv_type?.isSelected = false
        }
    }

    override fun invoke(info: DynamicBaseInfo?) {
        updateDynamicTypeState(info)
    }
}
