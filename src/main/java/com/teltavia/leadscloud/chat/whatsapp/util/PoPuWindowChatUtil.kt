/*
 * Shows a full-width account picker as a drop-down under an anchor view, and a dialog telling the
 * user that an account has disconnected. initChatPoPuWindow sizes the popup to the screen space
 * below the anchor, marks the item matching selectItem, and reports a tapped row through
 * SelectCallBack. The arrow stays selected while the popup is open, and the popup needs an
 * Activity context. showAccountOfflineReminderDialog decides whether the dialog appears and
 * delegates to showDialog.
 */
package com.teltavia.leadscloud.chat.whatsapp.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.dialog.CustomPopupWindow
import com.welmetix.utils.AppManager
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.whatsapp.adapter.WhatsAppPoPuWindowSelectAdapter
import com.teltavia.leadscloud.common.bean.WhatsAppOnLineItem
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.lib.dialog.BaseStyle1Dialog

/**
 * Describe: 账号选择弹窗
 */
object PoPuWindowChatUtil {

    fun initChatPoPuWindow(
        context: Context,
        showView: View,
        ivArrow: AppCompatImageView?,
        selectItem: WhatsAppOnLineItem? = null,
        data: MutableList<WhatsAppOnLineItem>? = null,
        callBack: SelectCallBack? = null
    ) {

        // The dismiss listener below clears this however the popup closes.
        ivArrow?.isSelected = true
        //计算显示的位置 -  popuwindow 高度
        val poPuWindowHeight: Int = getPoPuWindowHeight(showView, context)
        //构建
        val popupWindow = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.popuwindow_chat_whatsapp_layout)
            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setheight(poPuWindowHeight)
            .build()

        //弹窗关闭时还原箭头状态
        popupWindow.setOnDismissListener {
            ivArrow?.isSelected = false
        }
        //获取控件
        val mRecyclerView = popupWindow.getItemView(R.id.recycler_view) as RecyclerView

        //获取下面适配器
        val adapter = WhatsAppPoPuWindowSelectAdapter()
        mRecyclerView.addItemDecoration(
            LineItemDecorationLeftRight(
                context
            )
        )
        mRecyclerView.adapter = adapter
        with(adapter) {

            //点击选择器
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ll_select) {
                    val item = adapter.data[position] as WhatsAppOnLineItem
                    callBack?.selectPosition(item) // 回调
                }
                popupWindow.dismiss()
            }
        }

        // This changes the caller's items: every customSelect is reset, then set on each item
        // whose id equals selectItem's id. Null data skips this step and goes to the adapter as
        // is.
        data?.let { array ->
            //设置显示选项
            array.forEachIndexed { _, whatsAppOnLineItem ->
                whatsAppOnLineItem.customSelect = false
                if (TextUtils.equals(whatsAppOnLineItem.id, selectItem?.id ?: "")) {
                    whatsAppOnLineItem.customSelect = true
                }
            }
        }
        // showAsDropDown puts the popup's top at the anchor's bottom edge with no offset, which is
        // why its height subtracts the anchor's top and height.
        adapter.setNewInstance(data)
        //PopupWindow显示的位置
        popupWindow.showAsDropDown(showView, 0, 0, 0)
    }

    /**
     * 计算popuwindow 给的高度
     */
    private fun getPoPuWindowHeight(showView: View, context: Context): Int {
        // Height = real screen height − anchor top on screen − anchor measured height − navigation
        // bar height when a bar shows. For example, 2400 − 300 − 120 − 130 = 1850, or 1980 without
        // a bar. measuredHeight is 0 until the anchor is measured, and a non-Activity context
        // throws at the cast.
        val location = IntArray(2)
        showView.getLocationOnScreen(location)
        val countViewHeight = showView.measuredHeight
        val viewTop = location[1]
        return (context as Activity).let { act ->
                //关键点 是否带有底部虚拟栏
                if (StatusBarUtil.checkNavigationBarShow(context, act.window)
                ) {
                    StatusBarUtil.getNavigationBarHeight(context).let { navigationBarHeight ->
                        StatusBarUtil.getRealScreenHeight(act)
                            .minus(viewTop)
                            .minus(countViewHeight)
                            .minus(navigationBarHeight)
                    }

                } else {  //内容距 下的高度
                    StatusBarUtil.getRealScreenHeight(act)
                        .minus(viewTop)
                        .minus(countViewHeight)
                }
            }
    }

    /**
     * selectPosition receives the tapped item itself, not its index.
     */
    interface SelectCallBack {
        fun selectPosition(item: WhatsAppOnLineItem)
    }

    /**
     * 帐号断开连接提醒弹框，聊天页存在且当前界面不是聊天页时不显示
     *
     * @param context             当前Activity
     * @param loginWhatsappAccount 断开的whatsapp帐号
     */
    fun showAccountOfflineReminderDialog(
        context: Context,
        loginWhatsappAccount: String,
        listener: View.OnClickListener?
    ): BaseStyle1Dialog? {
        // Returns null without showing anything when AppManager reports WhatsAppChatActivity and
        // the context is another activity. The Activity cast runs only then, since && stops at a
        // false first operand.
        return if (AppManager.getInstance()
              .isHasCurrentActivity("WhatsAppChatActivity") && !TextUtils.equals((context as Activity).javaClass.simpleName, "WhatsAppChatActivity")
        ) {
            return null
        } else {
            return showDialog(context, loginWhatsappAccount, listener)
        }
    }

    /**
     * 显示帐号断开连接弹框
     */
    fun showDialog(
        context: Context, loginWhatsappAccount: String, listener: View.OnClickListener?
    ): BaseStyle1Dialog {
        var dialog = object : BaseStyle1Dialog(context) {

            // With this false and onBackPressed empty, outside touches and the back key do not
            // close the dialog.
            public override fun getCanceledOnTouchOutside(): Boolean {
                return false;
            }

            public override fun onBackPressed() {

            }

            override fun getChildInflater(): Int {
                return 0;
            }

            override fun initChildView(inflate: View?) {

            }

        }
        dialog.setWidth(0.8f);
        dialog.show();
        dialog.setTitleMsgMessage(
            id2String(R.string.account_drop_alert)
        );
        // The account text is joined to the localized message with nothing between them.
        dialog.setMessage(
            loginWhatsappAccount + id2String(R.string.account_is_disconnected_please_re_scan_login)
        );
        // Dismisses first, then passes the tapped view to listener; a null listener just closes
        // the dialog.
        dialog.tvOk.setOnClickListener { v ->
            dialog.dismiss();
            listener?.onClick(v)
        }
        return dialog
    }
}
