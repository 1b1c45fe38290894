/*
 * Adds an Activity extension that drops a popup under a given view, listing email template tabs
 * with a search field that filters them by name. Tapping a row moves the selected flag onto that
 * tab, passes it to selectItem and closes the popup. The tabs in viewList are shared objects: both
 * the selection flags and the search results come from them. The adapter's data list is replaced
 * on every search.
 */
@file:JvmName("PublishBottomDialogKt")

package com.teltavia.leadscloud.email.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.dialog.CustomPopupWindow
import com.welmetix.ext.getPoPuWindowHeight
import com.welmetix.widget.ClearEditText
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailTemplateTab
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView

fun Activity.showEmailTemplateMoreTabDialog(
    showView: View,
    viewList: List<EmailTemplateTab>?,
    selectItem: (tabItem: EmailTemplateTab?) -> Unit
) {
    val context: Activity = this
    //动态获取高度
    val customPopupWindow = CustomPopupWindow.Builder(context)
        .setContentView(R.layout.popuwindow_email_template_tab_layout) //设置PopupWindow显示视图
        .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setheight(
            getPoPuWindowHeight(
                showView,
                context
            )
        )
        .build()
        .apply {
            setOnDismissListener {
                //设置popupwindow消失监听
            }
        }

    val recyclerView: RecyclerView = customPopupWindow.getItemView(R.id.recycler_view) as RecyclerView

    val etSearch: TextView = customPopupWindow.getItemView(R.id.et_search) as ClearEditText

    val mAdapter = EmailAddTemplateMoreTabAdapter()
    recyclerView.adapter = mAdapter

    customPopupWindow.showAsDropDown(showView, 0, 0, 0)

    // A null viewList skips this, since a null size does not equal 0.
    if (viewList?.size == 0) {
        mAdapter.setEmptyView(MarketIngCenterEmptyView(context))
    }

    mAdapter.setNewInstance(viewList?.toMutableList())
    mAdapter?.setOnItemClickListener { adapter, view, position ->
        val item = mAdapter.data?.get(position)
        // Clearing runs over the whole viewList, not just the filtered rows, so after a tap only
        // the tapped tab is selected.
        viewList?.run {
            map {
                it.isSelected = false
            }
        }
        item?.run {
            this.isSelected = true
        }
        selectItem.invoke(item)
        customPopupWindow.dismiss()
    }

    etSearch.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            var keyword = if (s != null) s.toString() else ""
            // An empty keyword restores the full viewList.
            if (keyword.isEmpty() || TextUtils.isEmpty(keyword)) {
                mAdapter.setEmptyView(MarketIngCenterEmptyView(context))
                mAdapter.setNewInstance(viewList?.toMutableList())
            } else {
                val mutableListOf = mutableListOf<EmailTemplateTab>()
                // Matching is a case-sensitive substring test on classificationName. For example,
                // keyword "Sal" keeps "Sales" but not "sales".
                viewList?.map { item ->
                    if (item.classificationName.contains(keyword)) {
                        mutableListOf.add(item)
                    }
                }
                if (mutableListOf.size == 0) {
                    mAdapter.setEmptyView(MarketIngCenterEmptyView(context))
                }
                mAdapter.setNewInstance(mutableListOf)
            }
        }
    })
}
