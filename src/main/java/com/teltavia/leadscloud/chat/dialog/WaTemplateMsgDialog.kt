/*
 * Shows a bottom dialog that previews a template message and collects values for its placeholders.
 * The message is read from the bundle as a serialized TemplateMessageData. showView passes each
 * component to the preview view and adds one empty parameter entry per placeholder found in BODY
 * text and TEXT-format HEADER text. Those entries back the TemplateAdapter list. Tapping send
 * gathers the filled values into a map keyed "HEADER" and "BODY" and hands it to the registered
 * listener.
 */
package com.teltavia.leadscloud.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.id2String
import com.welmetix.utils.toast
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.view.PreViewMessageView
import com.teltavia.leadscloud.chat.whatsapp.adapter.TemplateAdapter
import com.teltavia.leadscloud.common.bean.EditParamsBean
import com.teltavia.leadscloud.common.bean.TemplateMessageData

class WaTemplateMsgDialog(var activity: Activity,var bundle: Bundle): BaseDialog(activity,
    R.style.bottom_input_dialog,R.style.TranslateBottom) {
    private var templateMessage: TemplateMessageData? = null
    private var tv_top_title: TextView? = null
    private var tv_send: TextView? = null
    private var iv_close: ImageView? = null
    private var ll_edit: LinearLayout? = null
    private var recycler_view: RecyclerView? = null
    private var preview_view: PreViewMessageView? = null
    private var mListener: OnCallBackListener? = null
    private var templateAdapter: TemplateAdapter? = null
    /**
     * Backs the adapter's list. showView clears and refills it, and the adapter edits each entry's
     * parameter as the user types.
     */
    private var recordEditParams = mutableListOf<EditParamsBean>()

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_template_msg_view
    }

    override fun initView(view: View?) {
        view?.run {
            iv_close = findViewById<ImageView>(R.id.iv_close)
            tv_top_title = findViewById<TextView>(R.id.tv_top_title)
            ll_edit = findViewById<LinearLayout>(R.id.ll_edit)
            recycler_view = findViewById<RecyclerView>(R.id.recycler_view)
            preview_view = findViewById<PreViewMessageView>(R.id.preview_view)
            tv_send = findViewById<TextView>(R.id.tv_send)
            initListeners()
        }
        // Runs after the views are bound because showView writes into preview_view, ll_edit and
        // recycler_view.
        initData()
        initListeners()
    }
    private fun initData() {
        // The non-null cast throws if "templateMessage" is missing or holds another type, so
        // callers must always put a TemplateMessageData under that key.
        templateMessage = bundle.getSerializable("templateMessage") as TemplateMessageData
        showView(templateMessage)
    }
    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
        tv_send?.setOnClickListener {
            //取出数据
            val temList = arrayListOf<String?>()
            val headerList = arrayListOf<String?>()
            val resultMap = ArrayMap<String, Any>()
            // Values are split by type in adapter order, so header values come before body values
            // only when the adapter lists them that way. One empty parameter shows a toast and
            // returns without calling the listener, which discards everything gathered so far.
            templateAdapter?.data?.forEach {
                if (it.type == "HEADER") {
                    headerList.add(it.parameter)
                } else if (it.type == "BODY") {
                    temList.add(it.parameter)
                }
                if (TextUtils.isEmpty(it.parameter)) {
                    toast(id2String(R.string.please_fill_in_the_required_parameters))
                    return@setOnClickListener
                }
            }
            // A key is added only when it has values. A template with body placeholders only gives
            // a map holding "BODY" alone.
            if (headerList.size > 0){
                resultMap["HEADER"] = headerList
            }
            if (temList.size > 0){
                resultMap["BODY"] = temList
            }

            mListener?.resultSelectText(resultMap)
        }
    }
    /**
     * Splitting on "{{" gives one more piece than there are placeholders, and the last piece is
     * skipped. For "Hi {{1}}, code {{2}}" the split gives 3 pieces, so it adds "Param 1" and
     * "Param 2". Text without "{{" adds nothing, and labels restart at 1 for each component.
     */
    private fun addEditParams(text:String,type: String){
        val stringArray = text.split("{{")
        if (stringArray.size > 1){
            for (i in 0 until stringArray.size){
                if (i != stringArray.size -1){//最后一个只是截取，不参与
                    val bean = EditParamsBean(type,"Param ${i + 1}","")
                    recordEditParams.add(bean)
                }
            }
        }
    }

    private fun showView(msg: TemplateMessageData?) {
        recordEditParams.clear()
        if (msg != null) {
            msg?.components?.run {
                if(size < 0){
                    return@run
                }
                forEach {
                    when(it.type){
                        "BODY" ->{
                            val text = it.text
                            preview_view?.setBody(text)
                            addEditParams(text,it.type)
                        }

                        "FOOTER" ->{
                            preview_view?.setFooter(it.text)
                        }
                        "HEADER" ->{
                            // Only TEXT headers can hold placeholders here; other header formats
                            // are just previewed.
                            if ("TEXT" == it.format) {
                                addEditParams(it.text, it.type)
                            }
                            preview_view?.setHeader(it)
                        }
                        "BUTTONS" ->{
                            preview_view?.setButtons(it.buttons)
                        }
                    }
                }

            }
        }

        // A new adapter is built on every call, and the edit area stays hidden when the template
        // has no placeholders.
        if (recordEditParams.size > 0){
            ll_edit?.visibility = View.VISIBLE
            templateAdapter = TemplateAdapter()
            templateAdapter?.setNewInstance(recordEditParams)
            recycler_view?.layoutManager = LinearLayoutManager(context)
            recycler_view?.adapter = templateAdapter
        }else{
            ll_edit?.visibility = View.GONE
        }
    }

    /**
     * If no listener is set, the send tap still validates but the result goes nowhere.
     */
    fun setOnCallBackListener(listener: OnCallBackListener) {
        mListener = listener
    }

    interface OnCallBackListener {
        /**
         * Each map value is the list of entered strings for that component, in placeholder order.
         */
        fun resultSelectText(map: Map<String,Any>)
    }
}
