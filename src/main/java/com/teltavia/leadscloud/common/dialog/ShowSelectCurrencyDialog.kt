/*
 * Shows a bottom-sheet list of currency symbols and hands the tapped entry to the caller's
 * callback. initView first reads the preselected symbol and the serialized CurrencyCode list from
 * the bundle. It then binds the views, marks the matching entries and attaches the listeners, so
 * initIntentData must run before initAdapter. The list field is shared by those steps, and the
 * adapter draws each row's check icon from the item's isSelect flag. Tapping a row's ll_select
 * view calls block with that item and closes the dialog, while the close icon only dismisses.
 */
package com.teltavia.leadscloud.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.CurrencyCode

/**
 * The bundle is read for "list" (a serialized MutableList<CurrencyCode>) and "currencySymbol";
 * block receives the tapped item.
 */
class ShowSelectCurrencyDialog(
    context: Context, var bundle: Bundle, var block: (CurrencyCode) -> Unit
) : BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var ivClose: ImageView? = null
    private var tvTopTitle: TextView? = null
    private var list: MutableList<CurrencyCode> = mutableListOf()
    private var singleAdapter: SingleSelectAdapter? = null
    /**
     * Symbol to preselect; when it stays empty, the first entry is marked instead.
     */
    private var currencySymbol: String = ""


    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_select_language_view
    }

    override fun initView(view: View?) {
        // Must come before initAdapter, because the selection marks depend on currencySymbol and
        // list.
        initIntentData()
        if (view != null) {
            recyclerView = view.findViewById(R.id.recycler_view)
            ivClose = view.findViewById(R.id.iv_close)
            tvTopTitle = view.findViewById(R.id.tv_top_title)
        }
        tvTopTitle?.text = id2String(R.string.select_symbol)
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        singleAdapter = SingleSelectAdapter()
        recyclerView?.adapter = singleAdapter
        // Example: with no symbol passed, list[0] is marked; with symbol "€", entries whose
        // currencySymbol equals "€" are set true and the rest false.
        if (TextUtils.isEmpty(currencySymbol)) {
            // Guards an empty list so indexing element 0 cannot throw.
            if (list.size > 0) {
                list[0].isSelect = true
            }
        } else {
            list.forEach {
                if (TextUtils.equals(currencySymbol, it.currencySymbol)) {
                    it.isSelect = true
                } else {
                    it.isSelect = false
                }
            }
        }
        singleAdapter?.setNewInstance(list)

    }

    private fun initIntentData() {
        currencySymbol = bundle.getString("currencySymbol", "")
        val serializable = bundle.getSerializable("list")
        serializable?.let {
            // Any other serialized type under "list" fails this cast with a ClassCastException.
            val data = it as MutableList<CurrencyCode>
            // Clearing first keeps a repeated call from appending duplicates.
            list.clear()
            list.addAll(data)
        }
    }

    private fun initListeners() {

        // Fires only for ids registered with addChildClickViewIds, here ll_select.
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_select -> {
                    singleAdapter?.let {
                        // position indexes the adapter's data, which is the list passed to
                        // setNewInstance.
                        val item = it.data[position]
                        block(item)
                        dismiss()
                    }
                }
            }
        }

        ivClose?.setOnClickListener {
            dismiss()
        }

    }

    class SingleSelectAdapter :
        BaseQuickAdapter<CurrencyCode, BaseViewHolder>(R.layout.item_select_language_view) {
        override fun convert(holder: BaseViewHolder, item: CurrencyCode) {
            val ivSelect: ImageView = holder.getView(R.id.iv_select)
            val tvSelect: TextView = holder.getView(R.id.tv_select)
            tvSelect.text = item.currencySymbol
            ivSelect.isSelected = item.isSelect
        }

        init {
            // Registers ll_select so taps on it reach the dialog's child click listener.
            addChildClickViewIds(R.id.ll_select)
        }
    }

}
