/*
 * Shows a bottom-sheet dialog that lists the details of one lead, chosen by the "leadsId" entry in
 * the bundle. initView binds the views and wires the refresh and close listeners. initAdapter then
 * attaches the list adapter, starts a refresh and begins observing the view model. Each refresh
 * sends a GetFaceBookLeads event, and the observer waits for the matching result effect to end the
 * refresh and fill in the code, time and list. The observer job is cancelled in onStop and started
 * again in onStart if it is no longer active.
 */
package com.teltavia.leadscloud.chat.webchat.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.welmetix.base.BaseActivity
import com.welmetix.dialog.BaseDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionContract
import com.teltavia.leadscloud.chat.mvi.WebsiteInteractionViewModel
import com.teltavia.leadscloud.chat.webchat.chat.adapter.FaceBookLeadsAdapter

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class FacebookLeadsDialog(var activity: BaseActivity, var owner: LifecycleOwner,var bundle: Bundle) : BaseDialog(activity, R.style.bottom_input_dialog,R.style.TranslateBottom) {

    private var recycler_view: RecyclerView? = null
    var adapter: FaceBookLeadsAdapter? = null
    var smartRefreshLayout: SmartRefreshLayout? = null
    private var model: WebsiteInteractionViewModel? = null
    private var observerJob: Job? = null

    var ll_lead:LinearLayout? = null
    var ll_time:LinearLayout? = null
    var tv_lead_code:TextView? = null
    var tv_create_time:TextView? = null
    private var iv_close: AppCompatImageView? = null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_face_book_leads_view
    }

    override fun initView(rootView: View?) {
        // Each initView call builds a new view model, and the refresh listener and the observer
        // both read it through this field.
        model= WebsiteInteractionViewModel()
        rootView?.apply{
            smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            iv_close = findViewById<AppCompatImageView>(R.id.iv_close)
            tv_lead_code = findViewById<TextView>(R.id.tv_lead_code)
            tv_create_time = findViewById<TextView>(R.id.tv_create_time)
            recycler_view = findViewById(R.id.recycler_view)
            ll_lead = findViewById(R.id.ll_lead)
            ll_time = findViewById(R.id.ll_time)
            // The listeners are attached only after the lookups above, because they use
            // smartRefreshLayout and iv_close.
            initListeners()
        }
        initAdapter()
    }
    private fun initListeners() {
        smartRefreshLayout?.setOnRefreshListener(OnRefreshListener {
            val params = getParams()
            model?.sendEvent(WebsiteInteractionContract.Event.GetFaceBookLeads(params))
        })
        iv_close?.setOnClickListener{
            dismiss()
        }
    }
    /**
     * Builds the request parameters, so the key is always present. A bundle without "leadsId"
     * gives {"leadsId": ""}.
     */
    private fun getParams(): Map<String, String> {
        val arrayMap = ArrayMap<String, String>()
        val leadsId = bundle.getString("leadsId")?:""
        arrayMap.put("leadsId",leadsId)
        return arrayMap
    }
    private fun initAdapter() {
        adapter = FaceBookLeadsAdapter()
        recycler_view?.adapter = adapter
        // autoRefresh runs the same refresh listener that pull-to-refresh uses, so the first load
        // and later reloads send the same event.
        smartRefreshLayout?.autoRefresh()
        initObserver()
    }

    override fun onStart() {
        super.onStart()
        // The check is true both when no job exists yet and when onStop cancelled it. As a result,
        // the first onStart after initView does not start a second collector.
        if (observerJob?.isActive != true) initObserver()
    }

    override fun onStop() {
        // Collection stops before the dialog finishes stopping, so the dialog's views are not
        // updated while it is stopped.
        observerJob?.cancel()
        super.onStop()
    }

    private fun initObserver() {
        // Collection runs in the activity's lifecycle scope and is cancelled when this dialog
        // stops.
        observerJob = activity.lifecycleScope.launchWhenCreated {
            model?.run {
                // distinctUntilChanged drops an effect equal to the one before it. collectLatest
                // abandons handling of an older effect when a newer one arrives.
                effect.distinctUntilChanged().collectLatest { effect ->
                    when (effect) {
                        is WebsiteInteractionContract.Effect.ResultFaceBookLeads -> {
                            // The refresh indicator is cleared whether the request succeeded or
                            // failed.
                            smartRefreshLayout?.finishRefresh()
                            when (effect.isSuccess) {
                                true -> {
                                    effect.data?.let {
                                        val create_time = it.create_time
                                        val leadsDetails = it.leadsDetails
                                        val leads_id = it.leads_id
                                        // Each header row is shown only when its value is
                                        // non-empty; otherwise its visibility is left as it was.
                                        if(!TextUtils.isEmpty(leads_id)){
                                            ll_lead?.visibility = View.VISIBLE
                                            tv_lead_code?.text = leads_id
                                        }
                                        if(!TextUtils.isEmpty(create_time)){
                                            ll_time?.visibility = View.VISIBLE
                                            tv_create_time?.text = create_time
                                        }
                                        // setNewInstance receives a mutable copy of the details
                                        // and replaces the adapter's whole list with it.
                                        adapter?.setNewInstance(leadsDetails.toMutableList())
                                    }
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
