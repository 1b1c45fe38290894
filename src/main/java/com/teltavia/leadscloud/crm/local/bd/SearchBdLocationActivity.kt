/*
 * Lets the user type a place keyword and pick one of the map SDK's suggestions, returning it to
 * the caller. Setup runs through base-class hooks: intent data sets the search city, map setup
 * connects the suggestion callback to the adapter, and view setup builds the list, asks for
 * permission and attaches listeners. Each text change stores the keyword and sends a new
 * suggestion request. Tapping a row sets an OK result that carries that suggestion under
 * "selectLocation" and closes the screen.
 */
package com.teltavia.leadscloud.crm.local.bd

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.hideKeyBoard
import com.welmetix.utils.showKeyBoard
import com.teltavia.leadscloud.common.map.BaseBDLocationActivity
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngNoResultView
import com.teltavia.leadscloud.crm.local.adapter.SearchLocationAdapter
import com.teltavia.leadscloud.databinding.ActivitySearchBdLocationBinding

class SearchBdLocationActivity : BaseBDLocationActivity() {

    /**
     * Binding built from the activity's layout inflater; getLayout hands its root to the base
     * class as the content.
     */
    val mDataBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivitySearchBdLocationBinding.inflate(activity.layoutInflater)
    }
    /**
     * Replaced on every text change and read by suggestionSearch for the next request.
     */
    private var inputKeyword = ""
    private var currentCity = ""
    private var mAdapter: SearchLocationAdapter? = null

    override fun getLayout(): Any = mDataBinding.root

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // Falls back to "中国" when the caller passes no "currentCity" extra, so the request always
        // names a city.
        currentCity = intent.getStringExtra("currentCity") ?: "中国"
    }

    override fun initMapView() {
        super.initMapView()
        initPoiSearch()
        initSuggestionSearch {
            //建议搜索返回结果的回调
            val allSuggestions = it.allSuggestions
            // When the SDK returns a null or empty list, the no-result view becomes the adapter's
            // empty view before that list is loaded.
            if (allSuggestions.isNullOrEmpty()) {
                mAdapter?.setEmptyView(MarketIngNoResultView(this))
            }
            mAdapter?.setNewInstance(allSuggestions)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
        requestPermission()
        initListeners()
    }

    private fun initListeners() {
        mDataBinding.etSearch.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // Focus is taken first so showKeyBoard opens the keyboard on the search box.
            requestFocus()
        }.also { showKeyBoard(it) }

        mDataBinding.tvCancel.setOnClickListener {
            finishAfterTransition()
        }
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so every request carries a non-null
                // keyword.
                inputKeyword = s?.toString() ?: ""
                suggestionSearch()
            }
        })
        mDataBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                if (actionId == EditorInfo.IME_ACTION_SEARCH &&
                    inputKeyword != null
                ) {
                    hideKeyBoard(mDataBinding.etSearch)
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) finishAfterTransition()
        return super.onKeyDown(keyCode, event)
    }

    private fun initRecyclerView() {
        mAdapter = SearchLocationAdapter()
        mDataBinding.recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                this
            )
        )
        mDataBinding.recyclerView.adapter = mAdapter
        // The tapped position indexes the adapter's current data, so the result is the row as
        // shown at tap time.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val suggestionInfo = mAdapter?.data?.get(position)
            val intent = Intent().apply {
                putExtra("selectLocation", suggestionInfo)
            }
            // The caller reads the chosen suggestion from the "selectLocation" extra of this OK
            // result.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun suggestionSearch() {
        // No request is sent while mSuggestionSearch is null; the option searches the keyword in
        // currentCity with mCityLimit set to false.
        mSuggestionSearch?.requestSuggestion(
            SuggestionSearchOption()
                .city(currentCity)
                .keyword(inputKeyword)
                .apply { mCityLimit = false }
        )
    }

    override fun MyLocationListener(): BDLocationListener {
        return  null!!
    }

}
