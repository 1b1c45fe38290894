/*
 * Looks up places by name while the user types and returns the tapped one to the caller. Each text
 * change stores the keyword and starts search. search calls Geocoder.getFromLocationName on a
 * worker thread and maps each Address to a GoogleFollowUpLocationBean. The UI-thread step then
 * shows the list only if the keyword is still the current one. Cancel and the back key close the
 * screen with the reverse shared-element transition.
 */
package com.teltavia.leadscloud.crm.local.google

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import com.google.android.gms.maps.model.LatLng
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.showKeyBoard
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import com.teltavia.leadscloud.databinding.ActivitySearchGoogleLocationBinding
import com.teltavia.leadscloud.lib.base.BaseBizActivity

/**
 * Google twin of SearchBdLocationActivity: places matching the typed keyword, from the geocoder.
 * The tapped one goes back under "selectLocation" as a GoogleFollowUpLocationBean.
 */
class SearchGoogleLocationActivity : BaseBizActivity() {

    val mDataBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivitySearchGoogleLocationBinding.inflate(activity.layoutInflater)
    }
    /**
     * afterTextChanged writes this, and the UI step in search compares against it to drop answers
     * for older text.
     */
    private var inputKeyword = ""
    private var mAdapter: SearchGoogleLocationAdapter? = null

    override fun getLayout(): Any = mDataBinding.root

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
        initListeners()
    }

    private fun initListeners() {
        // The search field takes focus and opens the keyboard as soon as the screen starts, so
        // typing can begin at once.
        mDataBinding.etSearch.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }.also { showKeyBoard(it) }

        mDataBinding.tvCancel.setOnClickListener {
            // finishAfterTransition plays the scene transition that SelectGoogleLocationActivity
            // started from llSearch in reverse.
            finishAfterTransition()
        }
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit, deletions included, starts a new lookup. Clearing the field produces
                // an empty list without calling the geocoder.
                inputKeyword = s?.toString() ?: ""
                search()
            }
        })
        mDataBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search already runs on each edit, so the search action only hides the
                // keyboard. Returning false keeps the default handling.
                hideKeyBoard(mDataBinding.etSearch)
            }
            false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) finishAfterTransition()
        return super.onKeyDown(keyCode, event)
    }

    private fun initRecyclerView() {
        mAdapter = SearchGoogleLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            val location = mAdapter?.data?.get(position)
            val intent = Intent().apply {
                putExtra("selectLocation", location)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun search() {
        val keyword = inputKeyword
        // Each keystroke starts its own thread, and answers may come back out of order, which is
        // why the UI step checks the keyword.
        Thread {
            val list = if (TextUtils.isEmpty(keyword)) {
                emptyList()
            } else {
                try {
                    @Suppress("DEPRECATION")
                    Geocoder(this).getFromLocationName(keyword, 10) ?: emptyList()
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }
            }.map {
                val line = it.getAddressLine(0) ?: ""
                val latLng = if (it.hasLatitude() && it.hasLongitude()) LatLng(it.latitude, it.longitude) else null
                // Rows without coordinates get a null latLng and are titled by featureName or the
                // address line.
                GoogleFollowUpLocationBean(false, it.featureName ?: line, line, latLng)
            }
            runOnUiThread {
                // Only the latest keyword's answer is shown.
                if (isDestroyed || keyword != inputKeyword) return@runOnUiThread
                // The empty view is shown when nothing matched, when the lookup failed, and when
                // the field was cleared.
                if (list.isEmpty()) {
                    mAdapter?.setEmptyView(MarketIngNoResultView(this))
                }
                // Replaces the adapter's data with a mutable copy of the new results.
                mAdapter?.setNewInstance(list.toMutableList())
            }
        }.start()
    }
}
