/*
 * Contract for a selection style that supplies its option adapter, of the same type as
 * BaseSelectAdapter.
 */
package com.teltavia.leadscloud.common.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.leadscloud.common.bean.OptionDetail

interface ISelectStyle {
    fun getChildAdapter(): BaseQuickAdapter<OptionDetail, BaseViewHolder>
}
