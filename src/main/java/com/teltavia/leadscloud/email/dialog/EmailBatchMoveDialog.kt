/*
 * A bottom sheet lets the user pick a target mailbox folder from a three-level tree. initView
 * creates the adapter with the caller's ClickEmailOperationListener, so item clicks go straight to
 * the caller. It then sends a GetMailBoxList event to the shared view model. The tree is filled
 * only through selectCurrentItem, which turns an EmailBoxTypeBean into First, Second and Third
 * nodes. selectCurrentItem must come after initView, because until then the adapter is null and
 * the data is dropped silently.
 */
package com.teltavia.leadscloud.email.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.MarketingUserManager
import com.teltavia.leadscloud.common.bean.EmailBoxTypeBean
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.email.adapter.EmailOperationFileAdapter
import com.teltavia.leadscloud.email.adapter.optionprovider.ClickEmailOperationListener
import com.teltavia.leadscloud.email.adapter.optionprovider.FirstEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.SecondEmailOperationNode
import com.teltavia.leadscloud.email.adapter.optionprovider.ThirdEmailOperationNode
import com.teltavia.leadscloud.email.mvi.MainEmailContract
import com.teltavia.leadscloud.email.mvi.MainEmailViewModel

class EmailBatchMoveDialog(
    mContext: Context,
    var bundle: Bundle,
    var mViewModel: MainEmailViewModel,
    var listener: ClickEmailOperationListener,
) : BaseDialog(mContext, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var iv_close: ImageView? = null

    /**
     * Stays null until initView runs, so every use goes through ?. and calls made earlier do
     * nothing.
     */
    private var mAdapter: EmailOperationFileAdapter? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_email_batch_move_view
    }

    override fun initView(view: View?) {
        mAdapter = EmailOperationFileAdapter(listener)
        iv_close = view?.findViewById(R.id.iv_close)
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.adapter = mAdapter

        // Passes 16dp as both the left and the right argument, so the row dividers are inset
        // evenly.
        recyclerView?.addItemDecoration(LineItemDecorationLeftRight(context, getDp(16), getDp(16)))

        initListeners()
        // Listeners are wired before the request goes out, so the close button works while the
        // list is still empty.
        initData()
    }

    private fun initData() {
        val map = ArrayMap<String, Any>()
        // Target and login user are both the current user's id, and an empty string is sent when
        // no user info is loaded.
        map["targetUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""
        map["loginUserId"] = MarketingUserManager.getInstance().userInfo?.userId ?: ""

        // Only sends the request; the reply is not handled in this class.
        mViewModel.sendEvent(MainEmailContract.Event.GetMailBoxList(map))
    }

    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Maps each nesting level to one node type, and a null inner list gives a node with no
     * children. For example, one box type holding two folders, one of them with three sub-boxes,
     * becomes one First node holding two Second nodes, one of which holds three Third nodes.
     */
    fun selectCurrentItem(emailBoxTypeBean: EmailBoxTypeBean) {
        val list = ArrayList<BaseNode>()
        emailBoxTypeBean.mailBoxTypeList?.forEach {
            val list1 = ArrayList<BaseNode>()
            it?.list?.forEach {
                val list2 = ArrayList<BaseNode>()
                it?.list?.forEach {
                    // Each node's id is passed for two constructor arguments, and every leaf
                    // starts with its flag set to false.
                    list2.add(
                        ThirdEmailOperationNode(
                            it.boxTypeName,
                            it.id,
                            it.id,
                            false
                        )
                    )
                }
                list1.add(
                    SecondEmailOperationNode(
                        list2,
                        it.boxTypeName,
                        it.id,
                        it.id,
                        false
                    )
                )
            }
            // Top-level nodes get a fixed 0 and two false flags, unlike the lower levels.
            list.add(
                FirstEmailOperationNode(
                    list1,
                    it.boxTypeName,
                    0,
                    it.id,
                    it.id,
                    false,
                    false
                )
            )
        }
        // setNewInstance replaces the adapter's whole data set, so each call discards the previous
        // tree.
        mAdapter?.setNewInstance(list)
    }

}
