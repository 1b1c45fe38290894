/*
 * Shows a bottom list of labels that the user toggles on or off and then confirms, returning the
 * result through ResultCallBackListener. The bundle picks the source: in server mode a
 * WhatsAppViewModel is asked for the labels and its effect flow fills the list; otherwise a
 * serialized CrmOptionValueDto list under "crmFilterSelectStr" is converted and shown directly.
 * Both paths end in setAdapter, which refills recordSelectList. That single list is what the
 * adapter shows, what item clicks toggle and what isOk reports.
 */
package com.teltavia.leadscloud.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welmetix.dialog.BaseDialog
import com.welmetix.utils.CollectionExt
import com.welmetix.utils.GsonUtil
import com.welmetix.utils.getDp
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.adapter.WhatsLabelSelectAdapter
import com.teltavia.leadscloud.chat.mvi.WhatsAppContract
import com.teltavia.leadscloud.chat.mvi.WhatsAppViewModel
import com.teltavia.leadscloud.common.bean.CrmOptionValueDto
import com.teltavia.leadscloud.common.bean.WhatsAppLabelBean
import com.teltavia.leadscloud.common.util.LineItemDecoration
import com.teltavia.leadscloud.common.widget.MarketIngCenterEmptyView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The bundle supplies every input: "title", the mode key "whatsAppLabelServer", the account keys
 * for the request and "chatWaAccount", or the list under "crmFilterSelectStr".
 */
