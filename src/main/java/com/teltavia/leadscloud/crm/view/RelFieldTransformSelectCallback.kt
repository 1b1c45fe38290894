/*
 * Applies a related-record selection to a form field; as an (Any) -> Unit it can be handed to
 * AddCrmObjectActivity as a listener.
 */
package com.teltavia.leadscloud.crm.view

import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.RelFieldBizData
import com.teltavia.leadscloud.crm.activity.AddCrmObjectActivity

class RelFieldTransformSelectCallback(
    private val item: FormFieldItem,
    private val activity: AddCrmObjectActivity
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Any payload that is not RelFieldBizData is ignored, leaving the item unchanged.
        if (p1 is RelFieldBizData) {
            item.recordTransformValue = p1.name
            item.recordTransformValueId = p1.id
            item.showViewName = p1.name
            item.customerOnlyRead = true
            item.recordTransformStatus = 2

            activity.filterShowNameList(item, false)
        }
    }
}
