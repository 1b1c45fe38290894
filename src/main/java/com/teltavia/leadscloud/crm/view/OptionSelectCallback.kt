/*
 * Handles the left-side option dialog. It points the first subform field at the chosen option,
 * clears the second field's value when the option changes, then calls block with the item.
 */
package com.teltavia.leadscloud.crm.view

import com.teltavia.leadscloud.common.bean.FormFieldItem
import com.teltavia.leadscloud.common.bean.OptionDetail
import com.teltavia.leadscloud.common.bean.SubFormFieldData

class OptionSelectCallback(
    private val first: SubFormFieldData?,
    private val second: SubFormFieldData?,
    private val block: (FormFieldItem) -> Unit
) : (FormFieldItem, OptionDetail?) -> Unit {
    override fun invoke(item: FormFieldItem, subformFields: OptionDetail?) {
        onOptionSelectListener(item, subformFields)
    }

    fun onOptionSelectListener(item: FormFieldItem, subformFields: OptionDetail?) {
        // a different option clears the dependent selection
        if (first?.defaultValueResult != (subformFields?.optionId ?: 0L)) {
            second?.value = ""
            second?.valueId = ""
        }
        // A null option writes 0L into all three fields.
        first?.fieldId = subformFields?.fieldId ?: 0L
        first?.defaultValueResult = subformFields?.optionId ?: 0L
        first?.valueId = subformFields?.optionId ?: 0L
        block(item)
    }
}
