/*
 * Bottom-sheet dialog that shows a paged grid of record action buttons: refreshData stamps the
 * object key onto every button, then passes the list and the click callback to the CrmBizMoreView
 * found in initView.
 */
package com.teltavia.leadscloud.crm.dialog

import android.content.Context
import android.view.View

import com.welmetix.dialog.BaseDialog
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.HeaderAllButton

class CrmBizMoreDialog(mContext: Context) :
    BaseDialog(mContext, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var moreView: CrmBizMoreView?=null
    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_crm_biz_more_view
    }

    override fun initView(view: View?) {
        moreView=view?.findViewById(R.id.more_view)
    }

    /**
     * initView must have run first, or moreView is still null and refreshData only stamps the keys
     * without showing anything.
     */
    fun refreshData(buttonList: MutableList<HeaderAllButton>?, objectApiKey:String,clickListeners: (HeaderAllButton) -> Unit){
        buttonList?.map {
            it.objectApiKey=objectApiKey
        }
        moreView?.apply {
            refreshData(buttonList,clickListeners)
        }
    }
}
