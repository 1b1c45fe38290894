/*
 * Shows an update prompt with the given version and message text, and on confirm starts
 * DownloadService with the APK url, either at once or after MarketUtils.startMarket calls back.
 * Touches outside the dialog and the back key never close it. When isMust is true the cancel
 * button is hidden as well, so the confirm button is the only way out.
 */
package com.teltavia.leadscloud.lib.update

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.MarketUtils
import com.welmetix.utils.id2String
import com.welmetix.utils.toastRes
import com.teltavia.leadscloud.R

// 升级弹窗
class UpDateDialog (
    context: Context,
    private val msg: String,
    private val url: String,
    private val isMust: Boolean,
    var  jump:Int,
    var version:String
) : BaseDialog(context) {

    override fun getMlayoutInflater(): Int = R.layout.dialog_up_date

    override fun getCanceledOnTouchOutside(): Boolean = false
    override fun initView(view: View?) {
        view?.let {
            val tv_title =it.findViewById<TextView>(R.id.tv_title)
            val tv_cancel = it.findViewById<TextView>(R.id.tv_cancel)
            val tv_version = it.findViewById<TextView>(R.id.tv_version) //新版本

            val tv_ok = it.findViewById<TextView>(R.id.tv_ok)
            val tv_msg = it.findViewById<TextView>(R.id.tv_msg)
            tv_title.text=id2String(R.string.update_content)
            if (isMust) {
                tv_cancel.visibility = View.GONE
            } else {
                tv_cancel.visibility = View.VISIBLE
            }

            tv_version.text=version
            tv_msg.text = msg
            // Both buttons are marked selected so that any selected-state styling in the layout
            // applies to them.
            tv_cancel.isSelected = true
            tv_ok.isSelected = true

            tv_cancel.setOnClickListener {
                dismiss()
            }
            // jump picks the path. With 1, the toast, the download and the dismiss wait for
            // startMarket's callback. With 0, they happen at once. With any other value, confirm
            // does nothing and the dialog stays open.
            tv_ok.setOnClickListener { _ ->
                if (jump==1) {
                    MarketUtils.tools.startMarket(it.context) {
                        toastRes(R.string.switching_to_background_to_download_the_latest_version)
                        goToDownload()
                        dismiss()
                    }

                } else if (jump==0) {
                    toastRes(R.string.switching_to_background_to_download_the_latest_version)
                    goToDownload()
                    dismiss()
                }

            }
        }
    }

    private fun goToDownload(){
        // The url is passed as an extra under UpDateConstants.APK_DOWNLOAD_URL, and the dialog's
        // own context starts the service.
        val intent = Intent(context, DownloadService::class.java)
        intent.putExtra(UpDateConstants.APK_DOWNLOAD_URL, url)
        context.startService(intent)
    }

    /**
     * Left empty so that the back key never closes the dialog, whether or not the update is
     * forced.
     */
    override fun onBackPressed() {
    }
}
