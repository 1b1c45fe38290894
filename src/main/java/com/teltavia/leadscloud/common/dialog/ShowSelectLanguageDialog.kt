/*
 * Shows a bottom-sheet list of languages from LocalData.pageTranslationData and checks the one
 * whose code matches the bundle's "selectCode". The tapped entry is reported through
 * SelectCurrentListener before the dialog closes. A secondary constructor adapts an
 * OnSelectLanguageCallBack by forwarding resultCurrentItem to its sure method. initView reads
 * selectCode first so initAdapter can find the matching index. The adapter keeps that index as
 * selectPosition and compares it with each row's position to draw the check icon.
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
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.LocalData
import com.teltavia.leadscloud.common.bean.ChatLanguageBean

class ShowSelectLanguageDialog(
    context: Context, var bundle: Bundle, var listener: SelectCurrentListener
) : BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    /**
     * Wraps callBack in an anonymous SelectCurrentListener so both constructors end in the primary
     * one.
     */
    constructor(context: Context, bundle: Bundle, callBack: OnSelectLanguageCallBack) : this(
        context, bundle, object : SelectCurrentListener {
            override fun resultCurrentItem(item: ChatLanguageBean) = callBack.sure(item)
        }
    )

    private var recyclerView: RecyclerView? = null
    private var ivClose: ImageView? = null
    private var tvTopTitle: TextView? = null
    private var singleAdapter: SingleSelectAdapter? = null
    /**
     * Language code to preselect; the empty default matches no entry unless an entry's code is
     * also empty.
     */
    private var selectCode: String = ""


    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_select_language_view
    }

    override fun initView(view: View?) {
        initIntentData()
        if (view != null) {
            recyclerView = view.findViewById(R.id.recycler_view)
            ivClose = view.findViewById(R.id.iv_close)
            tvTopTitle = view.findViewById(R.id.tv_top_title)
        }
        tvTopTitle?.text = bundle.getString("title", "")
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        val pageTranslation = LocalData.pageTranslationData
        singleAdapter = SingleSelectAdapter()
        recyclerView?.adapter = singleAdapter
        // Stays -1 when nothing matches, so no row is checked.
        var position = -1
        // Example: codes [en, fr, de] with selectCode "fr" give position 1; if several match, the
        // last index wins. A null pageTranslationData or data skips the loop.
        pageTranslation?.data?.forEachIndexed { index, data ->
            if (TextUtils.equals(selectCode, data.code)) {
                data.isSelect = true
                position = index
            }
        }
        singleAdapter?.setNewInstance(
            pageTranslation?.data
        )
        // Called after setNewInstance so the redraw it triggers covers the new rows.
        singleAdapter?.setSelectCurrentPositon(position)
    }

    private fun initIntentData() {
        selectCode = bundle.getString("selectCode", "")
    }


    private fun initListeners() {

        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_select -> {
                    singleAdapter?.let {
                        val item = it.data[position]
                        // Moves the check to the tapped row before the listener is told and the
                        // dialog closes.
                        it.setSelectCurrentPositon(position)
                        listener.resultCurrentItem(item)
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
        BaseQuickAdapter<ChatLanguageBean, BaseViewHolder>(R.layout.item_select_language_view) {
        /**
         * Index of the checked row, compared against holder.adapterPosition in convert; -1 means
         * none.
         */
        private var selectPosition = -1


        fun setSelectCurrentPositon(position: Int) {
            selectPosition = position
            // Rebinding every row clears the check from the previously selected row.
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: ChatLanguageBean) {
            val ivSelect: ImageView = holder.getView(R.id.iv_select)
            val tvSelect: TextView = holder.getView(R.id.tv_select)
            tvSelect.text = item.language
            // The icon follows selectPosition, not the item's isSelect flag.
            ivSelect.isSelected = selectPosition == holder.adapterPosition
        }

        init {
            addChildClickViewIds(R.id.ll_select)
        }

    }

    /**
     * Receives the language row the user tapped.
     */
    interface SelectCurrentListener {
        fun resultCurrentItem(item: ChatLanguageBean)
    }
}