class ShowLabelSelectDialog(
    var activity: Activity,
    var owner: LifecycleOwner,
    var bundle: Bundle,
    var resultCallBack: ResultCallBackListener? = null
) : BaseDialog(activity, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var recyclerView: RecyclerView? = null
    /**
     * The adapter is handed this list itself, so toggling an entry here changes what is drawn, and
     * isOk reports every entry with its labeled flag, selected or not.
     */
    private val recordSelectList = mutableListOf<WhatsAppLabelBean>()
    internal var mAdapter: WhatsLabelSelectAdapter? = null

    private var iv_close: ImageView? = null
    private var tv_top_title: TextView? = null
    private var tv_right: TextView? = null

    /**
     * Stays null in the bundle-list mode, which is what makes onStart skip restarting collection.
     */
    private var model: WhatsAppViewModel? = null
    /**
     * Kept so onStop can cancel collection and onStart can tell whether it must be started again.
     */
    private var observerJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Restarts collection after an earlier onStop cancelled it, but only when a model exists,
        // so the bundle-list mode launches nothing here.
        if (observerJob?.isActive != true && model != null) initObserver()
    }

    override fun onStop() {
        observerJob?.cancel()
        super.onStop()
    }

    private fun getDataFromServer() {
        // The model must exist before initData calls initObserver right after this; the label list
        // arrives later as an effect, not as a return value.
        model = WhatsAppViewModel()
        model?.sendEvent(
            WhatsAppContract.Event.GetWhatsAppLabelList(getLabelParams())
        )
    }

    /**
     * Missing keys fall back to an empty string and an empty list, so both parameters are always
     * present in the request.
     */
    private fun getLabelParams(): Map<String, Any> {
        val params = ArrayMap<String, Any>()
        val userBindWaAccount = bundle.getString("userBindWaAccount") ?: ""
        val contactWaAccount = bundle.getStringArrayList("contactWaAccount") ?: ArrayList()
        params["userBindWaAccount"] = userBindWaAccount//WhatsApp哪个账号登录
        params["contactWaAccount"] = contactWaAccount//当前chat哪个客户
        return params
    }

    private fun initAdapter() {
        mAdapter = WhatsLabelSelectAdapter()
        recyclerView?.let {
            // 16 is passed through getDp and used as the divider's start margin.
            val marginStart = it.getDp(16)
            it.addItemDecoration(
                LineItemDecoration(
                    it.context, marginStart,
                    mColor = R.color.clo_f5f6f9
                )
            )
        }
        recyclerView?.adapter = mAdapter
    }

    private fun initData() {
        val dataType = bundle.getString("whatsAppLabelServer") ?: ""
        // Server mode is chosen only when this key holds its own name as value; any other value or
        // a missing key selects the bundle-list mode.
        if (dataType == "whatsAppLabelServer") {
            getDataFromServer()
        } else {//传参
            // Each CrmOptionValueDto becomes a bean named by its value, keeping color and order; a
            // null list gives an empty bean list, which still goes through setAdapter.
            val labelList =
                bundle.getSerializable("crmFilterSelectStr") as MutableList<CrmOptionValueDto>?
            val whatsLabelList = mutableListOf<WhatsAppLabelBean>()
            labelList?.forEach {
                whatsLabelList.add(
                    WhatsAppLabelBean(it.value).apply {
                        color = it.color
                        order = it.order
                    }
                )
            }
            setAdapter(whatsLabelList)
        }
        initObserver()
    }

    private fun initListeners() {
        mAdapter?.setOnItemClickListener { adapter, view, i ->
            when (view.id) {
                R.id.ll_select -> {
                    if (mAdapter != null) {
                        // i is the adapter position and indexes recordSelectList directly, which
                        // holds because the adapter was given that same list.
                        recordSelectList[i].labeled =
                            !recordSelectList[i].labeled//取反表示选中与否
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        iv_close?.setOnClickListener { dismiss() }
        // Confirming reports the selection and then dismisses the dialog.
        tv_right?.setOnClickListener { isOk() }
    }


    /**
     * Only server mode creates a model, so in the bundle-list mode nothing is collected. The scope
     * belongs to owner, and collection is cancelled when this dialog stops.
     */
    private fun initObserver() {
        observerJob = owner.lifecycleScope.launch {
            // distinctUntilChanged drops an effect equal to the one before it, and collectLatest
            // abandons unfinished handling when a newer effect arrives.
            model?.effect?.distinctUntilChanged()
                ?.collectLatest { effect ->
                    when (effect) {
                        is WhatsAppContract.Effect.ResultWhatsAppLabelList ->//标签列表
                        {
                            val data = effect.any
                            data?.run {
                                //获取当前label labelId
                                val labels = mutableListOf<WhatsAppLabelBean>()
                                if (!TextUtils.isEmpty(this.toString())) {
                                    // The payload is turned back into JSON with Gson and read as
                                    // an object keyed by account; only the array under
                                    // "chatWaAccount" is used, so with {"A":[...]} and
                                    // chatWaAccount "B" no labels are built and the empty view is
                                    // shown.
                                    val json = GsonUtil.toJson(this)
                                    val itemLabels = JSONObject(json)
                                    val waNumber = bundle.getString("chatWaAccount") ?: ""
                                    if (itemLabels.has(waNumber)) {
                                        val jsonArray: JSONArray = itemLabels.getJSONArray(waNumber)
                                        for (j in 0 until jsonArray.length()) {
                                            val jsonObject = jsonArray.getJSONObject(j)
                                            //标签名称
                                            val labelName = if (jsonObject.has("labelName")) {
                                                jsonObject.getString("labelName") ?: ""
                                            } else ""
                                            //标签id
                                            val labelId = if (jsonObject.has("labelId")) {
                                                jsonObject.getString("labelId") ?: ""
                                            } else ""
                                            //标签颜色
                                            val color = if (jsonObject.has("color")) {
                                                // Absent fields default to an empty string, 0 for
                                                // color and false for labeled, so a partial entry
                                                // still yields a bean.
                                                jsonObject.getInt("color")
                                            } else 0
                                            //true:表示这个标签已accountNumber选中/false:accountNumber没有选中
                                            val labeled = if (jsonObject.has("labeled")) {
                                                jsonObject.getBoolean("labeled")
                                            } else false
                                            //哪个客户
                                            val contactWaAccount =
                                                if (jsonObject.has("contactWaAccount")) {
                                                    jsonObject.getString("contactWaAccount")
                                                } else ""
                                            val whatsAppLabelBean = WhatsAppLabelBean(labelName)
                                            whatsAppLabelBean.apply {
                                                this.labelId = labelId
                                                this.color = color
                                                this.labeled = labeled
                                                this.contactWaAccount = contactWaAccount
                                            }
                                            labels.add(whatsAppLabelBean)
                                        }
                                    }
                                    // In the empty case the adapter is given the local empty list
                                    // instead of recordSelectList, so recordSelectList keeps
                                    // whatever it held before.
                                    if (labels.size > 0) {
                                        setAdapter(labels)
                                    } else {
                                        val emptyView = MarketIngCenterEmptyView(context)
                                        mAdapter?.setEmptyView(emptyView)
                                        mAdapter?.setNewInstance(labels)
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun initTitle() {
        val title = bundle.getString("title")
        // The confirm text is shown because the selection is only reported when it is tapped.
        tv_right?.visibility = View.VISIBLE
        tv_top_title?.text = title
    }

    private fun isOk() {
        // The mode is read again from the bundle with the same test as in initData.
        val dataType = bundle.getString("whatsAppLabelServer") ?: ""
        if (dataType == "whatsAppLabelServer") {
            // Server mode passes the backing list itself, with each bean's labeled flag as
            // toggled.
            resultCallBack?.resultWaLabelListener(recordSelectList)
        } else {
            val list = mutableListOf<CrmOptionValueDto>()
            recordSelectList.forEach{
                // Both name fields get labelName, which in this mode came from the option's value;
                // labeled maps to isCustomSelect, so value "VIP", order 2, toggled on gives
                // CrmOptionValueDto("VIP", "VIP", 2) with isCustomSelect true.
                CrmOptionValueDto(it.labelName, it.labelName, it.order).apply {
                    color = it.color
                    isCustomSelect = it.labeled
                }.let {
                    list.add(it)
                }
            }
            resultCallBack?.resultCrmLabelListener(list)
        }
        // Dismisses in both modes, whether or not a callback is set.
        dismiss()
    }

    /**
     * A null list keeps the current entries; otherwise the result of CollectionExt.depCopy
     * replaces them, and in every case the adapter is handed recordSelectList.
     */
    internal fun setAdapter(mList: List<WhatsAppLabelBean>?) {
        if (mList != null) {
            CollectionExt.depCopy(mList)?.let {
                recordSelectList.clear()
                recordSelectList.addAll(it)

            }
        }
        mAdapter?.setNewInstance(recordSelectList)
    }


    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_crm_filter_select
    }

    override fun initView(view: View?) {
        view?.also {
            recyclerView = it.findViewById(R.id.recycler_view)
            iv_close = it.findViewById(R.id.iv_close)
            tv_top_title = it.findViewById(R.id.tv_top_title)
            tv_right = it.findViewById(R.id.tv_right)
        }

        // The order matters: initListeners registers the item click on mAdapter, and initData may
        // call setAdapter, so the adapter must be created first.
        initAdapter()
        initListeners()
        initTitle()
        initData()
    }

    /**
     * Both methods have empty default bodies, so a caller overrides only the one for its mode:
     * isOk calls resultWaLabelListener in server mode and resultCrmLabelListener otherwise.
     */
    interface ResultCallBackListener {
        //CRM数据筛选标签列表
        fun resultCrmLabelListener(mList: List<CrmOptionValueDto>?) {}

        //Wa基础数据标签列表
        fun resultWaLabelListener(mList: MutableList<WhatsAppLabelBean>?) {}
    }

}
