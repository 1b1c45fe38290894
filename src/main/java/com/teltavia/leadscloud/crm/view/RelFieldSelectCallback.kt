/*
 * Handles a pick from the related-record list. It copies the name and id of a RelFieldBizData into
 * the captured subform field, which CrmFollowUpObjectView passes as its second field, then calls
 * block with the item.
 */
package com.teltavia.leadscloud.crm.view

import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.RelFieldBizData
import com.teltavia.leadscloud.common.bean.SubFormFieldData

class RelFieldSelectCallback(
    private val first: SubFormFieldData?,
    private val block: (FormFieldItem) -> Unit,
    private val item: FormFieldItem
) : (Any) -> Unit {
    override fun invoke(selectedItem: Any) {
        onRelFieldSelectListener(selectedItem)
    }

    fun onRelFieldSelectListener(selectedItem: Any) {
        // Selections of any other type are ignored, and block is not called.
        if (selectedItem is RelFieldBizData) {
            first?.value = selectedItem.name
            first?.valueId = selectedItem.id
            block(item)
        }
    }
}
