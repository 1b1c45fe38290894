/*
 * Shows the recipients passed in by the caller and lets the user remove them one at a time.
 * Tapping the top bar's right button returns both the removed and the remaining recipients. The
 * incoming list is read from the intent, filtered by the view model and handed to the adapter,
 * whose data then serves as the live remaining list. Each removal updates removeRecipientList, the
 * title count and, once nothing is left, isEmpty; all three go back as result extras.
 */
package com.teltavia.leadscloud.email.ui.internalforwarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmetix.ext.ActivityViewBindingProperty
import com.welmetix.utils.getDp
import com.welmetix.utils.id2String
import com.teltavia.leadscloud.R
import com.teltavia.leadscloud.common.bean.EmailRecipientData
import com.teltavia.leadscloud.common.util.LineItemDecorationLeftRight
import com.teltavia.leadscloud.common.widget.MarketIngEmptyView
import com.teltavia.leadscloud.databinding.ActivityHasSelectRecipientBinding
import com.teltavia.leadscloud.email.adapter.HasSelectRecipientAdapter
import com.teltavia.leadscloud.email.mvi.EmailRecipientViewModel
import com.teltavia.leadscloud.lib.base.BaseBizActivity
import java.io.Serializable

class HasSelectRecipientActivity : BaseBizActivity() {
    val mDataBinding: ActivityHasSelectRecipientBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityHasSelectRecipientBinding.inflate(activity.layoutInflater)
    }
    private var mAdapter: HasSelectRecipientAdapter? = null
    private val mViewModel: EmailRecipientViewModel by viewModels { viewModelFactory { initializer { EmailRecipientViewModel() } } }
    private var selectRecipientList: MutableList<EmailRecipientData>? = null
    /**
     * Removed recipients are appended in the order they were removed, with no duplicate check.
     */
    private var removeRecipientList: MutableList<EmailRecipientData> =  ArrayList()

    //记录是否全部被删除了
    private var isEmpty = false
    override fun finish() {
        super.finish()
    }

    override fun getLayout() = mDataBinding.root
    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // If the extra is missing, the list stays null and initData fills nothing.
        selectRecipientList = intent.getSerializableExtra("selectRecipientList")?.run { this as MutableList<EmailRecipientData> }
        mDataBinding.topBar.tv_right.isSelected = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()
        selectRecipientList?.let { list ->
            val filterList = mViewModel.filterList(list)
            initTitleStr(filterList.size)
            mAdapter?.setNewInstance(filterList.toMutableList())
        }
    }

    private fun initAdapter() {
        with(mDataBinding) {
            mAdapter = HasSelectRecipientAdapter()
            recyclerView.addItemDecoration(LineItemDecorationLeftRight(this@HasSelectRecipientActivity, getDp(16), getDp(16)))
            recyclerView.layoutManager = LinearLayoutManager(this@HasSelectRecipientActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.adapter = mAdapter
            mAdapter?.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_remove) {
                    mAdapter?.let {
                        // The item is read before removeAt so the recipient being removed is the
                        // one recorded; swapping the two steps would record its neighbour or go
                        // out of range.
                        it.data[position]?.let { item  ->
                            removeRecipientList.add(item)
                        }
                        it.removeAt(position)
                        // The count is taken after removal, so removing one of 3 rows shows 2.
                        initTitleStr(it.data.size)
                        //如果全部删除了
                        if(it.data?.size == 0) {
                            //记录是否全部被删除了
                            isEmpty = true
                            // isEmpty is set only here and never reset, because rows cannot be
                            // re-added on this screen.
                            it.setEmptyView(MarketIngEmptyView(this@HasSelectRecipientActivity))
                        }
                    }
                }
            }
        }
    }

    private fun initListeners() {
        with(mDataBinding) {
            topBar.tv_right.setOnClickListener {
                // The adapter's current data is sent back as the remaining recipients.
                val filterList = mAdapter?.data as Serializable
                val removeRecipientsList = removeRecipientList as Serializable

                Intent().also { intent ->
                    //删除的联系人集合
                    intent.putExtra("removeRecipientList", removeRecipientsList)
                    //剩余的
                    intent.putExtra("selectRecipientList", filterList)
                    intent.putExtra("isEmpty", isEmpty)
                    // The result is set before finish so the caller receives it; leaving by back
                    // sets no result here.
                    setResult(RESULT_OK, intent)
                }
                finish()
            }
        }
    }

    private fun initTitleStr(size: Int) {
        // The count goes in as a string to fill the formatted title resource.
        mDataBinding.topBar.tv_title.text = id2String(R.string.has_select_number, "$size")
    }
}
