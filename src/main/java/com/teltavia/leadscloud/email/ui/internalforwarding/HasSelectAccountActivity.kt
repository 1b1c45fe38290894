/*
 * Shows the recipients passed in by the caller, lets the user remove them one at a time, and
 * returns the result to the caller. The list arrives as a serializable intent extra and fills the
 * adapter in initData. Each removal is recorded, updates the count in the title, and shows an
 * empty view once nothing is left. Tapping the right top-bar button returns the removed items, the
 * remaining items and the empty flag with RESULT_OK, then closes the screen.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager

import com.welmetix.ext.viewBindingActivity
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityHasSelectAccountBinding
import com.teltavia.leadscloud.email.adapter.HasSelectRecipientAdapter
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity

import java.io.Serializable

/**
 * 已选限定员工-页面
 */
class HasSelectAccountActivity : BaseBizActivity() {
    val mDataBinding: ActivityHasSelectAccountBinding by viewBindingActivity(ActivityHasSelectAccountBinding::inflate)
    private val mViewModel: EmailRecipientViewModel by viewModels {
        viewModelFactory {
            initializer { EmailRecipientViewModel() }
        }
    }

    /**
     * Stays null when the intent has no "selectRecipientList" extra, so initData then neither sets
     * the title nor fills the adapter.
     */
    private var selectRecipientList: MutableList<EmailRecipientData>? = null
    /**
     * Collects removed recipients in the order they were removed, for the caller to apply.
     */
    private val removeRecipientList: MutableList<EmailRecipientData> = mutableListOf()
    private var mAdapter: HasSelectRecipientAdapter? = null
    /**
     * Becomes true only when the last row is removed and is never reset.
     */
    private var isEmpty: Boolean = false
    override fun getLayout(): Any {
        return mDataBinding.root
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        val mSelectRecipientList = intent.getSerializableExtra("selectRecipientList")
        if (mSelectRecipientList != null) {
            selectRecipientList = mSelectRecipientList as MutableList<EmailRecipientData>
        }
        mDataBinding.topBar.tv_right.isSelected = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        with(mDataBinding) {
            mAdapter = HasSelectRecipientAdapter()
            //行间距
            recyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    this@HasSelectAccountActivity,
                    getDp(16),
                    getDp(16),
                )
            )
            recyclerView.layoutManager = LinearLayoutManager(this@HasSelectAccountActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.adapter = mAdapter
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                //移除
                if (view.id == R.id.iv_remove) {
                    // The item is captured before removeAt, because after removal the same
                    // position refers to the next row.
                    mAdapter?.data?.get(position)?.let {
                        removeRecipientList.add(it)
                    }
                    mAdapter?.removeAt(position)
                    // Refreshes the count from what remains: with 3 rows, removing one shows
                    // "(2)".
                    initTitleStr(mAdapter?.data?.size ?: 0)
                    mAdapter?.data?.let { list ->
                        if (list.size == 0) {
                            isEmpty = true
                            mAdapter?.setEmptyView(MarketIngEmptyView(this@HasSelectAccountActivity))
                        }
                    }
                }
            }
        }
    }

    private fun initListeners() {
        with(mDataBinding) {
            topBar.tv_right.setOnClickListener {
                val intent = Intent()
                val removeList = removeRecipientList as Serializable
                // Sends the adapter's current data as the remaining selection, so the caller gets
                // the post-removal list under the same key it passed in.
                val selectList = mAdapter?.data as Serializable
                intent.putExtra("removeRecipientList", removeList)
                intent.putExtra("selectRecipientList", selectList)
                intent.putExtra("isEmpty", isEmpty)
                // Only this tap sets RESULT_OK with the extras.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun initTitleStr(count: Int) {
        // The title is the has_select string followed by the count in parentheses.
        mDataBinding.topBar.tv_title.text = id2String(R.string.has_select) + "($count)"
    }

    override fun initData() {
        super.initData()
        // Relies on initAdapter having already created mAdapter; otherwise the safe call skips
        // setNewInstance and the list is not shown.
        selectRecipientList?.let { list ->
            initTitleStr(list.size)
            mAdapter?.setNewInstance(list)
        }
    }

    override fun finish() {
        super.finish()
    }
}
